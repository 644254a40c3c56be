/*
 * Shows the profile of a user from a friend-request notification and lets the viewer add them.
 * InitData reads the serialized item passed under "bean", fills the name, identity badge, company
 * and request text, and asks HaoyouUtils for that user's images. Replies come back through one
 * shared handler keyed by message code: 2 for the add request and 3 for the image list. Tapping
 * the avatar, the info row or any image opens NewCircleFriendsActivity for the same user. A
 * successful add either opens ChatActivity or shows a toast, posts an event and finishes.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.my.AddEntity;
import com.braredex.foreignexchangeeye.entity.newmy.HaoyouAddentity;
import com.braredex.foreignexchangeeye.entity.newmy.Tongzhi_haoyouEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class AddFirendsActivity extends BaseActivity {
    private RecyclerView rc_image;
    private ImageView uc_shenfen;
    private ImageView iv_isvip;
    private TextView tv_add_name;
    private TextView tv_shenfen;
    private TextView tv_gongsi;
    private View view_1;
    private TextView tv_text;
    private RelativeLayout rl_add_haoyou;
    private CommonAdapter<AddEntity.DataBean.ResultBean.ImagesBean> commonAdapter;
    /**
     * Replaced in InitData by the intent extra; every click listener and the handler read the user
     * id from whatever object this holds at that moment.
     */
    private Tongzhi_haoyouEntity.DataBean.ResultBean.ItemsBean itemsBean=new Tongzhi_haoyouEntity.DataBean.ResultBean.ItemsBean();
    private RelativeLayout rl_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_all_friends_msg);
        // initView must run first, because InitData writes into the views it looks up and
        // registers.
        initView();
        InitData();
    }

    private void InitData() {
        // The caller must put a Tongzhi_haoyouEntity ItemsBean under the key "bean"; the
        // Serializable result is cast to that type.
        itemsBean = (Tongzhi_haoyouEntity.DataBean.ResultBean.ItemsBean) getIntent().getSerializableExtra("bean");
        // The request is asynchronous: its reply arrives on handler with what 3 and reaches
        // rc_image through SetAll_Data.
        HaoyouUtils.Get_ImageUser_Data(itemsBean.getUserid(), handler, 3);
        // The avatar is drawn with all four corners rounded at radius 10 and margin 0.
        Glide.with(MyApplication.getContext())
                .load(itemsBean.getAvatar())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(uc_shenfen);
        tv_add_name.setText(itemsBean.getUsername());
        // A non-empty vippic selects the VIP style: badge image, gold text, VIP background, view_1
        // shown and five leading spaces before the identity name, against one space in the plain
        // branch.
        if (!TextUtils.isEmpty(itemsBean.getVippic())) {
            GlideApp.with(this)
                    .load(itemsBean.getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren) //图片加载出来前，显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用磁盘缓存
                    .into(iv_isvip);

            iv_isvip.setVisibility(View.VISIBLE);
            tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
            tv_shenfen.setBackground(getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("     "+itemsBean.getIdentityName()+" ");

        } else {
            iv_isvip.setVisibility(View.GONE);
            tv_shenfen.setText(" "+itemsBean.getIdentityName()+" ");
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#3296FA"));

        }
        // Empty content hides the company line entirely instead of leaving a blank row.
        if (!TextUtils.isEmpty(itemsBean.getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(itemsBean.getContent());
        }else {
            tv_gongsi.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(itemsBean.getApplycontent())){
            // Shown as "name:message", so a user "Ann" who sent "hi" appears as "Ann:hi".
            tv_text.setText(itemsBean.getUsername()+":"+itemsBean.getApplycontent());
            tv_text.setVisibility(View.VISIBLE);
        }else {
            tv_text.setVisibility(View.GONE);
        }

    }

    private void initView() {
        rc_image = findViewById(R.id.rc_image);
        view_1 = findViewById(R.id.view_1);
        rl_add_haoyou = findViewById(R.id.rl_add_haoyou);
        rl_add_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the add request for this user; the reply is handled under what 2.
                HaoyouUtils.Add_haoyou_Data(itemsBean.getUserid(), handler, 2);

            }
        });
        uc_shenfen = findViewById(R.id.uc_shenfen);
        uc_shenfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open NewCircleFriendsActivity is finished first, so the new one started
                // below replaces it.
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                Intent intent = new Intent(AddFirendsActivity.this, NewCircleFriendsActivity.class);
                intent.putExtra("user_id", itemsBean.getUserid());
                startActivity(intent);

            }
        });
        tv_add_name = findViewById(R.id.tv_add_name);
        tv_shenfen = findViewById(R.id.tv_shenfen);
        iv_isvip = findViewById(R.id.iv_isvip);
        tv_gongsi = findViewById(R.id.tv_gongsi);
        tv_text = findViewById(R.id.tv_text);
        rl_click=findViewById(R.id.rl_click);
        // Same navigation as the avatar tap: finish any open circle page, then open it for this
        // user.
        rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                Intent intent = new Intent(AddFirendsActivity.this, NewCircleFriendsActivity.class);
                intent.putExtra("user_id", itemsBean.getUserid());
                startActivity(intent);

            }
        });
    }

    /**
     * Built during field initialisation with the default constructor, so it runs on the thread
     * that creates the activity. Only replies with arg1 == 200 are parsed; other statuses are
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str;
            Gson gson;
            switch (msg.what) {
                case 2:
                    if (msg.arg1 == 200) {//添加好友
                        str = msg.obj.toString(); //响应代码
                        gson = new Gson();
                        try {
                            HaoyouAddentity haoyouAddentity= gson.fromJson(str, HaoyouAddentity.class);
                            // Three outcomes: success with message "200" opens the chat, success
                            // with any other message shows the agreed toast and closes the screen,
                            // and failure shows the server's message.
                            if (haoyouAddentity.getData().isSucceed()) {
                                if (haoyouAddentity.getData().getMessage().equals("200")) {
                                    // Any open ChatActivity is finished before a new one starts;
                                    // this screen passes the id under "userId", not "user_id".
                                    if (ChatActivity.activityInstance != null) {
                                        ChatActivity.activityInstance.finish();
                                    }
                                    Intent intent=new Intent(AddFirendsActivity.this,ChatActivity.class);
                                    intent.putExtra("userId", itemsBean.getUserid());
                                    startActivity(intent);
                                } else {
                                    ToastUtil.ImShowToast(AddFirendsActivity.this,R.string.tongyi_successful);

                                    // Posts event code 4455 with an empty string before finish.
                                    EventBus.getDefault().post(new ZiLiaoEvent((short) 4455,""));
                                    finish();
                                }
                            }else {
                                DUtils.toastShow(haoyouAddentity.getData().getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;

                case 3://查询玩家朋友圈图片
                    if (msg.arg1 == 200) {
                        str = msg.obj.toString(); //响应代码
                        gson = new Gson();
                        try {
                            AddEntity addEntity= gson.fromJson(str, AddEntity.class);
                            if (addEntity.getData().isSucceed()) {
                                List<AddEntity.DataBean.ResultBean.ImagesBean> images = addEntity.getData().getResult().getImages();
                                // Only a succeeded reply updates the list.
                                SetAll_Data(images);
                            }
                        } catch (Exception e) {

                        }

                    }

                    break;
            }
        }
    };

    /**
     * Sets a horizontal layout manager on every call. The first call creates the adapter and its
     * click listener; later calls only call notifyDataSetChanged on the existing adapter.
     */
    private void SetAll_Data(List<AddEntity.DataBean.ResultBean.ImagesBean> images) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_image.setLayoutManager(linearLayoutManager);
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<AddEntity.DataBean.ResultBean.ImagesBean>(this, R.layout.item_agree, images) {
                @Override
                protected void convert(ViewHolder holder, AddEntity.DataBean.ResultBean.ImagesBean imagesBean, int position) {
                    ImageView iv_imag = holder.getView(R.id.iv_imag);
                    // Each cell loads the abbr URL of the image at its position, rounded at radius
                    // 10.
                    Glide.with(MyApplication.getContext())
                            .load(images.get(position).getAbbr())
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into(iv_imag);
                }
            };
            rc_image.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position is not used: a tap on any image opens the same user's circle
                    // page.
                    if (NewCircleFriendsActivity.activityInstance != null) {
                        NewCircleFriendsActivity.activityInstance.finish();
                    }
                    Intent intent = new Intent(AddFirendsActivity.this, NewCircleFriendsActivity.class);
                    intent.putExtra("user_id", itemsBean.getUserid());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            commonAdapter.notifyDataSetChanged();
        }

    }
}
