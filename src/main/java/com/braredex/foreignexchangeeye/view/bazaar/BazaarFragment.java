/*
 * Shows bazaar posts in a pull-to-refresh list, fetched a page at a time through
 * BazaarController.SearchMarket with an empty search text, and opens search, publishing, the
 * user's own posts or a post's web detail page. Requests report to the main-thread handler with
 * what 38 on success and -38 on failure; the handler parses the reply, rebuilds or extends mList
 * and calls updataView, which builds the adapter once and afterwards only notifies it. pageindex,
 * requestedPage and total are shared between the handler and the refresh and load-more callbacks:
 * a refresh asks for page 1, and a load-more asks for pageindex + 1 only while fewer than total
 * items are held.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
import com.braredex.foreignexchangeeye.controller.bazaar.BazaarDetailsListController;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarFirstContentResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.libs.view.optional.util.Logx;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bazaar tab (also hosted alone by BazaarActivity): the latest bazaar posts, paged through
 * BazaarController.SearchMarket with an empty search text, with entries for search, publishing and
 * the user's own posts.
 */
public class BazaarFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Prefix for the log lines written by the handler.
     */
    private final String CLASS = BazaarFragment.class.getSimpleName() + " ";

    /**
     * Keys under which newInstance stores its two strings in the arguments bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Rows asked for per page; every SearchMarket call here passes this size.
     */
    private static final int REQUEST_PAGESIZE = 10;

    LinearLayout llBazaarRelease;
    PullableRecyclerView prvBazaar;
    SmartRefreshLayout prlBazaar;
    LinearLayout llBazaarSearch;
    ImageView ivBazaarRelease;
    RelativeLayout rlReloading;
    RelativeLayout rlBazaarReturn;
    TextView tvBazaarText;

    private Unbinder unbinder;
    private View view;
    /**
     * "0" stands for a user who is not logged in; initData refreshes it on each page-1 request and
     * load-more reuses the last value.
     */
    private String uid = "0";
    /**
     * Last page whose items were added to mList; load-more asks for the page after it, and the
     * handler moves it forward only when that page arrives.
     */
    private int pageindex = 1;
    /**
     * Item count the server reports; load-more stops once mList holds this many.
     */
    private int total = 0;
    /**
     * 70 dp in pixels, worked out once in onCreate and passed to BazaarController.updataItemHeight
     * for each row.
     */
    private int dip_70;
    /**
     * Window width read once when the view is first built; row text is wrapped against it.
     */
    private int srceenWidth = 0;
    private OnFragmentInteractionListener mListener;
    /**
     * Backs the adapter directly, so the handler changes this list in place and then notifies the
     * adapter; it is never replaced.
     */
    private final ArrayList<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> mList = new ArrayList<>();
    private CommonAdapter<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> mAdapter;

    /**
     * Bound to the main looper, so list and refresh-layout calls made here run on the UI thread
     * whichever thread sends the reply.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the host is finishing or the view is gone, every pending message and
                // delayed callback is dropped rather than touching views.
                if (getActivity() == null || getActivity().isFinishing() || view == null) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 38: {
                        // Takes the page number from arg2 when the sender fills it, otherwise the
                        // page asked for last; page 1 ends a refresh and any other page ends a
                        // load-more.
                        int requestIndex = msg.arg2 > 0 ? msg.arg2 : requestedPage;
                        Logx.d(CLASS + "集市列表 page=" + requestIndex + " data==" + msg.obj);
                        if (requestIndex == 1) {
                            prlBazaar.finishRefresh(true);
                        } else {
                            prlBazaar.finishLoadMore(true);
                        }
                        BazaarFirstContentResponse response = GsonUtil.stringToObject(msg.obj.toString(), BazaarFirstContentResponse.class);
                        // The body reads the content and the result, so it runs only when
                        // DUtils.isObjEmpty passes for the response, its content and its result.
                        if (DUtils.isObjEmpty(response) && DUtils.isObjEmpty(response.getContent())
                                && DUtils.isObjEmpty(response.getContent().getResult())) {
                            BazaarFirstContentResponse.ContentBean.ResultBean result = response.getContent().getResult();
                            total = result.getTotal();
                            ArrayList<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> items = result.getItems();
                            // A page-1 reply replaces the list and clears the no-more-data state
                            // that onLoadMore may have set.
                            if (requestIndex == 1) {
                                mList.clear();
                                prlBazaar.resetNoMoreData();
                            }
                            // Adds only page 1 or the page right after pageindex: with pageindex
                            // 2, a reply for page 3 is added and pageindex becomes 3; a repeated
                            // reply for page 3 is then ignored because 3 is not 4.
                            if (items != null && (requestIndex == 1 || requestIndex == pageindex + 1)) {
                                mList.addAll(items);
                                pageindex = requestIndex;
                            }
                            updataView();
                        }
                        // The reload overlay shows only while the list is empty, both after a good
                        // reply and after a failure.
                        rlReloading.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    break;
                    // Failure ends the refresh or load-more with success false; mList is left as
                    // it was.
                    case -38: {
                        int requestIndex = msg.arg2 > 0 ? msg.arg2 : requestedPage;
                        if (requestIndex == 1) {
                            prlBazaar.finishRefresh(false);
                        } else {
                            prlBazaar.finishLoadMore(false);
                        }
                        rlReloading.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The page asked for last; used when a reply carries no page number in arg2.
     */
    private int requestedPage = 1;

    public BazaarFragment() {
    }

    public static BazaarFragment newInstance(String param1, String param2) {
        BazaarFragment fragment = new BazaarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dip_70 = DensityUtil.dip2px(getActivity(), 70);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so binding, sizing and the first
        // request happen only once per fragment.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bazaar_tab, container, false);
            unbinder = ButterKnife.bind(this, view);
            srceenWidth = DUtils.getWindowWidth();
            initView();
        }
        // A reused view may still sit in its old container; Android does not let a view have two
        // parents, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initView() {
        // The back button is for the standalone screen only.
        rlBazaarReturn.setVisibility(getActivity() instanceof BazaarActivity ? View.VISIBLE : View.GONE);
        // Refresh header with its last-refresh-time line turned off.
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setEnableLastTime(false);
        prlBazaar.setRefreshHeader(header);
        prlBazaar.setRefreshFooter(new SmartFooter(getActivity()));
        prlBazaar.setOnRefreshListener(this);
        prlBazaar.setOnLoadMoreListener(this);
        // Overlay starts hidden; initData shows it if there is no network and nothing to show.
        rlReloading.setVisibility(View.GONE);
        // Builds the adapter over the empty list before the first reply arrives.
        updataView();
        initData();
    }

    private void initData() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            // Only page-1 requests are made here, and requestedPage is reset to match in case the
            // reply has no page number.
            uid = UserController.isUserLogin(getActivity()) ? UserController.getBDUserInfo(getActivity()).getUserId() : "0";
            requestedPage = 1;
            BazaarController.SearchMarket("", uid, 1, REQUEST_PAGESIZE, handler, 38);
        } else {
            DUtils.toastShow(R.string.wangluotishi);
            // With no network the overlay appears only when there is nothing already listed.
            if (mList.size() == 0) {
                rlReloading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dispatches by view id: search, publish, the user's own posts, reload and back.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_bazaar_search:
                BazaarSearchAcivity.newInstance(getActivity());
                break;
            case R.id.iv_bazaar_release:
                // An empty category id lets the publish screen list the public categories.
                ReleaseTypeActivity.newInstance(getActivity(), "");
                break;
            case R.id.ll_bazaar_release:
                MyReleaseActivity.neInstance(getActivity());
                break;
            case R.id.rl_reloading:
                // Hides the overlay first; initData shows it again if the network is still down
                // and the list is empty.
                rlReloading.setVisibility(View.GONE);
                initData();
                break;
            case R.id.rl_bazaar_return:
                // Closes the host screen.
                AppManager.getInstance().killActivity(getActivity());
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Runs 500 ms after the pull on the handler's looper; without a network the refresh ends
        // as failed and no request is sent.
        handler.postDelayed(() -> {
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                initData();
            } else if (prlBazaar != null) {
                prlBazaar.finishRefresh(false);
            }
        }, 500);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Runs 500 ms after the gesture; prlBazaar is checked because the callback may fire after
        // the view has been unbound.
        handler.postDelayed(() -> {
            if (prlBazaar == null) {
                return;
            }
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                prlBazaar.finishLoadMore(false);
            } else if (mList.size() < total) {
                requestedPage = pageindex + 1;
                BazaarController.SearchMarket("", uid, requestedPage, REQUEST_PAGESIZE, handler, 38);
            } else {
                DUtils.toastShow(R.string.load_no_more_data);
                // Ends loading at once, as a success, and marks that no more data exists, which
                // stops further load-more until a page-1 reply resets it.
                prlBazaar.finishLoadMore(0, true, true);
            }
        }, 500);
    }

    private void updataView() {
        if (mAdapter == null) {
            // Created once over mList; later calls only refresh the rows, since the list object
            // stays the same.
            mAdapter = new CommonAdapter<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean>(getActivity(), R.layout.item_bazaar_content, mList) {
                @Override
                protected void convert(ViewHolder holder, BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean, int position) {
                    try {
                        contentConvertFun(holder, itemsBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            prvBazaar.setLayoutManager(new LinearLayoutManager(getActivity()));
            prvBazaar.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Guards against a click on a row index the list no longer holds after a
                    // refresh.
                    if (position >= 0 && position < mList.size()) {
                        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean = mList.get(position);
                        String abbreviation = itemsBean.getCategory() != null ? itemsBean.getCategory().getAbbreviation() : "";
                        // Opens the post's detail page with its link, id, title, category
                        // abbreviation, share data, image, share text, contact fields and verified
                        // flag.
                        WebBazaarActivity.newInstance(getActivity(), itemsBean.getDetail(), itemsBean.getMid(), 7, 8, true,
                                itemsBean.getTitle(), abbreviation, itemsBean.getShare(), itemsBean.getImage(),
                                BazaarDetailsListController.getShareContent(itemsBean), itemsBean.getMid(), uid,
                                itemsBean.getPhone(), itemsBean.getWechat(), itemsBean.getQq(), null, itemsBean.isVerified());
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void contentConvertFun(ViewHolder holder, BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean) {
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PublisherBean publisher = itemsBean.getPublisher();
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.CategoryBean category = itemsBean.getCategory();
        List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> properties = itemsBean.getProperties();

        holder.setVisible(R.id.iv_bazaar_user_is_verified, itemsBean.isVerified());
        // The post time has its "T" separator turned into a space before DUtils turns it into a
        // relative date.
        String date = DUtils.getDistanceSoFarDate_FirstBazaar(itemsBean.getTime().replace("T", " "));
        TextView tv_bazaar_item_title = holder.getView(R.id.tv_bazaar_item_title);
        String abbreviation = category != null ? category.getAbbreviation() : "";
        // The category abbreviation and three spaces go before the title, and the whole string is
        // wrapped against the screen width.
        tv_bazaar_item_title.setText(DUtils.getSwapLineText(srceenWidth, abbreviation + "   " + itemsBean.getTitle(), tv_bazaar_item_title.getTextSize(), 24));
        holder.setText(R.id.iv_bazaar_item_user_name, publisher.getNick()).setText(R.id.tv_bazaar_item_date, date);

        TextView tv_content = holder.getView(R.id.tv_bazaar_item_content);
        // One property fills a single text line; two or more fill the name and price rows from the
        // first two entries; none leaves all three as the recycled row had them.
        if (properties != null && properties.size() > 0) {
            if (properties.size() == 1) {
                // 132.5 is passed as the width taken away for the image when the post has one, and
                // 0 when it has none.
                float img_w = TextUtils.isEmpty(itemsBean.getImage()) ? 0 : 132.5f;
                // INVISIBLE keeps the rows' space in the layout, unlike GONE.
                holder.getView(R.id.ll_bazaar_item_name).setVisibility(View.INVISIBLE);
                holder.getView(R.id.ll_bazaar_item_price).setVisibility(View.INVISIBLE);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(DUtils.getSwapLineText(srceenWidth, properties.get(0).getValue(), tv_content.getTextSize(), img_w));
                // The property's color string goes through Color.parseColor, which throws on a bad
                // string; convert catches that for the whole row.
                tv_content.setTextColor(Color.parseColor(properties.get(0).getColor()));
            } else {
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

        String image = itemsBean.getImage();
        // Rows are recycled, so the left block's anchor is set in both branches: beside the image
        // block when there is an image, none (0) when not.
        RelativeLayout.LayoutParams left_ll_params = (RelativeLayout.LayoutParams) holder.getView(R.id.ll_bazaar_item_left).getLayoutParams();
        if (!TextUtils.isEmpty(image)) {
            holder.getView(R.id.ll_bazaar_item_img_date_bg).setVisibility(View.VISIBLE);
            ImageView img = holder.getView(R.id.tv_bazaar_item_img);
            // Loaded through the application context, with the default logo shown while loading
            // and on error.
            GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(image).placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo).into(img);
            holder.getView(R.id.fl_bazaar_item_img_bg).setVisibility(View.VISIBLE);
            left_ll_params.addRule(RelativeLayout.LEFT_OF, R.id.ll_bazaar_item_img_date_bg);
        } else {
            holder.getView(R.id.ll_bazaar_item_img_date_bg).setVisibility(View.GONE);
            holder.getView(R.id.fl_bazaar_item_img_bg).setVisibility(View.INVISIBLE);
            left_ll_params.addRule(RelativeLayout.LEFT_OF, 0);
        }

        ImageView iv_bazaar_item_user_img = holder.getView(R.id.iv_bazaar_item_user_img);
        GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(publisher.getAvatar()).placeholder(R.mipmap.kuaijia_moren).error(R.mipmap.kuaijia_moren).into(iv_bazaar_item_user_img);

        TextView textView = holder.getView(R.id.tv_bazaar_item_status);
        // mutate() gives this view its own drawable state, so recoloring the badge does not
        // recolor other views sharing the same background.
        if (category != null && textView.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor(category.getColor()));
        }
        textView.setText(abbreviation);

        BazaarController.initIdentity(holder, publisher.getIdentity());
        holder.setVisible(R.id.iv_bazaar_item_user_phone, !TextUtils.isEmpty(itemsBean.getPhone()));
        holder.setVisible(R.id.iv_bazaar_item_user_wechat, !TextUtils.isEmpty(itemsBean.getWechat()));
        holder.setVisible(R.id.iv_bazaar_item_user_qq, !TextUtils.isEmpty(itemsBean.getQq()));
        // The badge shows only for relation types 1 and 2.
        holder.setVisible(R.id.iv_bazaar_item_renzheng_138, itemsBean.getRelationType() == 1 || itemsBean.getRelationType() == 2);

        FrameLayout flBazaarItemImgBg = holder.getView(R.id.fl_bazaar_item_img_bg);
        RelativeLayout rlBazaarItemLeft = holder.getView(R.id.rl_bazaar_item_left);
        // Row height is set by BazaarController from the image and the 70 dp value.
        BazaarController.updataItemHeight(image, flBazaarItemImgBg, rlBazaarItemLeft, dip_70);
    }

    /**
     * Forwards the uri to the host only when the host implements the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not keep a detached activity.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending replies and delayed refresh callbacks before the view bindings are
        // released.
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
