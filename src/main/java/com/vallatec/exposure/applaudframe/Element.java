/*
 * Single drawn item of a frame: a bitmap at a position, updated through evaluate.
 */
package com.vallatec.exposure.applaudframe;

import android.graphics.Bitmap;

public interface Element {
	public int getX();
	public int getY();
	public Bitmap getBitmap();
	public void evaluate(int fromX,int fromY,double scale);
}
