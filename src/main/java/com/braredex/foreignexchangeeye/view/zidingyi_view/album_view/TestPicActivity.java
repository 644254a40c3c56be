/*
 * Shows the device's image folders as a grid and, when one is tapped, opens ImageGridActivity with
 * that folder's image list and a pick limit. onCreate registers the activity with AppManager, sets
 * up the status bar and layout, and initializes the shared AlbumHelper. It then runs initData
 * before initView, because the grid adapter is built from the folder list that initData loads. The
 * pick limit comes in with the launching intent and is passed on unchanged. The cancel view closes
 * the screen through AppManager, and onDestroy unregisters it there as well.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.album_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.fx_hang_qing_library.base.BaseAppCompatActivity;
import com.vallatec.fx_hang_qing_library.controller.language.MultiLanguageUtil;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.ScreenUtils;
import com.velsania.wikibit.flutter_plugins.LoginChannel;

import java.io.Serializable;
import java.util.List;

import protect.strings.StringDecoder;

//相册显示
public class TestPicActivity extends BaseAppCompatActivity implements View.OnClickListener {
    ImageBucketAdapter adapter;
    AlbumHelper helper;
    List<ImageBucket> dataList;
    GridView gridView;
    private ImageView closeView;

    public static final String EXTRA_IMAGE_LIST = "imagelist";
    /**
     * Static, so it outlives this activity; it is re-decoded from the drawable on each onCreate
     * through initData.
     */
    public static Bitmap bimap;
    /**
     * Maximum number of images the next screen may pick; it is read from the launching intent and
     * forwarded as-is.
     */
    private int pickSize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_image_bucket);
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        initData();
        // The order matters: initView builds the adapter from dataList, so initData must have
        // filled it first.
        initView();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }


    private void initData() {
        // When the launching intent carries no such extra, the limit falls back to 8.
        pickSize = getIntent().getIntExtra(StringDecoder.decode("BB4NEg"), 8);
        dataList = helper.getImagesBucketList(false);
        bimap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
    }

    /**
     * 初始化view视图
     */
    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFGQE4")));
        View nav = findViewById(R.id.rl_nav);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nav.getLayoutParams();
        // Pushes the nav bar down by the status bar height. The cast requires rl_nav's parent to
        // be a LinearLayout.
        params.topMargin = ScreenUtils.getStatusBarHeight(this);
        nav.setLayoutParams(params);
        gridView = findViewById(R.id.gridview);
        adapter = new ImageBucketAdapter(TestPicActivity.this, dataList);

        closeView = findViewById(R.id.tv_quxiao);
        closeView.setOnClickListener(this);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    Intent intent = new Intent(TestPicActivity.this, ImageGridActivity.class);

                    // Any exception here, such as from the Serializable cast, is caught and only
                    // printed, so the tap just opens nothing.
                    intent.putExtra(StringDecoder.decode("HhoWEBIbHgQD"), (Serializable) dataList.get(position).imageList);
                    intent.putExtra(StringDecoder.decode("BB4NEg"), pickSize);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quxiao:
                // Closes through AppManager rather than finish(); onDestroy will then call
                // killActivity again for the same activity.
                AppManager.getInstance().killActivity(TestPicActivity.this);
                break;
        }
    }
}
