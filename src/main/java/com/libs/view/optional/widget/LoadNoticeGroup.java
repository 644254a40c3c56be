/*
 * Overlay that switches a page between three states: a spinner from loadStart, hidden after
 * loadFinish or initDataOK, and a notice of text with an optional image from the error methods.
 * Its children are built in code rather than inflated. The shared mError flag decides whether a
 * tap reloads; only the notice methods set it, and loadStart and loadFinish clear it. The no-data
 * text and image setters take effect at the next notice, while the text size and colour setters
 * change the notice text at once.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.libs.view.optional.util.Dip;

/**
 * Overlay over a list or page while it loads: a spinner while loading, a notice (image and text)
 * when the data is empty or the network failed; a tap on an error notice calls the reload listener.
 */
public class LoadNoticeGroup extends FrameLayout {

    private static final String TEXT_NO_DATA = "No data";
    /**
     * The network notice always shows this fixed text with no image; noDataText does not change
     * it.
     */
    private static final String TEXT_NET_ERROR = "Network error, tap to reload";

    private ProgressBar mProgress;
    private LinearLayout mNoticeLayout;
    private ImageView mNoticeImage;
    private TextView mNoticeText;

    private View.OnClickListener mReloadClickListener;
    private String mNoDataText = TEXT_NO_DATA;
    /**
     * A value of 0 means no image, and showNotice hides the image view in that case.
     */
    private int mNoDataImage;
    private int mBgColor = Color.TRANSPARENT;
    /**
     * Transparent also means unset here: showNotice then falls back to mBgColor, so a transparent
     * error colour shows the normal background.
     */
    private int mErrorBgColor = Color.TRANSPARENT;
    private boolean mError;

    public LoadNoticeGroup(Context context) {
        this(context, null);
    }

    public LoadNoticeGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both children are centred in the frame; the notice starts hidden and the spinner is left
     * visible, so a new overlay shows loading.
     */
    public LoadNoticeGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mNoticeLayout = new LinearLayout(context);
        mNoticeLayout.setOrientation(LinearLayout.VERTICAL);
        mNoticeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mNoticeImage = new ImageView(context);
        mNoticeImage.setVisibility(GONE);
        mNoticeLayout.addView(mNoticeImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mNoticeText = new TextView(context);
        mNoticeText.setGravity(Gravity.CENTER);
        mNoticeText.setTextColor(0xff999999);
        mNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mNoticeText.setPadding(Dip.dip10, Dip.dip10, Dip.dip10, Dip.dip10);
        mNoticeLayout.addView(mNoticeText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(mNoticeLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mNoticeLayout.setVisibility(GONE);

        // Being clickable, the overlay takes taps itself instead of passing them to the content
        // under it.
        setClickable(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload runs only while a notice shows and a listener is set; loadStart clears
                // mError first, so further taps during loading do nothing until the next notice.
                if (mError && mReloadClickListener != null) {
                    loadStart();
                    mReloadClickListener.onClick(v);
                }
            }
        });
    }

    public void setReloadClickListener(View.OnClickListener listener) {
        mReloadClickListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void loadStart() {
        mError = false;
        setBackgroundColor(mBgColor);
        mNoticeLayout.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Only the spinner and the frame are hidden here; the notice keeps its visibility, but
     * loadStart hides it before the frame shows again.
     */
    public void loadFinish() {
        mError = false;
        mProgress.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void initDataOK() {
        loadFinish();
    }

    public void initDataError() {
        // This uses the current no-data text and the no-data image, which shows only if one was
        // set.
        initDataError(mNoDataText);
    }

    public void initDataError(String text) {
        showNotice(text, mNoDataImage);
    }

    /**
     * Image 0 hides the image view, so the network notice is text only.
     */
    public void initNetError() {
        showNotice(TEXT_NET_ERROR, 0);
    }

    private void showNotice(String text, int image) {
        mError = true;
        mProgress.setVisibility(GONE);
        mNoticeText.setText(text);
        if (image != 0) {
            mNoticeImage.setImageResource(image);
            mNoticeImage.setVisibility(VISIBLE);
        } else {
            mNoticeImage.setVisibility(GONE);
        }
        mNoticeLayout.setVisibility(VISIBLE);
        // For example, after noDataBgColor(white) with no error colour set, the notice background
        // is white.
        setBackgroundColor(mErrorBgColor != Color.TRANSPARENT ? mErrorBgColor : mBgColor);
        setVisibility(VISIBLE);
    }

    public void setNoDataErrorColorBG(int color) {
        mErrorBgColor = color;
    }

    /**
     * The colour is applied at once and is also kept for later loadStart and notice calls.
     */
    public void noDataBgColor(int color) {
        mBgColor = color;
        setBackgroundColor(color);
    }

    public void noDataText(String text) {
        mNoDataText = text;
    }

    public void noDataImage(int resId) {
        mNoDataImage = resId;
    }

    /**
     * The cast holds because the constructor added the image with LinearLayout params.
     */
    public void noDataImageSize(int width, int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mNoticeImage.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mNoticeImage.setLayoutParams(lp);
    }

    /**
     * This changes the one shared TextView, so the size also applies to the network notice.
     */
    public void noDataTextSize(int unit, float size) {
        mNoticeText.setTextSize(unit, size);
    }

    public void noDataTextColor(int color) {
        mNoticeText.setTextColor(color);
    }
}
