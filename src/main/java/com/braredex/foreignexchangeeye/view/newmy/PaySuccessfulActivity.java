/*
 * Shows a payment result built from the Zhifuentity and the amount passed in the starting intent.
 * Only the first product of the first order is used for the cover, the name and the share.
 * onCreate calls InitView before getMyIntent because getMyIntent writes into the views InitView
 * looks up. Sharing first checks BasicUtils.isApp, then loads the cover as a bitmap with Glide
 * before handing everything to BasicUtils.shareMethod. The return button opens MyBookShopActivity
 * and closes this screen through AppManager.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.Zhifuentity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

/**
 *  这是支付成功的界面
 */

public class PaySuccessfulActivity extends SwipeBackActivity implements View.OnClickListener {
    private LinearLayout ll_exit;

    private Button bt_share;//分享
    private Button bt_renturn;

    /**
     * The paid amount as passed in the intent; it is only placed after the currency symbol in the
     * share text.
     */
    private String shifu;//实付款
    /**
     * Read from the "Zhifu_Data" extra; the code expects it to be present with at least one order
     * holding at least one product, since every use goes through get(0) on both lists.
     */
    private Zhifuentity zhifu;
    private ImageView iv_book_logo;
    private TextView tv_book_name;
    /**
     * Stays null until Glide delivers the cover in shareMethod; if loading fails it is passed to
     * the share call as null.
     */
    private Bitmap myBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.paysuccess_layout);
        DUtils.statusBarCompat(this, true, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //初始化布局
        InitView();
        //获取实体、
        getMyIntent();

    }

    /**
     * Must run after InitView, because it loads the cover into iv_book_logo and sets tv_book_name,
     * and both are null before that.
     */
    private void getMyIntent() {
        Intent intent = getIntent();
        zhifu = (Zhifuentity) intent.getSerializableExtra("Zhifu_Data");
        shifu = intent.getStringExtra("shifu");

        //设置布局界面显示图片
        GlideApp.with(this)
                .load(zhifu.getOrders().get(0).getProducts().get(0).getImage())
                .placeholder(R.mipmap.my_book_shop_round)
                .into(iv_book_logo);

        tv_book_name.setText(zhifu.getOrders().get(0).getProducts().get(0).getName());

    }

    private void InitView() {
        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
        ll_exit.setOnClickListener(this);

        bt_share = (Button) findViewById(R.id.bt_share);
        bt_renturn = (Button) findViewById(R.id.bt_renturn);
        bt_share.setOnClickListener(this);
        bt_renturn.setOnClickListener(this);

        iv_book_logo = (ImageView) findViewById(R.id.iv_book_logo);//书封面
        tv_book_name = (TextView) findViewById(R.id.tv_book_name);//书名

    }

    private void shareMethod() {
        //开始分享
        final String product_url = UrlProxy.getInstance().successfulShare()+zhifu.getOrders().get(0).getProducts().get(0).getPid()+".html";

        // The load is asynchronous, so startShare runs from a Glide callback on either success or
        // failure rather than directly from the click.
        Glide.with(this)
                .asBitmap()
                .load(zhifu.getOrders().get(0).getProducts().get(0).getImage())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        myBitmap = resource;
                        startShare(product_url);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Without the image the share still starts; the board then uses the image URL.
                        startShare(product_url);
                    }
                });
    }

    private void startShare(String product_url) {
        try {
            // The isApp check is repeated here with the application context; when it returns true,
            // a toast is shown instead of the share call.
            if (BasicUtils.isApp(MyApplication.getContext())) {
                DUtils.toastShow(R.string._017106);//调起分享但是没有下载APP
            } else {
                // The share body is a fixed prefix, then the currency symbol with shifu, then the
                // first product's name; the title comes from getFu_tital.
                BasicUtils.shareMethod(this, product_url, myBitmap, zhifu.getFu_tital(), "我在外汇天眼花了："+zhifu.getCy_symbol()+shifu+"购买了:"+zhifu.getOrders().get(0).getProducts().get(0).getName(), zhifu.getOrders().get(0).getProducts().get(0).getImage());
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_share:
                // Any exception from the check or from starting the image load is caught here and
                // ignored, so a failed share leaves the screen as it was.
                try {
                    if (BasicUtils.isApp(this)) {
                        DUtils.toastShow(R.string._017106);//调起分享但是没有下载APP
                    } else {
                        shareMethod();
                    }
                } catch (Exception e) {
                    e.toString();
                }
                break;
            case R.id.bt_renturn:
                // Opens the book shop and then closes this screen through AppManager, so going
                // back does not return to the payment result.
                Intent in=new Intent(this,MyBookShopActivity.class);
                startActivity(in);
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.ll_exit:
                AppManager.getInstance().killActivity(this);
                break;

        }
    }
}
