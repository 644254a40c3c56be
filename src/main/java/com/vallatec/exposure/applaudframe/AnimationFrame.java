/*
 * Contract for a timed animation. prepare supplies the size and a bitmap provider, nextFrame
 * returns the elements to draw at a given time, and reset restarts the animation.
 */
package com.vallatec.exposure.applaudframe;

import java.util.List;

public interface AnimationFrame {
	boolean onlyOne();

	void prepare(int width, int height, BitmapProvider.Provider provider);

	int getType();

	List<Element> nextFrame(long time);

	void reset();

	boolean isRunning();

	void setAnimationEndListener(AnimationEndListener listener);
}
