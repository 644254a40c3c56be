/*
 * Shows a trader's album photos or honors in a list, built entirely from Intent extras. onCreate
 * registers the activity with AppManager, sets window flags, then runs InitView before InitData;
 * that order matters because InitData writes into views that InitView looks up. InitData picks the
 * title from the "tag" extra, loads the "ico" image with a placeholder, and shows a name cut to
 * ten characters. It then copies either the albums or the glories into PhotoEntity items held in
 * list_data, which the adapter shares. Glide loads pause and resume with the activity's
 * visibility.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.PhotoOrHonorAdapter;
import com.braredex.foreignexchangeeye.entity.collect.PhotoEntity;
import com.braredex.foreignexchangeeye.entity.trader.FlagshipStore;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;

import java.util.ArrayList;
import java.util.List;

public class PhotoOrHonorActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout iv_regulator_head_fanhui;
    private ImageView iv_top_img;
    private TextView tv_trader_name;
    private TextView tv_top_name;
    private ImageView iv_img;
    private TextView tv_text;
    private ListView pl_shoucang_list;

    private String tag;

    private String c_name;
    private String e_name;

    private PhotoOrHonorAdapter adapter;
    /**
     * The adapter holds this same list, so InitData clears and refills it instead of replacing it;
     * a new list would leave the adapter showing the old items.
     */
    private List<PhotoEntity> list_data = new ArrayList<>();
    private ACache mCache;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.photo_layout);
        DUtils.statusBarCompat(this, true, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mCache = ACache.get(this);

        InitView();
        InitData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops this activity's pending image loads while it is not in the foreground; onResume
        // starts them again.
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    //获取数据
    private void InitData() {

        // The "tag" extra must be present because equals is called on it; any value other than the
        // two keys leaves the title as the layout set it.
        tag = getIntent().getStringExtra("tag");

        //标题设置
        if (tag.equals("xiangce")) {
            tv_top_name.setText("官方相册");
        } else if (tag.equals("rongyu")) {
            tv_top_name.setText("官方荣誉");
        }

        String ico = getIntent().getStringExtra("ico");

        GlideApp.with(this).load(ico).placeholder(R.mipmap.kuaijia_moren).into(iv_top_img);

        //显示的时候截取字符串
        String chinesename = getIntent().getStringExtra("chinesename");
        String englishname = getIntent().getStringExtra("englishname");
        // The Chinese name is used when it is non-empty; only otherwise is the English name read,
        // and then it must be non-null. For example, a 14-character name "ABCDEFGHIJKLMN" becomes
        // "ABCDEFGHIJ", while a name of exactly 10 characters is kept whole.
        if (!TextUtils.isEmpty(chinesename)) {
            if (chinesename.length() <= 10) {
                c_name = chinesename;
            } else {
                c_name = chinesename.substring(0, 10);
            }
            tv_trader_name.setText(c_name);
        } else {
            if (englishname.length() <= 10) {
                c_name = englishname;
            } else {
                c_name = englishname.substring(0, 10);
            }
            tv_trader_name.setText(c_name);
        }

        List<FlagshipStore.ContentBean.ResultBean.AlbumsBean> photoList;
        List<FlagshipStore.ContentBean.ResultBean.GloriesBean> gloriesList;

        // Unchecked casts: the extras are expected to be serializable lists of these bean types,
        // or absent.
        photoList = (List<FlagshipStore.ContentBean.ResultBean.AlbumsBean>) getIntent().getSerializableExtra("albums");
        gloriesList = (List<FlagshipStore.ContentBean.ResultBean.GloriesBean>) getIntent().getSerializableExtra("glories");

        // Albums take priority over glories. Glories are read only when the "albums" extra is
        // missing (null), not when it is an empty list; an empty album list leaves the screen
        // empty.
        list_data.clear();
        if (photoList != null) {
            if (photoList.size() > 0) {
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoEntity entity = new PhotoEntity();
                    entity.setCode(photoList.get(i).getCode());
                    entity.setDescription(photoList.get(i).getDescription());
                    entity.setImage(photoList.get(i).getImage());
                    entity.setTitle(photoList.get(i).getTitle());
                    list_data.add(entity);
                }
            }
        } else {
            if (gloriesList != null) {
                if (gloriesList.size() > 0) {
                    for (int i = 0; i < gloriesList.size(); i++) {
                        PhotoEntity entity = new PhotoEntity();
                        entity.setCode(gloriesList.get(i).getCode());
                        entity.setDescription(gloriesList.get(i).getDescription());
                        entity.setImage(gloriesList.get(i).getImage());
                        entity.setTitle(gloriesList.get(i).getTitle());
                        list_data.add(entity);
                    }
                }
            }
        }

        // The first call creates the adapter and attaches it to the list view. A later call only
        // notifies it, because the adapter already reads from list_data.
        if (adapter == null) {
            adapter = new PhotoOrHonorAdapter(this, list_data);
            pl_shoucang_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void InitView() {

        // The header's back area is the only view wired to onClick.
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);

        iv_top_img = (ImageView) findViewById(R.id.iv_top_img);
        tv_trader_name = (TextView) findViewById(R.id.tv_trader_name);
        tv_top_name = (TextView) findViewById(R.id.tv_top_name);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_text = (TextView) findViewById(R.id.tv_text);

        pl_shoucang_list = (ListView) findViewById(R.id.pl_shoucang_list);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate, so the activity is also handed to
        // AppManager when it is destroyed by any other route.
        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regulator_head_fanhui:
                // The back area closes the screen through AppManager rather than by calling finish
                // directly.
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

}
