/*
 * Shows a picked image full screen with an animated overlay, then hands off to
 * CameraMessageActivity 1.5 seconds after the image load ends. Glide's listener calls setDelay on
 * both success and failure, so the hand-off happens either way. With type 1 the delayed task
 * screenshots the window, crops a fixed region and saves it with saveBitmap before passing both
 * paths on. The isFinish flag is set by the close button and back press, and is shared with the
 * delayed task so it stops once the user has left.
 */
package com.braredex.foreignexchangeeye.view.camerasearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.utils.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraLoadActivity extends AppCompatActivity {

    ImageView contentIv;
    ImageView ivGif;
    RelativeLayout rlDelete;


    private Unbinder bind;
    private Context mContext;
    private String filePath;
    private boolean isFinish = false;

    /**
     * Refuses a null path with a toast and starts nothing; type is passed through unchanged, and
     * only the value 1 changes the later flow.
     */
    public static void getInstance(Context context, String filePath, int type) {
        if (filePath == null) {
            ToastUtil.showToast(context, "图片解析异常");
            return;
        }
        context.startActivity(new Intent(context, CameraLoadActivity.class)
                .putExtra("filePath", filePath)
                .putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DUtils.toolBarHide(this);
        DUtils.statusBarHide(this);
        DUtils.statusBarCompat(this,true);
        setContentView(R.layout.activity_camera_load);
        bind = ButterKnife.bind(this);
        mContext = this;

        Glide.with(this).load(R.drawable.san_wei).into(ivGif);

        filePath = getIntent().getStringExtra("filePath");

        // Memory and disk caching are both off and no transformation is applied. The view
        // therefore shows the file's current contents at its own size, not a cached copy of an
        // earlier file at the same path.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontTransform();

        Glide.with(this).load("file://" + filePath).apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setDelay();
                        // Returning false lets Glide go on with its default handling of the result
                        // in contentIv.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        setDelay();
                        return false;
                    }
                }).into(contentIv);
    }


    private void setDelay() {
        contentIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the hand-off if the close button or back press already set isFinish during
                // the 1500 ms wait.
                if (!isFinish) {
                    if (1 == getIntent().getIntExtra("type", 0)) {
                        Bitmap bitmap = ScreenUtils.snapShotWithStatusBar(CameraLoadActivity.this);
                        // The crop box is scaled from dp offsets by the ratio of image view height
                        // to screen height, multiplying before dividing to keep integer precision.
                        // Example at 3x density with a 1600 px view on a 2000 px screen: 150 dp is
                        // 450 px, so height is 450*1600/2000 = 360, and heightC is 330*1600/2000 =
                        // 264.
                        int height = DensityUtil.dp2px(150f) * contentIv.getHeight() / ScreenUtils.getScreenHeight(mContext);
                        int heightC = DensityUtil.dp2px(110f) * contentIv.getHeight() / ScreenUtils.getScreenHeight(mContext);
                        Rect rect = new Rect();
                        // Left and right are inset by the same 112 dp, so the box is horizontally
                        // centred; on a 1080 px wide screen at 3x it spans 336 to 744.
                        rect.left = DensityUtil.dp2px(112f);
                        rect.top = height + contentIv.getTop();
                        rect.right = ScreenUtils.getScreenWidth(mContext) - rect.left;
                        rect.bottom = rect.top + heightC;
                        Bitmap cirleBitmap = PicUtil.crop(rect, bitmap);
                        //保存到本地
                        String path = saveBitmap(cirleBitmap);
                        // If saving failed the user sees a toast, and the activity still finishes
                        // without opening the next screen.
                        if (path == null) {
                            ToastUtil.showToast(mContext, "图片解析异常");
                        } else {
                            CameraMessageActivity.getInstance(CameraLoadActivity.this, filePath, path);
                        }
                    } else {
                        CameraMessageActivity.getInstance(CameraLoadActivity.this, filePath);
                    }
                    finish();
                }
            }
        }, 1500);
    }

    //保存裁剪后的图片到本地
    private String saveBitmap(Bitmap bitmap) {
        //利用compress方法，完成了图片的压缩，将图片输出到指定的文件中。
        File file = new File(getExternalFilesDir(null), "pic2.jpg");
        FileOutputStream fout = null;
        boolean saved = false;
        try {
            try {
                fout = new FileOutputStream(file);
                boolean compressed = bitmap.compress(    //使用了bitmap类中的compress方法，将bitmap以JPEG类型压缩到file中
                        Bitmap.CompressFormat.JPEG,//传入压缩规则
                        100, //压缩质量不变
                        fout );//传入压缩后输出的文件
                fout.flush();//强制输出
                // Success needs both the compress result and, below, a clean close. Any exception
                // on the way leaves saved false, so the caller gets null instead of a path.
                saved = compressed;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    //finally代码块，凡是在代码走之前，一定会执行的代码
                    if (fout != null) {
                        fout.close();//if判断，保证fout已经初始化(创建完成 new完成)
                    }
                } catch (IOException e) {
                    saved = false;
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved ? file.getPath() : null;
    }

    @Override
    public void onBackPressed() {
        // Set before leaving so a still-pending delayed runnable does nothing.
        isFinish = true;
        super.onBackPressed();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content_iv://主布局图
                break;
            case R.id.rl_delete://关闭按钮
                isFinish = true;
                finish();
                break;
            default:
                break;
        }
    }
}
