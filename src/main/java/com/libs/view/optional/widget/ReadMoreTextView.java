/*
 * Cuts its text to a fixed number of lines with a trailing "..." while the bound item is marked
 * collapsed, and shows a separate toggle view whenever the text is or was cut. setText stores the
 * full text and builds the shown form from it. A one-shot global layout listener reads the
 * laid-out text to find where the last allowed line ends, then rebuilds the shown text. A click on
 * the toggle view flips the item's collapse flag and rebuilds again, so no trimming happens until
 * setItemsBean has supplied an item.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.data.ExposureContinueAskBean;

/**
 * 自定义展开与关闭的文本控件
 */
public class ReadMoreTextView extends TextView {

    /**
     * Appended after the cut text; its length is also subtracted from the cut point.
     */
    private static final String ELLIPSIZE = "...";
    private static final int DEFAULT_TRIM_LINES = 5;
    private static final int INVALID_END_INDEX = -1;

    ImageView iv_text_expand_menu;    //展开内容的图标
    TextView tv_text_expand_menu;     //展开内容的标题

    private View moreView;

    private CharSequence text;

    private TextView.BufferType bufferType;

    /**
     * Character offset just past the last allowed line, or -1 until a layout pass has seen more
     * than trimLines lines.
     */
    private int lineEndIndex = INVALID_END_INDEX;
    private int trimLines = DEFAULT_TRIM_LINES;
    /**
     * Keeps a second layout listener from being added while one is still waiting to run.
     */
    private boolean isRegisterGlobalLayout = false;
    /**
     * Null means no cut has been seen yet; it becomes true on the first cut, and setText resets it
     * to null when the text changes.
     */
    private Boolean hasMore = null;

    //每个item都有不同的属性，标识item的展开与关闭
    private ExposureContinueAskBean.ResultBean.ItemsBean itemsBean;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }


    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Queues the first measurement so lineEndIndex is known after the first layout pass.
        onGlobalLayoutLineEndIndex();


    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only a change away from a non-empty previous text clears the measurement; the first text
        // relies on the constructor's listener, and setting equal text keeps the old index and
        // hasMore.
        if (!TextUtils.isEmpty(this.text) && !this.text.equals(text)) {
            lineEndIndex = INVALID_END_INDEX;
            hasMore = null;
            if (!isRegisterGlobalLayout) {
                onGlobalLayoutLineEndIndex();
            }
        }
        // The full text is kept here; super only ever receives the displayable form.
        this.text = text;
        this.bufferType = type;

        setDisplayableText();
    }

    private void setDisplayableText() {
        super.setText(getDisplayableText(), bufferType);
    }

    /**
     * Shows or hides the more view depending on whether the text is trimmed,
     * and returns the text to display.
     */
    private CharSequence getDisplayableText() {
        CharSequence trimText = getTrimmedText();

        if (text != null && trimText != null) {
            // Equal means nothing was cut, either because the item is expanded or because nothing
            // overflows; hasMore tells these apart so an expanded item that was once cut keeps its
            // toggle.
            if (text.equals(trimText)) {
                if (hasMore != null && hasMore) {
                    showMoreView();
                } else {
                    hideMoreView();
                }
            } else {
                if (hasMore == null) {
                    hasMore = true;
                }
                showMoreView();

            }
        } else {
            hideMoreView();
        }

        return trimText;
    }

    private CharSequence getTrimmedText() {
        // A cut needs all of these at once: a measured index, a collapsed item and more lines than
        // allowed.
        if (text != null && lineEndIndex > 0 && null != getItemsBean() && getItemsBean().isTextCollapse() && getLineCount() > trimLines) {
            //防止lineEndIndex越界
            int trimIndex = lineEndIndex - ELLIPSIZE.length() - 1;
            // A negative index comes from a line end within four characters of the start, and an
            // index past the end from a stale measurement of longer text; both keep the whole text
            // before the dots.
            if (trimIndex < 0 || trimIndex > text.length()) {
                trimIndex = text.length();
            }
            return new SpannableStringBuilder(text, 0, trimIndex)
                    .append(ELLIPSIZE);
        }

        return text;
    }

    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
        // Only the layout listener recomputes lineEndIndex, so clear it and register one.
        lineEndIndex = INVALID_END_INDEX;
        if (!isRegisterGlobalLayout) {
            onGlobalLayoutLineEndIndex();
        }
        setDisplayableText();
        // Asks for the layout pass that the queued listener waits on.
        requestLayout();
    }

    /**
     * Sets the view that toggles between the collapsed and expanded text.
     *
     * @param moreView the toggle view
     */
    public void setMoreView(View moreView) {
        this.moreView = moreView;
        // If moreView lacks these ids, the fields stay null and showMoreView only changes
        // visibility.
        iv_text_expand_menu = moreView.findViewById(R.id.iv_text_expand_menu);
        tv_text_expand_menu = moreView.findViewById(R.id.tv_text_expand_menu);
        moreView.setOnClickListener(moreClick);
    }

    /**
     * The collapse flag lives on the item, so a view later given the same item keeps that item's
     * state.
     */
    public ReadMoreTextView.OnClickListener moreClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            //点击切换布尔值
            if (itemsBean != null) {
                if (itemsBean.isTextCollapse()) {//原收缩状态
                    itemsBean.setTextCollapse(false);
                } else {//原展开状态
                    itemsBean.setTextCollapse(true);
                }
            }

            setDisplayableText();
        }
    };

    /**
     * Registers a one-shot layout listener that computes the end index of
     * the last visible line and refreshes the displayed text.
     */
    private void onGlobalLayoutLineEndIndex() {
        // Set before adding, so setText or setTrimLines calls made before the pass do not add a
        // second listener.
        isRegisterGlobalLayout = true;

        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            ViewTreeObserver obs = getViewTreeObserver();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // Removed first, so each registration runs only once.
                                obs.removeOnGlobalLayoutListener(this);
                            } else {
                                obs.removeGlobalOnLayoutListener(this);
                            }

                            isRegisterGlobalLayout = false;

                            int lineCount = getLineCount();

                            if (trimLines > 0 && lineCount > trimLines) {
                                lineEndIndex = getLayout().getLineEnd(trimLines - 1);
                            } else {
                                lineEndIndex = INVALID_END_INDEX;
                            }
                            setDisplayableText();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    public void hideMoreView() {
        if (null != moreView && moreView.getVisibility() != View.GONE) {
            moreView.setVisibility(View.GONE);
        }
    }

    public void showMoreView() {
        if (null != moreView && moreView.getVisibility() != View.VISIBLE) {
            moreView.setVisibility(View.VISIBLE);
        }

        if (null != iv_text_expand_menu) {
            // A collapsed item shows the "expand" label and down icon; an expanded one shows
            // "collapse" and the up icon.
            if (itemsBean.isTextCollapse()) {
                tv_text_expand_menu.setText("展开");
                iv_text_expand_menu.setImageResource(R.mipmap.continue_ask_answer_more_content_menu);
            } else {
                tv_text_expand_menu.setText("收起");
                iv_text_expand_menu.setImageResource(R.mipmap.continue_ask_answer_more_content_menu_up);
            }

        }
    }

    public ExposureContinueAskBean.ResultBean.ItemsBean getItemsBean() {
        return itemsBean;
    }

    public void setItemsBean(ExposureContinueAskBean.ResultBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }
}
