/*
 * Keeps two scrolling lists locked together row for row. setOtherList links a partner and installs
 * the scroll listener. Every touch reaching this list marks it as the driver, clears the partner's
 * flag and replays the same event into the partner's onTouchEvent. Scroll callbacks then call
 * adjust, which copies this list's first visible position and pixel offset onto the partner when
 * the two have drifted apart. Each list must be linked to the other for either side to drive.
 */
package com.vallatec.fx_hang_qing_library.optional.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;

import protect.strings.StringDecoder;

public class MyListView extends ListView {
    /**
     * Partner list; null until setOtherList is called. While it is null, touches are not forwarded
     * and adjust does nothing.
     */
    private MyListView mOtherList;
    /**
     * True on the list the user last touched. dispatchTouchEvent sets it here and clears it on the
     * partner, so only the driving side aligns the other.
     */
    public boolean mTouchDown = false;//是否按下
    public static final int MSG_REQUEST_ADJUST = 0x100;
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs adjust for MSG_REQUEST_ADJUST after dropping any further queued copies, so a burst of
     * requests yields a single alignment.
     */
    protected Handler mRequestHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_REQUEST_ADJUST){
                mRequestHandler.removeMessages(MSG_REQUEST_ADJUST);
                adjust();
            }
        }
    };

    /**
     * Installs the scroll listener. It is called from setOtherList, so a list that is never linked
     * gets no scroll callbacks and its scroll state stays idle.
     */
    private void init(){
        setOnScrollListener(mOnScrollListener);
    }

    private int scrollPosition;
    private int mLastScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Log prefixes chosen by whether this list is the touched one.
            String pre1 = mTouchDown?StringDecoder.decode("JR4QHwNX"):StringDecoder.decode("OxIRA1c");
            String pre2 = mTouchDown?StringDecoder.decode("JR4QHwNX"):StringDecoder.decode("OxIRA1c");
            if(scrollState == SCROLL_STATE_IDLE){

                // The finger has stopped this list while the partner is still flinging or being
                // dragged. The mismatch is only logged; the adjust call below then snaps the
                // partner into place.
                if(mTouchDown && mOtherList != null && mOtherList.getScrollState()!= SCROLL_STATE_IDLE){
                    if(mOtherList.getScrollState() == SCROLL_STATE_FLING){
                        FunctionHelper.logE(pre1+StringDecoder.decode("Og47HgQDIR4SAFcaOAMfEgU7HgQDV0pXJDQlODs7KCQjNiMyKDE7Pjkw"));
                    }else if(mOtherList.getScrollState() == SCROLL_STATE_TOUCH_SCROLL){
                        FunctionHelper.logE(pre1+StringDecoder.decode("Og47HgQDIR4SAFcaOAMfEgU7HgQDV0pXJDQlODs7KCQjNiMyKCM4IjQ_KCQ0JTg7Ow"));
                    }
                }

                adjust();
                FunctionHelper.logD(pre2+StringDecoder.decode("Og47HgQDIR4SAFcYGSQUBRgbGyQDFgMSNB8WGRASE1dKVyQ0JTg7OygkIzYjMig-Mzsy"));
                mLastScrollState = SCROLL_STATE_IDLE;
            }else if(scrollState == SCROLL_STATE_TOUCH_SCROLL){
                FunctionHelper.logD(pre2+StringDecoder.decode("Og47HgQDIR4SAFcYGSQUBRgbGyQDFgMSNB8WGRASE1dKVyQ0JTg7OygkIzYjMigjOCI0PygkNCU4Ozs"));
                mLastScrollState = SCROLL_STATE_TOUCH_SCROLL;
            }else if(scrollState == SCROLL_STATE_FLING){
                FunctionHelper.logD(pre2+StringDecoder.decode("Og47HgQDIR4SAFcYGSQUBRgbGyQDFgMSNB8WGRASE1dKVyQ0JTg7OygkIzYjMigxOz45MA"));
                mLastScrollState = SCROLL_STATE_FLING;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires on every scroll step, so the partner follows continuously rather than only
            // when scrolling stops.
            adjust();
        }
    };

    /**
     * Last state seen by the scroll listener; the partner reads it in onScrollStateChanged.
     */
    public int getScrollState(){
        return mLastScrollState;
    }

    /**
     * 手指在本列表上时，将另一个列表对齐到本列表的位置。
     */
    private void adjust(){
        // Only the touched list drives alignment, which keeps the partner's own scroll callbacks
        // from pushing back.
        if(mOtherList == null || !mTouchDown){
            return;
        }

        int last1 = mOtherList.getLastVisiblePosition();
        int last2 = mOtherList.getCount() -1;
        // Negative when the partner has no items or no visible rows.
        if(last1 < 0 || last2 < 0){
            return;
        }

        int bottom1 = 0;
        int height1 = 0;
        // getChildAt takes an index relative to the first visible row: last visible 12 with first
        // visible 5 gives child 7.
        View last1View = mOtherList.getChildAt(last1 - mOtherList.getFirstVisiblePosition());
        if(last1View != null){
            bottom1 = last1View.getBottom();
            height1 = last1View.getHeight();
        }

        int topMore = mOtherList.getHeight();

        int bottom2 = 0;
        View last2View = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        if(last2View != null){
            bottom2 = last2View.getBottom();
        }
        // Aligns when the last rows' bottoms differ or different rows are last visible. Equal
        // bottoms on the same row mean the lists already match.
        if(bottom2 != bottom1 || last1 != getLastVisiblePosition()){
            int firstVP = getFirstVisiblePosition();
            View fVP = getChildAt(0);
            int top = 0;
            if(fVP != null){
                top = fVP.getTop();
            }
            // Copies position and offset. If this list shows row 3 with its top at -20, the
            // partner also puts row 3 twenty pixels above its top edge.
            mOtherList.setSelectionFromTop(firstVP, top);
            FunctionHelper.logE(StringDecoder.decode("VzsSEQNXNRgDAxgaSg")+bottom1+StringDecoder.decode("VyUeEB8DVxUYAwMYGko")+bottom2);
        }
    }

    /**
     * 本列表未被触摸且两边条目数相同时，将本列表对齐到另一个列表的位置。
     */
    private void adjust2(){
        // Mirror of adjust: pulls this untouched list into line with the partner, only when both
        // hold the same non-zero number of rows.
        if(!mTouchDown && this.getCount() > 0 && mOtherList != null && mOtherList.getAdapter() != null && mOtherList.getCount() == this.getCount()){
            int last1 = this.getLastVisiblePosition();
            int last2 = this.getCount() -1;
            if(last1 < 0 || last2 < 0){
                return;
            }

            int bottom1 = 0;
            int height1 = 0;
            View last1View = this.getChildAt(last1 - this.getFirstVisiblePosition());
            if(last1View != null){
                bottom1 = last1View.getBottom();
                height1 = last1View.getHeight();
            }

            int topMore = this.getHeight();

            int bottom2 = 0;
            View last2View = mOtherList.getChildAt(mOtherList.getLastVisiblePosition()-mOtherList.getFirstVisiblePosition());
            if(last2View!=null){
                bottom2 = last2View.getBottom();
            }
            if(bottom2 != bottom1 || last1 != mOtherList.getLastVisiblePosition()){
                int firstVP = mOtherList.getFirstVisiblePosition();
                View fVP = mOtherList.getChildAt(0);
                int top = 0;
                if(fVP != null){
                    top = fVP.getTop();
                }
                this.setSelectionFromTop(firstVP, top);
                FunctionHelper.logE(StringDecoder.decode("VyUeEB8DVxUYAwMYGko")+bottom2+StringDecoder.decode("VzsSEQNXNRgDAxgaSg")+bottom1);
            }
        }
    }

    /**
     * Links in one direction only; call it on both lists so either can drive.
     */
    public void setOtherList(MyListView list){
        mOtherList = list;
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
            if(mOtherList != null){
                mTouchDown = true;
                mOtherList.mTouchDown = false;
                // Calls onTouchEvent rather than dispatchTouchEvent. The partner therefore scrolls
                // without forwarding the event back and without flipping the flags just set.
                mOtherList.onTouchEvent(ev);
            }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
