/*
 * Shows a bottom-anchored dialog that lists drafts in a pull-to-refresh RecyclerView and lets each
 * one be opened, deleted or published. No data loads here. Pull-to-refresh posts a ZiLiaoEvent
 * with code 6486, load-more posts code 6246 with a page number, and pages come back through
 * setNoticeContent (first page, replaces the list) or setLodeMoreNoticeContent (appends). Delete
 * and publish call HaoyouUtils with this dialog's handler and reply codes 1 and 2, whose
 * main-looper callbacks update the overlay and post event 6486 again. The adapter, both setters
 * and the click handlers share one list instance, while caogao_total and caogao_index gate paging.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class CaogaoDialog extends Dialog implements OnRefreshListener, OnLoadMoreListener {
    private final String CLASS = CaogaoDialog.class.getSimpleName() + " ";
    private Context mContext;
    private Gson gson = new Gson();

    private int mScreenWidth  = 0;
    private int mScreenHeight = 0;
    private String mDataString;

    private int mWebViewHeight = 330;
    private SmartRefreshLayout smartRefreshLayout;
    RecyclerView               rvSkyEyeList;
    private static final int MSG_ADJUST_HEIGHT = 0x11;
    /**
     * Created once by initRecyclerView and bound to the list field; later refreshes only notify
     * it.
     */
    private CommonAdapter<CgListEntity.DataBean.ResultBean.ItemsBean> mAdapter;
    public static final  String  split = "\r\n";
    public static final  Pattern p1    = Pattern.compile(split);
    /**
     * Backing data for the adapter. It is only cleared and refilled in place and never reassigned,
     * so the adapter made on the first call keeps seeing the current contents.
     */
    private              List<CgListEntity.DataBean.ResultBean.ItemsBean> list = new ArrayList<>();


    /**
     * Total draft count passed in by the setters. Load-more asks for another page only while
     * list.size() is below it, and a value of 0 switches the view to the empty state.
     */
    private       int     caogao_total   = 0;
    /**
     * Page counter for load-more. It starts at 0, so the first load-more posts "1", and it is
     * reset to 0 whenever a first page is delivered.
     */
    private       int     caogao_index   = 0;
    private       MdStyleProgress send_md_progress;
    private       LinearLayout    send_load;
    private       TextView        send_tipTextView;
    private       FrameLayout     fl_nodata;
    private       LinearLayout    ll_top;
    private       LinearLayout    ll_close;
    /**
     * Runs on the main looper because network replies arrive here and touch views. Codes -1 and -2
     * only hide the progress overlay, while 1 and 2 carry a JSON reply for delete and publish. The
     * outer try keeps any failure from escaping into the looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case -2:
                    case -1:
                        send_load.setVisibility(View.GONE);
                        break;
                    case 1:
                        // result of deleting a draft
                        try {
                            String data = msg.obj.toString();
                            Gson gson = new Gson();
                            CaogaoEntity caogaoEntity = gson.fromJson(data, CaogaoEntity.class);
                            // A null getData() or unparsable JSON lands in the catch below. Every
                            // outcome hides the overlay and reloads the list.
                            boolean isSucceed = caogaoEntity.getData().isSucceed();
                            if (isSucceed) {
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));
                                send_md_progress.setStatus(MdStyleProgress.Status.LoadSuccess);
                                send_md_progress.startAnima();
                                send_tipTextView.setText("删除成功！");
                                send_load.setVisibility(View.GONE);
                            } else {
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));
                                send_load.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));
                            send_load.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // result of publishing a draft
                        try {
                            String data = msg.obj.toString();
                            Gson gson = new Gson();
                            CaogaoEntity caogaoEntity = gson.fromJson(data, CaogaoEntity.class);
                            // On success it posts event 6486, shows a success tip and hides the
                            // overlay; on a false result the server's message is shown as a toast.
                            // Parse errors or a null data block are only printed.
                            boolean isSucceed = caogaoEntity.getData().isSucceed();
                            if (isSucceed) {
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));
                                send_md_progress.setStatus(MdStyleProgress.Status.LoadSuccess);
                                send_md_progress.startAnima();
                                send_tipTextView.setText("发布成功！");
                                send_load.setVisibility(View.GONE);
                            }else {
                                String message = caogaoEntity.getData().getMessage();
                                DUtils.toastShow(message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs for both the close button and outside touches, because the constructor registers it
     * with setOnDismissListener. Any live instances of the two circle activities are finished
     * first, and a fresh CircleWenzhangActivity is started only while is_copy is true.
     */
    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            CaogaoDialog.this.dismiss();
            if (CircleWenzhangActivity.activityInstance != null) {
                CircleWenzhangActivity.activityInstance.finish();
            }
            if ( CircleCaogaoActivity.activityInstance != null) {
                CircleCaogaoActivity .activityInstance.finish();
            }
            if (is_copy) {
                Intent intent = new Intent(mContext, CircleWenzhangActivity.class);
                mContext.startActivity(intent);
            }

        }
    };
    /**
     * Read by the dismiss listener; SetCaogao sets it from outside and an item click clears it.
     */
    boolean is_copy = false;
    public void SetCaogao(boolean isCaogao){
        is_copy = isCaogao;
    }
    public CaogaoDialog(Context context) {
        this(context, R.style.from_bottom_dialog);
    }

    /**
     * Everything is wired in the constructor, so the setters may run before the dialog is shown.
     * Views other than the refresh layout are looked up without null checks, so the caogao_notice
     * layout must contain them.
     */
    public CaogaoDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        setContentView(R.layout.caogao_notice);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.ptrl_pull_trade);
        if (smartRefreshLayout != null) {
            // The header hides its last-update time and is 35 high, and this dialog is the
            // listener for both refresh and load-more.
            ClassicsIMHeader classicsHeader = new ClassicsIMHeader(mContext);
            classicsHeader.setEnableLastTime(false);
            smartRefreshLayout.setRefreshHeader(classicsHeader);
            smartRefreshLayout.setHeaderHeight(35);
            smartRefreshLayout.setRefreshFooter(new SmartFooter(mContext));
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableRefresh(true);
        }

        send_md_progress = (MdStyleProgress) findViewById(R.id.send_md_progress);
        send_load = (LinearLayout) findViewById(R.id.send_load);
        send_tipTextView = (TextView) findViewById(R.id.send_tipTextView);
        fl_nodata = (FrameLayout) findViewById(R.id.fl_nodata);

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaogaoDialog.this.dismiss();
            }
        });

        rvSkyEyeList = (RecyclerView) findViewById(R.id.rv_sky_eye_list);
        ViewGroup.LayoutParams layoutParams = ll_top.getLayoutParams();
        // The panel takes 92% of the screen height left after subtracting Dip.dip25. For example,
        // with a 2000 px screen and Dip.dip25 at 80 px, the height is (int)(0.92*1920) = 1766 px.
        layoutParams.height = (int) (0.92f*(mScreenHeight- Dip.dip25));
        ll_top.setLayoutParams(layoutParams);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(mOnDismissListener);
    }

    /**
     * Delivers a first page. It resets caogao_index to 0 so the next load-more asks for page 1,
     * replaces the list, and builds or notifies the adapter. A total of 0 hides the list and shows
     * the empty view without clearing the old items. Exceptions are printed and swallowed.
     */
    public void setNoticeContent(int total, List<CgListEntity.DataBean.ResultBean.ItemsBean> itemsBeans){
        try {
            caogao_total = total;
            caogao_index = 0;
            if (caogao_total == 0) {
                smartRefreshLayout.setVisibility(View.GONE);
                fl_nodata.setVisibility(View.VISIBLE);
            }else {
                list.clear();
                list.addAll(itemsBeans);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                fl_nodata.setVisibility(View.GONE);
                initRecyclerView();
                // finishRefresh closes the header without posting another reload event.
                smartRefreshLayout.finishRefresh();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Appends a further page and closes the load-more footer. Unlike setNoticeContent it keeps
     * caogao_index, which onLoadMore has already advanced.
     */
    public void setLodeMoreNoticeContent(int total, List<CgListEntity.DataBean.ResultBean.ItemsBean> itemsBeans){
        try {
            caogao_total = total;
            if (caogao_total == 0) {
                smartRefreshLayout.setVisibility(View.GONE);
                fl_nodata.setVisibility(View.VISIBLE);
            }else {
                list.addAll(itemsBeans);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                fl_nodata.setVisibility(View.GONE);
                initRecyclerView();
                smartRefreshLayout.finishLoadMore();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the layout manager, adapter and item-click listener on the first call only; later
     * calls just call notifyDataSetChanged.
     */
    private void initRecyclerView() {
        if (mAdapter == null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            rvSkyEyeList.setLayoutManager(layoutManager);
            CommonAdapter<CgListEntity.DataBean.ResultBean.ItemsBean> commonAdapter;
            commonAdapter = new CommonAdapter<CgListEntity.DataBean.ResultBean.ItemsBean>(mContext, R.layout.caogao_list_item, list) {
                @Override
                protected void convert(ViewHolder holder, final CgListEntity.DataBean.ResultBean.ItemsBean brareDexEntity, final int position) {
                    // Blank titles are set to "" so a recycled row never keeps the previous item's
                    // title.
                    if (!TextUtils.isEmpty(brareDexEntity.getTitle())){
                        holder.setText(R.id.tv_title, brareDexEntity.getTitle());
                    } else {
                        holder.setText(R.id.tv_title, "");
                    }
                    holder.setText(R.id.tv_data, brareDexEntity.getDateFormat());

                    ImageView iv_fabu = (ImageView) holder.getConvertView().findViewById(R.id.iv_fabu);
                    TextView tv_text = (TextView) holder.getConvertView ().findViewById(R.id.tv_text);

                    final LinearLayout ll_delete = (LinearLayout) holder.getConvertView ().findViewById(R.id.ll_delete);
                    ll_delete .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the row at once, then shows the overlay and sends the delete
                            // request, whose reply comes back to handler as code 1. When offline,
                            // nothing changes and a network toast appears.
                            if (NetworkUtil.isNetworkConnected(mContext)) {
                                list.remove(position);
                                notifyDataSetChanged();
                                send_load.setVisibility(View.VISIBLE);
                                send_tipTextView.setText(R.string.HB_000054);
                                HaoyouUtils.Delete_Tiezi(brareDexEntity.getId(), handler, 1);
                            } else {
                                DUtils.toastShow(R .string. wangluotishi);
                            }
                        }
                    });


                    // Only items whose isIsPublish() is true get a live publish button and a blue
                    // label. Others get a grey label, a different icon and a cleared click
                    // listener, so a recycled row cannot keep a previous item's publish action.
                    boolean isPublish = brareDexEntity.isIsPublish();
                    if (isPublish){
                        iv_fabu.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.caogaofabu));
                        LinearLayout ll_fabu = (LinearLayout) holder.getConvertView ().findViewById(R.id.ll_fabu);
                        tv_text.setTextColor(Color.parseColor("#ff507daf"));
                        ll_fabu .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtil.isNetworkConnected(mContext)) {
                                    list.remove(position);
                                    notifyDataSetChanged();
                                    send_load.setVisibility(View.VISIBLE);
                                    send_tipTextView.setText(R.string.HB_000054);
                                    // The reply arrives on handler as code 2.
                                    HaoyouUtils.Fabu_Caogao_Data(brareDexEntity.getId(), handler, 2);
                                }else {
                                    DUtils.toastShow(R .string. wangluotishi);
                                }
                            }
                        });
                    }else {
                        tv_text.setTextColor(Color.parseColor("#ff999999"));
                        holder.getConvertView().findViewById(R.id.ll_fabu).setOnClickListener(null);
                        iv_fabu.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.caogao_no));
                    }


                }

            };
            rvSkyEyeList.setAdapter(commonAdapter);
            // Opening a draft dismisses the dialog, finishes both circle activities, then starts
            // CircleCaogaoActivity with the draft id as the "code" extra and "is_copy" set to
            // true. is_copy is cleared after dismiss() yet still in time, since Dialog delivers
            // the dismiss listener through a posted message.
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (NetworkUtil.isNetworkConnected(mContext)) {
                        CaogaoDialog.this.dismiss();
                        if (CircleWenzhangActivity.activityInstance != null) {
                            CircleWenzhangActivity.activityInstance.finish();
                        }
                        if ( CircleCaogaoActivity.activityInstance != null) {
                            CircleCaogaoActivity .activityInstance.finish();
                        }
                        is_copy = false;
                        Intent intent = new Intent(mContext, CircleCaogaoActivity.class);
                        intent.putExtra("code", ""+list.get(position).getId());
                        intent.putExtra("is_copy", true);
                        mContext.startActivity(intent);
                    }else {
                        DUtils.toastShow(R .string. wangluotishi);
                    }

                }
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mAdapter = commonAdapter;
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }




    @Override
    public void show() {
        try {
            // The context must be an Activity; any other Context throws ClassCastException, which
            // the catch prints, so the dialog stays hidden. A finishing activity also skips
            // showing.
            if (mContext == null || ((Activity) mContext).isFinishing()) {
                return;
            }
            super.show();
            // Window attributes are set after super.show() so the dialog sits at the bottom at
            // full width with no decor padding.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog is already visible.
     */
    public void showBottom() {
        if (isShowing()) {
            return;
        }
        show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            smartRefreshLayout.finishLoadMore(false);
        } else {
            // Asks for the next page only while fewer items are held than caogao_total. For
            // example, with 25 total and 20 held, caogao_index goes from 0 to 1 and "1" is posted
            // with code 6246; once 25 are held, a no-more-data toast appears instead.
            if (list.size() < caogao_total) {
                caogao_index++;
                EventBus.getDefault().post(new ZiLiaoEvent ((short) 6246, caogao_index+""));
            }else {
                DUtils.toastShow("没有更多数据了哦");
            }
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline the header closes as failed; when online, code 6486 is posted so a new
        // first page can come back through setNoticeContent.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            EventBus.getDefault().post(new ZiLiaoEvent((short) 6486, ""));
            smartRefreshLayout.finishRefresh(true);
        }
    }

}
