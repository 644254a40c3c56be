/*
 * Binds the TOPIC_PICS_NEWS rows of the zan_circle layout. Each row shows the user's avatar, a
 * nickname cut to 15 characters, the formatted date, and either the message's cover image or its
 * text. Tapping the avatar closes any NewCircleFriendsActivity held in its static field, then
 * opens a new one for the tapped user's id.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.XiaoXientity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.google.gson.Gson;

public class ZanItemProvider extends BaseItemProvider<XiaoXientity.DataBean.ResultBean.ItemsBean,BaseViewHolder> {

    private Context context;
    private Gson gson = new Gson();

    public ZanItemProvider(Context context) {
        this.context = context;
    }

    private int clickTemp;
    public void setZanlection(int clickTemp){
        this.clickTemp = clickTemp;
    }

    @Override
    public void convert(BaseViewHolder helper, final XiaoXientity.DataBean.ResultBean.ItemsBean recdataBean, int position) {


        ImageView uc_avater = helper.getView(R.id.uc_avater);
        TextView tv_nicheng = helper.getView(R.id.tv_nicheng);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_image = helper.getView(R.id.iv_image);
        LinearLayout ll_text = helper.getView(R.id.ll_text);
        TextView tv_text_img = helper.getView(R.id.tv_text_img);

        // getUser() must be non-null for every item; the default icon shows while the avatar
        // loads.
        GlideApp.with(context).load(recdataBean.getUser().getAvatar()).placeholder(R.mipmap.default_icon).into(uc_avater);

        uc_avater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any existing instance held in the static field is finished before a new one
                // opens for the tapped user.
                if (NewCircleFriendsActivity.activityInstance!=null){
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                Intent intent = new Intent(context,NewCircleFriendsActivity.class);
                intent.putExtra("user_id",recdataBean.getUser().getUserid());
                context.startActivity(intent);
            }
        });

        String name = recdataBean.getUser().getUsername();
        // Names longer than 15 characters are cut: a 20-character name becomes its first 15
        // characters plus "...", 18 characters in all; a null name would throw here.
        if (name.length()>15){
            tv_nicheng.setText(name.substring(0,15)+"...");
        }else {
            tv_nicheng.setText(name);
        }
        // Appending "" turns the date value into text, giving "null" if it is null.
        tv_time.setText(recdataBean.getDateFormat()+"");


        // A non-empty cover shows the image and hides the text block; otherwise the text block
        // shows the message content, or an empty string when there is no message.
        if (recdataBean.getMessage()!=null && !TextUtils.isEmpty(recdataBean.getMessage().getCover())){
            ll_text.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            // This load is tied to the application context rather than the provider's context.
            GlideApp.with(MyApplication.getContext()).load(recdataBean.getMessage().getCover()).placeholder(R.mipmap.default_icon).into(iv_image);
        }else {
            ll_text.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            tv_text_img.setText(recdataBean.getMessage()!=null ? recdataBean.getMessage().getContent() : "");
        }




    }

    @Override
    public int viewType() {
        // This must equal the value XiaoXiListAdapter.getViewType returns for like items, or those
        // rows get no provider.
        return XiaoXiListAdapter.TOPIC_PICS_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.zan_circle;
    }
}
