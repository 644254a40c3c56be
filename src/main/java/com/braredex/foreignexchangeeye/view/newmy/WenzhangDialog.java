/*
 * Shows a bottom-anchored, pull-to-refresh list of draft items, each with delete and publish
 * actions; tapping a row opens it for editing. The dialog never fetches pages itself: refresh and
 * load-more post ZiLiaoEvent messages on EventBus, and rows reach the list only through
 * setNoticeContent (first page) and setLodeMoreNoticeContent (next pages). Delete and publish
 * start HaoyouUtils requests that report back through the main-thread handler with what 1 or 2.
 * Each reply hides the loading overlay and posts a reload event. The list, caogao_index and
 * caogao_total are shared by the setters, the adapter and the load-more logic.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.CaogaoEntity;
import com.braredex.foreignexchangeeye.entity.newmy.CgListEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsIMHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.util.Dip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.framework.view.MdStyleProgress;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * The dialog is its own refresh and load-more listener, so the SmartRefreshLayout gestures call
 * onRefresh and onLoadMore below.
 */
public class WenzhangDialog extends Dialog implements OnRefreshListener, OnLoadMoreListener {
    public final static String split = "\r\n";
    public final static Pattern p1 = Pattern.compile(split);
    private static final int MSG_ADJUST_HEIGHT = 17;
    RecyclerView rvSkyEyeList;
    private final String CLASS = WenzhangDialog.class.getSimpleName() + " ";
    private Context mContext;
    private Gson gson = new Gson();
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWebViewHeight = 330;
    private String mDataString;
    /**
     * This is the same list object the adapter wraps, so every clear, addAll or remove here must
     * be followed by notifyDataSetChanged for the rows to match.
     */
    private List<CgListEntity.DataBean.ResultBean.ItemsBean> list = new ArrayList<>();
    private CommonAdapter<CgListEntity.DataBean.ResultBean.ItemsBean> mAdapter;

    private MdStyleProgress send_md_progress;
    private LinearLayout send_load;
    private TextView send_tipTextView;

    private LinearLayout ll_close;
    private FrameLayout fl_nodata;
    private LinearLayout ll_top;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Total item count reported with the latest page; onLoadMore compares list.size() against it
     * to decide whether another page exists, and 0 switches the dialog to the empty view.
     */
    private int caogao_total = 0;

    public WenzhangDialog(Context context) {
        this(context, R.style.from_bottom_dialog);
    }

    /**
     * Builds the whole view tree at construction time, so the setters can be called before show().
     */
    public WenzhangDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        setContentView(R.layout.caogao_notice);
        // The refresh layout is configured only if the layout contains it, but the setters and
        // listeners use it without a check.
        smartRefreshLayout = (SmartRefreshLayout) WenzhangDialog.this.findViewById(R.id.ptrl_pull_trade);
        if (smartRefreshLayout != null) {
            ClassicsIMHeader header = new ClassicsIMHeader(mContext);
            header.setEnableLastTime(false);
            smartRefreshLayout.setRefreshHeader(header);
            smartRefreshLayout.setHeaderHeight(35f);
            smartRefreshLayout.setRefreshFooter(new SmartFooter(mContext));
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableRefresh(true);
        }
        send_md_progress = findViewById(R.id.send_md_progress);
        send_load = findViewById(R.id.send_load);
        send_tipTextView = findViewById(R.id.send_tipTextView);
        fl_nodata = findViewById(R.id.fl_nodata);
        ll_top = findViewById(R.id.ll_top);
        ll_close = findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rvSkyEyeList = (RecyclerView) findViewById(R.id.rv_sky_eye_list);
        // The top container is sized to 92% of the screen height minus Dip.dip25. For example, if
        // that difference is 1000 px, ll_top becomes 920 px tall.
        float height_tape = mScreenHeight - Dip.dip25;
        float tape_height = height_tape * 0.92f;
        ViewGroup.LayoutParams para2 = ll_top.getLayoutParams();
        para2.height = (int) tape_height;
        ll_top.setLayoutParams(para2);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Zero-based page index: reset to 0 when a fresh first page arrives and incremented just
     * before each next-page request.
     */
    private int caogao_index = 0;
    /**
     * Bound to the main looper so that request results delivered here can touch views even if they
     * are sent from a worker thread. The what values 1 and 2 match the codes passed to
     * Delete_Tiezi and Fabu_Caogao_Data.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            try {
                switch (message.what) {
                    // Delete result. On success the progress view plays its success animation, and
                    // the overlay is hidden 300 ms later so the animation is visible before the
                    // reload event goes out.
                    case 1: {
                        try {
                            String mdata = message.obj.toString();
                            CaogaoEntity caogaoEntity = new Gson().fromJson(mdata, CaogaoEntity.class);
                            if (caogaoEntity.getData().isSucceed()) {
                                send_md_progress.setStatus(MdStyleProgress.Status.LoadSuccess);
                                send_md_progress.startAnima();
                                send_tipTextView.setText("删除成功！");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            send_load.setVisibility(View.GONE);
                                            // event 6486 asks for the draft list to be reloaded
                                            EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 300);
                            } else {
                                // A failed delete hides the overlay at once but still asks for a
                                // reload, which restores the row that was removed optimistically
                                // when the request started.
                                send_load.setVisibility(View.GONE);
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    // Publish result; it follows the same sequence as delete, except that a
                    // failure shows the server's message in a toast.
                    case 2: {
                        try {
                            String mdata = message.obj.toString();
                            CaogaoEntity caogaoEntity = new Gson().fromJson(mdata, CaogaoEntity.class);
                            if (caogaoEntity.getData().isSucceed()) {
                                send_md_progress.setStatus(MdStyleProgress.Status.LoadSuccess);
                                send_md_progress.startAnima();
                                send_tipTextView.setText("发布成功！");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            send_load.setVisibility(View.GONE);
                                            EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 300);
                            } else {
                                DUtils.toastShow(caogaoEntity.getData().getMessage());
                                send_load.setVisibility(View.GONE);
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    // Both -1 and -2 only hide the loading overlay, with no reload.
                    case -1:
                    case -2: {
                        send_load.setVisibility(View.GONE);
                    }
                    break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Replaces the list with a first page. A total of 0 hides the list and shows fl_nodata, and
     * caogaoDetail is then ignored.
     */
    public void setNoticeContent(int caogao_total, List<CgListEntity.DataBean.ResultBean.ItemsBean> caogaoDetail) {
        try {
            this.caogao_total = caogao_total;
            if (caogao_total == 0) {
                smartRefreshLayout.setVisibility(View.GONE);
                fl_nodata.setVisibility(View.VISIBLE);
            } else {
                // Clearing and resetting the page index together keep later onLoadMore requests
                // counting from page 1 after a refresh.
                list.clear();
                caogao_index = 0;
                list.addAll(caogaoDetail);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                fl_nodata.setVisibility(View.GONE);
                initRecyclerView();
                // finishRefresh closes the header without posting another reload event.
                smartRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a further page to the current list without resetting caogao_index; the total of 0
     * case behaves like setNoticeContent.
     */
    public void setLodeMoreNoticeContent(int caogao_total, List<CgListEntity.DataBean.ResultBean.ItemsBean> newmore) {
        try {
            this.caogao_total = caogao_total;
            if (caogao_total == 0) {
                smartRefreshLayout.setVisibility(View.GONE);
                fl_nodata.setVisibility(View.VISIBLE);
            } else {
                list.addAll(newmore);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                fl_nodata.setVisibility(View.GONE);
                initRecyclerView();
                smartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call creates the layout manager, the adapter and the row click handling. Every
     * later call only notifies the existing adapter, because it already wraps the same list.
     */
    private void initRecyclerView() {
        if (mAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            rvSkyEyeList.setLayoutManager(linearLayoutManager);
            CommonAdapter adapter = new CommonAdapter<CgListEntity.DataBean.ResultBean.ItemsBean>(mContext, R.layout.caogao_list_item, list) {
                @Override
                protected void convert(ViewHolder holder, final CgListEntity.DataBean.ResultBean.ItemsBean item, final int position) {
                    // Empty titles are set to "" explicitly because recycled row views would
                    // otherwise keep the previous row's title.
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        holder.setText(R.id.tv_title, item.getTitle());
                    } else {
                        holder.setText(R.id.tv_title, "");
                    }
                    holder.setText(R.id.tv_data, item.getDateFormat());
                    ImageView iv_fabu = holder.getConvertView().findViewById(R.id.iv_fabu);
                    TextView tv_fabu = holder.getConvertView().findViewById(R.id.tv_text);
                    LinearLayout ll_delete = holder.getConvertView().findViewById(R.id.ll_delete);
                    // The captured position is the one from the last bind, so the row is removed
                    // locally before the server call. The handler's reload then brings the list
                    // back in line with the server.
                    ll_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtil.isNetworkConnected(mContext)) {
                                list.remove(position);
                                notifyDataSetChanged();
                                send_load.setVisibility(View.VISIBLE);
                                send_tipTextView.setText(R.string.HB_000054);
                                HaoyouUtils.Delete_Tiezi(item.getId(), handler, 1);
                            } else {
                                DUtils.toastShow(R.string.wangluotishi);
                            }
                        }
                    });
                    // Only items flagged as publishable get the highlighted icon, the colored text
                    // and a publish click handler.
                    if (item.isIsPublish()) {
                        iv_fabu.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.caogaofabu));
                        LinearLayout ll_fabu = holder.getConvertView().findViewById(R.id.ll_fabu);
                        tv_fabu.setTextColor(Color.parseColor("#ff507daf"));
                        ll_fabu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtil.isNetworkConnected(mContext)) {
                                    list.remove(position);
                                    notifyDataSetChanged();
                                    send_load.setVisibility(View.VISIBLE);
                                    send_tipTextView.setText(R.string.HB_000054);
                                    HaoyouUtils.Fabu_Caogao_Data(item.getId(), handler, 2);
                                } else {
                                    DUtils.toastShow(R.string.wangluotishi);
                                }
                            }
                        });

                    } else {
                        tv_fabu.setTextColor(Color.parseColor("#ff999999"));
                        iv_fabu.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.caogao_no));
                        // Clearing the listener matters for recycled rows that were earlier bound
                        // to a publishable item.
                        holder.getConvertView().findViewById(R.id.ll_fabu).setOnClickListener(null);
                    }
                }
            };
            rvSkyEyeList.setAdapter(adapter);
            mAdapter = adapter;
            // A tap closes this dialog and finishes any running CircleWenzhangActivity and
            // CircleCaogaoActivity instances, so only one editor is left open. It then opens
            // CircleCaogaoActivity with the item's id as the string extra "code" and is_copy set
            // to true.
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    if (NetworkUtil.isNetworkConnected(mContext)) {
                        dismiss();
                        if (CircleWenzhangActivity.activityInstance != null) {
                            CircleWenzhangActivity.activityInstance.finish();
                        }
                        if (CircleCaogaoActivity.activityInstance != null) {
                            CircleCaogaoActivity.activityInstance.finish();
                        }
                        Intent intent = new Intent(mContext, CircleCaogaoActivity.class);
                        intent.putExtra("code", list.get(position).getId() + "");
                        intent.putExtra("is_copy", true);
                        mContext.startActivity(intent);
                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show() {
        try {
            // The context must be an Activity: a finishing Activity makes show() return silently.
            // Any other context type throws ClassCastException here, which the catch swallows, so
            // the dialog never appears.
            if (mContext == null || ((Activity) mContext).isFinishing()) return;
            super.show();
            // Window attributes are set after super.show(), so the window exists. Gravity BOTTOM
            // with full width and zero decor padding makes the dialog span the screen edge to edge
            // along the bottom.
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against calling show() again while the dialog is already visible.
     */
    public void showBottom() {
        if (isShowing())
            return;
        show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no network, the footer is closed as failed and no page is requested.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            smartRefreshLayout.finishLoadMore(false);
        } else {
            // Example: with caogao_total 25 and 20 rows loaded, caogao_index goes from 0 to 1 and
            // "1" is posted as the page. With all 25 loaded, only a toast is shown.
            if (list.size() < caogao_total) {
                caogao_index++;
                // event 6246 asks for the next page of drafts
                EventBus.getDefault().post(new ZiLiaoEvent((short) 6246, caogao_index + ""));
            } else {
                DUtils.toastShow("没有更多数据了哦");
            }
            // The footer is closed at once rather than when the page arrives, because the posted
            // event does not report back to this method.
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * A refresh does not clear the list here; it only posts the reload event, and the rows are
     * replaced when setNoticeContent is called with the new first page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));
            smartRefreshLayout.finishRefresh(true);
        }
    }
}
