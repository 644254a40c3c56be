/*
 * Forwards each fling's vertical velocity to the wheel's scrollBy and always reports the gesture
 * as consumed, ignoring horizontal velocity.
 */
package com.jalvafen.picker.listener

import android.view.GestureDetector
import android.view.MotionEvent

import com.jalvafen.picker.view.WheelView

/**
 * 滚轮触摸手势监听器
 */
internal class LoopViewGestureListener<T>(private val wheelView: WheelView<T>) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        wheelView.scrollBy(velocityY)
        return true
    }
}
