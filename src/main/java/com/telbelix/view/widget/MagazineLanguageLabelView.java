/*
 * Shows a MagazineBean's country names as a single row of small labels that must fit in half the
 * screen width. The width limit and the width of a "..." label are worked out once, in the
 * constructor. initLabel fills the row until it reaches that limit, then swaps the last label for
 * "...". It keeps the built views in the bean's own list, so later calls for the same bean only
 * reattach them. setMagazineBean must be called before initLabel.
 */
package com.telbelix.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.telbelix.model.entity.MagazineBean;

import java.util.ArrayList;
import java.util.List;

public class MagazineLanguageLabelView extends FrameLayout {
    private Context mContext;
    private ArrayList<String> mList=new ArrayList<>();

    private MagazineBean magazineBean;

    public MagazineBean getMagazineBean() {
        return magazineBean;
    }

    public void setMagazineBean(MagazineBean magazineBean) {
        this.magazineBean = magazineBean;
    }

    public MagazineLanguageLabelView(Context context) {
        this(context, null);
    }

    public MagazineLanguageLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagazineLanguageLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MagazineLanguageLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private int screenWidth;
    private int itemViewWidth;
    private int itemViewHeight;
    private int DIP_10;
    private int DIP_5;
    private int DIP_3;
    private int viewWidth;
    private int viewWidthTamp = 0;
    private int viewMeasuredWidth ;

    private void initView() {
        screenWidth = DUtils.getWindowWidth();
        DIP_10 = DensityUtil.dip2px(mContext, 10);
        DIP_5 = DensityUtil.dip2px(mContext, 5);
        // Width of one label view. Example: a 1080 px screen at density 3 gives 1080/2 - 30 - 30*1
        // = 480 px.
        itemViewWidth = screenWidth / 2 - DIP_10 - DIP_5 * 2;
        // Height keeps a 167:140 ratio; for a width of 480 this gives (int) 402.39 = 402.
        itemViewHeight = (int) (itemViewWidth * 140.0 / 167.0);
        DIP_3 = DensityUtil.dip2px(mContext, 3);

        if (llMagazineMainLabel == null) {
            llMagazineMainLabel = new LinearLayout(mContext);
            llMagazineMainLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            llMagazineMainLabel.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (textView == null) {
            textView = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DIP_3;
            textView.setLayoutParams(layoutParams);
        }
        // This view is never added to the row. It only measures how wide a "..." label is, and
        // that width is kept free at the end of the row.
        textView.setText("...");
        textView.setTextColor(0xFFF16816);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);

        // Label room is the item width minus this view's padding as set when it was built.
        viewWidth =itemViewWidth - getPaddingStart() - getPaddingEnd();
        viewMeasuredWidth = DUtils.getViewMeasuredWidth(textView);
        addView(llMagazineMainLabel);
    }

    private LinearLayout llMagazineMainLabel;
    private TextView textView;

    public void initLabel() {
        // The bean's own list doubles as a cache of built label views, so it must be non-null.
        countryViewList=magazineBean.getCountryViewList();

        // The row is cleared before it is refilled, so a bean rebound to this view never adds its
        // labels twice.
        llMagazineMainLabel.removeAllViews();
        if (countryViewList.size() <= 0) {
            List<String> strings = magazineBean.getCountry();
            viewWidthTamp = 0;
            for (String string : strings) {
                //添加标签
                if (viewWidthTamp < viewWidth - viewMeasuredWidth - DIP_3) {
                    TextView tv = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Every label after the first gets a 3dp left gap.
                    if (llMagazineMainLabel.getChildCount() > 0) {
                        layoutParams.leftMargin = DIP_3;
                    }
                    tv.setBackgroundResource(R.drawable.shape_magazine_main_language);
                    tv.setTextColor(0xFFF16816);
                    tv.setText(string);
                    tv.setTextSize(11);

                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setMaxLines(1);
                    llMagazineMainLabel.addView(tv, layoutParams);
                    countryViewList.add(tv);
                }
                // The row is measured again after each name, so once the limit is passed no later
                // name is added.
                viewWidthTamp = DUtils.getViewMeasuredWidth(llMagazineMainLabel);
            }
            //添加排不开时的...
            if (countryViewList.size() > 0 && viewWidthTamp >= viewWidth - viewMeasuredWidth - DIP_3) {
                // On overflow, the last added label is swapped for a "..." view owned by this bean's
                // list, so rows that share this label view never share the same "..." view.
                View view = countryViewList.get(countryViewList.size() - 1);
                remvoeViewFromParent(view);
                countryViewList.remove(view);
                TextView ellipsisView = new TextView(mContext);
                LinearLayout.LayoutParams ellipsisParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ellipsisParams.leftMargin = DIP_3;
                ellipsisView.setText("...");
                ellipsisView.setTextColor(0xFFF16816);
                ellipsisView.setEllipsize(TextUtils.TruncateAt.END);
                ellipsisView.setMaxLines(1);
                llMagazineMainLabel.addView(ellipsisView, ellipsisParams);
                countryViewList.add(ellipsisView);
            }
        } else {
            // Cached views may still sit in another row, for example one rebound to a different
            // view. They are detached first, because a view can have only one parent and addView
            // would otherwise throw.
            for (View view : countryViewList) {
                remvoeViewFromParent(view);
                llMagazineMainLabel.addView(view);
            }
        }
    }

    private ArrayList<View> countryViewList;

    private void remvoeViewFromParent(View view) {
        // Views that have no parent are left as they are.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
