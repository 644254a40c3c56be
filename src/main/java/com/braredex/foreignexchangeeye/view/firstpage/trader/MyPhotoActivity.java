/*
 * Shows a picture file passed by path and lets the user save or share it. initView decodes the
 * file into bitmap, which save and share use, while SubsamplingScaleImageView displays the file
 * from its URI. Saving and sharing send analytics events through MobclickAgent, with extra events
 * when the "maidian" extra equals MAI_DIAN_TYPE; choices made on the share board are reported
 * through setMaiDian. The activity registers with AppManager on create and closes through it.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.umeng.CustomShareBoard;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.BitmapUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileInputStream;

public class MyPhotoActivity extends AppCompatActivity{

    private File file;
    /**
     * Compared with the "maidian" extra to decide whether the extra analytics events fire.
     */
    public static final String MAI_DIAN_TYPE="yuqing";
    private String maidian;
    private CustomShareBoard customShareBoard;
    private Bitmap bitmap;
    @BindView(R.id.iv_photo_return)
    ImageView ivPhotoReturn;
    @BindView(R.id.iv_photo)
    PhotoView ivPhoto;
    @BindView(R.id.tv_photo_top_name)
    TextView tvPhotoTopName;
    @BindView(R.id.ll_photo_save)
    LinearLayout btnPhotoSave;
    @BindView(R.id.ll_photo_share)
    LinearLayout btnPhotoShare;
    @BindView(R.id.ssiv_photo)
    SubsamplingScaleImageView ssivPhoto;
    @BindView(R.id.iv_photo_test)
    ImageView ivPhotoTest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_my_photo);
        DUtils.statusBarCompat(this, true, true);
        ButterKnife.bind(this);
        initView();

    }



    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * A null "filepath" extra makes new File throw. The catch below handles it, leaving bitmap
     * null, so save does nothing and no preview is set.
     */
    private void initView() {
        Intent intent = getIntent();
        String filePath= intent.getStringExtra("filepath");
        maidian= intent.getStringExtra("maidian");
        Log.i("test","1111---11:"+filePath);
        try {
            file= new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            try {
                // decodeStream returns null for data it cannot decode, which also makes save do
                // nothing.
                bitmap= BitmapFactory.decodeStream(fis);
            } finally {
                fis.close();
            }
//            设置预览图片
            ssivPhoto.setImage(ImageSource.uri(Uri.fromFile(file)));
            ssivPhoto.setDoubleTapZoomScale(0.5f);//设置双击放大/缩小的缩放倍数

        } catch (Exception e) {
            e.printStackTrace();
            DUtils.logI(getClass().getSimpleName()+":"+e.toString());
        }
    }

    /**
     * 按钮监听
     */
    @OnClick({R.id.iv_photo_return,
            R.id.ll_photo_save,
            R.id.ll_photo_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_photo_return:
                AppManager.getInstance().killActivity(this);
                break;
            //保存
            case R.id.ll_photo_save:
                // With no decoded bitmap there is nothing to save, so the click is ignored.
                if (bitmap==null) return;
                //友盟统计
                MobclickAgent.onEvent(this, "android_xiangqingye_20200028");

                // The toast shows whatever savePic returns. The screen is then handed to
                // AppManager before the extra analytics check runs.
                DUtils.toastShow("已保存到:" + BitmapUtils.savePic(bitmap,false, null,this));
                AppManager.getInstance().killActivity(this);
                if(!TextUtils.isEmpty(maidian)){
                    switch (maidian){
                        case MAI_DIAN_TYPE:
                            MobclickAgent.onEvent(getApplicationContext(),"android_yuqing_20200019");
                            break;
                    }
                }
                break;
            //分享
            case R.id.ll_photo_share:
                // When BasicUtils.isApp returns true, a message is shown instead of the share
                // board.
                if (BasicUtils.isApp(MyApplication.getContext())) {
                    DUtils.toastShow(R.string._017106);
                } else {
                    //友盟统计
                    MobclickAgent.onEvent(this, "android_xiangqingye_20200029");
                    customShareBoard=UMShareManager.UMSendShare(this,"","",bitmap,
                            "","","","11","",false);
                    // The share board reports the chosen target as a type string, which setMaiDian
                    // maps to an event.
                    customShareBoard.setMaiDianCallBack(new CustomShareBoard.MaiDianCallBack() {
                        @Override
                        public void onMaiDianCallBack(String type) {
                            setMaiDian(type);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which the share flow depends on.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Acts only when maidian equals MAI_DIAN_TYPE. Types "1" to "5" each send their own event, and
     * any other type sends nothing.
     */
    private void setMaiDian(String type) {
        if(!TextUtils.isEmpty(maidian)){
            switch (maidian){
                case MAI_DIAN_TYPE:
                    switch (type){
                        case "1":
                            MobclickAgent.onEvent(getApplicationContext(),"android_yuqing_20200014");
                            break;
                        case "2":
                            MobclickAgent.onEvent(getApplicationContext(),"android_yuqing_20200015");
                            break;
                        case "3":
                            MobclickAgent.onEvent(getApplicationContext(),"android_yuqing_20200016");
                            break;
                        case "4":
                            MobclickAgent.onEvent(getApplicationContext(),"android_yuqing_20200017");
                            break;
                        case "5":
                            MobclickAgent.onEvent(getApplicationContext(),"android_yuqing_20200018");
                            break;
                    }
                    break;
            }
        }
    }


    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hands the activity to AppManager. False is returned for every key, back included,
        // and super is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK ){
            AppManager.getInstance().killActivity(this);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a share board that is still open when the user comes back to this screen.
        if(customShareBoard!=null&&customShareBoard.isShowing()){
            customShareBoard.dismiss();
        }
    }
}
