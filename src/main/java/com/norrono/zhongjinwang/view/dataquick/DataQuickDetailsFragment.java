/*
 * Renders one share card: a top image, a middle block inflated from one of two layouts chosen by
 * isNews, and a bottom image. newInstance stores the two background URLs, the item and the flag in
 * the arguments, and onCreate reads them back. onCreateView inflates the layout once, fills the
 * middle block from the item, sizes the bottom image to the screen width and stretches the middle
 * block so that short content still fills the screen. Glide then loads both URLs, falling back to
 * bundled defaults. The activity reads getSvRootContent to capture the card.
 */
package com.norrono.zhongjinwang.view.dataquick;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrono.zhongjinwang.entitiy.dataquick.DataQuickResponse;
import com.norrono.zhongjinwang.view.customview.DataQuickDetailsTextView;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.okhttps.Utils;

public class DataQuickDetailsFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private String topUrl;
    private String bottomUrl;
    private DataQuickResponse.ContentBean.ResultBean resultBean;
    private boolean isNews;
    /**
     * Root of the inflated stub layout, set by initFlashNews or initFinance and measured in
     * initViewSubLayout.
     */
    private View viewById;

    @BindView(R.id.iv_data_quick_top) ImageView ivDataQuickTop;
    @BindView(R.id.vs_data_quick_content) ViewStub vsDataQuickContent;
    @BindView(R.id.ll_data_quick_bg) LinearLayout llDataQuickBg;
    @BindView(R.id.iv_data_quick_bottom) ImageView ivDataQuickBottom;
    Unbinder unbinder;
    @BindView(R.id.sv_root) ScrollView svRootContent;
    /**
     * The inflated view is kept between onCreateView calls, so the pager gets the same view back
     * instead of a new inflation.
     */
    private View view;
    private int screenWidth, screenHeight;

    public DataQuickDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Returns null until onCreateView has bound the views.
     */
    public ScrollView getSvRootContent() {
        return svRootContent;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DataQuickDetailsFragment.
     */
    public static DataQuickDetailsFragment newInstance(String param1, String param4, DataQuickResponse.ContentBean.ResultBean param2, boolean param3) {
        DataQuickDetailsFragment fragment = new DataQuickDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // The bottom URL uses the ARG_PARAM4 key even though it is the second parameter.
        args.putString(ARG_PARAM4, param4);
        args.putSerializable(ARG_PARAM2, param2);
        // The boolean is autoboxed to a Boolean Serializable, which getBoolean in onCreate reads
        // back.
        args.putSerializable(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            topUrl = getArguments().getString(ARG_PARAM1);
            bottomUrl = getArguments().getString(ARG_PARAM4);
            resultBean = (DataQuickResponse.ContentBean.ResultBean) getArguments().getSerializable(ARG_PARAM2);
            isNews = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_data_quick_details, container, false);
            unbinder = ButterKnife.bind(this, view);

            if (isNews) {
                // The inflated id must be set before inflate(), because initFlashNews looks the
                // layout up by R.id.rl_flash_news_bg and initFinance by R.id.rl_flash_finance.
                vsDataQuickContent.setLayoutResource(R.layout.layout_flash_news_share);
                vsDataQuickContent.setInflatedId(R.id.rl_flash_news_bg);
            } else {
                vsDataQuickContent.setLayoutResource(R.layout.layout_flash_finance_share);
                vsDataQuickContent.setInflatedId(R.id.rl_flash_finance);
            }
            vsDataQuickContent.inflate();
            initView();
        }

        ViewGroup viewGroup = (ViewGroup) view.getParent();
        // A cached view may still be attached to the previous container, and adding it to a new
        // parent while it has one would throw.
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }

        return view;
    }

    private void initView() {
        // newsTime is a string holding seconds, converted to milliseconds for formatting; a string
        // that is not numeric makes Long.valueOf throw.
        long newsTime = Long.valueOf(resultBean.getNewsTime());
        String yyyyMMddHHmmss = DUtils.getyyyyMMddHHmmss(newsTime * 1000);
        String content = DUtils.StringFilter(Utils.replcText(resultBean.getNewsTitle()));

        if (isNews) {
            initFlashNews(yyyyMMddHHmmss, content);
        } else {
            initFinance(yyyyMMddHHmmss, content);
        }
        // Must follow initFlashNews or initFinance, since it measures the viewById they assign.
        initViewSubLayout();

        // The application context ties the loads to the application rather than to this fragment's
        // lifecycle. A "no_data" URL fails to load and shows the error drawable.
        GlideApp.with(MyApplication.getInstance().getApplicationContext())
                .asBitmap()
                .placeholder(R.mipmap.default_data_quick_top)
                .error(R.mipmap.default_data_quick_top)
                .load(topUrl)
                .into(ivDataQuickTop);
        // This load replaces the scaled default bitmap that initViewSubLayout put on the bottom
        // image.
        GlideApp.with(MyApplication.getInstance().getApplicationContext())
                .asBitmap()
                .placeholder(R.mipmap.default_data_quick_bottom)
                .error(R.mipmap.default_data_quick_bottom)
                .load(bottomUrl)
                .into(ivDataQuickBottom);
    }

    /**
     * 布局细节适配
     */
    private void initViewSubLayout() {
        screenHeight = DUtils.getWindowHeight();
        screenWidth = DUtils.getWindowWidth();

        // The bundled default bottom image sets the bottom height for every card, whatever bottom
        // URL is loaded later.
        DUtils.BitmapInformation bitmapInformation = DUtils.getResInfWH(MyApplication.getInstance().getApplicationContext(), R.mipmap.default_data_quick_bottom);
        int w = bitmapInformation.getWidth();
        int h = bitmapInformation.getHeight();
        Bitmap bitmap2 = bitmapInformation.getBitmap();

        //等比计算
        int bitmapA_w = w;
        // screenWidth / (w / h) keeps the resource's aspect ratio. A 1080x300 resource on a
        // 1440px wide screen gives 400.
        float dY_2 = (float) bitmapA_w / (float) h;
        float temValueW = screenWidth + 0f;
        float temValueH = temValueW / dY_2;
        int applyWidth = screenWidth;
        int applyHeight = (int) temValueH;
        //压缩匹配屏幕宽度
        Bitmap bitmap = DUtils.zoomImg(bitmap2, applyWidth, applyHeight);
        bitmap.getHeight();

        //下背景适配布局
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivDataQuickBottom.getLayoutParams();
        layoutParams.height = applyHeight;
        ivDataQuickBottom.setLayoutParams(layoutParams);

        ivDataQuickBottom.setImageBitmap(bitmap);

        // Measures the bottom image without laying it out, giving [width, height].
        int[] bottomImageSize = DUtils.unDisplayViewSize(ivDataQuickBottom);

        //中部背景适配布局
        LinearLayout.LayoutParams layoutParamsBg = (LinearLayout.LayoutParams) viewById.getLayoutParams();
        // If dip2px gives 927 for 309dp, a 2560px tall screen with a 400px bottom gives 2560 - 927
        // - 400 = 1233.
        int resultHeight = screenHeight - DensityUtil.dip2px(MyApplication.getInstance().getApplicationContext(), 309f) - (bottomImageSize[1]);//效果图背景有间隔，减去间隔的高度得到总长(参考值)
        int[] unDisplayViewSize = DUtils.unDisplayViewSize(viewById);
        int bgHeight = unDisplayViewSize[1];
        // The middle block is only ever enlarged: content taller than resultHeight keeps its
        // measured height, and the ScrollView scrolls over it.
        if (bgHeight <= resultHeight) {
            layoutParamsBg.height = resultHeight;
        }
        viewById.setLayoutParams(layoutParamsBg);
    }

    private void initFlashNews(String yyyyMMddHHmmss, String content) {
        viewById = view.findViewById(R.id.rl_flash_news_bg);

        TextView tvDate = viewById.findViewById(R.id.tv_date);
        DataQuickDetailsTextView tvContent = viewById.findViewById(R.id.tv_content);

        tvDate.setText(yyyyMMddHHmmss);
        // Uses DataQuickDetailsTextView's own setMText instead of setText.
        tvContent.setMText(content);
        tvContent.setTextColor(getResources().getColor(R.color.color_news_33black));
    }

    private void initFinance(String yyyyMMddHHmmss, String content) {
        String newsDescription = resultBean.getNewsDescription();
        String pre = resultBean.getPre();
        String actual = resultBean.getActual();
        String forecast = resultBean.getForecast();
        // A color string that Color.parseColor cannot parse makes it throw
        // IllegalArgumentException below.
        String color = resultBean.getColor();

        viewById = view.findViewById(R.id.rl_flash_finance);

        TextView tvDate = viewById.findViewById(R.id.tv_date);
        TextView tvContent = viewById.findViewById(R.id.tv_content);

        tvDate.setText(yyyyMMddHHmmss);
        tvContent.setText(content);

        TextView tvEffect = viewById.findViewById(R.id.tv_effect);
        TextView tvValue = viewById.findViewById(R.id.tv_value);
        TextView tvExpect = viewById.findViewById(R.id.tv_expect);
        TextView tvReality = viewById.findViewById(R.id.tv_reality);

        tvEffect.setText(newsDescription);
        tvEffect.setBackgroundResource(R.drawable.flash_circle_bg_ld);
        //设置图片颜色
        GradientDrawable background = (GradientDrawable) tvEffect.getBackground();
        // mutate() keeps the fill and stroke changes from reaching other views that share this
        // drawable resource.
        background.mutate();

        Resources resources = MyApplication.getInstance().getResources();
        background.setColor(resources.getColor(R.color.white));

        int parseColor = Color.parseColor(color);
        // The parsed color is applied to both the border and the text, over a white fill.
        background.setStroke(DensityUtil.dip2px(MyApplication.getInstance(), 0.5f), parseColor);

        tvEffect.setTextColor(parseColor);
        //补数据
        tvEffect.setText(newsDescription);
        tvValue.setText(pre);
        tvExpect.setText(forecast);
        // An empty actual value shows a dash, and the pre and forecast values are shown as given.
        if (TextUtils.isEmpty(actual)) {
            tvReality.setText("——");
        } else {
            tvReality.setText(actual);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
