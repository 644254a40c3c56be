/*
 * Shows a checkout screen for the order passed in the launching Intent, lets the user set a
 * delivery address and a payment method, and drives payment through a chain of server requests
 * whose replies all arrive on the handler field, told apart by msg.what. onCreate reads the
 * Intent, then asks for the payment-method list (reply 8) and the default address (reply 1). An
 * address reply triggers the product-details request (reply 7), which fills both lists and the
 * payable amount. The pay button starts reply 3, which leads to reply 2 and then reply 4, which
 * hands off to WeChat or Alipay; a confirmed payment ends in reply 5 or EventBus event 2, either
 * of which opens PaySuccessfulActivity.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.Pay_WayAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.Ali_PayEntity;
import com.braredex.foreignexchangeeye.entity.collect.PayResult;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ProductEntity;
import com.braredex.foreignexchangeeye.entity.my.Pay_wayEntity;
import com.braredex.foreignexchangeeye.entity.my.Zhifu_Entity;
import com.braredex.foreignexchangeeye.entity.newmy.Address_ListEntity;
import com.braredex.foreignexchangeeye.entity.newmy.DingDanentity;
import com.braredex.foreignexchangeeye.entity.newmy.GouMaiYanzhengEntity;
import com.braredex.foreignexchangeeye.entity.newmy.MorenEntity;
import com.braredex.foreignexchangeeye.entity.newmy.PayListEntity;
import com.braredex.foreignexchangeeye.entity.newmy.Zhifuentity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MarqueTextView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.telbelix.view.widget.StatusView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 此为确认收货信息
 */
public class CommitDataActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * rl_diqu is the no-address state and opens AddAddressActivity; rl_updata is the has-address
     * state and opens AddressListActivity for a result. Replies and results toggle the two so that
     * one is visible at a time.
     */
    private RelativeLayout rl_top, rl_trader_loading, rl_zhifu, rl_updata,rl_diqu;
    private LinearLayout ll_top, ll_exit;
    private MarqueTextView  tv_person_name;
    private TextView tv_values,tv_name,tv_phone,tv_address_data;
    private RecyclerView prv_news_trade;
    private ImageView iv_trader_loading,iv_img;
    private RecyclerView prv_bottom;
    private CommonAdapter<ProductEntity.ContentBean.ResultBean.ProductsBean> commonAdapter;
    /**
     * Last parsed product-details reply (reply 7). The pay flow stops at reply 3 while it is null,
     * because its total and order prices go into the order request.
     */
    private ProductEntity productEntity;
    /**
     * Order read from the Intent extra Zhifu_Data. The products of its first order feed every
     * product-details request, and the object is forwarded to PaySuccessfulActivity.
     */
    private Zhifuentity zhifu;
    /**
     * Price of the total-price entry whose type is 99, as text. It is set in reply 7, passed to
     * PaySuccessfulActivity, and hides the payment section when it parses to zero or less.
     */
    private String shifu;
    private ListView zhifu_layout;
    private CommonAdapter<ProductEntity.ContentBean.ResultBean.TotalPriceBean> bottomAdapter;
    /**
     * Result string of reply 2. It is sent with the payment request (reply 4) and with
     * HuiChuan_Data once payment completes.
     */
    private String dingdanhao;
    /**
     * Intent extra type, 0 when absent; it is passed unchanged into the product-details and
     * purchase-check requests.
     */
    private int type;
    private Pay_WayAdapter pay_wayAdapter;
    /**
     * Payment methods shown in zhifu_layout, rebuilt by getZhifuData. It stays null until reply 8
     * succeeds with a non-empty result, and the pay button refuses to proceed while it is null or
     * empty.
     */
    private List<Pay_wayEntity.ContentBean.ResultBean> list;
    private String inviteCode;
    /**
     * Payment string returned by reply 4 on the WeChat path, handed to MyBasic for the trade
     * number and the payment call.
     */
    private String liushuiHao1;
    /**
     * Alipay result parsed in the SDK_PAY_FLAG case; its trade_no is reported to the server when
     * the status is 9000.
     */
    private Ali_PayEntity ali_fanhui;
    /**
     * Trade number from MyBasic.GetTrade_no on the WeChat path, read later by EventBus event 2
     * when it reports success.
     */
    private String trade_no;
    private View view_3;
    private Button btn_login;
    /**
     * Parts of the chosen address, filled by reply 1, event 3 or onActivityResult. An empty
     * nationalCode means no address is set, and the pay button checks for that.
     */
    private String nationalCode, twocharCode, areaCode, encryptedP, province, city, county, taiwancode, taiwanencryptedcode;
    /**
     * Copied from zhifu.isIsoverseas(). While false, only addresses with national code 156 pass
     * the pay-button check.
     */
    private boolean falg_haiwai = false;
    private StatusView statusView;
    /**
     * Id of the current address; AddressListActivity receives it as the extra adId.
     */
    private String adId;
    /**
     * Index in list of the last tapped payment method. It starts at 0 to match the adapter's
     * initial selection of 0, and list.get(click) reads it before the order and payment requests.
     */
    private int click=0;
    /**
     * msg.what for the Alipay result posted from the background pay thread. It shares the value 20
     * with an EventBus type, but the two are handled in different places.
     */
    private static final int SDK_PAY_FLAG = 20;
    /**
     * Backing lists handed to the adapters on first use. They are refilled in place so that later
     * notifyDataSetChanged calls show the new rows.
     */
    private List<ProductEntity.ContentBean.ResultBean.ProductsBean> products_list = new ArrayList<>();
    private List<ProductEntity.ContentBean.ResultBean.TotalPriceBean> bottom_list = new ArrayList<>();
    /**
     * Selected payment code, 71 by default. In this code 71 is WeChat and 72 is Alipay. It is
     * overwritten by a single-method reply 8, by item taps, and before the order and payment
     * requests.
     */
    int my_type = 71;

    /**
     * Receives EventBus events on the main thread while registered, which is from onResume until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.m_nType) {
            // Event 18 requests the default address again; the result comes back as reply 1.
            case 18:
                if (NetworkUtil.isNetworkConnected(CommitDataActivity.this)) {
                    UserController.GetMorenAddress_Data(handler, 1);
                }
                break;

            // Events 19 and 20 both close this screen and open MyBookShopActivity.
            case 19:
            case 20:

                    AppManager.getInstance().killActivity(CommitDataActivity.this);
                    Intent intent2 = new Intent(CommitDataActivity.this, MyBookShopActivity.class);
                    startActivity(intent2);
               
                break;

            // Event 2 arrives after a WeChat payment. It reports TRADE_SUCCESS with the saved
            // trade_no (result as reply 5) and opens PaySuccessfulActivity without waiting for
            // that reply; nothing happens when offline.
            case 2:
                if (NetworkUtil.isNetworkConnected(CommitDataActivity.this)) {
                    NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", my_type + "", trade_no, handler, 5);

                    Intent intent = new Intent(CommitDataActivity.this, PaySuccessfulActivity.class);
                    intent.putExtra("Zhifu_Data", zhifu);
                    intent.putExtra("shifu", shifu);
                    startActivity(intent);
                    AppManager.getInstance().killActivity(CommitDataActivity.this);
                }

                break;

            // Event 3 carries an address chosen elsewhere. It applies the address as reply 1 does,
            // also keeps the taiwan codes, and then requests product details again with the new
            // twocharCode.
            case 3:
                if (NetworkUtil.isNetworkConnected(CommitDataActivity.this)) {
                    adId = event.getAdId();
                    tv_name.setText(event.getContact());
                    tv_phone.setText(event.getPhonenumber());

                    // For national code 156 the province, city, county and street are joined into
                    // one line; otherwise only the address line is shown. Both branches keep the
                    // same run of leading spaces, which is trimmed off again in reply 3.
                    if (event.getNationalCode().equals("156")) {
                        tv_address_data.setText("           " + event.getProvince() + event.getCity() + event.getCounty() + event.getAddress());
                    } else {
                        tv_address_data.setText("           " + event.getAddress());
                    }
                    GlideApp.with(CommitDataActivity.this).load(event.getNationalFlag()).placeholder(R.mipmap.guoqi_moren).into(iv_img);
                    nationalCode = event.getNationalCode() + "";
                    ll_top.setVisibility(View.VISIBLE);
                    if ("156".equals(nationalCode)) {
                        tv_person_name.setText("中国大陆地区到货时间2~3天");
                    } else {
                        tv_person_name.setText("非中国大陆地区到货时间7~15天");
                    }
                    twocharCode = event.getTwoCharCode();
                    areaCode = event.getAreaCode();
                    encryptedP = event.getEncryptedP();
                    province = event.getProvince();
                    city = event.getCity();
                    county = event.getCounty();
                    taiwancode = event.getTaiwancode();
                    taiwanencryptedcode = event.getTaiwanencryptedcode();
                    //直接更新数据
                    UserController.Prdouct_Xiangxi(NetworkConnectionController.Prouctlist_Data(zhifu.getOrders().get(0).getProducts()) + "", zhifu.isIs_spon() + "", type + "", twocharCode, handler, 7);
                }

                break;

              
            default:
                break;
        }
    }

    /**
     * The order matters: views are bound before any request, and zhifu is read before the requests
     * whose replies dereference it. Replies are handled on the main thread, so none of them can
     * run before onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.commit_layout);
        DUtils.statusBarCompat(this,true,true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        InitView();
        getMyIntent();
        Updata_Zhifu();
        GetMoren_Data();
    }

  
    /**
     * Asks for the allowed payment methods, with no network check here; the reply is case 8.
     */
    private void Updata_Zhifu() {
        UserController.GetZhifu_Data(handler,8);
    }


    /**
     * Requests the default address only when a network is connected; the reply is case 1.
     */
    private void GetMoren_Data() {
        if (NetworkUtil.isNetworkConnected(this)) {
            UserController.GetMorenAddress_Data(handler,1);
        }
    }

    /**
     * Expects a Zhifuentity under Zhifu_Data. Its isIsoverseas flag sets falg_haiwai, which
     * decides whether non-156 addresses are accepted.
     */
    private void getMyIntent() {
        Serializable serializableExtra = getIntent().getSerializableExtra("Zhifu_Data");
        type=getIntent().getIntExtra("type",0);
        inviteCode=getIntent().getStringExtra("inviteCode");
        zhifu = (Zhifuentity) serializableExtra;
        falg_haiwai=zhifu.isIsoverseas();
      
    }


    /**
     * The first call creates the adapter bound to the passed list, and later calls only notify.
     * The caller must therefore pass the same list instance (bottom_list), refilled in place, or
     * the changes will not show.
     */
    private void Setbottom(List<ProductEntity.ContentBean.ResultBean.TotalPriceBean> total_list) {
        if (bottomAdapter == null) {
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this) {
               
            };
            prv_bottom.setLayoutManager(gridLayoutManager);
            bottomAdapter = new CommonAdapter<ProductEntity.ContentBean.ResultBean.TotalPriceBean>(this, R.layout.bottom_layout, total_list) {

                @Override
                protected void convert(ViewHolder holder, ProductEntity.ContentBean.ResultBean.TotalPriceBean entity, int position) {
                    TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                    TextView tv_value = (TextView) holder.getView(R.id.tv_value);
                    tv_name.setText(entity.getName());

                    tv_value.setText(entity.getValue());
                    // Text and colour come from the server entry as they are; the colour string
                    // goes through Color.parseColor.
                    tv_value.setTextColor(Color.parseColor(entity.getColor()));
                }
            };

            prv_bottom.setAdapter(bottomAdapter);
        } else {
            bottomAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same create-once pattern as Setbottom, bound to products_list.
     */
    private void SetData(List<ProductEntity.ContentBean.ResultBean.ProductsBean> subList) {
        if (commonAdapter == null) {
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this) {
               
            };
            prv_news_trade.setLayoutManager(gridLayoutManager);
            commonAdapter = new CommonAdapter<ProductEntity.ContentBean.ResultBean.ProductsBean>(this, R.layout.dingdan_layout, subList) {

                @Override
                protected void convert(ViewHolder holder, ProductEntity.ContentBean.ResultBean.ProductsBean shopPjItemsBean, int position) {
                    ImageView iv_book_logo = (ImageView) holder.getView(R.id.iv_book_logo);
                    TextView tv_book_name = (TextView) holder.getView(R.id.tv_book_name);
                    TextView tv_introduce = (TextView) holder.getView(R.id.tv_introduce);
                    TextView tv_price_fuhao = (TextView) holder.getView(R.id.tv_price_fuhao);
                    TextView tv_book_price = (TextView) holder.getView(R.id.tv_book_price);
                    TextView tv_book_count = (TextView) holder.getView(R.id.tv_book_count);
                    TextView tv_shouxufei = (TextView) holder.getView(R.id.tv_shouxufei);
                    LinearLayout ll_shouxufei = (LinearLayout) holder.getView(R.id.ll_shouxufei);
                    GlideApp.with(CommitDataActivity.this)
                            .load(shopPjItemsBean.getSquareImg())
                            .placeholder(R.mipmap.my_book_shop_round)
                            .into(iv_book_logo);
                    tv_book_name.setText(shopPjItemsBean.getTitle());
                    tv_book_price.setText(shopPjItemsBean.getSellPrice() + "");
                    tv_book_count.setText(shopPjItemsBean.getNum() + "");
                    // Every row shows the same introduce text, taken from zhifu and not from the
                    // product entry.
                    tv_introduce.setText(zhifu.getIntroduce()+"");
                     tv_shouxufei.setText(shopPjItemsBean.getFee());
                    // An invalid or missing price colour is caught here, so the row keeps the
                    // layout's default colour.
                    try {
                        tv_book_price.setTextColor(Color.parseColor(shopPjItemsBean.getPriceColor()));
                    }catch (Exception e){
                        e.toString();
                       
                    }

                    // The fee row is shown only when zhifu.isIs_spon() is true, for every row
                    // alike.
                    if (zhifu.isIs_spon()) {
                        ll_shouxufei.setVisibility(View.VISIBLE);
                    } else {
                        ll_shouxufei.setVisibility(View.GONE);
                    }
                }
            };
            prv_news_trade.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //点击事件回调,
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });

        } else {
            commonAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds the method list from the codes in reply 8: 71 is added only if the package
     * com.tencent.mm is installed, and 72 is added whenever present, with WeChat first. For
     * example, [72, 71] with WeChat not installed gives a one-item list holding 72, selected at
     * position 0.
     */
    private void getZhifuData(List<Integer> result) {
        // A new list is made on each call, so the adapter created below never shares a list with
        // an earlier adapter.
        this.list=new ArrayList<>();
        list.clear();
        boolean flag_wx=false;
        boolean flag_ali=false;
        // Repeated codes only set the same flag again, so each method appears at most once.
        for (int i=0;i<result.size();i++){
            if (result.get(i).equals(71)){
                flag_wx=true;
            }
            if (result.get(i).equals(72)){
                flag_ali=true;
            }

        }
        if (BasicUtils.isInstallApp(this, "com.tencent.mm")) {
            if (flag_wx) {
                Pay_wayEntity.ContentBean.ResultBean resultBean = new Pay_wayEntity.ContentBean.ResultBean();
                resultBean.setName("微信");
                resultBean.setType(71);
                list.add(resultBean);
            }
        }
        if (flag_ali) {
            Pay_wayEntity.ContentBean.ResultBean resultBean1 = new Pay_wayEntity.ContentBean.ResultBean();
            resultBean1.setName("支付宝");
            resultBean1.setType(72);
            list.add(resultBean1);
        }

        // The adapter preselects position 0, but my_type is not changed here. It keeps its earlier
        // value until a tap, or until reply 3 or reply 2 reads list.get(click).
        pay_wayAdapter = new Pay_WayAdapter(CommitDataActivity.this, list);
        pay_wayAdapter.SetPay_Seclection(0);
        zhifu_layout.setAdapter(pay_wayAdapter);
        //listview点击事件
        zhifu_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap moves the highlight and sets click and my_type to the tapped method.
                pay_wayAdapter.SetPay_Seclection(position);
                pay_wayAdapter.notifyDataSetChanged();
                click=position;
                if (list != null && list.size() > 0) {
                    my_type=list.get(click).getType();
                }

            }
        });
    }

    /**
     * Registers for EventBus only once. While the stored shopping-address count is at most 1, the
     * default address is requested again on every resume; on first start that repeats the request
     * from onCreate, and each reply just overwrites the address fields.
     */
    @Override
    protected void onResume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (UserController.getBDUserInfo(this).getShoppingAddressCount() <= 1) {
            if (NetworkUtil.isNetworkConnected(this)) {
                UserController.GetMorenAddress_Data(handler,1);
            }
        }

        super.onResume();
    }


    /**
     * Binds views and click listeners, hides the small loader, and puts StatusView's loading state
     * over rl_top. Replies 1 and 7 dismiss that loading state on success.
     */
    private void InitView() {
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        tv_person_name = (MarqueTextView) findViewById(R.id.tv_person_name);
        tv_values = (TextView) findViewById(R.id.tv_values);
        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        rl_zhifu = (RelativeLayout) findViewById(R.id.rl_zhifu);
        prv_news_trade = (RecyclerView) findViewById(R.id.prv_news_trade);
        prv_bottom = (RecyclerView) findViewById(R.id.prv_bottom);
        // Nested scrolling is turned off for the totals list.
        prv_bottom.setNestedScrollingEnabled(false);
        view_3 = (View) findViewById(R.id.view_3);
        rl_updata = (RelativeLayout) findViewById(R.id.rl_updata);
        rl_updata.setOnClickListener(this);
        zhifu_layout = (ListView) findViewById(R.id.zhifu_layout);
        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
        ll_exit.setOnClickListener(this);
        rl_diqu = (RelativeLayout) findViewById(R.id.rl_diqu);
        rl_diqu.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address_data= (TextView) findViewById(R.id.tv_address_data);
        iv_img= (ImageView) findViewById(R.id.iv_img);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        rl_trader_loading.setVisibility(View.GONE);
        statusView = new StatusView(this, rl_top);
        statusView.setLoadingView();
        statusView.showView();
        statusView.showLoading();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from AppManager, then unregisters from EventBus if registered.
        AppManager.getInstance().killActivity(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
           
            }
        // Clears both backing lists.
        products_list.clear();
        bottom_list.clear();
        // Drops queued handler messages with these codes, so none of them is delivered after this
        // point.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(7);

        super.onDestroy();
    }

    /**
     * Only resultCode 1003 is handled, which matches the request code used for
     * AddressListActivity; the chosen address arrives as itemsBean_all. A null item switches back
     * to the add-address state and leaves the address fields as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1003) {
            Address_ListEntity.ContentBean.ResultBean itemsBean_all = (Address_ListEntity.ContentBean.ResultBean) data.getSerializableExtra("itemsBean_all");
            if (itemsBean_all != null) {
                adId = itemsBean_all.getAdId();
                //获取到地址之后，加载数据
                rl_updata.setVisibility(View.VISIBLE);
                rl_diqu.setVisibility(View.GONE);
                tv_name.setText(itemsBean_all.getContact());
                tv_phone.setText(itemsBean_all.getPhonenumber());
                nationalCode = itemsBean_all.getNationalCode() + "";
                twocharCode = itemsBean_all.getTwoCharCode();

                if (itemsBean_all.getNationalCode().equals("156")) {
                    tv_address_data.setText("           " + itemsBean_all.getProvince() + itemsBean_all.getCity() + itemsBean_all.getCounty() + itemsBean_all.getAddress());
                } else {
                    tv_address_data.setText("           " + itemsBean_all.getAddress());
                }

                areaCode = itemsBean_all.getAreaCode();
                encryptedP = itemsBean_all.getEncryptedP();
                province = itemsBean_all.getProvince();
                city = itemsBean_all.getCity();
                county = itemsBean_all.getCounty();
                GlideApp.with(this).load(itemsBean_all.getNationalFlag()).placeholder(R.mipmap.guoqi_moren).into(iv_img);
                ll_top.setVisibility(View.VISIBLE);
                if ("156".equals(nationalCode)) {
                    tv_person_name.setText("中国大陆地区到货时间2~3天");
                } else {
                    tv_person_name.setText("非中国大陆地区到货时间7~15天");
                }
                // Product details are requested again for the new address's two-character code,
                // the same value just stored in twocharCode.
                UserController.Prdouct_Xiangxi(NetworkConnectionController.Prouctlist_Data(zhifu.getOrders().get(0).getProducts()) + "", zhifu.isIs_spon() + "", type + "", itemsBean_all.getTwoCharCode(), handler,7);

            } else {
                rl_updata.setVisibility(View.GONE);
                rl_diqu.setVisibility(View.VISIBLE);
            }

        } 
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Presses are ignored when offline or when BasicUtils.isPayDoubleClick() returns
                // true. The checks then run in this order: address present, method list non-empty,
                // then national code 156 unless falg_haiwai is set.
                if (NetworkUtil.isNetworkConnected(this) && !BasicUtils.isPayDoubleClick()) {
                    MobclickAgent.onEvent(MainActivity.getMainActivity(), "android_me_ib_20200012");
                    if (zhifu != null) {
                        if (!TextUtils.isEmpty(nationalCode)) {
                            DUtils.vibratorFun(this, 50);

                            //这个只是为了提交支付的
                            EventBus.getDefault().post(new MessageEvent((short) 8465, "支付埋点"));

                            // When the checks pass, the request sends the first product's id, the
                            // number of product rows, the spon flag, twocharCode, type and
                            // inviteCode, and the answer comes back as reply 3. An address with
                            // any code other than 156 on a non-overseas order only shows a toast.
                            if (list != null) {
                                if (list.size() > 0) {
                                    //如果不是海外商品
                                    if (!falg_haiwai) {
                                        //判断一下是否是中国大陆地区
                                        if (nationalCode.equals("156")) {
                                            NetworkConnectionController.Goumai_Yanzheng_Data(zhifu.getOrders().get(0).getProducts().get(0).getId(), products_list.size() + "", zhifu.isIs_spon() + "", twocharCode, type, inviteCode, handler, 3);
                                        } else {
                                            DUtils.toastShow("抱歉，此商品所选收货地址不支持中国大陆以外地区");
                                        }
                                    } else {
                                        NetworkConnectionController.Goumai_Yanzheng_Data(zhifu.getOrders().get(0).getProducts().get(0).getId(), products_list.size() + "", zhifu.isIs_spon() + "", twocharCode, type, inviteCode, handler, 3);
                                    }
                                } else {
                                    DUtils.toastShow("未找到支付工具，请稍后再试");
                                }
                            } else {
                                DUtils.toastShow("未找到支付工具，请稍后再试");
                            }
                        } else {
                            DUtils.toastShow("请填写收货地址");
                        }
                    }
                }
                break;
            
            case R.id.ll_exit:
                // Closes the screen through AppManager.
                AppManager.getInstance().killActivity(this);
                break;
            
            case R.id.rl_diqu:
                // Starts AddAddressActivity without waiting for a result; a new address is picked
                // up again in onResume or by event 18.
                Intent intent_address = new Intent(CommitDataActivity.this, AddAddressActivity.class);
                startActivity(intent_address);
                break;
            
            case R.id.rl_updata:
                // Opens the address list with commit set to "1" and the current adId; the chosen
                // address returns through onActivityResult with code 1003.
                Intent intent_touxiang = new Intent(this, AddressListActivity.class);
                intent_touxiang.putExtra("commit","1");
                intent_touxiang.putExtra("adId",adId);
                startActivityForResult(intent_touxiang, 1003);

                break;

            default:
                break;
        }
    }


    /**
     * Created while the activity is constructed, so it dispatches on the main thread. Server
     * replies arrive with msg.what naming the request and arg1 holding the status; most cases act
     * only when arg1 is 200. Exceptions inside the cases are caught and dropped, so a malformed
     * reply just stops that step.
     */
    private Handler handler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            {
                switch (msg.what) {
                    // Negative codes hide the small loader and show the network-error text. No
                    // request is retried.
                    case -7:
                    case -4:
                    case -3:
                    case -2:
                    case -1:
                        rl_trader_loading.setVisibility(View.GONE);
                        DUtils.toastShow(R.string.wangluotishi);
                        break;
                    
                    // The Alipay result map posted by the pay thread started in reply 4.
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // If parsing fails, ali_fanhui keeps its previous value, which is null on
                        // the first payment.
                        try {
                            Gson gson = new Gson();
                            ali_fanhui = gson.fromJson(resultInfo, Ali_PayEntity.class);
                            
                        }catch (Exception e){
                          }
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            DUtils.toastShow("支付成功");
                            // On status 9000 the Alipay trade number is reported with
                            // TRADE_SUCCESS, and reply 5 then opens PaySuccessfulActivity. Any
                            // other status closes this screen and opens MyBookShopActivity.
                            NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", my_type + "", ali_fanhui.getAlipay_trade_app_pay_response().getTrade_no(), handler, 5);


                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            DUtils.toastShow("支付失败");
                            AppManager.getInstance().killActivity(CommitDataActivity.this);
                            Intent intent2 = new Intent(CommitDataActivity.this, MyBookShopActivity.class);
                            startActivity(intent2);

                        }
                        break;
                    }
                    // Default-address reply. On success both loaders are hidden. A non-null result
                    // fills the address fields, switches to the has-address state and requests
                    // product details. A null result clears nationalCode and twocharCode, so the
                    // pay button asks for an address, and details are requested with an empty
                    // region code.
                    case 1:

                        if (msg.arg1 == 200) {
                            try {
                                String result = msg.obj.toString();
                                Gson gson = new Gson();
                                MorenEntity morenEntity = gson.fromJson(result, MorenEntity.class);
                                if (morenEntity.getContent().isSucceed()) {
                                    rl_trader_loading.setVisibility(View.GONE);
                                    statusView.dismissLoading();
                                    if (morenEntity.getContent().getResult() != null) {
                                        adId = morenEntity.getContent().getResult().getAdId();
                                        tv_name.setText(morenEntity.getContent().getResult().getContact());
                                        tv_phone.setText(morenEntity.getContent().getResult().getPhonenumber());

                                        if (morenEntity.getContent().getResult().getNationalCode().equals("156")) {
                                            tv_address_data.setText("           " + morenEntity.getContent().getResult().getProvince() + morenEntity.getContent().getResult().getCity() + morenEntity.getContent().getResult().getCounty() + morenEntity.getContent().getResult().getAddress());
                                        } else {
                                            tv_address_data.setText("           " + morenEntity.getContent().getResult().getAddress());
                                        }

                                        GlideApp.with(CommitDataActivity.this).load(morenEntity.getContent().getResult().getNationalFlag()).placeholder(R.mipmap.guoqi_moren).into(iv_img);
                                        nationalCode = morenEntity.getContent().getResult().getNationalCode() + "";
                                        ll_top.setVisibility(View.VISIBLE);
                                        if ("156".equals(nationalCode)) {
                                            tv_person_name.setText("中国大陆地区到货时间2~3天");
                                        } else {
                                            tv_person_name.setText("非中国大陆地区到货时间7~15天");
                                        }
                                        twocharCode = morenEntity.getContent().getResult().getTwoCharCode();
                                        areaCode = morenEntity.getContent().getResult().getAreaCode();
                                        encryptedP = morenEntity.getContent().getResult().getEncryptedP();

                                        province = morenEntity.getContent().getResult().getProvince();
                                        city = morenEntity.getContent().getResult().getCity();
                                        county = morenEntity.getContent().getResult().getCounty();


                                        rl_diqu.setVisibility(View.GONE);
                                        rl_updata.setVisibility(View.VISIBLE);
                                        //直接更新数据
                                        UserController.Prdouct_Xiangxi(NetworkConnectionController.Prouctlist_Data(zhifu.getOrders().get(0).getProducts()) + "", zhifu.isIs_spon() + "", type + "", twocharCode, handler, 7);
                                        
                                        
                                    } else {

                                        // Empty strings, not null, are used so that
                                        // TextUtils.isEmpty in onClick treats the address as
                                        // missing.
                                        twocharCode = "";
                                        nationalCode = "";
                                        rl_diqu.setVisibility(View.VISIBLE);
                                        ll_top.setVisibility(View.GONE);
                                        rl_updata.setVisibility(View.GONE);
                                        //直接更新数据
                                        UserController.Prdouct_Xiangxi(NetworkConnectionController.Prouctlist_Data(zhifu.getOrders().get(0).getProducts()) + "", zhifu.isIs_spon() + "", type + "", "", handler, 7);

                                    }
                                }

                            } catch (Exception e) {
                                e.toString();
                            }

                        }
                        break;

                    // Purchase-check reply. Only a succeeded reply with result true continues;
                    // otherwise the server message is shown. The break inside the null check
                    // leaves the whole switch, so the flow stops until the user presses pay again.
                    case 3:
                        if (msg.arg1 == 200) {
                            try {
                                String result = msg.obj.toString();
                                Gson gson = new Gson();
                                GouMaiYanzhengEntity goumaiBean = gson.fromJson(result, GouMaiYanzhengEntity.class);
                                if (goumaiBean.getContent().isSucceed()) {
                                    if (goumaiBean.getContent().isResult()) {

                                        if (productEntity == null) {
                                            DUtils.toastShow("数据加载中，请稍后再试");
                                            break;
                                        }
                                        // The address string uses the trimmed address text,
                                        // without its leading spaces, and the name from tv_name.
                                        // The stored code and region fields go with it.
                                        String address = NetworkConnectionController.Address_Data(nationalCode, areaCode, encryptedP, tv_name.getText().toString(), tv_address_data.getText().toString().trim(), province, city, county);
                                        if(list!=null&& list.size()>0){
                                            my_type=list.get(click).getType();
                                        }
                                        // Sends the first order, the total and order prices from
                                        // productEntity, currency code and symbol, my_type, the
                                        // spon flag and the address. The answer comes back as
                                        // reply 2.
                                        NetworkConnectionController.Zhifu_Single_Data(inviteCode,zhifu.getOrders().get(0),productEntity.getContent().getResult().getTotalPrice(),productEntity.getContent().getResult().getOrderPrice(),zhifu.getSubject(), zhifu.getCy_code() + "", zhifu.getCy_symbol() + "", my_type + "", zhifu.isIs_spon() + "", address , handler, 2);


                                    } else {
                                        ToastUtil.showToast(getApplicationContext(), goumaiBean.getContent().getMessage());
                                    }
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), goumaiBean.getContent().getMessage());
                                }

                            } catch (Exception e) {
                                e.toString();
                            }
                        }
                        break;
                    // Order reply. Its result becomes dingdanhao, and the payment request for the
                    // selected method follows as reply 4. The small loader is hidden whether or
                    // not it succeeded, but not when parsing throws.
                    case 2:

                        if (msg.arg1 != 200)
                            break;
                        try {
                            String result = msg.obj.toString();
                            Gson gson = new Gson();
                            DingDanentity dingDanentity = gson.fromJson(result, DingDanentity.class);
                            if (dingDanentity.getContent().isSucceed()) {
                               dingdanhao=dingDanentity.getContent().getResult();
                                if(list!=null&& list.size()>0){
                                    my_type=list.get(click).getType();
                                }
                                NetworkConnectionController.Getjiaoyi_Data(dingdanhao,my_type+"",inviteCode,handler,4);

                            } else {
                                ToastUtil.showToast(getApplicationContext(), dingDanentity.getContent().getMessage());
                            }
                            rl_trader_loading.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.toString();
                        }


                        break;

                    // Payment reply. A non-empty result is a payment string for the external app,
                    // and a modal dialog follows. An empty result on a succeeded reply is treated
                    // as already paid and goes straight to PaySuccessfulActivity.
                    case 4:
                        if (msg.arg1 != 200)
                            break;
                        try {
                            String result = msg.obj.toString();
                            Gson gson = new Gson();
                            Zhifu_Entity zhifu_entity = gson.fromJson(result, Zhifu_Entity.class);
                            if (zhifu_entity.getContent().isSucceed()) {
                                if (zhifu_entity.getContent().getResult() != null && !TextUtils.isEmpty(zhifu_entity.getContent().getResult())) {
                                    // The WeChat path keeps trade_no for event 2, which reports
                                    // success once the payment finishes.
                                    if (my_type == 71) {
                                        liushuiHao1 = zhifu_entity.getContent().getResult();
                                        trade_no = MyBasic.GetTrade_no(liushuiHao1, CommitDataActivity.this);
                                        MyBasic.wxPay(liushuiHao1, CommitDataActivity.this);
                                    } else if (my_type == 72) {
                                        // The Alipay call runs on a new thread, and its result map
                                        // returns to this handler under SDK_PAY_FLAG. The runnable
                                        // reads the final local zhifu_entity.
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // 构造PayTask 对象
                                                PayTask alipay = new PayTask(CommitDataActivity.this);
                                                // 调用支付接口，获取支付结果
                                                Map<String, String> result = alipay.payV2(zhifu_entity.getContent().getResult(), true);
                                                Log.i("msp", result.toString());
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                handler.sendMessage(msg);
                                            }
                                        };
                                        //必须异步调用
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();

                                    }
                                    // This non-cancellable dialog is shown after either hand-off,
                                    // and also for any other my_type. Its confirm button opens
                                    // MyBookShopActivity and closes this screen.
                                    NoticeDialog noticeDialog_audit = new NoticeDialog(CommitDataActivity.this, R.style.song_option_dialog, "确认支付完成？", null, 2, "前往订单", "", "");
                                    noticeDialog_audit.show();
                                    noticeDialog_audit.setCancelable(false);
                                    noticeDialog_audit.setCanceledOnTouchOutside(false);
                                    noticeDialog_audit.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent2 = new Intent(CommitDataActivity.this, MyBookShopActivity.class);
                                            startActivity(intent2);
                                            AppManager.getInstance().killActivity(CommitDataActivity.this);
                                        }
                                    });


                                } else if (TextUtils.isEmpty(zhifu_entity.getContent().getResult())) {
                                    // An empty payment string shows the success toast and passes
                                    // zhifu and shifu on.
                                    DUtils.toastShow("支付成功");
                                    Intent intent = new Intent(CommitDataActivity.this, PaySuccessfulActivity.class);
                                    intent.putExtra("Zhifu_Data", zhifu);
                                    intent.putExtra("shifu", shifu);
                                    startActivity(intent);
                                    AppManager.getInstance().killActivity(CommitDataActivity.this);
                                }
                            } else {
                                DUtils.toastShow(zhifu_entity.getContent().getMessage());
                            }

                        } catch (Exception e) {
                            e.toString();
                        }


                        break;

                    // Reply to HuiChuan_Data. Only the status is checked; the body is not read
                    // before PaySuccessfulActivity opens with shifu and zhifu.
                    case 5:

                        if (msg.arg1 != 200)
                            break;

                        try {
                            Intent intent = new Intent(CommitDataActivity.this, PaySuccessfulActivity.class);
                            intent.putExtra("shifu", shifu);
                            intent.putExtra("Zhifu_Data", zhifu);
                            startActivity(intent);
                            AppManager.getInstance().killActivity(CommitDataActivity.this);

                        } catch (Exception e) {
                            e.toString();

                        }

                        break;
                    // Payment-method reply. If exactly one code comes back, my_type is set to it
                    // directly; for example [72] gives my_type 72 and a one-item list. An empty or
                    // failed reply leaves list unchanged, which is null on first load.
                    case 8:

                        if (msg.arg1 != 200)
                            break;
                        try {
                            String result = msg.obj.toString();
                            Gson gson = new Gson();
                            PayListEntity payListEntity = gson.fromJson(result, PayListEntity.class);
                            if (payListEntity.getContent().isSucceed()) {
                                if (payListEntity.getContent().getResult() != null && payListEntity.getContent().getResult().size() > 0) {
                                    if (payListEntity.getContent().getResult().size()==1){
                                        my_type=payListEntity.getContent().getResult().get(0);
                                    }
                                    getZhifuData(payListEntity.getContent().getResult());
                                }
                            }


                        } catch (Exception e) {
                           
                        }


                        break;
                    // Product-details reply. productEntity is stored before the succeeded flag is
                    // checked, so a failed reply still ends the null wait in reply 3. Product rows
                    // are refilled only when zhifu has at least one order; the totals list is
                    // always refilled.
                    case 7:
                        if (msg.arg1 != 200)
                            break;
                        String result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            productEntity = gson.fromJson(result, ProductEntity.class);
                            if (productEntity.getContent().isSucceed()) {
                                rl_trader_loading.setVisibility(View.GONE);
                                statusView.dismissLoading();
                                if (zhifu.getOrders().size() > 0) {
                                    products_list.clear();
                                    products_list.addAll(productEntity.getContent().getResult().getProducts());
                                    SetData(products_list);
                                }
                                bottom_list.clear();
                                bottom_list.addAll(productEntity.getContent().getResult().getTotalPrice());
                                Setbottom(bottom_list);

                                // When several total entries have type 99, the last one sets
                                // tv_values and shifu.
                                for (int i = 0; i < productEntity.getContent().getResult().getTotalPrice().size(); i++) {
                                    if (productEntity.getContent().getResult().getTotalPrice().get(i).getType() == 99) {
                                        tv_values.setText(productEntity.getContent().getResult().getTotalPrice().get(i).getValue());
                                        shifu = productEntity.getContent().getResult().getTotalPrice().get(i).getPrice() + "";
                                    }
                                }
                                // The first entry of the button list gives the pay button its
                                // label and background colour.
                                if (productEntity.getContent().getResult().getButtonList().size() > 0) {
                                    btn_login.setText(productEntity.getContent().getResult().getButtonList().get(0).getName());
                                    btn_login.setBackgroundColor(Color.parseColor(productEntity.getContent().getResult().getButtonList().get(0).getColor()));
                                }
                                // A payable amount of zero or less hides the payment-method
                                // section, and nothing in this screen shows it again. A parse
                                // exception here, or earlier in this case, skips the remaining
                                // steps.
                                if (Double.parseDouble(shifu) <= 0) {
                                    rl_zhifu.setVisibility(View.GONE);
                                    zhifu_layout.setVisibility(View.GONE);
                                    
                                    
                                }
                            } else {
                                DUtils.toastShow(productEntity.getContent().getMessage());
                            }
                        } catch (Exception e) {
                            e.toString();
                        }

                        break;

                    default:
                        break;
                }
            }
        }
    };

}
