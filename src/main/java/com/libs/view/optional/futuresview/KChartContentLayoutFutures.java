package com.libs.view.optional.futuresview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.libs.view.optional.anaother.KChartContainer;

/**
 * K线布局文件
 * 
 */
public class KChartContentLayoutFutures extends LinearLayout {

	private KChartContainerFutures mHolder;

	/**
	 * 单指点击状态
	 */
	public static final int SINGLE_TOUCH_STATUS = 1;

	/**
	 * 多指点击状态
	 */
	public static final int MUTI_TOUCH_STATUS = 2;

	/**
	 * 单指移动状态
	 */
	public static final int SINGLE_FINGER_MOVE_STATUS = 3;

	/**
	 * 手指初始落点的X坐标
	 */
	private int mTouchX;

	/**
	 * 最小移动的距离
	 */
	private int mTouchSlop;

	/**
	 * 两个触摸点之间的距离
	 */
	private float mPointDistances = 1;

	/**
	 * 当前touch模式
	 */
	private int mTouchModel = SINGLE_TOUCH_STATUS;

	public KChartContentLayoutFutures(Context context) {
		super(context);
		init(context);
	}

	public KChartContentLayoutFutures(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KChartContentLayoutFutures(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// Masking strips the pointer index, so a second finger going down on any pointer matches
		// ACTION_POINTER_DOWN.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mTouchX = (int) ev.getX();
			// 继续执行与取消相同的状态重置
		case MotionEvent.ACTION_CANCEL:
            if ((mTouchModel == SINGLE_FINGER_MOVE_STATUS)
                    || (mTouchModel == MUTI_TOUCH_STATUS)) {
                // Lets the parent intercept again once a zoom or scroll has ended.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                mTouchModel = SINGLE_TOUCH_STATUS;
			}
			break;
		case MotionEvent.ACTION_UP:
			// 结束缩放或滚动时拦截抬起事件
			if ((mTouchModel == SINGLE_FINGER_MOVE_STATUS)
					|| (mTouchModel == MUTI_TOUCH_STATUS)) {
				this.getParent().requestDisallowInterceptTouchEvent(false);
				mTouchModel = SINGLE_TOUCH_STATUS;
				// After a scroll or zoom this view takes the up event, so children get a cancel
				// instead of a tap.
				return true;
			}
			break;
		// One finger of a zoom lifts: the zoom ends and the other finger may scroll. The mode stays
		// a scroll, so the last lift is still intercepted and children get no tap.
		case MotionEvent.ACTION_POINTER_UP:
			if (mTouchModel == MUTI_TOUCH_STATUS && ev.getPointerCount() <= 2) {
				int remainIndex = ev.getActionIndex() == 0 ? 1 : 0;
				mTouchX = (int) ev.getX(remainIndex);
				mTouchModel = SINGLE_FINGER_MOVE_STATUS;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mPointDistances = distances(ev);
			// Zooming starts only when the fingers are more than 10 px apart and the holder is in
			// NORMAL display mode.
			if (mPointDistances > 10
					&& mHolder.getDisplayModel() == KChartContainer.DisplayModel.NORMAL) {
				this.getParent().requestDisallowInterceptTouchEvent(true);
				mTouchModel = MUTI_TOUCH_STATUS;
			}
			break;
		}

		switch (action & MotionEvent.ACTION_MASK) {
		// ACTION_POINTER_DOWN also reaches here, but the distance was just stored, so the change
		// is 0 and no zoom step happens.
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_MOVE:

			if (mTouchModel == MUTI_TOUCH_STATUS) {// 缩放
				float newDistances = distances(ev);
				float change = newDistances - mPointDistances;
				// Each 50–200 px change steps the width once, and the baseline moves only on a
				// step. For example, spreading from 100 to 170 px enlarges once and the new
				// baseline is 170. Jumps of 200 px or more are ignored.
				if (change > 50 && change < 200) {
					mHolder.enlargeKLineWidth();
					mPointDistances = newDistances;
				} else if (change < -50 && change > -200) {
					mHolder.reduceKLineWidth();
					mPointDistances = newDistances;
				}
			} else {
				if (Math.abs(ev.getX() - mTouchX) > mTouchSlop) {// 滚动
					mTouchModel = SINGLE_FINGER_MOVE_STATUS;
					this.getParent().requestDisallowInterceptTouchEvent(true);// 此处，并不确定是否移动了mTouchX
					// The offset is in candles and uses integer division: a 45 px drag with width
					// 10 gives 4. mTouchX then moves by those candles, so the leftover 5 px count
					// in the next move. The holder must be set and its width must be nonzero.
					int changeDis = ((int) ev.getX() - mTouchX)
							/ mHolder.getKLineWidth();
					mHolder.changeStockOffset(changeDis);
					mTouchX += changeDis * mHolder.getKLineWidth();
				}
			}
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Returns 0 when fewer than two pointers are down.
	 */
	private float distances(MotionEvent ev) {
		float distances = 0;
		if (ev.getPointerCount() > 1) {
			float dx = ev.getX(0) - ev.getX(1);
			float dy = ev.getY(0) - ev.getY(1);
			distances = (float) Math.sqrt(dx * dx + dy * dy);
		}
		return distances;
	}

	public void setHolder(KChartContainerFutures holder) {
		mHolder = holder;
	}

	public int getTouchModel() {
		return mTouchModel;
	}

}
