/*
 * Picks photos from one album's path list, which arrives as a serializable extra, and adds them to
 * the shared pick list Bimp.drr. Picks stay in the local list until Done, so leaving through
 * rl_return adds nothing. The cap is fixed in onCreate from the pick-size extra and the count
 * already in Bimp.drr. Each tap unpicks, picks if under that cap, or shows a toast. Every change
 * redraws the grid, so check marks follow the picked list, and refreshes the Done counter.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.album_view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.vallatec.fx_hang_qing_library.util_tool.AppManager;

import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * The pictures of one album (the path list from TestPicActivity) to pick from, at most the pick
 * size minus the pictures already picked (Bimp.drr). "Done" adds the picks to Bimp.drr and closes
 * this screen and the album list; the form decodes the new paths when it is shown again.
 */
public class ImageGridActivity extends AppCompatActivity implements View.OnClickListener {

    private final List<String> paths = new ArrayList<>();
    private final List<String> picked = new ArrayList<>();
    /**
     * How many more pictures this screen may add; fixed for the life of the activity.
     */
    private int allowed;
    private TextView btn_ok;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_image_grid);
        List<String> list = (List<String>) getIntent().getSerializableExtra(StringDecoder.decode("HhoWEBIbHgQD"));
        if (list != null) {
            paths.addAll(list);
        }
        // With no size extra, up to 8 pictures in all are allowed.
        int pickSize = getIntent().getIntExtra(StringDecoder.decode("BB4NEg"), 8);
        // Example: a size of 8 with 3 already picked allows 5; if Bimp.drr already holds more than
        // the size, the cap is 0 rather than negative.
        allowed = Math.max(0, pickSize - Bimp.drr.size());
        findViewById(R.id.rl_return).setOnClickListener(this);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        showCount();
        GridView gridview = (GridView) findViewById(R.id.gridview);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
                }
                ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                ImageView iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
                GlideApp.with(ImageGridActivity.this).load(paths.get(position)).into(iv_img);
                // The check mark is set on every bind, because a recycled cell may still carry one
                // from another path.
                iv_select.setVisibility(picked.contains(paths.get(position)) ? View.VISIBLE : View.GONE);
                return convertView;
            }
        };
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (picked.contains(path)) {
                    picked.remove(path);
                } else if (picked.size() < allowed) {
                    picked.add(path);
                } else {
                    // Adding the two counts gives back the total limit, e.g. 3 + 5 = 8 for a pick
                    // size of 8.
                    DUtils.toastShow("最多选择" + (Bimp.drr.size() + allowed) + "张图片");
                }
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
    }

    private void showCount() {
        btn_ok.setText("完成(" + picked.size() + "/" + allowed + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.btn_ok:
                // Picks are added after the earlier paths, in the order they were tapped.
                Bimp.drr.addAll(picked);
                // The album list is closed too, so both picking screens go away together.
                AppManager.getInstance().killActivity(TestPicActivity.class);
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in onCreate, covering endings that do not come through onClick.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
