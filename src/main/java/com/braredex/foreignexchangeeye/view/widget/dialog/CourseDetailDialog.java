/*
 * Bottom-anchored sheet that lists contacts, each row with a logo, name, value and a styled link
 * button. Tapping a link marks the row as selected and logs an analytics event numbered from its
 * position. It then hands the contact to the ConnectListener and redraws all rows, so only the
 * selected row shows the inverted colors. The close area, wired through the binding class,
 * dismisses the dialog. The list passed to the three-argument constructor is the one handed to the
 * adapter; the other constructors start with an empty list.
 */
package com.braredex.foreignexchangeeye.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.agents.CourseDetailBean;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailDialog extends Dialog {
    /**
     * Filled by ButterKnife.bind in onCreate and cleared by unbind.
     */
    RelativeLayout rlDelete;
    RecyclerView recyclerView;

    private Context mContext;
    private CommonAdapter<CourseDetailBean.DataBean.ResultBean.ContactlistBean> adapter;
    private List<CourseDetailBean.DataBean.ResultBean.ContactlistBean> data = new ArrayList<>();
    private ConnectListener listener;
    /**
     * Adapter position of the last tapped link; -1 means no row is highlighted.
     */
    private int selectPosition = -1;

    public CourseDetailDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CourseDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public CourseDetailDialog(Context context, int themeResId, List<CourseDetailBean.DataBean.ResultBean.ContactlistBean> data) {
        super(context, themeResId);
        mContext = context;
        this.data = data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_connect);
        ButterKnife.bind(this);
        Window window = getWindow();
        // The window animation and bottom gravity are set after setContentView, on the window that
        // now holds the layout.
        window.setWindowAnimations(R.style.AnimBottomEx);
        window.setGravity(Gravity.BOTTOM);
        initView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonAdapter<CourseDetailBean.DataBean.ResultBean.ContactlistBean>(mContext, R.layout.dialog_couse_item, data) {
            @Override
            protected void convert(ViewHolder holder, CourseDetailBean.DataBean.ResultBean.ContactlistBean contactlistBean, int position) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.img_avatar)
                        .error(R.mipmap.img_avatar)//请求失败显示
                        .centerCrop();//中心剪切
                ImageView imageView = holder.getView(R.id.icon);
                Glide.with(mContext).load(contactlistBean.getLogo()).apply(options).into(imageView);
                holder.setText(R.id.name, contactlistBean.getName());
                holder.setText(R.id.content, contactlistBean.getValue());
                TextView linkTv = holder.getView(R.id.click);
                // A fresh click listener is set on each bind, so it always carries this row's bean
                // and position.
                linkTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that DUtils.isDoubleClick(500) flags are ignored before any
                        // selection change.
                        if (DUtils.isDoubleClick(500)) {
                            return;
                        }
                        // With no listener set, a tap changes nothing: no selection, no event and
                        // no redraw.
                        if (listener != null) {
                            selectPosition = position;
                            // Builds the event id. Position 0 gives eventNumber 6 and
                            // "android_training_20200006". Position 4 gives eventNumber 10 and
                            // "android_training_20200010". The two prefixes keep the suffix at
                            // eight digits while eventNumber is 6 to 99.
                            int eventNumber = 6 + selectPosition;
                            if (eventNumber > 9) {
                                MobclickAgent.onEvent(mContext, "android_training_202000" + eventNumber);
                            } else {
                                MobclickAgent.onEvent(mContext, "android_training_2020000" + eventNumber);
                            }
                            listener.connect(contactlistBean);
                            // Rebinds every row, so the old selection falls back to normal colors
                            // and the new one is highlighted.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                // A color string that Color.parseColor rejects, or a null button or color, lands
                // in the catch and leaves the button partly styled.
                CourseDetailBean.DataBean.ResultBean.ContactlistBean.ButtonBean button = contactlistBean.getButton();
                try {
                    linkTv.setText(button.getName());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(DensityUtil.dp2px(3));
                    // The selected row inverts the scheme: text takes backcolor while fill and
                    // stroke take fontcolor; other rows use fontcolor text, a bordercolor stroke
                    // and a backcolor fill. E.g. fontcolor "#FF0000" and backcolor "#FFFFFF" give
                    // white text on red when selected and red text on white otherwise.
                    if (selectPosition == position) {
                        linkTv.setTextColor(Color.parseColor(button.getBackcolor()));
                        drawable.setStroke(DensityUtil.dp2px(1), Color.parseColor(button.getFontcolor().trim()));
                        drawable.setColor(Color.parseColor(button.getFontcolor().trim()));
                    } else {
                        linkTv.setTextColor(Color.parseColor(button.getFontcolor().trim()));
                        drawable.setStroke(DensityUtil.dp2px(1), Color.parseColor(button.getBordercolor().trim()));
                        drawable.setColor(Color.parseColor(button.getBackcolor()));
                    }
                    linkTv.setBackground(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must be set before the user taps, or links have no effect.
     */
    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    public interface ConnectListener {
        void connect(CourseDetailBean.DataBean.ResultBean.ContactlistBean bean);
    }

    /**
     * Bound to the rl_delete area; closes the sheet.
     */
    public void onViewClicked() {
        dismiss();
    }
}
