/*
 * Runs once per timer tick to slow a fling on a WheelView. Each tick shifts total scroll by
 * velocity/100 and moves velocity 20 closer to zero. Without looping, scroll stays between the
 * first and last item and bounces back from them. At a speed of 20 or below, it cancels later
 * ticks and posts a smooth-scroll message.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.picker.task

import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.view.WheelView

import java.util.TimerTask

class InertiaTimerTask<T>(
    private val mWheelView: WheelView<T>,
    private val mFirstVelocityY: Float
) : TimerTask() {

    /**
     * Int.MAX_VALUE marks that the first run has not yet set the velocity.
     */
    private var mCurrentVelocityY: Float = Int.MAX_VALUE.toFloat()

    override fun run() {
        // 速度超过了最大速度，那么以最大速度运动，控制滑动速率的最大值
        if (mCurrentVelocityY == Int.MAX_VALUE.toFloat()) {
            mCurrentVelocityY = if (Math.abs(mFirstVelocityY) > 2000F) {
                if (mFirstVelocityY > 0) {
                    2000F
                } else {
                    -2000F
                }
            } else {
                mFirstVelocityY
            }
        }
        val velocity = Math.abs(mCurrentVelocityY)
        //滑动速度在 0-20 之间，则停止滑动
        if (velocity in 0f..20f) {
            mWheelView.cancelFuture()
            mWheelView.handler.sendEmptyMessage(WheelView.WHAT_SMOOTH_SCROLL)
            return
        }
        // For example, a velocity of 1500 gives y = 15, so total scroll drops by 15 px.
        val y = (mCurrentVelocityY / 100).toInt()
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - y)

        if (!mWheelView.isLoop) {
            val itemHeight = mWheelView.getItemHeight()
            // For example, init position 2, height 50 and 10 items give top -100 and bottom 350.
            var top = -mWheelView.getInitPosition() * itemHeight
            var bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight
            if (mWheelView.getTotalScrollY().toDouble() - itemHeight * 0.25 < top) {
                top = (mWheelView.getTotalScrollY() + y).toFloat()
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = (mWheelView.getTotalScrollY() + y).toFloat()
            }

            // At a bound, scroll is clamped and velocity is set to 40 pointing inward, so the
            // wheel bounces.
            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40f
                mWheelView.setTotalScrollY(top)
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY(bottom)
                mCurrentVelocityY = -40f
            }
        }

        if (mCurrentVelocityY < 0.0f) {
            mCurrentVelocityY += 20f
        } else {
            mCurrentVelocityY -= 20f
        }
        mWheelView.handler.sendEmptyMessage(WheelView.WHAT_INVALIDATE)
    }
}
