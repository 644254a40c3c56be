/*
 * Lays out a customer-service contact's supported languages as a single row of small tag
 * TextViews, ending with "..." when they do not all fit. initView builds one horizontal
 * LinearLayout as the only child, plus a reusable ellipsis view whose width is measured up front.
 * Callers must set the contact bean and a positive viewWidth before calling initLabel, which
 * creates tags one by one and measures the row against viewWidth after each one. The created views
 * are cached in countryViewList. Later initLabel calls re-attach those same views instead of
 * reading the bean again, so the labels keep reflecting the bean present at the first build.
 */
package com.libs.view.optional.widget;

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
import com.braredex.foreignexchangeeye.entity.firstpage_entity.TraderKefuListBean;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Explain: 支持语言标签显示控件(默认只显示一行)
 */
public class TraderKefuLanguageLabelView extends FrameLayout {
    private final ArrayList<String> mList = new ArrayList<>();

    /**
     * Holds the tag views currently shown, possibly ending with textDotView; while it is
     * non-empty, initLabel skips rebuilding.
     */
    private ArrayList<View> countryViewList = new ArrayList<>();//国家添加View集合
    private Context mContext;

    private int screenWidth;

    private TraderKefuListBean.DataBean.ResultBean.ServerlistBean kefuBean;
    private LinearLayout llMagazineMainLabel;
    private TextView textDotView;//文档最后提示
    private int DIP_10;
    private int DIP_5;
    private int DIP_3;
    /**
     * Width budget in pixels that the tags must fit into. It is set by the caller rather than
     * taken from this view's measured size, and initLabel does nothing while it is zero or less.
     */
    private int viewWidth;
    private int itemViewWidth;
    private int itemViewHeight;
    private int word_padding;
    /**
     * Measured width of the tag row after the latest loop step.
     */
    private int tempTotal = 0;
    private int viewDotWidth;//文档小圆点提示的宽度


    public TraderKefuListBean.DataBean.ResultBean.ServerlistBean getKefuBean() {
        return kefuBean;
    }

    public void setKefuBean(TraderKefuListBean.DataBean.ResultBean.ServerlistBean tempBean) {
        this.kefuBean = tempBean;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public TraderKefuLanguageLabelView(Context context) {
        this(context, null);
    }

    public TraderKefuLanguageLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TraderKefuLanguageLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TraderKefuLanguageLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }


    private void initView() {
        screenWidth = DUtils.getWindowWidth();
        DIP_10 = DensityUtil.dip2px(mContext, 10f);
        DIP_5 = DensityUtil.dip2px(mContext, 5f);
        DIP_3 = DensityUtil.dip2px(mContext, 3f);
        word_padding = DensityUtil.dip2px(mContext, 4f);

        if (null == llMagazineMainLabel) {//初始化主标签容器
            llMagazineMainLabel = new LinearLayout(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llMagazineMainLabel.setLayoutParams(layoutParams);
            llMagazineMainLabel.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (null == textDotView) {
            textDotView = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DIP_3;
            textDotView.setLayoutParams(params);
        }
        textDotView.setText("...");
        textDotView.setTextColor(0xff7A7A7A);
        textDotView.setTextSize(10f);
        textDotView.setEllipsize(TextUtils.TruncateAt.END);
        textDotView.setMaxLines(1);
        // Measuring here, before anything is added, fixes the width that initLabel reserves at the
        // end of the row for the ellipsis.
        viewDotWidth = DUtils.getViewMeasuredWidth(textDotView);
        this.addView(llMagazineMainLabel);
    }

    /**
     * 初始化标签
     */
    public void initLabel() {
        // Both inputs must be set first; this return comes before removeAllViews, so any labels
        // already shown stay untouched.
        if (viewWidth <= 0 || kefuBean == null) {
            return;
        }
        llMagazineMainLabel.removeAllViews();
        // Build path: runs on the first call, and again on any call after a build that produced no
        // views, as with an empty language list, where neither tags nor the ellipsis are added.
        if (countryViewList.size() <= 0) {
            List<String> data = kefuBean.getLanguage();
            tempTotal = 0;
            if (data.size() >= 5) {
                tempTotal = 0;
            }
            for (String str : data) {
                // The fit test uses the width measured before adding, so the tag that crosses the
                // limit is still added and the ellipsis step below removes it. Example: viewWidth
                // 200, ellipsis 15px, DIP_3 at 3px gives a limit of 182. Tags that bring the row
                // to 90, 150 and 190 are added, and the fourth and fifth are skipped. That leaves
                // 3 of 5 views, and the third is swapped for "...".
                if (tempTotal < viewWidth - viewDotWidth - DIP_3) {
                    TextView countryView = new TextView(mContext);//创建国家对应的view
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The first tag gets no left margin so the row starts flush; each later tag is
                    // spaced by DIP_3.
                    if (llMagazineMainLabel.getChildCount() > 0) {
                        params.leftMargin = DIP_3;
                    }
                    countryView.setBackgroundResource(R.drawable.shape_kefu_main_language);//设置背景颜色
                    countryView.setTextColor(0xff7A7A7A);
                    countryView.setText(str);
                    countryView.setTextSize(10f);
                    countryView.setEllipsize(TextUtils.TruncateAt.END);
                    countryView.setMaxLines(1);
                    countryView.setPadding(word_padding, 0, word_padding, 0);
                    llMagazineMainLabel.addView(countryView, params);//为主标签容器添加国家标签
                    countryViewList.add(countryView);
                }
                // Re-measured after every item, including skipped ones, so the current row width
                // drives the next fit test.
                tempTotal = DUtils.getViewMeasuredWidth(llMagazineMainLabel);
            }
            // Also fires when every tag was created but the last one pushed the row past
            // viewWidth. The last cached tag is dropped and the ellipsis is detached and de-listed
            // before being appended, so the row and the list end with exactly one "...".
            if (countryViewList.size() != data.size() || tempTotal > viewWidth) {//放不下时用省略号替换最后一个标签
                if (!countryViewList.isEmpty()) {
                    View childView = countryViewList.get(countryViewList.size() - 1);
                    remvoeViewFromParent(childView);//先移除再添加
                    countryViewList.remove(childView);
                }
                countryViewList.remove(textDotView);
                remvoeViewFromParent(textDotView);//先移除再添加
                // addView throws IllegalStateException for a view that still has a parent, hence
                // the removal just above.
                llMagazineMainLabel.addView(textDotView, textDotView.getLayoutParams());
                countryViewList.add(textDotView);//添加文档最后面的点
            }

        } else {//重用
            // Reuse path: the cached views still carry their LinearLayout params and margins, so
            // addView without params keeps the original spacing and the trailing ellipsis.
            for (View view : countryViewList) {
                remvoeViewFromParent(view);//先移除再添加
                llMagazineMainLabel.addView(view);//为主标签容器添加国家标签
            }
        }
    }


    /**
     * 移除父容器下得childView
     *
     * @param childView childView
     */
    private void remvoeViewFromParent(View childView) {
        // Needed before every addView of a cached view, since a view can belong to only one parent
        // at a time.
        ViewGroup parent = (ViewGroup) childView.getParent();
        if (parent != null) {
            parent.removeView(childView);
        }
    }


    /**
     * These overrides only call through; tag fitting depends on viewWidth and initLabel, not on
     * the size or layout passes here.
     */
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
