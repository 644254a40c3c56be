/*
 * Callback that receives the animation frame once that frame has finished.
 */
package com.vallatec.exposure.applaudframe;

public interface AnimationEndListener {
	void onAnimationEnd(AnimationFrame frame);
}
