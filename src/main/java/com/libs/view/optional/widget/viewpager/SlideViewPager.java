/*
 * A ViewPager that sends every page-change callback through one internal listener, which it
 * registers on the base pager, and can block swipes in two ways. The internal listener forwards
 * each event first to the single listener from setOnPageChangeListener, then to each listener in
 * the list from addOnPageChangeListener. setEnableScroll(false) turns off all touch handling. When
 * mTraderExperienceActivity is set, each horizontal move asks its changeStockOffsetCheck for
 * permission. A refusal stops the pager taking the gesture and tells its ancestors not to take it
 * either. A DOWN event records the start point that later MOVE events measure from.
 */
package com.libs.view.optional.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import android.support.v4.view.ViewPager;

import com.libs.view.optional.activity.TraderExperienceActivity;
import com.libs.view.optional.util.Logx;

import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

public class SlideViewPager extends ViewPager{
	/**
	 * Prefix of this class's log lines.
	 */
	private static final String CLASS = SlideViewPager.class.getSimpleName() + StringDecoder.decode("Vw");

	private boolean isEnabledScroll = true;
	private float mLastionMotionX;
	private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private List<ViewPager.OnPageChangeListener> mOnPageChangeListeners;
	
	/**
	 * Field initializers, including mInternalPageChangeListener, run before init(), so init never
	 * registers null; the one-argument constructor delegates here, so init runs once.
	 */
	public SlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlideViewPager(Context context) {
		this(context, null);
	}

	private void init() {
		super.setOnPageChangeListener(mInternalPageChangeListener);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
	
	@Override
	public void setOnPageChangeListener(final ViewPager.OnPageChangeListener pageChangeListener) {
		mOnPageChangeListener = pageChangeListener;
	}

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<OnPageChangeListener>();
        }
        mOnPageChangeListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners != null) {
            mOnPageChangeListeners.remove(listener);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        if (mOnPageChangeListeners != null) {
            mOnPageChangeListeners.clear();
        }
    }

	private ViewPager.OnPageChangeListener mInternalPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			if (mOnPageChangeListener != null) {
				mOnPageChangeListener.onPageSelected(position);
			}
            if (mOnPageChangeListeners != null) {
                // Size is read once before the loop and null entries are skipped; the same pattern
                // holds in the two methods below.
                int size = mOnPageChangeListeners.size();
                for (int i = 0; i < size; i++) {
                    ViewPager.OnPageChangeListener listener = mOnPageChangeListeners.get(i);
                    if (listener != null) {
                        listener.onPageSelected(position);
                    }
                }
            }
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (mOnPageChangeListener != null) {
				mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
            if (mOnPageChangeListeners != null) {
                int size = mOnPageChangeListeners.size();
                for (int i = 0; i < size; i++) {
                    ViewPager.OnPageChangeListener listener = mOnPageChangeListeners.get(i);
                    if (listener != null) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (mOnPageChangeListener != null) {
				mOnPageChangeListener.onPageScrollStateChanged(state);
			}
            if (mOnPageChangeListeners != null) {
                int size = mOnPageChangeListeners.size();
                for (int i = 0; i < size; i++) {
                    ViewPager.OnPageChangeListener listener = mOnPageChangeListeners.get(i);
                    if (listener != null) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            }
		}
	};

    /**
     * Null turns off the permission check in both touch methods.
     */
    public TraderExperienceActivity mTraderExperienceActivity;

	private float mLastionMotionY = 0;
	private int mTouchSlop = 0;
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastionMotionX = x;
			mLastionMotionY = y;
			break;

		case MotionEvent.ACTION_MOVE:

			int xDiff = (int) Math.abs(mLastionMotionX - x);
			int yDiff = (int) Math.abs(mLastionMotionY - y);

            // Signed distance from the DOWN point, not from the last move. For example, a DOWN at
            // x=100 and a move to x=130 give 30, which is passed as 1; a move to x=70 gives -30,
            // passed as -1.
            int i = (int) (x - mLastionMotionX);

            if (mTraderExperienceActivity!=null && i != 0) {
                if (!mTraderExperienceActivity.changeStockOffsetCheck(i > 0 ? 1 : -1)) {
                    Logx.i(CLASS + StringDecoder.decode("GBk-GQMSBRQSBwMjGAIUHzIBEhkDVwUSBgISBAMzHgQWGxsYAD4ZAxIFFBIHAyMYAhQfMgESGQM"));
                    requestDisallowInterceptTouchEvent(true);
                    // Returning false here means the pager does not take the gesture, so its
                    // children keep getting the events.
                    return false;
                }
            }
			if (xDiff > mTouchSlop) {
				if (xDiff * 0.5f > yDiff) {
				} else if (xDiff * 0.5f < yDiff) {
				}
			}
			break;

		}

		// When scrolling is off, super is never called, so the pager never takes the gesture from
		// a child.
		return isEnabledScroll && super.onInterceptTouchEvent(ev);
	}
	
	private int mTouchX;
	
	/**
	 * @param isEnabled
	 * 设置是否允许滑动
	 */
	public void setEnableScroll(boolean isEnabled) {
		isEnabledScroll = isEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isEnabledScroll) {
			int action = ev.getAction() & MotionEvent.ACTION_MASK;
			
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Truncated to whole pixels; the next MOVE compares against this value.
				mTouchX = (int) ev.getX();
				break;

			case MotionEvent.ACTION_MOVE:
				// Zero displacement skips the check, so a move with no horizontal change is passed
				// to the base pager.
				float x = ev.getX() - mTouchX;

                // After a refusal the move is consumed without passing it to super.onTouchEvent.
                if (mTraderExperienceActivity!= null && x!=0 ){
                    if (!mTraderExperienceActivity.changeStockOffsetCheck(x > 0 ? 1 : -1)){
                        Logx.i(CLASS + StringDecoder.decode("GBk-GQMSBRQSBwMjGAIUHzIBEhkDVwUSBgISBAMzHgQWGxsYAD4ZAxIFFBIHAyMYAhQfMgESGQM"));
                        requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
				break;
			}
			return super.onTouchEvent(ev);
		} else {
			// Returning false on DOWN means this view gets no more events from that gesture.
			return false;
		}
	}


}
