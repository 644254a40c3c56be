/*
 * Shows the detail page of one book-shop order. The list item passed in the launching Intent
 * supplies the order id, a detail request is sent, and the JSON reply arriving on the main-thread
 * handler fills the bound views. onCreate has to run in a fixed order: layout, ButterKnife
 * binding, intent read, view setup, then the request, because initView needs the bound fields and
 * initData needs the bean from the intent. The same handler also serves the customer-service list
 * request started from the title-bar icon. The bound views, the intent bean and the inflater are
 * shared between the lifecycle methods, the click handlers and the handler.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.KefuEntity;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopDetailResult;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopListResult;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firendcircle.VelsaNiaDialog;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.RoundImageView;
import com.telbelix.view.activity.magazine.MagazineDetailActivity;

public class MyBookOrderDetailActivity extends BaseAppCompatActivity {
    /**
     * Prefix for log lines: the simple class name followed by a space.
     */
    private static final String CLASS = MyBookOrderDetailActivity.class.getSimpleName() + " ";
    public static final String INTENT_NAME = "name";
    /**
     * Extra key under which newInstance stores the Serializable order list item; initIntent reads
     * the same key back.
     */
    public final static String INTENT_BEAN = "MyBookOrderDetailActivity";
    private String tabName = "";
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private Gson gson = new Gson();
    private Context mContext = this;


    private static final int adsWidth = 1242;
    private static final int adsHeight = 480;

    /**
     * Starts the page with an empty tab name and no bean; since initData only sends a request when
     * the bean is non-null, no detail is loaded in this case.
     */
    public static void newInstance(Context mActivity) {
        newInstance(mActivity, "", null);
    }

    /**
     * Builds an explicit Intent carrying tabName and the list item and starts it from the given
     * context; the item travels as a Serializable extra, matching the getSerializableExtra cast in
     * initIntent.
     */
    public static void newInstance(Context mActivity, String tabName, MyBookShopListResult.ContentBean.ResultBean.ItemsBean bean) {
        Intent intent = new Intent(mActivity, MyBookOrderDetailActivity.class);
        intent.putExtra(INTENT_NAME, tabName);
        intent.putExtra(INTENT_BEAN, bean);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_order_detail);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Kept in a field because the handler inflates one row per price line with it when the
        // detail reply arrives.
        inflater = LayoutInflater.from(MyBookOrderDetailActivity.this);
        DUtils.statusBarCompat(this, true, true);
        // Registers with AppManager so that the exit button can close this page through
        // killActivity.
        AppManager.getInstance().addActivity(this);
        // Binding comes after setContentView because the lookups start from the window's decor
        // view; initView relies on the fields being set here.
        ButterKnife.bind(this);

        initIntent();

        initView();

        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Either value is null if its extra was absent; a null bean just means initData sends
            // no request.
            bean = (MyBookShopListResult.ContentBean.ResultBean.ItemsBean) intent.getSerializableExtra(INTENT_BEAN);
            tabName = intent.getStringExtra(INTENT_NAME);
        }
    }

    private void initView() {
        View view = findViewById(R.id.title_right_image_kefu);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When BasicUtils.isPayDoubleClick reports true the tap is dropped, so quick
                // repeated taps do not send several customer-service requests.
                if (BasicUtils.isPayDoubleClick()) {
                    return;
                }
                // The reply comes back to the handler with what = 205, where either the dialog or
                // a toast is shown.
                HaoyouUtils.GetGuanFan_List(handler, 205);
            }
        });
        // The discount, address and logistics groups start hidden; the handler reveals each one
        // only when the reply carries the matching data.
        group_youhui.setVisibility(View.GONE);
        group_shouhuo_address.setVisibility(View.GONE);
        iv_book_logo.setRound(Dip.dip4);
        detail_wuliu_group.setVisibility(View.GONE);
        title.setText("\u8ba2\u5355\u8be6\u60c5");
    }

    private void initData() {
        if (bean != null) {
            // The request is keyed by the list item's order id, and its reply reaches the handler
            // as message 108.
            NetworkConnectionController.GetMyBookShopDetail(handler, 108, bean.getOid());
        }
    }

    @OnClick({R.id.rl_exit, R.id.group_floating_book,
    })
    public void onViewClicked(View view) {
        // Any exception thrown while handling a click is printed, and the click otherwise has no
        // effect.
        try {
            switch (view.getId()) {
                case R.id.rl_exit:
                    AppManager.getInstance().killActivity(this);
                    break;
                case R.id.group_floating_book:
                    if (ExRightController.isDoubleClick()) {
                        return;
                    }
                    // Opens the magazine detail for the first product of the list item only; an
                    // empty product list does nothing.
                    if (bean.getProducts().size() > 0) {
                        MagazineDetailActivity.newActivity(this, bean.getProducts().get(0).getPid(), 0);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rl_exit)
    View exit;
    @BindView(R.id.iv_book_order_top_bg)
    ImageView iv_book_order_top_bg;
    @BindView(R.id.iv_order_status)
    ImageView iv_order_status;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.detail_wuliu_group)
    View detail_wuliu_group;
    @BindView(R.id.iv_book_logo)
    RoundImageView iv_book_logo;
    @BindView(R.id.tv_book_price_symbol)
    TextView tv_book_price_symbol;
    @BindView(R.id.tv_book_price)
    TextView tv_book_price;
    @BindView(R.id.tv_book_time)
    TextView tv_book_time;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_book_count)
    TextView tv_book_count;
    @BindView(R.id.tv_fahuo_time)
    TextView tv_fahuo_time;
    @BindView(R.id.tv_fahuo_kuaidi)
    TextView tv_fahuo_kuaidi;
    @BindView(R.id.tv_fahuo_kuaidi_number)
    TextView tv_fahuo_kuaidi_number;
    @BindView(R.id.group_youhui)
    View group_youhui;
    @BindView(R.id.group_shouhuo_address)
    View group_shouhuo_address;
    @BindView(R.id.detail_group)
    LinearLayout detail_group;
    @BindView(R.id.group_floating_book)
    View group_floating_book;

    @BindView(R.id.tv_shouhuo_person)
    TextView tv_shouhuo_person;
    @BindView(R.id.tv_shouhuo_phone_number)
    TextView tv_shouhuo_phone_number;
    @BindView(R.id.tv_shouhuo_address)
    TextView tv_shouhuo_address;
    @BindView(R.id.group_shouhuo_address_adjust)
    LinearLayout group_shouhuo_address_adjust;

    private MyBookShopDetailResult myBookShopDetailResult;
    private MyBookShopListResult.ContentBean.ResultBean.ItemsBean bean;
    private LayoutInflater inflater;

    /**
     * Bound to the main looper so that replies posted here can update views directly. Code 108 is
     * the detail reply, -108 is only logged and 205 is the customer-service list. The outer try
     * means an exception, for example from malformed JSON, ends handling of that message, and
     * views filled before it keep their new values.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            try {
                switch (msg.what)
                {
                    case 108:
                        String data = msg.obj.toString();
                        Logx.d(CLASS + " data=" + data);
                        MyBookShopDetailResult result = gson.fromJson(data, MyBookShopDetailResult.class);

                        // A reply is shown only if its content is present, marked as succeeded and
                        // carries a result; anything else, including a null from Gson, leaves the
                        // page in its initial state.
                        if (result == null || result.getContent() == null || !result.getContent().isSucceed() || result.getContent().getResult() == null) {
                            return;
                        }
                        myBookShopDetailResult = result;
                        MyBookShopDetailResult.ContentBean.ResultBean resultBean = result.getContent().getResult();
                        tv_order_number.setText(resultBean.getOid());

                        // Running total of goods price and shipping. Discount (type 3) and paid
                        // (type 99) rows are displayed but not added. Example: rows of 30.00 (type
                        // 1), 5.00 (type 2) and 3.00 (type 3) give a sum of 35.00 for
                        // tv_total_money.
                        double sum = 0;
                        boolean hasLogistics = false; // logistics info present

                        // Each manifest entry becomes one inflated row, appended to detail_group
                        // in list order; the first row hides its divider so no line appears above
                        // the list.
                        for (int i = 0; i < resultBean.getManifests().size(); i++) {
                            MyBookShopDetailResult.ContentBean.ResultBean.ManifestsBean bean = resultBean.getManifests().get(i);

                            View item = inflater.inflate(R.layout.activity_my_book_order_detail_list_item, null);
                            TextView tv_item_value = item.findViewById(R.id.tv_item_value);
                            TextView tv_item = item.findViewById(R.id.tv_item);
                            View divider_line = item.findViewById(R.id.divider_line);
                            if (i == 0) {
                                divider_line.setVisibility(View.GONE);
                            }
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            detail_group.addView(item, params);
                            tv_item.setText(bean.getName());
                            tv_item_value.setText(bean.getCy_symbol() + "  " + DrawHelper.formatNumber(bean.getPrice(), 2));
                            // Color.parseColor throws on a missing or malformed color string, and
                            // the outer catch then ends handling of this reply, so later rows and
                            // fields are left unset.
                            tv_item_value.setTextColor(Color.parseColor(bean.getColor()));

                            // Types other than 1, 2, 3 and 99 still appear as rows but change no
                            // summary field.
                            if (bean.getType() == 1) { // 1: goods price, 2: shipping, 3: discount, 99: amount paid
                                sum += bean.getPrice();
                            } else if (bean.getType() == 2) {
                                sum += bean.getPrice();
                                tv_yunfei.setText(bean.getCy_symbol() + "  " + DrawHelper.formatNumber(bean.getPrice(), 2));
                            } else if (bean.getType() == 3) {
                                tv_youhui.setText(bean.getCy_symbol() + "  " + DrawHelper.formatNumber(bean.getPrice(), 2));
                                // The discount group becomes visible only when a type-3 row
                                // exists.
                                group_youhui.setVisibility(View.VISIBLE);
                            } else if (bean.getType() == 99) {
                                tv_pay_money.setText(bean.getCy_symbol() + "  " + DrawHelper.formatNumber(bean.getPrice(), 2));
                            }
                        }
                        if (resultBean.getAddress() != null) {
                            group_shouhuo_address.setVisibility(View.VISIBLE);
                            tv_shouhuo_person.setText(resultBean.getAddress().getConsignee());
                            tv_shouhuo_phone_number.setText(resultBean.getAddress().getPhone());
                            // The four address parts are joined with no separator between them.
                            String addressString = resultBean.getAddress().getProvince() + resultBean.getAddress().getCity() + resultBean.getAddress().getCounty() + resultBean.getAddress().getDetailed();
                            tv_shouhuo_address.setText(addressString);
                            DrawHelper.stringWidthSize(addressString, FunctionHelper.sp2pxInt(14));
                            // align left when the address wraps, right when it fits on one line
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // getLineCount only reflects the new text after the TextView
                                    // has been laid out, which is why this check runs 100 ms after
                                    // setText instead of immediately.
                                    if (tv_shouhuo_address.getLineCount() > 1) {
                                        tv_shouhuo_address.setGravity(Gravity.LEFT);
                                    } else {
                                        tv_shouhuo_address.setGravity(Gravity.RIGHT);
                                    }
                                }
                            }, 100);
                        }

                        // Uses the order-level currency symbol and two decimals, not the symbols
                        // of the individual rows.
                        tv_total_money.setText(resultBean.getCy_symbol() + "  " + DrawHelper.formatNumber(sum, 2));

                        // Only the first product fills the book card; the image shows the same
                        // mipmap both while loading and on error.
                        if (resultBean.getProducts().size() > 0) {
                            tv_book_name.setText(resultBean.getProducts().get(0).getName());
                            tv_book_count.setText(resultBean.getProducts().get(0).getCount() + "");
                            tv_book_price.setText(DrawHelper.formatNumber(resultBean.getProducts().get(0).getSp(), 2));
                            GlideApp.with(mContext).load(resultBean.getProducts().get(0).getImage()).placeholder(R.mipmap.my_book_shop_round).
                                    error(R.mipmap.my_book_shop_round)
                                    .into(iv_book_logo);
                        }
                        tv_book_price_symbol.setText(resultBean.getCy_symbol());

                        tv_book_time.setText(StockInitController.getDateFormat3(resultBean.getCreated_at(), StockInitController.sdf22));

                        iv_book_logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


                        // Only the first logistics entry is displayed; hasLogistics records that
                        // one exists so the status branches below can decide whether to show the
                        // logistics group.
                        if (resultBean.getLogistics() != null && resultBean.getLogistics().size() > 0) {
                            hasLogistics = true;
                            MyBookShopDetailResult.ContentBean.ResultBean.LogisticsBean logisticsBean = resultBean.getLogistics().get(0);
                            tv_fahuo_time.setText(StockInitController.getDateFormat3(resultBean.getDelivered_at(), StockInitController.sdf7));
                            tv_fahuo_kuaidi.setText(logisticsBean.getCompany());
                            tv_fahuo_kuaidi_number.setText(logisticsBean.getNumber());
                        }

                        // Hidden again before the status branches, so only statuses 4, 5 and 7
                        // together with logistics data make it visible.
                        detail_wuliu_group.setVisibility(View.GONE);
                        // The status is compared through its string form. A status outside 1 to 7
                        // leaves the icon and the status text as they were.
                        if ("1".equals("" + resultBean.getStatus())) {
                            iv_order_status.setImageResource(R.mipmap.dengdai);
                            tv_order_status.setText("\u5f85\u652f\u4ed8");
                        } else if ("2".equals("" + resultBean.getStatus())) {
                            iv_order_status.setImageResource(R.mipmap.dengdai);
                            tv_order_status.setText("\u5f85\u652f\u4ed8");
                        } else if ("3".equals("" + resultBean.getStatus())) {
                            iv_order_status.setImageResource(R.mipmap.dengdai);
                            tv_order_status.setText("\u5f85\u53d1\u8d27");
                        } else if ("4".equals("" + resultBean.getStatus())) {
                            if (hasLogistics)
                                detail_wuliu_group.setVisibility(View.VISIBLE);
                            iv_order_status.setImageResource(R.mipmap.dengdai);
                            tv_order_status.setText("\u5f85\u6536\u8d27");

                        } else if ("5".equals("" + resultBean.getStatus())) {
                            if (hasLogistics)
                                detail_wuliu_group.setVisibility(View.VISIBLE);
                            iv_order_status.setImageResource(R.mipmap.yiwancheng);
                            tv_order_status.setText("\u5df2\u5b8c\u6210");

                        } else if ("6".equals("" + resultBean.getStatus())) {
                            iv_order_status.setImageResource(R.mipmap.guanbi);
                            tv_order_status.setText("\u5df2\u5931\u6548");

                        } else if ("7".equals("" + resultBean.getStatus())) {
                            if (hasLogistics)
                                detail_wuliu_group.setVisibility(View.VISIBLE);
                            iv_order_status.setImageResource(R.mipmap.yiwancheng);
                            tv_order_status.setText("\u5df2\u5b8c\u6210");
                        }

                        break;

                    case -108:
                    {
                        // For -108 only a log line is written, and the page keeps its initial
                        // state.
                        Logx.d(CLASS + " \u6682\u65f6\u6ca1\u6709\u76f8\u5173\u6570\u636e");
                    }
                    break;

                    case 205: // customer service list
                    {
                        // This has its own try. The dialog opens only on success with a non-empty
                        // result list; otherwise, or for a malformed list, a short message is shown.
                        try {
                            String data_kefu = msg.obj.toString();
                            Logx.d("\u8054\u7cfb\u6211\u4eec \u5ba2\u670d\u5217\u8868>>>>> " + data_kefu);

                            KefuEntity kefuEntity = new Gson().fromJson(data_kefu, KefuEntity.class);
                            // The dialog receives the result list directly; a null entity or a
                            // null data or result object throws here and ends in the catch below
                            // with the same toast.
                            if (kefuEntity.isSuccess() && kefuEntity.getData().getResult().size() > 0) {
                                new VelsaNiaDialog(MyBookOrderDetailActivity.this, R.style.song_option_dialog, kefuEntity.getData().getResult()).show();
                            } else {
                                DUtils.toastShow(R.string._018020);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            DUtils.toastShow(R.string._018020);
                        }
                    }
                    break;
                }
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }

    };
}
