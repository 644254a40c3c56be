/*
 * Shows the current user's browsed-news history in a list, first from a local cache and then from
 * the network, and lets the user delete one record or all of them. Each request is given this
 * fragment's handler and a code (1 load, 5 delete one, 6 reload after a delete, 7 delete all), and
 * the handler case with that code parses the JSON reply with Gson. That case updates list and the
 * adapter, switches between the loading, empty and list views, and posts MessageCollect events of
 * type 256 when items exist or 257 when none do. Delete requests arrive as MessageCollect events
 * of type 6400 or 8224. The adapter is built over the same List instance held in list, so cases 6
 * and 7 edit it in place.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.LiuLan_NewsEntity;
import com.braredex.foreignexchangeeye.entity.collect.MessageCollect;
import com.braredex.foreignexchangeeye.entity.collect.News_ListEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.PopupWindowCollectEdit;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsBorwseFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and reused across onCreateView calls, so the fragment keeps its widgets when
     * its view is recreated.
     */
    private View view;
    private RelativeLayout rl_trader_loading,rl_no_data;
    private ImageView iv_trader_loading;
    private SmartRefreshLayout refresh_view;


    /**
     * Same List instance the adapter was built over; reassigning it needs a new adapter, while
     * clear, addAll and notifyDataSetChanged update the rows in place.
     */
    private List<News_ListEntity.ResultBean.ItemsBean> list;
    private PullableRecyclerView pl_shoucang_list;
    private CommonAdapter<News_ListEntity.ResultBean.ItemsBean> adapter;
    private PopupWindowCollectEdit mPopupWindowCollectEdit;
    /**
     * Last parsed reply, overwritten by the cache read and by cases 1 and 6.
     */
    private News_ListEntity news_listEntity;
    /**
     * Set from every MessageCollect received, and sent back out in the 256/257 events this
     * fragment posts. The case 6 reload does not use it as a row position.
     */
    private int index;
    private ClassicsHeader classicsHeader;
    private ACache mCache;


    /**
     * Receives request results: msg.what selects the request, and arg1 carries the status, of
     * which only 200 is handled.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Code -1 is handled whatever request produced it: it hides the loader and shows
                // the network-error toast.
                case -1:
                    rl_trader_loading.setVisibility(View.GONE);
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                case 1://流览新闻加载成功
                    // Any arg1 other than 200 is ignored, so the loading view stays as it was.
                    if (msg.arg1==200){
                        String result= msg.obj.toString();
                        try {
                            Gson gson=new Gson();
                            news_listEntity=gson.fromJson(result,News_ListEntity.class);
                            if (news_listEntity.isSucceed()){
                                // A non-empty reply replaces list with a new instance and rebuilds
                                // the adapter around it; an empty one only switches views and
                                // leaves any earlier list object in place.
                                if (news_listEntity.getResult().getItems().size()>0){
                                    list= news_listEntity.getResult().getItems();
                                    UpData_RecyclerView();
                                    rl_trader_loading.setVisibility(View.GONE);
                                    rl_no_data.setVisibility(View.GONE);
                                    refresh_view.setVisibility(View.VISIBLE);
                                    EventBus.getDefault().post(new MessageCollect((short) 256,index+"",index));
                                }else {
                                    EventBus.getDefault().post(new MessageCollect((short) 257,index+"",index));
                                    rl_no_data.setVisibility(View.VISIBLE);
                                    rl_trader_loading.setVisibility(View.GONE);
                                    refresh_view.setVisibility(View.GONE);
                                }
                            }
                            // The raw response is cached whenever it parses, even if isSucceed is
                            // false. TakeData checks isSucceed again before using it. A parse
                            // error hides the loader, and shows the empty view if no list is shown.
                            mCache.put("liulan_xinwen",result);
                        }catch (Exception e){
                            rl_trader_loading.setVisibility(View.GONE);
                            if (list == null || list.isEmpty()){
                                rl_no_data.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                            }
                        }

                    }
                    break;
                case 5://删除单条流览新闻
                    if (msg.arg1==200){
                        String result= msg.obj.toString();
                        try {
                            Gson gson=new Gson();
                            LiuLan_NewsEntity liuLan_newsEntity=gson.fromJson(result,LiuLan_NewsEntity.class);
                            if (liuLan_newsEntity.isSucceed()){
                                DUtils.toastShow("已删除该条记录");
                                // A successful single delete reloads the whole list under code 6
                                // rather than removing the row locally.
                                NetworkConnectionController.GetLiuLanNewsList(UserController.getBDUserInfo(getActivity()).getUserId(),handler,6);
                            }else {
                                // A failed delete shows the message text from the reply.
                                DUtils.toastShow(liuLan_newsEntity.getMessage());
                            }
                        }catch (Exception e){

                        }

                    }
                    break;
                case 6://删除流览新闻后刷新界面
                    if (msg.arg1==200){
                        String result= msg.obj.toString();
                        try {
                            Gson gson=new Gson();
                            news_listEntity=gson.fromJson(result,News_ListEntity.class);
                            // Replaces the contents of list with the fresh response, which also
                            // decides between the list view and the empty view.
                            list.clear();
                            list.addAll(news_listEntity.getResult().getItems());
                            adapter.notifyDataSetChanged();
                            if (news_listEntity.getResult().getItems().size()>0){
                                rl_no_data.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new MessageCollect((short) 256,index + "",index));
                            }else {
                                rl_no_data.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                                EventBus.getDefault().post(new MessageCollect((short) 257,index + "",index));
                            }
                        }catch (Exception e){

                        }

                    }
                    break;
                case 7://删除所有流览新闻
                    if (msg.arg1==200){
                        String result= msg.obj.toString();
                        try {
                            Gson gson=new Gson();
                            LiuLan_NewsEntity liuLan_newsEntity=gson.fromJson(result,LiuLan_NewsEntity.class);
                            // Only a successful reply clears the list; a failed reply changes
                            // nothing and shows no message.
                            if (liuLan_newsEntity.isSucceed()){
                                list.clear();
                                adapter.notifyDataSetChanged();
                                rl_no_data.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                                EventBus.getDefault().post(new MessageCollect((short) 257,index + "",index));
                            }
                        }catch (Exception e){

                        }
                    }
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitStock(MessageCollect msg) {
       // Only types 6400 and 8224 act; any other type, including the 256 and 257 events this
       // fragment posts, passes through the switch with no action.
       short weibo_rq=msg.m_nType;
       index =msg.my_postion;
        switch (weibo_rq) {
            case 6400:
                if (NetworkUtil.isNetworkConnected(getActivity())){
                    // Deleting one record needs a logged-in user; otherwise the login dialog opens
                    // and nothing is sent. msg.messag is sent as the record to delete.
                    if (UserController.isUserLogin(getActivity())){
                        NetworkConnectionController.DeleteNewsList(msg.messag,handler,5);
                    }else {
                        startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                    }
                }else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case 8224:
                if (NetworkUtil.isNetworkConnected(getActivity())){
                    // Delete-all has no login check and sends the stored user's id directly.
                    NetworkConnectionController.DeleteAllNewsList(UserController.getBDUserInfo(getActivity()).getUserId(),handler,7);
                }else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root leaves the view without a parent, and the removeView guards
        // let a reused view be returned without already sitting in an old parent.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_news_borwse, null);
            ViewGroup p = (ViewGroup) view.getParent();
            if (p != null) {
                p.removeView(view);
            }
            mCache = ACache.get(getActivity());
            initView();
            // If the page is visible when first created, the cached list is shown and then a
            // network reload starts; otherwise setUserVisibleHint does both later.
            if (getUserVisibleHint()) {
                TakeData();
                initData();
            }
        } else {
            ViewGroup p = (ViewGroup) view.getParent();
            if (p != null) {
                p.removeView(view);
            }
        }
        return view;
    }
    /**
     * Shows the reply cached under liulan_xinwen without a network call. Unlike case 1, it leaves
     * the loading view showing when the cached list is empty, and an unsuccessful or unparsable
     * entry leaves the screen unchanged.
     */
    private  void  TakeData(){
        String jsonobject = mCache.getAsString("liulan_xinwen");
        // A missing or empty cache entry does nothing.
        if (!TextUtils.isEmpty(jsonobject)) {
            try {
                news_listEntity=new Gson().fromJson(jsonobject,News_ListEntity.class);
                if (news_listEntity.isSucceed()){
                    if (news_listEntity.getResult().getItems().size()>0) {
                        list = news_listEntity.getResult().getItems();
                        UpData_RecyclerView();
                        rl_trader_loading.setVisibility(View.GONE);
                        rl_no_data.setVisibility(View.GONE);
                        refresh_view.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new MessageCollect((short) 256,index + "",index));
                    }else {
                        EventBus.getDefault().post(new MessageCollect((short) 257,index + "",index));
                        rl_no_data.setVisibility(View.VISIBLE);
                        refresh_view.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending replies for the four request codes are dropped, so none of their cases run after
        // the view is destroyed.
        handler.removeMessages(1);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(7);
    }

    private void initView() {
        rl_trader_loading=view.findViewById(R.id.rl_trader_loading);
        iv_trader_loading=view.findViewById(R.id.iv_trader_loading);
        // The loading image is given an animated drawable and started; the cast requires that
        // resource to be an AnimationDrawable.
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();
        rl_trader_loading.setVisibility(View.VISIBLE);
        rl_no_data=view.findViewById(R.id.rl_no_data);

        refresh_view=view.findViewById(R.id.refresh_view);
        classicsHeader=new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
        refresh_view.setHeaderHeight(35);
        refresh_view.setFooterHeight(35);
        // Pull-to-refresh and load-more only end the gesture, reporting success when a network is
        // connected; neither starts a request or changes list.
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())){
                    refresh_view.finishRefresh(false);
                }else {
                    refresh_view.finishRefresh(true);
                }
            }
        });
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())){
                    refresh_view.finishLoadMore(false);
                } else {
                    refresh_view.finishLoadMore(true);
                }
            }
        });

        pl_shoucang_list=view.findViewById(R.id.pl_shoucang_list);
        pl_shoucang_list.setPullUp(true);
        pl_shoucang_list.setPullDown(true);

    }
    private void initData(){
        // The reply is handled in handler case 1; the user id is read from UserController on every
        // call.
        NetworkConnectionController.GetLiuLanNewsList(UserController.getBDUserInfo(getActivity()).getUserId(),handler,1);
    }

    @Override
    public void onResume() {
        // onResume runs each time the page returns, so the check prevents a second registration;
        // unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible once its view exists, the cache is shown and a
        // network reload starts. This runs before super is called.
        if (isVisibleToUser && mCache != null) {
            TakeData();
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Builds a new layout manager and adapter over the current list each time it is called, which
     * is why case 1 and TakeData call it after reassigning list.
     */
    private void UpData_RecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter=new CommonAdapter<News_ListEntity.ResultBean.ItemsBean>(getActivity(), R.layout.liulan_news_layout,list) {

            @Override
            protected void convert(ViewHolder holder, News_ListEntity.ResultBean.ItemsBean itemsBean, int position) {
                TextView tv_title=holder.getView(R.id.tv_news_list_title);
                TextView tv_source=holder.getView(R.id.tv_news_list_source);
                TextView tv_date=holder.getView(R.id.tv_news_list_date);
                RelativeLayout rl_news_list_bg=holder.getView(R.id.rl_news_list_bg);
                RelativeLayout rl_news_list_icon=holder.getView(R.id.rl_news_list_icon);
                RelativeLayout rl_below_title=holder.getView(R.id.rl_below_title);
                ImageView iv_news_list_icon=holder.getView(R.id.iv_news_list_icon);
                holder.getView(R.id.tv_line);
                // The server time has each T replaced by a space before
                // DUtils.getDistanceSoFarDate formats it for display.
                String times=itemsBean.getShowtime().replace("T"," ");
                String showtime= DUtils.getDistanceSoFarDate(times);
                tv_title.setText(itemsBean.getTitle());
                tv_date.setText(showtime);
                tv_source.setText(itemsBean.getShowname());
                String icon=itemsBean.getImgurl();
                // Rows without an image URL hide the icon area; otherwise Glide loads it with the
                // application context, using the default logo as both placeholder and error image.
                if (TextUtils.isEmpty(icon)){
                    rl_news_list_icon.setVisibility(View.GONE);
                }else {
                    rl_news_list_icon.setVisibility(View.VISIBLE);
                    GlideApp.with(MyApplication.getInstance().getApplicationContext())
                            .asBitmap()
                            .placeholder(R.mipmap.trader_default_logo)
                            .error(R.mipmap.trader_default_logo)
                            .load(icon)
                            .into(iv_news_list_icon);
                }

            }
        };
        pl_shoucang_list.setLayoutManager(layoutManager);
        pl_shoucang_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes list directly, which works because the adapter is built over
                // that same list.
                WebNewsActivity.newInstance(getActivity(),list.get(position).getLink(),
                        list.get(position).getTitle(),list.get(position).getArtcode(),list.get(position).getImgurl());
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only one popup is kept: an open one is dismissed before a new one replaces it.
                if (mPopupWindowCollectEdit != null && mPopupWindowCollectEdit.isShowing()) {
                    mPopupWindowCollectEdit.dismiss();
                }
                // Type 6400 is the same type onInitStock handles for a single delete; the popup
                // receives the row's browsecode and position.
                mPopupWindowCollectEdit = new PopupWindowCollectEdit(getActivity(), (short) 6400, "删除记录");
                mPopupWindowCollectEdit.setSelectData(list.get(position).getBrowsecode(),position);
                mPopupWindowCollectEdit.show(view);
                // Returning true consumes the long press.
                return true;
            }
        });
    }
}
