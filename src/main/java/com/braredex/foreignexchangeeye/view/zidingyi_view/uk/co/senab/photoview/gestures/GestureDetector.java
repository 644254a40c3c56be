/*
 * Contract for a touch-gesture source: it is fed MotionEvents and reports drags, flings and scales
 * to its OnGestureListener.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.uk.co.senab.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent event);

	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);

}
