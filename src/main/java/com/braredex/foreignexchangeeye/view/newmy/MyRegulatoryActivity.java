/*
 * Shows a paged, pull-to-refresh list of regulatory entries. The refresh and load-more listeners
 * request pages from NetworkConnectionIMController, and each reply comes back through
 * WeakRefHandler to handleMessage, which routes it to onSuccess or onFailed. Both handlers read
 * the isLoadMore flag, set by whichever listener fired last, to decide whether to replace the
 * shared mItems list or append to it. RegulatoryAdapter renders mItems and builds each row's
 * detail lines in code, with label columns sized to the widest label. ItemDecoration draws a grey
 * bar above every row but the first, and load-more stays disabled until a refresh has filled
 * mItems.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BaseAppCompatActivity;
import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.RegulatoryListEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideOptions;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements HandlerFunc so that WeakRefHandler can deliver network replies to handleMessage on
 * this activity.
 */
public class MyRegulatoryActivity extends BaseAppCompatActivity implements WeakRefHandler.HandlerFunc {

    /**
     * Opens the screen with a plain explicit Intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyRegulatoryActivity.class));
    }

    /**
     * Page size sent with every request; mItems.size() is also divided by it to find the next page
     * number.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The refresh listener sets this to false and the load-more listener sets it to true just
     * before each request. It is read when the reply arrives, to choose between replacing the list
     * and appending to it.
     */
    private boolean isLoadMore = false;
    /**
     * Backing list shared with RegulatoryAdapter; only onSuccess changes it, and it notifies the
     * adapter after each change.
     */
    private final ArrayList<RegulatoryListEntity.Items> mItems = new ArrayList<>();
    private WeakRefHandler mHandler;
    private RegulatoryAdapter mRegulatoryAdapter;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.empty_loading)
    RelativeLayout emptyLoading;

    @Override
    public void handleMessage(Message msg) {
        // A reply counts as success only when what is 100, the code passed with each request, and
        // arg1 is 200. A what of -100 is the failure code, which onSuccess also sends to this
        // handler; any other message is ignored.
        if (msg.what == 100 && msg.arg1 == 200) {
            onSuccess(msg.obj.toString());
        } else if (msg.what == -100) {
            onFailed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_my_regulatory);
        // Views must be bound before initView touches viewStatusBar and the other fields, and
        // mHandler must exist before autoRefresh in initView triggers the first request.
        ButterKnife.bind(this);
        mHandler = new WeakRefHandler(this);
        initView();
    }

    private void initView() {
        // Sizes the placeholder view to the status bar height so that content starts below the
        // status bar.
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        layoutParams.height = DUtils.getStateBarHeight();
        viewStatusBar.setLayoutParams(layoutParams);
        ivBack.setOnClickListener(view -> finish());
        // Load-more starts disabled because its listener reads mItems.get(0). onSuccess enables it
        // only after a refresh returns at least one item.
        refreshLayout.setEnableLoadMore(false);
        mRegulatoryAdapter = new RegulatoryAdapter();
        rvList.addItemDecoration(new ItemDecoration());
        rvList.setAdapter(mRegulatoryAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            NetworkConnectionIMController.getRegulatoryList(mHandler, 100, 1, PAGE_SIZE);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            // Integer division picks the page after the last full one: with 40 items this is
            // 40/20+1 = 3, and with 45 items it is also 3.
            final int pageNum = mItems.size() / PAGE_SIZE + 1;
            // The first item's createDate is passed as maxTime along with the page request.
            final String maxTime = mItems.get(0).getCreateDate();
            NetworkConnectionIMController.getRegulatoryList(mHandler, 100, pageNum, PAGE_SIZE, maxTime);
        });
        // autoRefresh fires the refresh listener above, so the first page loads without a user
        // pull.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadMore(false);
    }

    /**
     * Accepts the reply only when the parsed object, its success flag, data, data's succeed flag
     * and result are all present and true. Otherwise, or if parsing or updating throws, it sends
     * -100 so that onFailed runs on a later pass through the handler.
     */
    private void onSuccess(String string) {
        try {
            Log.i("MyRegulatory", string);
            RegulatoryListEntity success = GsonUtil.stringToObject(string, RegulatoryListEntity.class);
            if (success != null && success.isSuccess() && success.getData() != null && success.getData().getSucceed()
                    && success.getData().getResult() != null) {
                RegulatoryListEntity.Result result = success.getData().getResult();
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                    final int oldSize = mItems.size();
                    mItems.addAll(result.getItems());
                    // Only the new range is announced, so rows that are already shown are not
                    // rebound.
                    mRegulatoryAdapter.notifyItemRangeInserted(oldSize, result.getItems().size());
                } else {
                    // An empty first page hides the list and shows emptyLoading in its place.
                    if (result.getItems().size() != 0) {
                        mItems.clear();
                        mItems.addAll(result.getItems());
                        mRegulatoryAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        emptyLoading.setVisibility(View.VISIBLE);
                    }
                    // Posted after every refresh reply that passes the checks, whether or not the
                    // reply held items.
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 10649, ""));
                }
                // Once the list holds at least total items, load-more is marked as having no more
                // data. For example, with a total of 45 and 45 items loaded, the flag is set.
                if (mItems.size() >= result.getTotal()) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                mHandler.sendEmptyMessage(-100);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(-100);
        }
    }

    /**
     * A failed load-more only stops the footer. A failed refresh swaps the list for emptyLoading
     * and disables load-more.
     */
    private void onFailed() {
        if (isLoadMore) {
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyLoading.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Reads mItems directly from the enclosing activity, so onSuccess must notify it after every
     * change to that list.
     */
    private class RegulatoryAdapter extends RecyclerView.Adapter<RegulatoryAdapter.RegulatoryVH> {

        private final Context mContext;
        private final int marginTop;
        private final int marginEnd12;
        private final int marginEnd6;
        private final SimpleDateFormat format;
        private final int mTextViewHeight;
        private final TextPaint textPaint;

        /**
         * Sizes come from the screen width. On a 1080-pixel-wide screen, marginTop is (int)23.04 =
         * 23, marginEnd12 is (int)34.56 = 34 and marginEnd6 is 17. mTextViewHeight is the 14sp
         * font's bottom minus its top and sets the height of inline detail images.
         */
        public RegulatoryAdapter() {
            this.mContext = MyRegulatoryActivity.this;
            this.marginTop = (int) (0.02133 * getResources().getDisplayMetrics().widthPixels);
            this.marginEnd12 = (int) (0.032 * getResources().getDisplayMetrics().widthPixels);
            this.marginEnd6 = marginEnd12 / 2;
            this.format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            this.textPaint = new TextPaint();
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    14.0F, getResources().getDisplayMetrics()));
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            this.mTextViewHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        }

        @NonNull
        @Override
        public RegulatoryVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_regulatory, viewGroup, false);
            return new RegulatoryVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RegulatoryVH vh, int i) {
            final RegulatoryListEntity.Items items = mItems.get(i);
            final GlideOptions requestOptions = new GlideOptions()
                    .placeholder(R.mipmap.ico_moren).error(R.mipmap.ico_moren);
            Glide.with(vh.ivLogo.getContext())
                    .load(items.getIco())
                    .apply(requestOptions)
                    .into(vh.ivLogo);
            vh.tvName.setText(items.getName());
            vh.tvType.setText(items.getType());
            // Detail rows are rebuilt on every bind, so the recycled container is emptied first.
            // When details is null, the row shows only the logo, name and type.
            vh.llDetail.removeAllViews();
            final List<RegulatoryListEntity.Details> details = items.getDetails();
            if (details == null) {
                return;
            }
            // Measuring every label with the 14sp textPaint gives one width for all label
            // TextViews, so the content column lines up across this item's lines.
            int maxLabelWidth = 0;
            for (RegulatoryListEntity.Details datum : details) {
                maxLabelWidth = (int) Math.max(maxLabelWidth, textPaint.measureText(datum.getLabel()));
            }
            for (int i1 = 0; i1 < details.size(); i1++) {
                final RegulatoryListEntity.Details datum = details.get(i1);
                final LinearLayout linearLayout = new LinearLayout(mContext);
                final LinearLayout.LayoutParams layoutParamsOuter = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsOuter.topMargin = marginTop;
                linearLayout.setLayoutParams(layoutParamsOuter);
                final TextView tvLabel = new TextView(mContext);
                final LinearLayout.LayoutParams layoutParamsLabel = new LinearLayout.LayoutParams(
                        maxLabelWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsLabel.setMarginEnd(marginEnd12);
                tvLabel.setLayoutParams(layoutParamsLabel);
                // This size is in sp, matching textPaint, so the label text fits within the
                // measured maxLabelWidth.
                tvLabel.setTextSize(14);
                tvLabel.setTextColor(Color.parseColor("#7A7A7A"));
                tvLabel.setText(datum.getLabel());
                linearLayout.addView(tvLabel);
                final long timespan = datum.getTimespan();
                // A non-zero timespan is treated as seconds and multiplied by 1000 for Date. Such
                // a line shows only the formatted time, with no image or content text.
                if (timespan != 0) {
                    // 时间
                    final String timeStr = format.format(new Date(timespan * 1000));
                    final TextView tvLabel2 = new TextView(mContext);
                    final LinearLayout.LayoutParams layoutParamsContent = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tvLabel2.setLayoutParams(layoutParamsContent);
                    tvLabel2.setTextSize(14);
                    tvLabel2.setTextColor(Color.parseColor("#292929"));
                    tvLabel2.setText(timeStr);
                    linearLayout.addView(tvLabel2);
                } else {
                    final String image = datum.getImage();
                    if (image != null && !image.isEmpty()) {
                        // 图片
                        final ImageView ivImage = new ImageView(mContext);
                        final LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, mTextViewHeight);
                        layoutParamsImage.setMarginEnd(marginEnd6);
                        ivImage.setLayoutParams(layoutParamsImage);
                        linearLayout.addView(ivImage);
                        Glide.with(mContext).load(image).into(ivImage);
                    }
                    // 文字
                    final Spanned spanned = DUtils.convertToHtmlSpan(datum.getReplacecontent(), datum.getColor(), datum.getContent());
                    // When convertToHtmlSpan returns null, no content view is added, and the
                    // label, plus any image, stands alone on the line.
                    if (spanned != null) {
                        final TextView tvLabel2 = new TextView(mContext);
                        final LinearLayout.LayoutParams layoutParamsContent = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tvLabel2.setLayoutParams(layoutParamsContent);
                        tvLabel2.setTextSize(14);
                        tvLabel2.setTextColor(Color.parseColor("#292929"));
                        tvLabel2.setText(spanned);
                        linearLayout.addView(tvLabel2);
                    }
                }
                vh.llDetail.addView(linearLayout);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class RegulatoryVH extends RecyclerView.ViewHolder {

            ImageView ivLogo;
            TextView tvName;
            TextView tvType;
            LinearLayout llDetail;
            View divider;

            public RegulatoryVH(@NonNull View itemView) {
                super(itemView);
                this.ivLogo = itemView.findViewById(R.id.iv_logo);
                this.tvName = itemView.findViewById(R.id.tv_name);
                this.tvType = itemView.findViewById(R.id.tv_type);
                this.llDetail = itemView.findViewById(R.id.ll_detail);
                this.divider = itemView.findViewById(R.id.divider);
            }
        }
    }

    /**
     * Works together with getItemOffsets: every row except adapter position 0 is pushed down by
     * the divider height, and onDraw fills that gap with a grey rectangle.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {

        private Paint mPaint;
        /**
         * -1 marks the height as not yet computed; getDividerHeight fills it on first use and
         * reuses it afterwards.
         */
        private int mDividerHeight = -1;

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // Adapter position 0 gets no line above it. Every other child gets a bar that fills
            // its top offset.
            for (int index = 0; index < parent.getChildCount(); index++) {
                //从第2个Item开始绘制
                View child = parent.getChildAt(index);
                if (parent.getChildAdapterPosition(child) != 0) {
                    int top = child.getTop();
                    // The rectangle runs from one divider height above the child's top down to
                    // that top, which is exactly the gap reserved by getItemOffsets.
                    c.drawRect(0, top - getDividerHeight(), child.getWidth(), top, getPaint());
                }
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                //第一个不需要设置
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, getDividerHeight(), 0, 0);
            }
        }

        /**
         * Created on first use and reused for every draw pass.
         */
        private Paint getPaint() {
            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaint.setColor(Color.parseColor("#E5E5E5"));
            }
            return mPaint;
        }

        private int getDividerHeight() {
            if (mDividerHeight == -1) {
                // Uses the same ratio as marginTop: on a 1080-pixel-wide screen, (int)(0.021333333
                // × 1080) = 23 pixels.
                mDividerHeight = (int) (0.021333333F * getResources().getDisplayMetrics().widthPixels);
            }
            return mDividerHeight;
        }
    }
}
