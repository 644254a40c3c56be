/*
 * Shows the result of an MT4/MT5 server speed test for one trader. The caller passes a
 * ServerEntity and a trader name through the Intent, and onCreate reads them, copies the server
 * list and sorts it by speed. It then fills the header and attaches an adapter that reads that
 * same shared list by position. Each row is bound through one of three layouts: a success row, or
 * a short or long failed row, picked by the item view type. The activity also offers a retest,
 * which reopens the test screen with the same data, and a reusable explain dialog.
 */
package com.braredex.foreignexchangeeye.mt4;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.velsania.wikibit.entity.ServerEntity;
import com.velsania.wikibit.flutter_plugins.LoginChannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * @Description: mt4和mt5的测速结果
 */
public class MT4SpeedResultActivity extends BaseAppCompatActivity {

    private static final String EXTRA_RESPONSE = "extra_name_mt4_response";
    private static final String EXTRA_TRADER_NAME = "extra_name_trader_name";

    @BindView(R.id.iv_test_result_top)
    ImageView ivTestResultTop;
    @BindView(R.id.tv_mt4_result_top)
    TextView tvMT4ResultTop;
    @BindView(R.id.tv_mt4_desc)
    TextView tvMT4Desc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refer9)
    TextView tvTraderName;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    /**
     * Set once in initIntentData and later passed on unchanged when a retest is started.
     */
    private ServerEntity mMt4Response;
    /**
     * Sorted copy of the response's servers; the adapter reads it by position, so it must be
     * filled and sorted before the adapter is created in initView.
     */
    private final ArrayList<ServerEntity.ServersBean> mMt4List = new ArrayList<>();
    /**
     * Loaded once from assets in onCreate and applied to the rank number of every row type.
     */
    private Typeface mDinTypeface;
    private String mTraderName;
    /**
     * Created on first use and reused by later clicks, so the dialog is built only once per
     * activity.
     */
    private MT4TestExplainDialog mMt4TestExplainDialog;

    /**
     * The response is read back with getSerializableExtra, so it must be Serializable, and the
     * extra keys here must match those read in initIntentData.
     */
    public static void startActivity(Context context, ServerEntity response, String TraderName) {
        Intent intent = new Intent(context, MT4SpeedResultActivity.class);
        intent.putExtra(StringDecoder.decode("Eg8DBRYoGRYaEigaA0MoBRIEBxgZBBI"), response);
        intent.putExtra(StringDecoder.decode("Eg8DBRYoGRYaEigDBRYTEgUoGRYaEg"), TraderName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because the typeface is applied when rows are bound.
        mDinTypeface = Typeface.createFromAsset(getAssets(),
                StringDecoder.decode("ERgZAwRYMz45WjUYGxNZGAMR"));
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, false);
        // The content view has to be set before the findViewById calls below and before
        // ButterKnife.bind, or those lookups return null.
        setContentView(R.layout.activity_mt4_speed_result);

        ((TextView) findViewById(R.id.tv_retest)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkNB")));
        ((TextView) findViewById(R.id.tv_explain)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkNE")));
        ((TextView) findViewById(R.id.tv_title)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkNG")));

        ButterKnife.bind(this);
        // Reads the data before initView, which uses mMt4List's size in the header text.
        initIntentData();
        initView();
    }

    private void initIntentData() {
        mMt4Response = (ServerEntity) getIntent().getSerializableExtra(StringDecoder.decode("Eg8DBRYoGRYaEigaA0MoBRIEBxgZBBI"));
        mTraderName = getIntent().getStringExtra(StringDecoder.decode("Eg8DBRYoGRYaEigDBRYTEgUoGRYaEg"));

        // The list is filled and sorted only when DUtils.isObjEmpty returns true; otherwise the
        // activity is finished. finish() does not end onCreate, so initView still runs afterwards.
        if (DUtils.isObjEmpty(mMt4Response)) {
            mMt4List.addAll(mMt4Response.getServers());
            // servers that timed out (speed -1) are kept after the others
            Collections.sort(mMt4List, (r, l) -> {
                if (r.getSpeed() == -1) {
                    return l.getSpeed() == -1 ? 0 : 1;
                } else if (l.getSpeed() == -1) {
                    return -1;
                } else {
                    return r.getSpeed() - l.getSpeed();
                }

            });
        } else {
            finish();
        }

    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        // Sizes the placeholder view to the status bar height, so content drawn under the status
        // bar by statusBarCompat is pushed below it.
        layoutParams.height = DUtils.getStateBarHeight();
        viewStatusBar.setLayoutParams(layoutParams);

        if (mMt4Response != null) {
            Glide.with(this).load(mMt4Response.getSpeedimage())
                    .into(ivTestResultTop);
            tvMT4ResultTop.setText(mMt4Response.getAnnotation());
            tvMT4Desc.setText(mMt4Response.getDescription());
            // Builds a "successes, separator, total" string; for example, 3 successful pings out
            // of 5 listed servers gives "3", the separator, then "5". It is passed as the first
            // MessageFormat argument to the translated pattern.
            String str = mMt4Response.getPingSuccessCount() + StringDecoder.decode("WA") + mMt4List.size();
            tvDesc.setText(MessageFormat.format(
                    LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkND")), str));
        }

        MT4Adapter adapter = new MT4Adapter(this);
        rvList.setAdapter(adapter);
        tvTraderName.setText(mTraderName);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    @OnClick({R.id.view_back, R.id.tv_retest, R.id.tv_explain, R.id.refer11})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.view_back) {
            finish();
        } else if (view.getId() == R.id.tv_retest) {
            // Restarts the test with the same response and trader name, then closes this screen so
            // a new result screen can take its place.
            MT4SpeedTestActivity.startActivity(this, mMt4Response, mTraderName);
            finish();
        } else if (view.getId() == R.id.tv_explain || view.getId() == R.id.refer11) {
            if (mMt4TestExplainDialog == null) {
                mMt4TestExplainDialog = new MT4TestExplainDialog(this);
            }
            mMt4TestExplainDialog.show();
        }
    }

    /**
     * A centered dialog whose text comes from translation keys; its root is resized to a share of
     * the screen width, and its dismiss button closes it.
     */
    public static class MT4TestExplainDialog extends Dialog {

        public MT4TestExplainDialog(@NonNull Context context) {
            super(context, R.style.from_center_dialog);
            setContentView(R.layout.dialog_mt4_test_explain);
            initView();
        }

        private void initView() {

            ((TextView) findViewById(R.id.btn_dismiss)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFFT0Y")));
            ((TextView) findViewById(R.id.tv_title)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkNE")));
            ((TextView) findViewById(R.id.refer5)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkNA")));
            ((TextView) findViewById(R.id.refer8)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkNP")));
            View view = findViewById(R.id.cl_root);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // Width is 72% of the screen width, truncated; for example, a 1080 px wide screen
            // gives 777 px.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.72);
            view.setLayoutParams(layoutParams);

            findViewById(R.id.btn_dismiss)
                    .setOnClickListener(v -> dismiss());
        }
    }

    /**
     * Source-retained grouping of the int view-type constants that getItemViewType returns and
     * onCreateViewHolder switches on.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SpeedItemType {
        int TEST_SUCCEED = 0;
        int TEST_FAILED_SHORT = 1;
        int TEST_FAILED_LONG = 2;
    }

    private class MT4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context mContext;

        public MT4Adapter(Context context) {
            mContext = context;
        }

        @Override
        public int getItemViewType(int position) {
            // A speed of -1 marks a timed-out server; only such rows use a failed layout, and the
            // long or short variant is chosen by BasicUtils.isLongLanguage.
            boolean isTimeOut = mMt4List.get(position).getSpeed() == -1;
            if (isTimeOut) {
                if (BasicUtils.isLongLanguage(mContext)) {
                    return SpeedItemType.TEST_FAILED_LONG;
                } else {
                    return SpeedItemType.TEST_FAILED_SHORT;
                }
            } else {
                return SpeedItemType.TEST_SUCCEED;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                          int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view;
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case SpeedItemType.TEST_FAILED_LONG:
                    view = inflater.inflate(R.layout.item_mt4_test_failed_long, parent, false);
                    viewHolder = new TestFailedLongVH(view);
                    break;
                case SpeedItemType.TEST_FAILED_SHORT:
                    view = inflater.inflate(R.layout.item_mt4_test_failed_short, parent, false);
                    viewHolder = new TestFailedShortVH(view);
                    break;
                // The default case covers TEST_SUCCEED, along with any other unexpected view type.
                default:
                    view = inflater.inflate(R.layout.item_mt4_test_succeed, parent, false);
                    viewHolder = new TestSucceedVH(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ServerEntity.ServersBean itemData = mMt4List.get(position);
            // Dispatches on the holder's class rather than the view type; each class is created
            // for exactly one view type in onCreateViewHolder.
            if (holder instanceof TestSucceedVH) {
                onBindTestSucceedVH(itemData, (TestSucceedVH) holder, position);
            } else if (holder instanceof TestFailedShortVH) {
                onBindTestFailedShortVH(itemData, (TestFailedShortVH) holder, position);
            } else if (holder instanceof TestFailedLongVH) {
                onBindTestFailedLongVH(itemData, (TestFailedLongVH) holder, position);
            }
        }

        private void onBindTestSucceedVH(ServerEntity.ServersBean data, TestSucceedVH viewHolder,
                                         int position) {

            viewHolder.refer3.setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkNO")));
            // Rank shown to the user is 1-based: position 0 displays "1".
            viewHolder.tvIndex.setText(String.valueOf(position+1));
            viewHolder.tvIndex.setTypeface(mDinTypeface);
            viewHolder.tvIndex.setBackground(getIndexBg(position));

            // getType() must not be null, since equals is called on it. Any value other than the
            // compared one shows the MT5 icon.
            boolean isMT4 = data.getType().equals(StringDecoder.decode("Rg"));

            viewHolder.ivType.setImageResource(isMT4 ? R.drawable.ic_type_mt4 :
                    R.drawable.ic_type_mt5);
            viewHolder.tvServerName.setText(data.getName());
            Glide.with(MT4SpeedResultActivity.this).load(data.getFlag())
                    .into(viewHolder.ivNation);
            viewHolder.tvNation.setText(data.getCountry());

            // A single-element list holding the speed with a suffix appended is merged into the
            // translated template by DUtils.convertToHtmlSpan.
            List<String> list = Arrays.asList(data.getSpeed() + StringDecoder.decode("GgQ"));
            String str = LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkJH"));
            Spanned span = DUtils.convertToHtmlSpan(list, StringDecoder.decode("VEBPQDNOMg"), str);
            viewHolder.tvDesc.setText(span);

            // Text and background colour both come from the same speed thresholds, so the two stay
            // in step.
            viewHolder.tvState.setText(getDescBySpeed(data.getSpeed()));
            viewHolder.tvState.setBackground(getDescBgBySpeed(data.getSpeed()));

            // TextView only runs a marquee while it is selected, so both views are marked selected
            // for long texts.
            viewHolder.tvState.setSelected(true);
            viewHolder.tvDesc.setSelected(true);
        }

        private void onBindTestFailedShortVH(ServerEntity.ServersBean data,
                                             TestFailedShortVH viewHolder, int position) {

            // The failed rows show fixed translated texts and no speed, because their speed is -1.
            viewHolder.tvFailedTips.setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkJE")));
            viewHolder.tvFailedDesc.setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZOT0VB")));
            viewHolder.refer3.setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkNO")));
            viewHolder.tvIndex.setText(String.valueOf(position+1));
            viewHolder.tvIndex.setTypeface(mDinTypeface);
            viewHolder.tvIndex.setBackground(getIndexBg(position));

            boolean isMT4 = data.getType().equals(StringDecoder.decode("Rg"));

            viewHolder.ivType.setImageResource(isMT4 ? R.drawable.ic_type_mt4 :
                    R.drawable.ic_type_mt5);
            viewHolder.tvServerName.setText(data.getName());
            Glide.with(MT4SpeedResultActivity.this).load(data.getFlag())
                    .into(viewHolder.ivNation);
            viewHolder.tvNation.setText(data.getCountry());

        }

        /**
         * Binds the same fields as the short failed row; only the inflated layout differs.
         */
        private void onBindTestFailedLongVH(ServerEntity.ServersBean data,
                                            TestFailedLongVH viewHolder, int position) {

            viewHolder.tvFailedTips.setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkJE")));
            viewHolder.tvFailedDesc.setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZOT0VB")));
            viewHolder.refer3.setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkNO")));
            viewHolder.tvIndex.setText(String.valueOf(position+1));
            viewHolder.tvIndex.setTypeface(mDinTypeface);
            viewHolder.tvIndex.setBackground(getIndexBg(position));

            boolean isMT4 = data.getType().equals(StringDecoder.decode("Rg"));

            viewHolder.ivType.setImageResource(isMT4 ? R.drawable.ic_type_mt4 :
                    R.drawable.ic_type_mt5);
            viewHolder.tvServerName.setText(data.getName());
            Glide.with(MT4SpeedResultActivity.this).load(data.getFlag())
                    .into(viewHolder.ivNation);
            viewHolder.tvNation.setText(data.getCountry());
        }

        /**
         * Draws a badge that fills the view bounds, with rounded top-left and bottom-right corners
         * and square top-right and bottom-left corners. For example, with w = h = 40, the path
         * runs from (0,30), arcs to (30,0), goes to (40,0) and then (40,10), arcs to (10,40), and
         * closes through (0,40).
         */
        private Drawable getIndexBg(int position) {
            return new ShapeDrawable(new Shape() {

                private final Path path = new Path();
                private final RectF rectF = new RectF();
                // The layout direction is read once, when the shape is created, not on every draw.
                private final boolean isRtl = mContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

                @Override
                public void draw(Canvas canvas, Paint paint) {
                    paint.setColor(Color.parseColor(getColorStr()));

                    path.reset();
                    path.moveTo(0, getHeight() * 0.75f);
                    rectF.set(0, 0, getWidth() * 1.5f, getHeight() * 1.5f);
                    // The oval's centre is (0.75w, 0.75h); sweeping 90 degrees from 180 goes from
                    // the left point to the top point, forming the rounded top-left corner.
                    path.arcTo(rectF, 180, 90);
                    path.lineTo(getWidth(), 0);
                    path.lineTo(getWidth(), getHeight() * 0.25f);
                    rectF.set(-getWidth() * 0.5f, -getHeight() * 0.5f, getWidth(), getHeight());
                    // This oval is centred at (0.25w, 0.25h); sweeping from 0 to 90 degrees runs
                    // from (w, 0.25h) down to (0.25w, h), forming the rounded bottom-right corner.
                    path.arcTo(rectF, 0, 90);
                    path.lineTo(0, getHeight());
                    path.close();
                    if (isRtl) {
                        canvas.save();
                        // Mirrors the path horizontally about the view's centre, so in
                        // right-to-left layouts the rounded corners swap sides.
                        canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
                        canvas.drawPath(path, paint);
                        canvas.restore();
                    } else {
                        canvas.drawPath(path, paint);
                    }
                }

                private String getColorStr() {
                    // Ranks 1 to 3 each get their own colour; every later rank shares one colour.
                    if (position == 0) {
                        return StringDecoder.decode("VDJGQUNCQg");
                    } else if (position == 1) {
                        return StringDecoder.decode("VDJCQE5EMQ");
                    } else if (position == 2) {
                        return StringDecoder.decode("VDFDNTFCMw");
                    } else {
                        return StringDecoder.decode("VDRBNDYzRA");
                    }
                }
            });
        }

        private String getDescBySpeed(int speed) {
            // Thresholds are inclusive upper bounds: 50 falls in the first tier, 75 in the second,
            // 150 in the third, and 201 or more in the last.
            if (speed <= 50) {
                return LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkJF"));
            } else if (speed <= 100) {
                return LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkJG"));
            } else if (speed <= 200) {
                return LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkJD"));
            } else {
                return LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkFA"));
            }
        }

        private Drawable getDescBgBySpeed(int speed) {
            return new ShapeDrawable(new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    // Corner radius is half the height, which gives a pill shape with fully
                    // rounded ends.
                    RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                    paint.setColor(Color.parseColor(getColorStr()));
                    canvas.drawRoundRect(rectF, getHeight() / 2f, getHeight() / 2f, paint);
                }

                private String getColorStr() {
                    // Uses the same inclusive thresholds as getDescBySpeed, so each text tier is
                    // paired with its own background colour.
                    if (speed <= 50) {
                        return StringDecoder.decode("VENGQUAzQA");
                    } else if (speed <= 100) {
                        return StringDecoder.decode("VDJPNEBCMw");
                    } else if (speed <= 200) {
                        return StringDecoder.decode("VDJOQDRCQg");
                    } else {
                        return StringDecoder.decode("VDVHQ0NCTw");
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // Counts every server, including timed-out ones, which appear after the others because
            // of the sort.
            return mMt4List.size();
        }

        /**
         * Holds the views of a row with a measured speed; views are looked up once here so that
         * binding does not repeat findViewById.
         */
        class TestSucceedVH extends RecyclerView.ViewHolder {

            TextView tvIndex;
            ImageView ivType;
            TextView tvServerName;
            ImageView ivNation;
            TextView tvNation;
            TextView tvDesc;
            TextView tvState;
            TextView refer3;

            public TestSucceedVH(@NonNull View itemView) {
                super(itemView);
                tvIndex = itemView.findViewById(R.id.tv_index);
                ivType = itemView.findViewById(R.id.iv_type);
                tvServerName = itemView.findViewById(R.id.tv_server_name);
                ivNation = itemView.findViewById(R.id.iv_nation);
                tvNation = itemView.findViewById(R.id.tv_nation);
                tvDesc = itemView.findViewById(R.id.tv_desc);
                tvState = itemView.findViewById(R.id.tv_state);
                refer3 = itemView.findViewById(R.id.refer3);
            }
        }

        /**
         * Looks up the same row views as TestFailedLongVH; only the layout the two are inflated
         * from differs.
         */
        class TestFailedShortVH extends RecyclerView.ViewHolder {
            TextView tvFailedTips;
            TextView tvFailedDesc;
            TextView tvIndex;
            ImageView ivType;
            TextView tvServerName;
            ImageView ivNation;
            TextView tvNation;
            TextView refer3;

            public TestFailedShortVH(@NonNull View itemView) {
                super(itemView);
                tvIndex = itemView.findViewById(R.id.tv_index);
                ivType = itemView.findViewById(R.id.iv_type);
                tvServerName = itemView.findViewById(R.id.tv_server_name);
                ivNation = itemView.findViewById(R.id.iv_nation);
                tvNation = itemView.findViewById(R.id.tv_nation);
                refer3 = itemView.findViewById(R.id.refer3);
                tvFailedTips = itemView.findViewById(R.id.tv_failed_tips);
                tvFailedDesc = itemView.findViewById(R.id.tv_failed_desc);
            }
        }

        class TestFailedLongVH extends RecyclerView.ViewHolder {

            TextView tvFailedTips;
            TextView tvFailedDesc;
            TextView tvIndex;
            ImageView ivType;
            TextView tvServerName;
            ImageView ivNation;
            TextView tvNation;
            TextView refer3;

            public TestFailedLongVH(@NonNull View itemView) {
                super(itemView);
                tvIndex = itemView.findViewById(R.id.tv_index);
                ivType = itemView.findViewById(R.id.iv_type);
                tvServerName = itemView.findViewById(R.id.tv_server_name);
                ivNation = itemView.findViewById(R.id.iv_nation);
                tvNation = itemView.findViewById(R.id.tv_nation);
                refer3 = itemView.findViewById(R.id.refer3);
                tvFailedTips = itemView.findViewById(R.id.tv_failed_tips);
                tvFailedDesc = itemView.findViewById(R.id.tv_failed_desc);
            }
        }
    }

}
