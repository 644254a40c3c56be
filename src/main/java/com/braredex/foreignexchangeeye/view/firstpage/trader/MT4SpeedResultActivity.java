/*
 * Shows the results of an MT4/MT5 server speed test for one trader. startActivity packs an
 * MT4Response and a trader name into the Intent, and onCreate reads them back in initIntentData.
 * initIntentData copies the servers into mMt4List and sorts them, with failed servers (speed -1)
 * placed last. initView then fills the header from the result and attaches MT4Adapter, which draws
 * one row per entry in mMt4List. Clicks reach onViewClicked through the binding class, and the
 * explain dialog is created once on first use and then reused.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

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
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.MT4Response;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MT4SpeedResultActivity extends BaseAppCompatActivity {

    /**
     * Intent key written by startActivity and read by initIntentData; both must use the same
     * constant.
     */
    private static final String EXTRA_RESPONSE = "extra_name_mt4_response";

    private static final String EXTRA_TRADER_NAME = "extra_name_trader_name";
    View viewStatusBar;
    RecyclerView rvList;
    ImageView ivTestResultTop;
    TextView tvMT4ResultTop;
    TextView tvMT4Desc;
    TextView tvDesc;
    TextView tvTraderName;
    private MT4Response mMt4Response;
    private String mTraderName;
    private MT4TestExplainDialog mMt4TestExplainDialog;
    /**
     * Filled once in initIntentData and read by MT4Adapter for both row count and row data, so its
     * sorted order is the order shown.
     */
    private final ArrayList<MT4Response.ContentBean.ResultBean.ServersBean> mMt4List = new ArrayList<>();
    private Typeface mDinTypeface;

    /**
     * 启动本页面
     *
     * @param context  上下文
     * @param response mt4测试结果
     * @param name     交易商名字
     */
    public static void startActivity(Context context, MT4Response response, String name) {
        Intent intent = new Intent(context, MT4SpeedResultActivity.class);
        intent.putExtra(EXTRA_RESPONSE, response);
        intent.putExtra(EXTRA_TRADER_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any row is bound, because onBindViewHolder applies it to every rank
        // number.
        mDinTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-Bold.otf");
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, false);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // which uses the bound views.
        setContentView(R.layout.activity_mt4_speed_result);
        ButterKnife.bind(this);
        // Runs before initView so that result and mMt4List are ready when the header and adapter
        // are set up.
        initIntentData();
        initView();
    }

    /**
     * Set only inside initIntentData; it stays null if any of the checks there fails, and initView
     * then skips the header.
     */
    MT4Response.ContentBean.ResultBean result;

    private void initIntentData() {
        mMt4Response = (MT4Response) getIntent().getSerializableExtra(EXTRA_RESPONSE);
        mTraderName = getIntent().getStringExtra(EXTRA_TRADER_NAME);
        // The content and servers are read only when DUtils.isObjEmpty returns true for each
        // object in turn; otherwise the activity finishes. onCreate still goes on to initView
        // afterwards, with result left null.
        if (DUtils.isObjEmpty(mMt4Response)) {
            MT4Response.ContentBean contentBean = mMt4Response.getContent();
            if (DUtils.isObjEmpty(contentBean)) {
                result = contentBean.getResult();
                if (DUtils.isObjEmpty(result)) {
                    mMt4List.addAll(result.getServers());
                    // 测试失败（速度为-1）的服务器排在后面
                    Collections.sort(mMt4List, (o1, o2) -> {
                        if (o1.getSpeed() == -1) {
                            return o2.getSpeed() == -1 ? 0 : 1;
                        }
                        if (o2.getSpeed() == -1) {
                            return -1;
                        }
                        return o1.getSpeed() - o2.getSpeed();
                    });
                }
            }
        } else {
            finish();
        }
    }

    private void initView() {
        // 设置状态栏
        ViewGroup.LayoutParams lp = viewStatusBar.getLayoutParams();
        // Sizes the placeholder view to the status bar height, so content starts below the bar.
        lp.height = DUtils.getStateBarHeight();
        viewStatusBar.setLayoutParams(lp);
        if (result != null) {
            // 设置图片
            GlideApp.with(this)
                    .load(result.getSpeedimage())
                    .into(ivTestResultTop);
            // 设置结果说明
            tvMT4ResultTop.setText(result.getAnnotation());
            // 设置描述
            tvMT4Desc.setText(result.getDescription());
            // Shows successes over the total number of listed servers; for example, a success
            // count of 5 with 8 servers gives "5/8".
            String totalCount = result.getPingSuccessCount() + "/" + mMt4List.size();
            // 设置关于成功鉴定一共多少台服务器
            tvDesc.setText(MessageFormat.format("成功鉴定 {0} 台服务器", totalCount));
        }
        MT4Adapter mt4Adapter = new MT4Adapter();
        rvList.setAdapter(mt4Adapter);

        tvTraderName.setText(mTraderName);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.view_back) {
            finish();
        } else if (view.getId() == R.id.tv_retest) {
            // 重新测试
            MT4SpeedTestActivity.startActivity(this, mMt4Response, mTraderName);
            finish();
        } else if (view.getId() == R.id.tv_explain || view.getId() == R.id.refer11) {
            // The dialog is created lazily and kept, so repeated taps show the same instance.
            if (mMt4TestExplainDialog == null) {
                mMt4TestExplainDialog = new MT4TestExplainDialog(this);
            }
            mMt4TestExplainDialog.show();
        }
    }

    /**
     * Builds each row from mMt4List by position; a row's rank is its position plus one in the
     * sorted list.
     */
    private class MT4Adapter extends RecyclerView.Adapter<MT4Adapter.MT4VH> {

        @Override
        public MT4VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mt4_result, parent, false);
            return new MT4VH(view);
        }

        @Override
        public void onBindViewHolder(MT4VH holder, int position) {
            MT4Response.ContentBean.ResultBean.ServersBean bean = mMt4List.get(position);
            holder.tvIndex.setText(String.valueOf(position + 1));
            holder.tvIndex.setTypeface(mDinTypeface);

            // 设置背景圆的背景
            holder.tvIndex.setBackground(getIndexBg(position + 1));
            // 设置服务器种类
            boolean isMT4 = bean.getType().equals("1");
            holder.ivType.setImageResource(isMT4 ? R.drawable
                    .ic_type_mt4 : R.drawable.ic_type_mt5);
            // 设置服务器名字
            holder.tvServerName.setText(bean.getName());
            // 设置国家图片
            GlideApp.with(MT4SpeedResultActivity.this)
                    .load(bean.getFlag())
                    .into(holder.ivNation);
            // 设置国家名字
            holder.tvNation.setText(bean.getCountry());
            List<String> strings = Arrays.asList(String.valueOf(bean.getSpeed()));
            // 设置网络速度
            boolean isDelaySmall = bean.getSpeed() == -1;
            if (isDelaySmall) {
                holder.tvDesc.setVisibility(View.INVISIBLE);
                holder.tvState.setVisibility(View.INVISIBLE);

                holder.tvTestFailed.setVisibility(View.VISIBLE);
                holder.viewTestFailed.setVisibility(View.VISIBLE);
            } else {
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvState.setVisibility(View.VISIBLE);

                holder.tvTestFailed.setVisibility(View.INVISIBLE);
                holder.viewTestFailed.setVisibility(View.INVISIBLE);
                // The speed is passed as a one-element list together with a colour and a template
                // that holds a {0} placeholder.
                Spanned htmlSpan = DUtils.convertToHtmlSpan(strings, "#787D9E",
                        "到服务器的速度有{0}ms延迟");
                holder.tvDesc.setText(htmlSpan);

                // 设置状态
                holder.tvState.setText(getDescBySpeed(bean.getSpeed()));
                // 设置状态背景
                holder.tvState.setBackground(getDescBgBySpeed(bean.getSpeed()));
            }
        }

        /**
         * 根据排名获取排名背景
         *
         * @param i 排名
         * @return 背景
         */
        private Drawable getIndexBg(int i) {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new Shape() {

                private Path mPath = new Path();
                private RectF mRectF = new RectF();

                @Override
                public void draw(Canvas canvas, Paint paint) {
                    // 设置颜色
                    paint.setColor(Color.parseColor(getColorStr()));
                    mPath.reset();

                    // The path traces a square with two rounded corners. The first arc runs along
                    // an ellipse centred at (0.75w, 0.75h) from (0, 0.75h) to (0.75w, 0), which
                    // rounds the top-left corner. The top-right corner stays square. The second
                    // arc runs along an ellipse centred at (0.25w, 0.25h) from (w, 0.25h) to
                    // (0.25w, h), which rounds the bottom-right corner. The bottom-left corner
                    // stays square.
                    mPath.moveTo(0, getHeight() * 0.75f);
                    mRectF.set(0, 0, getWidth() * 1.5f, getHeight() * 1.5f);
                    mPath.arcTo(mRectF, 180, 90);

                    mPath.lineTo(getWidth(), 0);

                    mPath.lineTo(getWidth(), getHeight() * 0.25f);
                    mRectF.set(-getWidth() * 0.5f, -getHeight() * 0.5f, getWidth(), getHeight());
                    mPath.arcTo(mRectF, 0, 90);

                    mPath.lineTo(0, getHeight());

                    mPath.close();
                    canvas.drawPath(mPath, paint);
                }

                // Ranks 1, 2 and 3 each get their own colour, and every later rank shares the grey
                // colour.
                private String getColorStr() {
                    // E16455 E5793F F4BF5D C6CAD3
                    if (i == 1) {
                        return "#E16455";
                    } else if (i == 2) {
                        return "#E5793F";
                    } else if (i == 3) {
                        return "#F4BF5D";
                    }
                    return "#C6CAD3";
                }
            });
            return shapeDrawable;
        }

        private Drawable getDescBgBySpeed(int speed) {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                    paint.setColor(Color.parseColor(getColorStr()));
                    // A corner radius of half the height turns the rectangle into a pill with
                    // fully round ends.
                    canvas.drawRoundRect(rectF, getHeight() / 2f, getHeight() / 2f, paint);
                }

                // Uses the same bounds as getDescBySpeed (50, 100, 200 ms, inclusive), so a label
                // and its pill colour always match. If one set of bounds changes, the other must
                // change with it.
                private String getColorStr() {
                    // "#4167D7", "#E8C75D", "#E97C55", "#B04458"
                    if (speed <= 50) {
                        return "#4167D7";
                    } else if (speed <= 100) {
                        return "#E8C75D";
                    } else if (speed <= 200) {
                        return "#E97C55";
                    } else {
                        return "#B04458";
                    }
                }
            });
            return shapeDrawable;
        }

        @Override
        public int getItemCount() {
            return mMt4List.size();
        }

        /**
         * 根据速度获取描述
         *
         * @param speed 速度
         * @return 描述
         */
        private String getDescBySpeed(int speed) {
            // The upper bounds are inclusive; for example, 50 gives the first label and 100 gives
            // the second. Failed servers (-1) never reach this method, because onBindViewHolder
            // handles them separately.
            if (speed <= 50) {
                return "网速优良";
            }
            if (speed <= 100) {
                return "略微延迟";
            }
            if (speed <= 200) {
                return "延迟明显";
            }
            return "网速糟糕";
        }

        /**
         * Looks up each child view once when the holder is created, so binding does not search the
         * layout again.
         */
        class MT4VH extends RecyclerView.ViewHolder {

            TextView tvIndex;
            ImageView ivType;
            TextView tvServerName;
            ImageView ivNation;
            TextView tvNation;
            TextView tvDesc;
            TextView tvState;
            TextView tvTestFailed;
            View viewTestFailed;

            public MT4VH(View itemView) {
                super(itemView);

                tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
                ivType = (ImageView) itemView.findViewById(R.id.iv_type);
                tvServerName = (TextView) itemView.findViewById(R.id.tv_server_name);
                ivNation = (ImageView) itemView.findViewById(R.id.iv_nation);
                tvNation = (TextView) itemView.findViewById(R.id.tv_nation);
                tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
                tvState = (TextView) itemView.findViewById(R.id.tv_state);
                tvTestFailed = (TextView) itemView.findViewById(R.id.tv_test_failed);
                viewTestFailed = itemView.findViewById(R.id.view_test_failed);
            }
        }
    }

    public static class MT4TestExplainDialog extends Dialog {

        public MT4TestExplainDialog(Context context) {
            super(context, R.style.from_center_dialog);
            setContentView(R.layout.dialog_mt4_test_explain);
            initView();
        }

        private void initView() {
            View clRoot = findViewById(R.id.cl_root);
            ViewGroup.LayoutParams lp = clRoot.getLayoutParams();
            // Sets the dialog to 72% of the screen width, truncated to whole pixels; for example,
            // 1080 px gives 777.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.72);
            clRoot.setLayoutParams(lp);

            // 点击按钮关闭
            View btnDismiss = findViewById(R.id.btn_dismiss);
            btnDismiss.setOnClickListener(v -> dismiss());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the AppManager it joined in onCreate.
        AppManager.getInstance().killActivity(this);
    }


}
