package com.braredex.foreignexchangeeye.view.zidingyi_view.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.IPickerViewData;
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.adapter.WheelAdapter;
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.listener.OnItemSelectedListener;
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.task.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The wheel of PickerView: draws the adapter's items in rows with the selected one in the middle
 * band, scrolls by drag and fling (InertiaTimerTask), snaps to the nearest row and reports the row
 * it settles on.
 * <p>
 * totalScrollY is how far the wheel has moved since initPosition was centred (positive: later
 * items move up). The centred item is initPosition + round(totalScrollY / itemHeight).
 */
public class WheelView<T> extends View {

    /** 0 to 9 written with two digits, for hour, minute and second items. */
    public static final String[] TIME_NUM = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09"};

    /** Redraw (sent by the fling and snap steps). */
    public static final int WHAT_INVALIDATE = 1000;
    /** Snap to the nearest row (sent when a fling stops). */
    public static final int WHAT_SMOOTH_SCROLL = 2000;
    /** The wheel has settled: report the centred item. */
    public static final int WHAT_ITEM_SELECTED = 3000;

    private static final int VISIBLE_ITEMS = 7;
    private static final long STEP_MILLIS = 10;

    /** One thread moves every wheel; a daemon, so it never holds the process open. */
    private static final ScheduledExecutorService SCROLLER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView");
        thread.setDaemon(true);
        return thread;
    });

    /** Runs on the main thread what the scroll tasks ask for. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case WHAT_INVALIDATE:
                invalidate();
                return true;
            case WHAT_SMOOTH_SCROLL:
                smoothScroll(snapOffset());
                return true;
            case WHAT_ITEM_SELECTED:
                invalidate();
                notifyItemSelected();
                return true;
            default:
                return false;
        }
    });

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    private WheelAdapter<T> adapter;
    private OnItemSelectedListener<T> onItemSelectedListener;
    private volatile ScheduledFuture<?> future;

    private float lineSpacingMultiplier = 2.0f;
    private float itemHeight;
    private int initPosition;
    private volatile float totalScrollY;
    private float lastTouchY;
    private float downY;
    private boolean flung;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(Color.parseColor("#AAAAAA"));
        otherPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.parseColor("#DDDDDD"));
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        setTextSize(18f);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only the vertical speed counts.
                flung = true;
                scrollBy(velocityY);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<T> adapter) {
        this.adapter = adapter;
        cancelFuture();
        initPosition = 0;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Item text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        selectedPaint.setTextSize(px);
        otherPaint.setTextSize(px);
        remeasureItemHeight();
    }

    /** Row height as a multiple of the text height. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        remeasureItemHeight();
    }

    private void remeasureItemHeight() {
        Paint.FontMetrics metrics = selectedPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // Where no font is loaded the metrics are zero: the text size stands in.
        itemHeight = (textHeight > 0 ? textHeight : selectedPaint.getTextSize()) * lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    /** Centres the item at position (kept within the list) without animation. */
    public void setCurrentItem(int position) {
        cancelFuture();
        int count = getItemsCount();
        initPosition = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        totalScrollY = 0;
        invalidate();
    }

    /** The position of the centred item (0 while the list is empty). */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop()) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    /** The wheel stops at its first and last item rather than wrapping round. */
    public boolean isLoop() {
        return false;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** Stops a running fling or snap. */
    public synchronized void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(false);
            future = null;
        }
    }

    /** Flings the wheel at velocityY px/s (positive: towards earlier items). */
    public void scrollBy(float velocityY) {
        cancelFuture();
        future = SCROLLER.scheduleWithFixedDelay(new InertiaTimerTask<>(this, velocityY), 0, STEP_MILLIS,
                TimeUnit.MILLISECONDS);
    }

    /** Moves the wheel offset px in eased steps, then reports the item it settles on. */
    private synchronized void smoothScroll(final float offset) {
        cancelFuture();
        future = SCROLLER.scheduleWithFixedDelay(new Runnable() {
            private float remaining = offset;

            @Override
            public void run() {
                float step = remaining * 0.1f;
                if (Math.abs(remaining) <= 1 || Math.abs(step) < 1) {
                    step = Math.abs(remaining) <= 1 ? remaining : Math.signum(remaining);
                }
                totalScrollY += step;
                remaining -= step;
                if (remaining == 0) {
                    cancelFuture();
                    handler.sendEmptyMessage(WHAT_ITEM_SELECTED);
                } else {
                    handler.sendEmptyMessage(WHAT_INVALIDATE);
                }
            }
        }, 0, STEP_MILLIS, TimeUnit.MILLISECONDS);
    }

    /** The move that brings the nearest row to the middle, within the list's ends. */
    private float snapOffset() {
        if (itemHeight <= 0) {
            return 0;
        }
        return clampScroll(Math.round(totalScrollY / itemHeight) * itemHeight) - totalScrollY;
    }

    private float clampScroll(float scrollY) {
        if (isLoop() || getItemsCount() == 0) {
            return scrollY;
        }
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        return Math.max(top, Math.min(scrollY, bottom));
    }

    private void notifyItemSelected() {
        if (onItemSelectedListener != null && getItemsCount() > 0) {
            int position = getCurrentItem();
            T item = adapter.getItem(position);
            if (item != null) {
                onItemSelectedListener.onItemSelected(item, position);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        flung = false;
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastTouchY = downY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY = clampScroll(totalScrollY + lastTouchY - event.getRawY());
                lastTouchY = event.getRawY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    float offset = snapOffset();
                    if (Math.abs(event.getRawY() - downY) < itemHeight / 4) {
                        // A tap brings the tapped row to the middle.
                        int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                        offset = clampScroll(totalScrollY + offset + rows * itemHeight) - totalScrollY;
                    }
                    smoothScroll(offset);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);

        int change = Math.round(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        int centerIndex = initPosition + change;
        Paint.FontMetrics metrics = selectedPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = centerIndex + i;
            if (isLoop()) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - offset;
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2 ? selectedPaint : otherPaint;
            canvas.drawText(getContentText(adapter.getItem(index)), centerX, rowCenter + baselineShift, paint);
        }
    }

    private String getContentText(T item) {
        if (item == null) {
            return "";
        } else if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            int num = (Integer) item;
            return num >= 0 && num <= 9 ? TIME_NUM[num] : String.valueOf(num);
        }
        return item.toString();
    }
}
