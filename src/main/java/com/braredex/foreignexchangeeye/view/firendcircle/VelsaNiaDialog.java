/*
 * Shows a centered dialog listing the entries passed to the constructor in a vertical
 * RecyclerView, each row with a rounded avatar and a user name. Tapping a row closes the dialog
 * and starts ChatActivity with that entry's IM account as the "userId" extra. The cancel text and
 * the iv_2 image both only close the dialog. The list is shared by the adapter and the row-click
 * handler, so a click position always indexes the same list the rows were drawn from.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.KefuEntity;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VelsaNiaDialog extends Dialog{
    private Context context;

    public TextView tv_cancel;

    private ImageView iv_2;
    private RecyclerView rcy_guanfangkefu;
    /**
     * The empty list here is replaced by the constructor's argument; the constructor keeps the
     * caller's list object itself, so later changes by the caller show up after a
     * notifyDataSetChanged.
     */
    private List<KefuEntity.DataBean.ResultBean> my_list = new ArrayList<>();
    private CommonAdapter<KefuEntity.DataBean.ResultBean> commonAdapter;
    public VelsaNiaDialog(Context context, int themeResId , List<KefuEntity.DataBean.ResultBean> my_list) {
        super(context,themeResId);
        this.context = context;
        this.my_list = my_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.velsania_dialog);

        iv_2 = (ImageView) findViewById(R.id.iv_2);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        rcy_guanfangkefu = (RecyclerView) findViewById(R.id.rcy_guanfangkefu);
        // The adapter and layout manager are set up only the first time; if an adapter already
        // exists, only a refresh against the current list is requested.
        if (commonAdapter == null) {
            LinearLayoutManager gl = new LinearLayoutManager(context) {
            };
            rcy_guanfangkefu.setLayoutManager(gl);

            commonAdapter = new CommonAdapter<KefuEntity.DataBean.ResultBean>(context,R.layout.guanfang_kefu_layout,my_list) {
                @Override
                protected void convert(ViewHolder holder, KefuEntity.DataBean.ResultBean recdataBean, int position) {
                    ImageView timageView = holder.getView(R.id.iv_image);
                    TextView tv_top_name = holder.getView(R.id.tv_top_name);

                    // Radius 5 and margin 0 on all four corners are raw pixel values given to the
                    // transformation, not dp.
                    Glide.with(context).load(recdataBean.getUseravatar()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation((int) (5),0, RoundedCornersTransformation.CornerType.ALL)))
                            .into(timageView);
                    tv_top_name.setText(recdataBean.getUsername());
                }

            };

            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The dialog is closed before the chat screen starts, so it is not left
                    // showing when the user returns.
                    dismiss();
                    Intent intent = new Intent();
                    intent.setClass(context, ChatActivity.class);
                    // The position is used directly as an index into my_list, which relies on the
                    // adapter displaying that same list in the same order.
                    intent.putExtra("userId",my_list.get(position).getImaccount());
                    context.startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed, so they trigger nothing
                    // here.
                    return false;
                }
            });

            rcy_guanfangkefu.setAdapter(commonAdapter);
        } else {
            commonAdapter.notifyDataSetChanged();
        }


        tv_cancel.setOnClickListener(clickListener);
        iv_2.setOnClickListener(clickListener);

        // Gravity is applied to the window after the content is set, so the dialog sits in the
        // middle of the screen.
        Window window = getWindow();
        // 获得LayoutParams
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

    }

    private WindowManager getWindowManager() {
        return null;
    }

    /**
     * One listener serves both close controls by switching on the view id; any other id falls
     * through and does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_2:

                    dismiss();

                    break;
                case R.id.tv_cancel:

                    dismiss();

                    break;
            }
        }
    };

}
