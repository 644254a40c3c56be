/*
 * Binds one text-only post row in a circle feed. It fills the author header (flag, avatar, badge,
 * name, VIP styling, identity tag and company line), the folding body text, the location, and the
 * like and comment counts, then attaches click listeners. Clicks either start activities (the
 * login dialog when signed out, the author's profile, or the post detail screen) or post a
 * ZiLiaoEvent on EventBus that carries the item id and adapter position, so whatever subscribes
 * does the like and share work. The falg value given to the constructor picks which event code
 * those posts use.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.WikiCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.framework.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

public class TextCircleItemProvider extends BaseItemProvider<WikiCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {
    private int clickTemp;
    private Context context;
    private Gson gson = new Gson();
    /**
     * Set once by the constructor. A value of 1 makes the like and share clicks post the first
     * code of each pair (2456, 2184); any other value posts the second (2454, 2185).
     */
    private int falg;

    public TextCircleItemProvider(Context context,int falg) {
        this.falg=falg;
        this.context=context;
    }

    public void setZanlection(int clickTemp) {
        this.clickTemp=clickTemp;
    }

    /**
     * Runs on each bind with a recycled holder, so each view whose state depends on the item is
     * set on both sides of its branch (shown or hidden, text set or cleared) and never keeps the
     * previous item's data. The listeners are replaced on every bind and capture this item and
     * position, which the event posts pass on unchanged.
     */
    @Override
    public void convert(final BaseViewHolder helper, final WikiCircleEntity.DataBean.ResultBean.ItemsBean recdataBean, final int position) {
        ImageView uc_avater    =  helper.getView(R.id.uc_avater);
        ImageView uc_shenfen   =  helper.getView(R.id.uc_shenfen);
        TextView  tv_gongsi    =  helper.getView(R.id.tv_gongsi);
        TextView  tv_name      =  helper.getView(R.id.tv_name);
        ImageView iv_guoqi     =  helper.getView(R.id.iv_guoqi);
        MyTextView tv_text     =  helper.getView(R.id.tv_text);
        ImageView iv_isvip     =  helper.getView(R.id.iv_isvip);
        LinearLayout ll_dizhi  =  helper.getView(R.id.ll_dizhi);
        TextView tv_dizhi      =  helper.getView(R.id.tv_dizhi);
        TextView time          =  helper.getView(R.id.time);
        TextView tv_shenfen    =  helper.getView(R.id.tv_shenfen);
        LinearLayout ll_zan    =  helper.getView(R.id.ll_zan);
        ImageView iv_zan       =  helper.getView(R.id.iv_zan);
        View view_1            =  helper.getView(R.id.view_1);
        LinearLayout ll_pinglun=  helper.getView(R.id.ll_pinglun);
        ImageView iv_pinglun   =  helper.getView(R.id.iv_pinglun);
        LinearLayout iv_share  =  helper.getView(R.id.iv_share);
        TextView tv_wenzi      =  helper.getView(R.id.tv_wenzi);
        TextView tv_zan_count  =  helper.getView(R.id.tv_zan_count);
        TextView tv_pinglun    =  helper.getView(R.id.tv_pinglun);
        RelativeLayout rl_1    =  helper.getView(R.id.rl_1);
        TextView tv_show_time  =  helper.getView(R.id.tv_show_time);
        tv_show_time.setText(recdataBean.getDateFormat());
        // The flag shows only when there is a user and a non-empty flag URL; otherwise it is set
        // GONE so a recycled row does not keep an old flag.
        if(recdataBean.getUser()!=null&&!TextUtils.isEmpty(recdataBean.getUser().getNationalflag())){
            iv_guoqi.setVisibility(View.VISIBLE);
            GlideApp.with(MyApplication.getContext())
                    .load(recdataBean.getUser().getNationalflag())
                    .placeholder(R.mipmap.default_icon)
                    .into(iv_guoqi);
        }else{
            iv_guoqi.setVisibility(View.GONE);
        }
        // A signed-out user gets the login dialog and nothing else. A tap for which
        // BasicUtils.isQuickClick returns true is ignored. Any NewCircleFriendsActivity held in
        // the static activityInstance is finished before a new one is started with this post's
        // user id, and the MobclickAgent event is logged between those two steps.
        rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserController.isUserLogin(context)) {

                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);

                    return;
                }
                if (BasicUtils.isQuickClick()) return;
                if(NewCircleFriendsActivity.activityInstance!=null)
                    NewCircleFriendsActivity.activityInstance.finish();
                MobclickAgent.onEvent(context, "android_circle_20200034");

                Intent intent = new Intent(context, NewCircleFriendsActivity.class);
                intent.putExtra("user_id", recdataBean.getUserId());

                context.startActivity(intent);
            }
        });
        if(recdataBean.getUser()!=null){
            GlideApp.with(MyApplication.getContext())
                    .load(recdataBean.getUser().getAvatar())
                    .placeholder(R.mipmap.default_icon)
                    .into(uc_avater);
        }
        if (recdataBean.getUser() != null) {
        // The badge uses authpic ahead of officialpic and is hidden when both are empty.
        // DiskCacheStrategy.NONE keeps Glide from using the disk cache for these images.
        if (!TextUtils.isEmpty(recdataBean.getUser().getAuthpic())) {
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(recdataBean.getUser().getAuthpic()).placeholder(R.mipmap.img_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(uc_shenfen);
        } else if (!TextUtils.isEmpty(recdataBean.getUser().getOfficialpic())) {
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(recdataBean.getUser().getOfficialpic()).placeholder(R.mipmap.img_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(uc_shenfen);
        } else {
            uc_shenfen.setVisibility(View.GONE);
        }
        tv_name.setText(recdataBean.getUser().getUsername().trim());
        //VIP图标
        if (!TextUtils.isEmpty(recdataBean.getUser().getVippic())) {
            // VIP styling shows the VIP icon and the spacer view_1 and sets its own text colour
            // and background. It pads the identity name with four leading spaces instead of the
            // single space used in the plain branch.
            GlideApp.with(context).load(recdataBean.getUser().getVippic()).placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_isvip);
            iv_isvip.setVisibility(View.VISIBLE);
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("    " + recdataBean.getUser().getIdentityName() + " ");
        } else {
            iv_isvip.setVisibility(View.GONE);
            tv_shenfen.setText(" " + recdataBean.getUser().getIdentityName() + " ");
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
        }
        // The company line appears only when the user's content is non-empty.
        if (!TextUtils.isEmpty(recdataBean.getUser().getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(recdataBean.getUser().getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
        }
        } else {
            // With no user, the badge, name, VIP icon, spacer, identity tag and company line are
            // cleared or hidden, for the same recycling reason.
            uc_shenfen.setVisibility(View.GONE);
            tv_name.setText("");
            iv_isvip.setVisibility(View.GONE);
            view_1.setVisibility(View.GONE);
            tv_shenfen.setText("");
            tv_gongsi.setVisibility(View.GONE);
        }
        // The body gets the window width less 30dp and a five-line limit before its text is set.
        // For example, if dp2px returns 90 for 30dp, a 1080px-wide window gives a width of 990.
        tv_text.initWidth(DUtils.getWindowWidth() - DensityUtils.dp2px(context, 30));
        tv_text.setMaxLines(5);
        tv_text.setExpandText(recdataBean.getContent());

        // Tapping the body opens this post's detail screen with is_tan false. The id is sent as a
        // string (57 becomes "57") and the whole item is sent as the Bean extra.
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", recdataBean.getId() + "");
                intent.putExtra("is_tan", false);
                intent.putExtra("Bean", recdataBean);
                context.startActivity(intent);
            }
        });

        if (!TextUtils.isEmpty(recdataBean.getLocation())) {
            ll_dizhi.setVisibility(View.VISIBLE);
            tv_dizhi.setText(recdataBean.getLocation());
        } else {
            ll_dizhi.setVisibility(View.GONE);
        }
        // This time view still gets the date but stays hidden; the visible date is the
        // tv_show_time set at the top.
        time.setVisibility(View.GONE);
        time.setText(recdataBean.getDateFormat());
        // is_myclick wins: the frame drawable is loaded and started, and the cast needs
        // dianzan_frame to be an AnimationDrawable. Otherwise isIsApplaud picks one of two static
        // drawables.
        if (recdataBean.isIs_myclick()) {
            iv_zan.setImageResource(R.drawable.dianzan_frame);
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_zan.getDrawable();
            animationDrawable.start();
        } else {
            if (recdataBean.isIsApplaud()) {
                iv_zan.setImageResource(R.drawable.thumb_00027);
            } else {
                iv_zan.setImageResource(R.drawable.thumb_00000);
            }
        }

        // A zero count shows a text label in place of "0"; any other count is shown as a number,
        // so 12 shows "12".
        if (recdataBean.getApplaudCount() != 0) {
            tv_zan_count.setText(recdataBean.getApplaudCount() + "");
        } else {
            tv_zan_count.setText("赞");
        }

        // The comment count follows the same rule.
        if (recdataBean.getCommentCount() != 0) {
            tv_pinglun.setText(recdataBean.getCommentCount() + "");
        } else {
            tv_pinglun.setText("评论");
        }
        // Unlike the like button, this has no login gate. It also opens the detail screen, and
        // is_tan is true only when the user is signed in.
        ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", recdataBean.getId() + "");
                if (UserController.isUserLogin(context)) {
                    intent.putExtra("is_tan", true);
                } else {
                    intent.putExtra("is_tan", false);
                }
                intent.putExtra("Bean", recdataBean);
                context.startActivity(intent);
            }
        });
        // Liking needs login and passes a BasicUtils.RegulatorDoubleClick check. It changes
        // nothing in the row itself. is_zan is the requested new state, the inverse of the current
        // one, so an already applauded post sends false.
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserController.isUserLogin(context)) {

                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);

                    return;
                }

                if (BasicUtils.RegulatorDoubleClick())
                    return;

                boolean is_zan = !recdataBean.isIsApplaud();
                if(falg==1){
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2456, recdataBean.getId(),
                            position, is_zan));
                }else{
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2454, recdataBean.getId(),
                            position, is_zan));
                }
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing has no login gate, and a tap is ignored when DUtils.isDoubleClick(500)
                // returns true. The event carries the id, position, body text and an empty string,
                // and falg chooses the code as it does for likes.
                if (DUtils.isDoubleClick(500)) return;
                if(falg==1){
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2184, recdataBean.getId(), position, recdataBean.getContent(),""));
                }else{
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2185, recdataBean.getId(), position, recdataBean.getContent(),""));
                }

            }
        });


    }

    /**
     * The multi-type adapter routes an item here when its type equals this number, so it must
     * differ from the other providers' numbers, such as the 400 used by the recommendation row.
     */
    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_text_circle;
    }
}
