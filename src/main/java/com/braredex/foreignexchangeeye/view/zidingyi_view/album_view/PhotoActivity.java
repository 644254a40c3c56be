/*
 * Pages through the shared decoded pictures in Bimp.bmp, with one ImageView per page built
 * straight from that list and a header showing position over total. Delete removes the current
 * entry from Bimp.bmp and the path at the same index from Bimp.drr, so the two lists must stay in
 * the same order. It also lowers Bimp.max by one. The pager then rebuilds its pages from the
 * shorter list, and the screen closes once the list is empty.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.album_view;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

import protect.strings.StringDecoder;

/**
 * Preview of the pictures picked for a form (Bimp.bmp / Bimp.drr), opened at the tapped index
 * ("ID"; ComplaintsOrCorrection passes it under its own key). "Delete" removes the shown picture
 * from the pick; the form rebuilds its grid when it is shown again.
 */
public class PhotoActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager view_pager;
    private TextView tv_top_name;
    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_photo);
        // The "ID" extra wins; when it is absent the second key is read, and with neither extra
        // the first picture is shown.
        int index = getIntent().getIntExtra("ID", getIntent().getIntExtra(StringDecoder.decode("PjM"), 0));
        tv_top_name = (TextView) findViewById(R.id.tv_top_name);
        findViewById(R.id.rl_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_delete)).setText("删除");
        findViewById(R.id.tv_delete).setOnClickListener(this);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return Bimp.bmp.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(PhotoActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setImageBitmap(Bimp.bmp.get(position));
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so after
                // a delete the pages show the shifted list instead of old bitmaps.
                return POSITION_NONE;
            }
        };
        view_pager.setAdapter(adapter);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // An index out of range leaves the pager on its first page instead of failing.
        if (index >= 0 && index < Bimp.bmp.size()) {
            view_pager.setCurrentItem(index, false);
        }
        showIndex();
    }

    private void showIndex() {
        int n = Bimp.bmp.size();
        // Shows a 1-based position, e.g. "2/5" for the second of five pictures.
        tv_top_name.setText(n == 0 ? "" : (view_pager.getCurrentItem() + 1) + "/" + n);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.tv_delete:
                int i = view_pager.getCurrentItem();
                if (i >= 0 && i < Bimp.bmp.size()) {
                    Bimp.bmp.remove(i);
                    // The guard keeps a delete from failing when Bimp.drr is shorter than
                    // Bimp.bmp.
                    if (i < Bimp.drr.size()) {
                        Bimp.drr.remove(i);
                    }
                    // Bimp.max counts the paths already decoded into Bimp.bmp.
                    Bimp.max = Math.max(0, Bimp.max - 1);
                    adapter.notifyDataSetChanged();
                }
                // Closing on empty leaves no pager with nothing to show; otherwise the header is
                // refreshed for the page the pager lands on after the delete.
                if (Bimp.bmp.isEmpty()) {
                    AppManager.getInstance().killActivity(this);
                } else {
                    showIndex();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
