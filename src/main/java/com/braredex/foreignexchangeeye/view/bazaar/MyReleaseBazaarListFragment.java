/*
 * Shows the signed-in user's own bazaar posts in a pull-to-refresh list that loads ten items per
 * page. Page 1 is requested by initData on every resume, on pull-to-refresh and on reload clicks.
 * Load-more asks for the page after pageindex while fewer than total items are held. Each reply is
 * posted to the main-thread handler as what 40 or -40, with the requested page in arg2. The
 * handler clears or extends mMyReleaseList, updates the refresh and footer states, and switches
 * between the list and the error notice. The adapter draws each item through contentConvertFun,
 * and a click opens WebBazaarActivity.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.bazaar.BazaarController;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarContentResponse;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarFirstContentResponse;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我发布的集市
 */
public class MyReleaseBazaarListFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Prefix for log lines, so handler logs can be traced to this class.
     */
    private final String CLASS = MyReleaseBazaarListFragment.class.getSimpleName() + " ";

    /**
     * Bundle key under which newInstance stores the bazaar type and onCreate reads it back.
     */
    private static final String ARG_PARAM_MyReleaseBazaar_type = "param7";


    PullableRecyclerView prvNewsTrade;
    SmartRefreshLayout ptrlNewsTrade;
    LoadNoticeGroup mLoadNoticeGroup;
    Unbinder unbinder;
    private View view;
    private String type;
    private String uid;
    private ACache aCache;
    /**
     * Item count reported by the last parsed response; onLoadMore compares the list size with it
     * to decide whether another page exists.
     */
    private int total = 0;
    private final int START_PAGEINDEX = 1;
    /**
     * Last page accepted into mMyReleaseList. initData resets it to 1 before requesting, and the
     * handler raises it only when a reply passes its page check.
     */
    private int pageindex = 1;
    private final int REQUEST_PAGESIZE = 10;


    /**
     * 70dp converted to pixels once in onCreate and passed to BazaarController.updataItemHeight
     * for each item.
     */
    private int dip_70;
    /**
     * Backing list of the adapter. It is changed in place, and updataMyReleaseView then calls
     * notifyDataSetChanged.
     */
    private ArrayList<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> mMyReleaseList = new ArrayList<>();
    private CommonAdapter<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> mMyReleaseAdapter;
    /**
     * Bound to the main looper, so replies from BazaarController and the delayed refresh runnables
     * touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is gone or finishing, all pending messages and delayed
                // runnables are dropped so nothing touches dead views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }

                int requestIndex;
                switch (msg.what) {
                    case 40:
                        requestIndex = msg.arg2;
                        Logx.d(CLASS + " request_page_index =" + requestIndex + " type=" + type + " 我发布的集市列表  data==" + msg.obj);
                        // A page-1 reply replaces the list and ends the pull-to-refresh; any other
                        // page ends the footer's load-more.
                        if (requestIndex == 1) {    //第一页
                            mMyReleaseList.clear();
                            ptrlNewsTrade.finishRefresh(true);
                        } else {
                            ptrlNewsTrade.finishLoadMore(true);
                        }
                        // The refresh or load-more indicator is already finished above, so it
                        // stops even if parsing throws and the outer catch swallows the error.
                        BazaarFirstContentResponse response = GsonUtil.stringToObject(msg.obj.toString(), BazaarFirstContentResponse.class);//解析数据
                        // Each nested level is read only when DUtils.isObjEmpty returns true for
                        // the level above it.
                        if (DUtils.isObjEmpty(response)) {
                            DUtils.logI("bazaar_my_release==" + response);
                            BazaarFirstContentResponse.ContentBean content = response.getContent();
                            if (DUtils.isObjEmpty(content)) {
                                BazaarFirstContentResponse.ContentBean.ResultBean result = content.getResult();
                                if (DUtils.isObjEmpty(result)) {
                                    total = result.getTotal();
                                    ArrayList<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> items = result.getItems();
                                    if (DUtils.isObjEmpty(items)) {
                                        // Page 1 is always accepted; a later page only if the list
                                        // holds exactly pageindex full pages and the reply is the
                                        // next page. Example: with pageindex 2 and 20 items, a
                                        // page-3 reply is appended and pageindex becomes 3. A
                                        // second page-3 reply is then ignored, because 3 is not
                                        // 3+1. If page 2 had brought only 7 items (17 held), a
                                        // page-3 reply would be dropped.
                                        if (requestIndex == 1 || (mMyReleaseList.size() == pageindex * REQUEST_PAGESIZE && requestIndex == pageindex + 1)) {
                                            mMyReleaseList.addAll(items);
                                            updataMyReleaseView();
                                            pageindex = requestIndex;
                                        }
                                    }
                                }
                            }
                        }
                        // Whenever the list ends up empty after a reply, the error notice with its
                        // reload action is shown.
                        if (mMyReleaseList.size() == 0) {
                            mLoadNoticeGroup.initDataError();
                        } else {
                            if (requestIndex == 1) {
                                // A fresh page 1 clears the footer's no-more-data state, so
                                // load-more works again after the end was reached.
                                ptrlNewsTrade.resetNoMoreData();
                            }
                            mLoadNoticeGroup.hide();
                        }
                        break;
                    // Failed request for the page in arg2. The matching indicator is finished
                    // unsuccessfully, and the items already shown are kept.
                    case -40:
                        requestIndex = msg.arg2;
                        Logx.e(CLASS + " request_page_index =" + requestIndex + " time out");
                        if (requestIndex == 1) {
                            ptrlNewsTrade.finishRefresh(false);
                        } else {
                            ptrlNewsTrade.finishLoadMore(false);
                        }
                        if (mMyReleaseList.size() == 0) {
                            mLoadNoticeGroup.initDataError();
                        } else {
                            mLoadNoticeGroup.hide();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private int srceenWidth = 0;

    /**
     * Only myReleaseBazaartype goes into the arguments; onCreate reads it back as type.
     */
    public static MyReleaseBazaarListFragment newInstance(String uid, String param7, String myReleaseBazaartype) {
        MyReleaseBazaarListFragment fragment = new MyReleaseBazaarListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_MyReleaseBazaar_type, myReleaseBazaartype);
        fragment.setArguments(args);
        return fragment;
    }

    public MyReleaseBazaarListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM_MyReleaseBazaar_type);
        }
        dip_70 = DensityUtil.dip2px(getActivity(), 70);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, cache setup and initView run once. Later calls reuse the same view
        // and its adapter.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_release_bazaar, container, false);
            unbinder = ButterKnife.bind(this, view);
            aCache = ACache.get(getActivity());
            srceenWidth = DUtils.getWindowWidth();
            initView();
            readCacheData();
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        // A View can have only one parent, so the cached view is detached from its old container
        // before it is returned for re-adding.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    /**
     * Always restarts at page 1, re-reading the user id each time. Without a network only a toast
     * is shown, and any running refresh indicator is left as it is.
     */
    private void initData() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            uid = UserController.getBDUserInfo(getActivity()).getUserId();       //用户Id
            pageindex = START_PAGEINDEX;
            BazaarController.GetMyMarket(uid, type, pageindex, REQUEST_PAGESIZE, handler, 40);
        } else {
            DUtils.toastShow(R.string.wangluotishi);
        }
    }

    @Override
    public void onResume() {
        GlideApp.with(getActivity()).resumeRequests();  //恢复Glide加载图片
        // The first page is reloaded on every resume, so returning from the detail screen shows
        // current data.
        initData();
        super.onResume();
    }

    @Override
    public void onPause() {
        GlideApp.with(getActivity()).pauseRequests();  //暂停Glide加载图片
        super.onPause();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound refresh layout and notice group.
     * Its updataMyReleaseView call builds the adapter over the still-empty list.
     */
    private void initView() {
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getActivity());
        mClassicsHeader.setEnableLastTime(false);
        ptrlNewsTrade.setRefreshHeader(mClassicsHeader);
        ptrlNewsTrade.setRefreshFooter(new SmartFooter(getActivity()));
        ptrlNewsTrade.setOnRefreshListener(this);
        ptrlNewsTrade.setOnLoadMoreListener(this);
        //数据加载失败重新加载回调
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        updataMyReleaseView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding's unbind throws if called twice, and unbinder is set only when onCreateView
        // first inflated.
        if (unbinder != null){
            unbinder.unbind();
        }
    }


    /**
     * Wired to loading_group by the generated binding, giving a second reload path besides
     * setReloadClickListener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loading_group:
                initData();
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Runs 500 ms later on the main handler. If the network is down, the refresh is finished
        // as failed right away rather than waiting for a reply.
        handler.postDelayed(() -> {
            try {
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    initData();
                } else {
                    if (ptrlNewsTrade != null) {
                        ptrlNewsTrade.finishRefresh(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        handler.postDelayed(() -> {
            try {
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    //加载更多集市数据
                    if (mMyReleaseList != null && mMyReleaseList.size() < total) {
                        // The requested page arrives in the handler's arg2, where it is checked
                        // against pageindex before it is appended.
                        BazaarController.GetMyMarket(uid, type, pageindex + 1, REQUEST_PAGESIZE, handler, 40);
                    } else {
                        DUtils.toastShow(R.string.load_no_more_data);
                        ptrlNewsTrade.finishLoadMore(0, true, true);
                    }
                } else {
                    ptrlNewsTrade.finishLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);
    }

    private void readCacheData() {
    }

    /**
     * 更新 我发布的集市信息列表
     */
    private void updataMyReleaseView() {
        // The adapter and layout manager are created on the first call only; later calls just
        // redraw from the updated list.
        if (mMyReleaseAdapter == null) {
            mMyReleaseAdapter = new CommonAdapter<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean>(getActivity(), R.layout.item_bazaar_content, mMyReleaseList) {
                @Override
                protected void convert(ViewHolder holder, BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean, int position) {  //将集市的内容显示在界面上
                    // Any exception while binding one row is printed and the row is left partly
                    // bound, so one bad item does not crash the list.
                    try {
                        contentConvertFun(holder, itemsBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            prvNewsTrade.setLayoutManager(linearLayoutManager);
            prvNewsTrade.setAdapter(mMyReleaseAdapter);
            mMyReleaseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Guards against clicks reported after the list has shrunk.
                    if (position >= 0 && position < mMyReleaseList.size()) {
                        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean = mMyReleaseList.get(position);
                        String shareDesc = getShareContent(itemsBean);
                        String webUrl_bazaarDetail = itemsBean.getDetail();
                        String modify_webUrl_bazaarDetail = itemsBean.getModify();
                        boolean isExpose = false;                             //是否在曝光栏目中
                        int typeBazaar = 8;
                        // Items with a modify address open that page with type -1. Exposure is
                        // marked when the item's category id matches a verified entry in
                        // ExRightController's bazaar list. Other items open the detail address
                        // with type 8.
                        if (!TextUtils.isEmpty(modify_webUrl_bazaarDetail)) {       //非空时使用修改页地址
                            webUrl_bazaarDetail = modify_webUrl_bazaarDetail;
                            typeBazaar = -1;
                            List<BazaarContentResponse.ContentBean.ResultBean> list = ExRightController.getInstance().bazaarListData;
                            if (list != null && itemsBean.getCategory() != null && itemsBean.getCategory().getCid() != null) {
                                for (BazaarContentResponse.ContentBean.ResultBean resultBean : list) {
                                    if (itemsBean.getCategory().getCid().equals(resultBean.getId()) && resultBean.isVerified()) {
                                        isExpose = true;
                                        Logx.e("属于曝光栏目 itemsBean: " + GsonUtil.objectToString(itemsBean));
                                        break;
                                    }
                                }
                            }
                        }
                        WebBazaarActivity.newInstance(getActivity(), webUrl_bazaarDetail, itemsBean.getMid(), 7, typeBazaar, true,
                                type, itemsBean.getTime(),
                                itemsBean.getTitle(), itemsBean.getCategory() == null ? null : itemsBean.getCategory().getAbbreviation(), itemsBean.getShare(),
                                itemsBean.getImage(), shareDesc, itemsBean.getMid(), uid, itemsBean.getPhone(), itemsBean.getWechat(), itemsBean.getQq(), null, itemsBean.isVerified(), isExpose);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

            });
        } else {
            mMyReleaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One property yields just its value. Two or more yield the first two as name+value joined by
     * ";", e.g. ("Price","100") and ("Qty","5") give "Price100;Qty5". If DUtils.isObjEmpty is
     * false the text stays empty.
     */
    private String getShareContent(BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean) {
        String shareDesc = "";
        List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> properties = itemsBean.getProperties();
        if (DUtils.isObjEmpty(properties)) {
            if (properties.size() == 1) {
                shareDesc = properties.get(0).getValue();
            } else {
                shareDesc = properties.get(0).getName() + properties.get(0).getValue() + ";" + properties.get(1).getName() + properties.get(1).getValue();
            }
        }
        return shareDesc;
    }

    /**
     * Fills one row from an item: title, publisher, age of the post, one- or two-property layout,
     * image, avatar, status tag, contact icons and badges, then the row height.
     */
    private void contentConvertFun(ViewHolder holder, BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean) {
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PublisherBean publisher = itemsBean.getPublisher();
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.CategoryBean category = itemsBean.getCategory();
        List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> properties = itemsBean.getProperties();

        holder.setVisible(R.id.iv_bazaar_user_is_verified, itemsBean.isVerified());
        String date = itemsBean.getTime();

        // The timestamp's "T" separator is replaced by a space before DUtils turns it into the
        // time since posting.
        String newFormatDate = date.replace("T", " ");
        String distanceSoFarDate_firstBazaar = DUtils.getDistanceSoFarDate_FirstBazaar(newFormatDate);//计算到现在的时间
        TextView tv_bazaar_item_title = holder.getView(R.id.tv_bazaar_item_title);//设置分类（黄金）和标题
        float title_textSize = tv_bazaar_item_title.getTextSize();
        String abbreviation = category != null ? category.getAbbreviation() : "";
        // The title is the category abbreviation plus three spaces plus the title, line-wrapped by
        // getSwapLineText for the screen width and the view's text size.
        tv_bazaar_item_title.setText(DUtils.getSwapLineText(srceenWidth, abbreviation + "   " + itemsBean.getTitle(), title_textSize, 24));

        holder.setText(R.id.iv_bazaar_item_user_name, publisher.getNick()).setText(R.id.tv_bazaar_item_date, distanceSoFarDate_firstBazaar);//设置发布人的昵称和在多久前发布的
        //以下地方是集中属性是一个，还是两个，分别设置的布局位置
        TextView tv_content = holder.getView(R.id.tv_bazaar_item_content);
        float content_textSize = tv_content.getTextSize();

        if (properties != null && !properties.isEmpty()) {
            String content = properties.get(0).getValue();
            // One property fills the single content line and hides the name and price rows
            // (INVISIBLE keeps their space). Two properties fill those rows and hide the content
            // line. Any other count changes none of these views, so a recycled holder keeps its
            // previous state.
            if (properties.size() == 1) {
                // The last getSwapLineText argument is 132.5 when the item has an image and 0
                // otherwise.
                float img_w = TextUtils.isEmpty(itemsBean.getImage()) ? 0 : 132.5f;
                content = DUtils.getSwapLineText(srceenWidth, content, content_textSize, img_w);

                holder.getView(R.id.ll_bazaar_item_name).setVisibility(View.INVISIBLE);
                holder.getView(R.id.ll_bazaar_item_price).setVisibility(View.INVISIBLE);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content);
                // Color.parseColor throws on an unparseable value; the try/catch in convert then
                // stops binding the rest of this row.
                tv_content.setTextColor(Color.parseColor(properties.get(0).getColor()));
            } else if (properties.size() == 2) {
                holder.getView(R.id.ll_bazaar_item_name).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_bazaar_item_price).setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.INVISIBLE);
                holder.setText(R.id.tv_bazaar_item_name1, properties.get(0).getName())
                        .setText(R.id.tv_bazaar_item_name2, properties.get(0).getValue())
                        .setTextColor(R.id.tv_bazaar_item_name2, Color.parseColor(properties.get(0).getColor()))
                        .setText(R.id.tv_bazaar_item_price1, properties.get(1).getName())
                        .setText(R.id.tv_bazaar_item_price2, properties.get(1).getValue())
                        .setTextColor(R.id.tv_bazaar_item_price2, Color.parseColor(properties.get(1).getColor()));
            }
        }

        //如果有图片，显示图片
        String image = itemsBean.getImage();
        // These layout params are changed on each bind, so both branches must set the LEFT_OF
        // rule. An anchor of 0 clears whatever a recycled row set before.
        RelativeLayout.LayoutParams left_ll_params = (RelativeLayout.LayoutParams) ((LinearLayout) holder.getView(R.id.ll_bazaar_item_left)).getLayoutParams();
        if (!TextUtils.isEmpty(image)) {
            holder.getView(R.id.ll_bazaar_item_img_date_bg).setVisibility(View.VISIBLE);  //显示图片背景
            ImageView img = holder.getView(R.id.tv_bazaar_item_img);
            GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(image).placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo).into(img);
            holder.getView(R.id.fl_bazaar_item_img_bg).setVisibility(View.VISIBLE);
            left_ll_params.addRule(RelativeLayout.LEFT_OF, R.id.ll_bazaar_item_img_date_bg);
        } else {    //如果没有图片
            holder.getView(R.id.ll_bazaar_item_img_date_bg).setVisibility(View.GONE);  //隐藏背景
            holder.getView(R.id.fl_bazaar_item_img_bg).setVisibility(View.INVISIBLE);
            left_ll_params.addRule(RelativeLayout.LEFT_OF, 0);
        }

        //显示用户头像
        ImageView iv_bazaar_item_user_img = holder.getView(R.id.iv_bazaar_item_user_img);
        GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(publisher.getAvatar()).placeholder(R.mipmap.kuaijia_moren).error(R.mipmap.kuaijia_moren).into(iv_bazaar_item_user_img);


        //显示状态
        TextView textView = holder.getView(R.id.tv_bazaar_item_status);
        // mutate() gives this view its own drawable state, so setting the category color does not
        // tint other rows that share the same background.
        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground().mutate();
        if (category != null) {
            gradientDrawable.setColor(Color.parseColor(category.getColor()));
        }
        textView.setText(abbreviation);


        //设置user_identity_imageView
        BazaarController.initIdentity(holder, publisher.getIdentity());//显示所需要的信息。

        String phone = itemsBean.getPhone();
        String wechat = itemsBean.getWechat();
        String qq = itemsBean.getQq();
        // Each contact icon is shown only when that contact string is non-empty.
        holder.setVisible(R.id.iv_bazaar_item_user_phone, TextUtils.isEmpty(phone) ? false : true);
        holder.setVisible(R.id.iv_bazaar_item_user_wechat, TextUtils.isEmpty(wechat) ? false : true);
        holder.setVisible(R.id.iv_bazaar_item_user_qq, TextUtils.isEmpty(qq) ? false : true);
        // The badge is shown for relation types 1 and 2 only and hidden for every other value.
        if (itemsBean.getRelationType() == 1 || itemsBean.getRelationType() == 2) {
            holder.setVisible(R.id.iv_bazaar_item_renzheng_138, true);
        } else {
            holder.setVisible(R.id.iv_bazaar_item_renzheng_138, false);
        }


        //根据是否有图片，动态设置左边 内容 信息的高度
        FrameLayout flBazaarItemImgBg = holder.getView(R.id.fl_bazaar_item_img_bg);
        RelativeLayout rlBazaarItemLeft = holder.getView(R.id.rl_bazaar_item_left);
        // Runs last, after the image branch has set the visibility of the image container it
        // adjusts.
        BazaarController.updataItemHeight(image, flBazaarItemImgBg, rlBazaarItemLeft, dip_70);
    }

}
