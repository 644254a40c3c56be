/*
 * Shows the tips screen for one coupon and reacts to the user's choice on it. initIntent reads the
 * coupon from the intent, accepting either of two bean types and copying the second into the
 * first's shape. initdata loads the banner with Glide, scaled to the screen width, adds one
 * GetYouhuiquanTipsView row per line of the description, and asks for the trader behind the
 * coupon's code. mHandler stores that trader in kaihuController, and when a what 99 message
 * reports a successful claim, afterGet routes on the coupon's jump value. onCreate must run
 * initIntent before initView and initdata, since both read nextType and itemsBean.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.firstpage.KaihuTipsWebActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanActionBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanMyListBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanNewListBean;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.KaihuController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GetYouhuiquanTipsActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Prefix put on every log line this class writes.
     */
    private final String CLASS = GetYouhuiquanTipsActivity.class.getSimpleName() + " ";
    private Gson gson = new Gson();
    /**
     * Set when the instance is constructed; it is the activity itself and serves as the Glide and
     * Intent context.
     */
    private Context mContext = GetYouhuiquanTipsActivity.this;
    private ScrollView scrollview_all_group;
    private TextView tv_get_youhuiquan_menu;
    private ImageView iv_logo;
    private LinearLayout all_tips;
    private RelativeLayout rl_exit;
    private View menu_get_youhuiquan;
    /**
     * Receives the trader code and details in handler case 1. afterGet (jump 3) and
     * onActivityResult then drive the account-opening flow through it.
     */
    private KaihuController kaihuController = new KaihuController(GetYouhuiquanTipsActivity.this);
    /**
     * Assigned only when the trader lookup succeeds with a non-null trader code; until then it
     * stays null.
     */
    private TraderResponse.ResultBean traderInformation;
    /**
     * 领到优惠券,下一步跳到哪里的type
     */
    public static final int NEXT_TYPE_FINISH = 0;
    /**
     * With this type the bottom button shows different text, and a click opens MergeTraderActivity
     * for the coupon's code before the screen finishes.
     */
    public static final int NEXT_TYPE_GOTO_TRADER = 1;

    /**
     * Stays NEXT_TYPE_FINISH when the intent carries no "nextType" extra.
     */
    private int nextType = NEXT_TYPE_FINISH;
    private YouhuiquanNewListBean.ContentBean.ResultBean itemsBean;
    /**
     * Captured in onCreate before initdata starts any Glide load, so the banner callbacks can
     * scale against it.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.my_get_youhuiquan_tips_activity);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
        DUtils.statusBarCompat(this, true, true);

        // The order matters: initView reads nextType and initdata reads itemsBean, and initIntent
        // sets both.
        initIntent();
        initView();
        initdata();
    }

    /**
     * Any other extra type, or no extra, leaves itemsBean null. initdata then does nothing, and
     * the bottom button only finishes the screen.
     */
    private void initIntent() {
        if (getIntent() != null) {
            nextType = getIntent().getIntExtra("nextType", NEXT_TYPE_FINISH);
            Serializable serializable = getIntent().getSerializableExtra("itemsBean");
            if (serializable instanceof YouhuiquanNewListBean.ContentBean.ResultBean) {
                itemsBean = (YouhuiquanNewListBean.ContentBean.ResultBean) serializable;
            } else if (serializable instanceof YouhuiquanMyListBean.ContentBean.ResultBean) {
                // Only the fields set below carry over; every other field of the new bean keeps
                // its default value.
                YouhuiquanMyListBean.ContentBean.ResultBean itemsBean2 = (YouhuiquanMyListBean.ContentBean.ResultBean)serializable;
                itemsBean = new YouhuiquanNewListBean.ContentBean.ResultBean();
                itemsBean.setCid(itemsBean2.getCid());
                itemsBean.setBanner(itemsBean2.getBanner());
                itemsBean.setBtn(itemsBean2.getBtn());
                itemsBean.setCode(itemsBean2.getCode());
                itemsBean.setDescription(itemsBean2.getDescription());
                itemsBean.setJump(itemsBean2.getJump());
                itemsBean.setExpiredAt(itemsBean2.getExpiredAt());
                itemsBean.setDetail(itemsBean2.getDetail());
                itemsBean.setLink(itemsBean2.getLink());
                itemsBean.setHome(itemsBean2.getHome());
                itemsBean.setSpot(itemsBean2.getSpot());
                itemsBean.setName(itemsBean2.getName());
            }
        }
    }

    private void initView() {
        scrollview_all_group = (ScrollView) findViewById(R.id.scrollview_all_group);
        tv_get_youhuiquan_menu = findViewById(R.id.tv_get_youhuiquan_menu);
        all_tips = findViewById(R.id.all_tips);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        menu_get_youhuiquan = findViewById(R.id.menu_get_youhuiquan);
        menu_get_youhuiquan.setOnClickListener(this);
        iv_logo = findViewById(R.id.iv_logo);
        // For any other nextType the button keeps the text from the layout.
        if (nextType == NEXT_TYPE_GOTO_TRADER) {
            tv_get_youhuiquan_menu.setText("阅读完成并前往交易商详情页");
        }
    }

    /**
     * Each of the three parts (banner, description, trader lookup) runs only when its own field is
     * non-empty. Any of them can be skipped on its own.
     */
    private void initdata() {
        if (null != itemsBean) {
            Logx.i(CLASS + "display get tips youhuiquan " +gson.toJson(itemsBean, YouhuiquanNewListBean.ContentBean.ResultBean.class));
            if (!TextUtils.isEmpty(itemsBean.getBanner())) {

                // A banner URL whose path ends in ".gif", in any case, is decoded as an animated
                // GIF instead of a bitmap.
                String bannerPath = Uri.parse(itemsBean.getBanner()).getPath();
                if (bannerPath != null && bannerPath.toLowerCase().endsWith(".gif")) {
                    GlideApp.with(mContext).asGif().load(itemsBean.getBanner()).into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(final GifDrawable resource, Transition<? super GifDrawable> transition) {
                            try {
                                iv_logo.setImageDrawable(resource);
                                resource.start();
                                // The cast assumes the ImageView sits in a LinearLayout. Any
                                // exception here is caught below, which leaves the image set but
                                // not resized.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_logo.getLayoutParams();
                                if (layoutParams != null && resource.getIntrinsicHeight() > 0 && resource.getIntrinsicWidth() > 0) {
                                    // Keeps the GIF's aspect ratio at full screen width. For
                                    // example, a 600×300 GIF on a 1080 px wide screen gives 300 /
                                    // 600 × 1080 = 540 px. A zero intrinsic size skips the resize.
                                    layoutParams.height = (int) (resource.getIntrinsicHeight() / (float) resource.getIntrinsicWidth() * mScreenWidth);
                                    iv_logo.setLayoutParams(layoutParams);
                                    iv_logo.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                                Logx.d(CLASS + " banner w="+resource.getIntrinsicWidth()+" h="+resource.getIntrinsicHeight());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    GlideApp.with(mContext).asBitmap().load(itemsBean.getBanner()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                iv_logo.setImageBitmap(resource);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_logo.getLayoutParams();
                                if (layoutParams != null) {
                                    // Same aspect-ratio scaling for a bitmap. For example, 750×375
                                    // on a 1080 px screen gives 375 / 750 × 1080 = 540 px of
                                    // height.
                                    layoutParams.height = (int) (resource.getHeight() / (float) resource.getWidth() * mScreenWidth);
                                    iv_logo.setLayoutParams(layoutParams);
                                    iv_logo.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                                // Once the banner grows, this puts the scroll position back at the
                                // top so the page opens at its start.
                                scrollview_all_group.fullScroll(ScrollView.FOCUS_UP);
                                Logx.d(CLASS + " banner w="+resource.getWidth()+" h="+resource.getHeight());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }
            if (!TextUtils.isEmpty(itemsBean.getDescription())) {
                String text = itemsBean.getDescription();
                List<String> tips = new ArrayList<>();
                text.replaceAll("\\\\r\\\\n", "*");
                text.replaceAll("\r\n", "*");
                p1.split(text);
                // StringTokenizer treats '\r' and '\n' each as a delimiter and never returns empty
                // tokens. For example, "A\r\nB\n\nC" yields A, B and C, one row each.
                StringTokenizer st = new StringTokenizer(text, "\r\n");
                while(st.hasMoreTokens()){
                    String tip = st.nextToken();
                    if (!TextUtils.isEmpty(tip)) {
                        tips.add(tip);
                    }
                }
                if (tips.size() > 0) {
                    float textSize = getResources().getDimension(R.dimen.text_size17);
                    for (final String tip : tips) {
                        GetYouhuiquanTipsView tipsView = new GetYouhuiquanTipsView(GetYouhuiquanTipsActivity.this);
                        // Rows are added in description order. Each fills the parent's width and
                        // wraps its height.
                        all_tips.addView(tipsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        tipsView.setTipsText(tip);
                    }
                }
            }
            // The response comes back on mHandler as what 1 and fills traderInformation and
            // kaihuController.
            if (!TextUtils.isEmpty(itemsBean.getCode())) {
                TraderController.GetSpecifiedTrader(itemsBean.getCode(), mHandler, 1);
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also takes the activity out of AppManager's list; onCreate added it there.
        AppManager.getInstance().killActivity(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exit:
                // The back area closes through AppManager and plays a slide-right exit animation.
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.menu_get_youhuiquan:
                if (itemsBean != null) {
                    if (nextType == NEXT_TYPE_GOTO_TRADER) {
                        // Drops a rapid second tap, so the trader page is not opened twice.
                        if(!ExRightController.isDoubleClick())
                            BasicUtils.Myonclick(mContext, itemsBean.getCode(), MergeTraderActivity.class);
                    }
                }
                // Runs for every click on this button, including when itemsBean is null or
                // nextType is finish.
                finish();
                break;
            default:
                break;
        }
    }




    /**
     * Dispatches results by what: 1 is the trader lookup started in initdata, 99 is a coupon claim
     * result, and -99 is a claim timeout.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                // Once the activity is finishing, queued messages are dropped and this one is
                // ignored, so no UI or controller is touched after close.
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 1:
                        try {
                            // Expects a JSON object whose "Content" string holds the
                            // TraderResponse JSON. A missing key or bad JSON is caught and leaves
                            // the trader info unset.
                            String result = msg.obj.toString();
                            Logx.d(CLASS + "获取交易商详情:" + result);
                            JSONObject object = new JSONObject(result);
                            String Content = object.getString("Content");
                            TraderResponse traderResponse = gson.fromJson(Content, TraderResponse.class);
                            if (traderResponse != null && traderResponse.isSucceed() && traderResponse.getResult() != null && traderResponse.getResult().getTraderCode() != null) {
                                traderInformation = traderResponse.getResult();
                                kaihuController.setCode(traderInformation.getTraderCode());
                                kaihuController.setTraderInformation(traderResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The whole payload is parsed as YouhuiquanActionBean. Only a non-null content
                    // that reports success leads on to afterGet.
                    case 99:
                        try {
                            String result = msg.obj.toString();
                            Logx.d(CLASS + "点击领取优惠券:" + result);
                            YouhuiquanActionBean bean = gson.fromJson(result, YouhuiquanActionBean.class);
                            if (bean!= null && bean.getContent() != null && bean.getContent().isSucceed()) {
                                afterGet();
                            } else {
                                if (bean != null) {
                                    bean.getContent();
                                }
                                Logx.e(CLASS + "点击领取优惠券 ERROR");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case -99:
                        // A timeout is only logged; the screen stays as it is.
                        Logx.e(CLASS + "点击领取优惠券 超时 ERROR");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the request code and the result code are both 1201. A null data intent
        // throws inside the try and is swallowed.
        if (requestCode == 1201 && resultCode == 1201) {
            try {
                // 开户完成回调
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                int type = data.getIntExtra("type", 0);
                if (isSuccess) {
                    // Only a success flag opens the account flow and closes this screen. A false
                    // or missing flag leaves the screen open.
                    kaihuController.openKaihu(0, true);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Refreshes the user's coupon list and records this coupon as claimed, then routes on jump: 0
     * shows a toast, 1 opens the trader, 2 opens the user's coupons, 3 starts kaihu, 4 shows the
     * link as an image, 5 opens the link in a web page. Any other value leaves the screen open
     * with nothing more done.
     */
    private void afterGet() {
        if (null != itemsBean) {
            StockInitController.getInstance().getMyYouhuiquanList();
            StockInitController.getInstance().getYouhuiquanAlreadyGetList().add(itemsBean);
            if (itemsBean.getJump() == 0) {
                ToastUtil.showToast(MyApplication.getInstance(), "领取成功，该优惠券暂无详细");
                finish();
            } else if (itemsBean.getJump() == 1) {
                BasicUtils.Myonclick(mContext, itemsBean.getCode(), MergeTraderActivity.class);
                finish();
            } else if (itemsBean.getJump() == 2) {
                Intent intentMyYouhuiquan = new Intent(mContext, MyYouhuiquanActivity.class);
                startActivity(intentMyYouhuiquan);
                finish();
            } else if (itemsBean.getJump() == 3) {
                // Unlike the other branches this does not finish. It removes the button's listener
                // so the flow cannot be started again from this screen.
                menu_get_youhuiquan.setOnClickListener(null);
                kaihuController.guanwangKaihu();
            } else if (itemsBean.getJump() == 4) {
                // Shows the link as a one-image album starting at index 0.
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(itemsBean.getLink());
                Intent intentImg = new Intent(mContext, OfficialPhotoAlbumActivity.class);
                intentImg.putExtra("index", 0);
                intentImg.putExtra("imgList", imageList);
                startActivity(intentImg);
                finish();
            } else if (itemsBean.getJump() == 5) {
                // 跳转加载链接
                KaihuTipsWebActivity.newInstance(mContext, itemsBean.getLink(), "", 1006, itemsBean.getCode());
                finish();
            }
        }
    }






    /**
     * A compiled pattern that matches a CRLF line break.
     */
    public static final Pattern p1 = Pattern.compile("\r\n");











}
