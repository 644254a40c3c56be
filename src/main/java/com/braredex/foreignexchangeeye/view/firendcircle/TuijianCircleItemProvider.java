/*
 * Binds the recommended-friends row of the circle feed: a find-friends button and a horizontal
 * RecyclerView of recommendation cards. The cards are copied from the item's recommends into
 * my_list, which a single TuijianDetailAdapter reads. A card's item click calls
 * HaoyouUtils.Cancel_Tuijian, and its add click calls Add_haoyou_Shenqing from a worker thread;
 * each call gets a Handler from requestHandler. That Handler finds the card again and passes the
 * message to the shared handler, which parses the JSON reply and removes the card. Once no cards
 * remain, the shared handler hides the row and posts a ZiLiaoEvent.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.TuijianDetailAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.HaoyouAddentity;
import com.braredex.foreignexchangeeye.entity.newmy.TuijianEntity;
import com.braredex.foreignexchangeeye.entity.newmy.WikiCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.braredex.foreignexchangeeye.view.richtext.MyItemAnimator;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chatuidemo.ui.AddContactActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐好友layout
 */
public class TuijianCircleItemProvider extends BaseItemProvider<WikiCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {
    /**
     * These fields are shared by every row this provider binds. The adapter is built when a view
     * without it is bound; other binds refill my_list in place.
     */
    private Context context;
    private Gson gson = new Gson();
    /**
     * Reassigned on each convert; the reply handler hides these references once my_list is empty.
     */
    HorizontalRecyclerView exposure_detail_photo_rv;
    private RelativeLayout tv_find_haoyou;
    private RelativeLayout rl_tuiijan;
    TuijianDetailAdapter adapter;
    /**
     * The list handed to the adapter when it is built. It is cleared and refilled, never
     * replaced, so the adapter keeps reading it.
     */
    List<WikiCircleEntity.DataBean.ResultBean.ItemsBean.RecommendBean> my_list=new ArrayList<>();
    /**
     * Index of the card a reply belongs to, looked up again when the reply arrives; the handler
     * removes that index.
     */
    int my_postion=0;
    private String Userid;
    private String User_name;

    public TuijianCircleItemProvider(Context context) {
        this.context=context;
    }

    /**
     * Each bind makes the row and its list visible again, because the handler may have hidden
     * them. It then refills my_list from this item and either builds a fresh adapter or refreshes
     * the current one. The card listener is set again on every bind, replacing the previous one.
     */
    @Override
    public void convert(final BaseViewHolder helper, final WikiCircleEntity.DataBean.ResultBean.ItemsBean recdataBean, int position) {
        exposure_detail_photo_rv = helper.getView(R.id.exposure_detail_photo_rv);
        tv_find_haoyou = helper.getView(R.id.tv_find_haoyou);
        rl_tuiijan = helper.getView(R.id.rl_tuiijan);
        rl_tuiijan.setVisibility(View.VISIBLE);
        exposure_detail_photo_rv.setVisibility(View.VISIBLE);
        // Find-friends opens AddContactActivity, or the login dialog for a signed-out user.
        tv_find_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserController.isUserLogin(context)) {

                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);

                    return;
                }
                context.startActivity(new Intent(context, AddContactActivity.class));
            }
        });



        // Nested scrolling is off so this horizontal list stays out of the outer list's nested
        // scrolling. The 250 ms remove duration is the animation that the handler's
        // notifyItemRemoved calls play.
        exposure_detail_photo_rv.setNestedScrollingEnabled(false);
        exposure_detail_photo_rv.setHasFixedSize(true);
        MyItemAnimator animator = new MyItemAnimator();
        animator.setRemoveDuration(250);
        exposure_detail_photo_rv.setItemAnimator(animator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL );
        my_list.clear();
        // getRecommends() must not be null, because ArrayList.addAll throws on null.
        my_list.addAll(recdataBean.getRecommends());
        // A new adapter is built when none exists yet or this RecyclerView holds a different one,
        // as happens after binding into another view. Otherwise notifyDataSetChanged redraws from
        // the refilled list.
        if(adapter==null || exposure_detail_photo_rv.getAdapter()!=adapter){
            // The layout manager is attached only when this view lacks the adapter; other binds
            // build one and leave it unused.
            exposure_detail_photo_rv.setLayoutManager(linearLayoutManager);
            adapter = new TuijianDetailAdapter(context);
            adapter.setData(my_list);
            exposure_detail_photo_rv.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new TuijianDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (!UserController.isUserLogin(context)) {

                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);

                    return;
                }
                // Dismissing needs login and a network connection. The 1 passed here and the 2 in
                // onAddClick equal the two cases that handler switches on.
                if (NetworkUtil.isNetworkConnected(context)) {
                    my_postion=postion;
                    HaoyouUtils.Cancel_Tuijian(my_list.get(postion).getUserid(), requestHandler(my_list.get(postion)), 1);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

            }

            @Override
            public void onImClick(View view, int position) {
                if (!UserController.isUserLogin(context)) {

                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);

                    return;
                }
                if(NewCircleFriendsActivity.activityInstance!=null)
                    NewCircleFriendsActivity.activityInstance.finish();
                // Opens the card user's profile after finishing any open NewCircleFriendsActivity.
                // This callback uses the base class's mContext, while the others use context.
                Intent intent = new Intent(mContext, NewCircleFriendsActivity.class);
                intent.putExtra("user_id", my_list.get(position).getUserid());
                mContext.startActivity(intent);

            }

            @Override
            public void onAddClick(View view, final int position) {
                if (!UserController.isUserLogin(context)) {

                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);

                    return;
                }
                // The card is captured as item before the thread starts, so the reply can find it
                // again even if my_list has shifted by then.
                my_postion=position;
                final WikiCircleEntity.DataBean.ResultBean.ItemsBean.RecommendBean item = my_list.get(position);
                //点击添加好友
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TuijianCircleItemProvider.this.Userid = item.getUserid();
                            //此处获得用户名
                            String User_name;
                            // The greeting uses the signed-in user's full name, or the nick when
                            // that is empty. Any exception while building or sending it shows the
                            // add-failure toast.
                            if (!TextUtils.isEmpty(UserController.getBDUserInfo(context).getFullName())) {
                                User_name = UserController.getBDUserInfo(context).getFullName();
                            } else {
                                User_name = UserController.getBDUserInfo(context).getNick();
                            }
                            TuijianCircleItemProvider.this.User_name = User_name;
                            HaoyouUtils.Add_haoyou_Shenqing(item.getUserid(), "我是" + User_name, "0", requestHandler(item), 2);
                        } catch (Exception E) {
                            DUtils.toastShow(R.string.Request_add_buddy_failure);
                        }
                    }
                }).start();

            }
        });

    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates this provider, and
     * every requestHandler uses that same Looper, so replies are handled there. Only arg1 200 is
     * acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 200) {
                        String txtmsg = msg.obj.toString();
                        try {
                            TuijianEntity commentEntity = new Gson().fromJson(txtmsg, TuijianEntity.class);
                            // my_postion is -1 when indexOf finds no card, for example because the
                            // card was already removed or a later bind refilled the list; the
                            // check stops remove(-1). Example: with [A, B, C], B is dismissed and
                            // an earlier reply removes A; B's reply then finds index 0, leaving
                            // [C].
                            if (commentEntity.getData().isSucceed() && my_postion >= 0) {
                                //刷新点击
                                my_list.remove(my_postion);
                                adapter.notifyItemRemoved(my_postion);
                                // An empty list hides both the list and the header and posts a
                                // ZiLiaoEvent with code 4199 and an empty string.
                                if (my_list.size() == 0) {
                                    exposure_detail_photo_rv.setVisibility(View.GONE);
                                    rl_tuiijan.setVisibility(View.GONE);
                                    EventBus.getDefault().post(new ZiLiaoEvent((short) 4199, ""));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    if (msg.arg1 == 200) {
                        String txtmsg = msg.obj.toString();
                        Gson gson = new Gson();
                        try {
                            HaoyouAddentity haoyouAddentity = gson.fromJson(txtmsg, HaoyouAddentity.class);
                            if (haoyouAddentity.getData().isSucceed()) {
                                // On success the MobclickAgent event and the success toast come
                                // first. The card is then removed under the same -1 guard and
                                // empty-list rule as case 1. A reply that does not succeed shows
                                // the add-failure toast.
                                MobclickAgent.onEvent(context, "android_circle_20200035");
                                ToastUtil.ImShowToast(context, R.string.send_successful);
                                //好友添加
                                //刷新点击
                                if (my_postion >= 0) {
                                    my_list.remove(my_postion);
                                    adapter.notifyItemRemoved(my_postion);
                                }
                                if (my_postion >= 0 && my_list.size() == 0) {
                                    exposure_detail_photo_rv.setVisibility(View.GONE);
                                    rl_tuiijan.setVisibility(View.GONE);
                                    EventBus.getDefault().post(new ZiLiaoEvent((short) 4199, ""));
                                }

                            } else {
                                DUtils.toastShow(R.string.Request_add_buddy_failure);
                            }
                        } catch (Exception e) {
                        }

                    }
                    break;
            }
        }

    };

    /**
     * Builds a Handler for one request on handler's Looper. It resets the shared my_postion to the
     * card's current index from indexOf, which compares with equals, then calls
     * handler.handleMessage directly in the same call. Because of that, nothing can change
     * my_postion between the lookup and its use.
     */
    private Handler requestHandler(final WikiCircleEntity.DataBean.ResultBean.ItemsBean.RecommendBean item) {
        return new Handler(handler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                my_postion = my_list.indexOf(item);
                handler.handleMessage(msg);
            }
        };
    }

    @Override
    public int viewType() {
        // The adapter routes items of this type here, apart from the text rows' 100.
        return 400;
    }

    @Override
    public int layout() {
        return R.layout.tuijian_haoyou_circle;
    }
}
