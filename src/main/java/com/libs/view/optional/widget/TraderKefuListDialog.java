/*
 * Shows a bottom-anchored dialog of customer-service contacts taken from a TraderKefuListBean and
 * passes phone or IM taps on to the caller. The constructor keeps the bean and the screen size.
 * onCreate finds the views and then builds the content: one contact gets a fixed single card, and
 * two or more get a RecyclerView whose panel is at most three rows tall. Taps only reach the
 * optional PhoneCallListener and ImCallListener; the dialog itself neither dials nor opens chat.
 * show goes through showBottom, which uses the offset from setArchor, so setArchor must be called
 * before show.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.TraderKefuListBean;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

public class TraderKefuListDialog extends Dialog {

    private final String CLASS = TraderKefuListDialog.class.getSimpleName() + " ";

    private Gson gson = new Gson();

    // 屏幕相关
    private int mScreenWidth = 0;
    /**
     * Both are read once from the display metrics in the constructor. The width sets the panel
     * width and the label widths in initRecyclerView.
     */
    private int mScreenHeight = 0;

    // 上下文
    private Context mContext;

    ImageView iv_one_im_icon;
    TextView tv_one_im;

    View only_one_kefu;

    LinearLayout ll_jump_im_menu;
    private ImageView iv_phone_image;

    RecyclerView rv_sky_eye_list;
    private LinearLayout parent_kefu_group;

    // mWebView尺寸
    private int mWebViewHeight = 330;


    private String mDataString;

    private PhoneCallListener phoneCallListener;
    private ImCallListener imCallListener;

    private Random random = new Random();

    /**
     * The value DensityUtil.dip2px gives for 75, fixed at construction. It is the height forced on
     * every list row and the unit for the list panel's height.
     */
    private int itemH = DensityUtil.dip2px(MyApplication.getInstance(), 75);

    private TraderKefuListBean traderKefuListBean;



    TraderKefuLanguageLabelView tv_kefu_language;

    View ll_trader_kefu_phone_call;

    CommonAdapter<TraderKefuListBean.DataBean.ResultBean.ServerlistBean> mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * This list is the adapter's backing list and is refilled in initRecyclerView. The single-card
     * click handlers read list.get(0) at click time, not when the handler is attached.
     */
    ArrayList<TraderKefuListBean.DataBean.ResultBean.ServerlistBean> list = new ArrayList<>();

    EaseImageView head_icon;

    private RequestOptions requestOptions;

    private static final int MSG_ADJUST_HEIGHT = 17;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_ADJUST_HEIGHT:
                        int webViewHeight = msg.arg1;


                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public static final Pattern p1 = Pattern.compile("\r\n");
    public static final String split = "\r\n";

    /**
     * The bean is only stored here. Its getData().getResult().getServerlist() chain is first read
     * in onCreate, so that whole chain must be non-null by then.
     */
    public TraderKefuListDialog(Context context, TraderKefuListBean abstructFileInfo) {
        super(context, R.style.from_bottom_right_dialog);
        mContext = context;

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // 手机屏幕宽度
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;


        traderKefuListBean = abstructFileInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.exit_dialog_trader_kefu_list);

        requestOptions =  new RequestOptions().placeholder(R.drawable.ease_default_avatar)
                .error(R.drawable.ease_default_avatar);

        // Every field found here must be in place before initRecyclerView runs, because that
        // method uses them without null checks.
        rv_sky_eye_list = (RecyclerView) findViewById(R.id.rv_sky_eye_list);
        parent_kefu_group = (LinearLayout) findViewById(R.id.parent_kefu_group);

        only_one_kefu =  findViewById(R.id.only_one_kefu);

        head_icon = (EaseImageView) findViewById(R.id.head_icon);
        iv_phone_image = (ImageView) findViewById(R.id.iv_phone_image);

        tv_kefu_name = (TextView) findViewById(R.id.tv_kefu_name);

        tv_kefu_language = (TraderKefuLanguageLabelView) findViewById(R.id.tv_kefu_language);
        ll_trader_kefu_phone_call = findViewById(R.id.ll_trader_kefu_phone_call);
        ll_jump_im_menu = (LinearLayout) findViewById(R.id.ll_jump_im_menu);
        iv_one_im_icon  = (ImageView) findViewById(R.id.iv_one_im_icon) ;
        tv_one_im = (TextView) findViewById(R.id.tv_one_im);


        // 初始化RecyclerView
        initRecyclerView();

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnDismissListener(mOnDismissListener);
    }

    TextView tv_kefu_name;


    /**
     * Chooses between the single-contact card and the scrolling list. It then sizes
     * parent_kefu_group to match and wires the tap handlers for that mode.
     */
    private void initRecyclerView() {


        // Clearing before addAll keeps contacts from doubling if this runs again. An empty
        // serverlist falls to the list branch, which gives the panel a height of 0.
        list.clear();
        list.addAll(traderKefuListBean.getData().getResult().getServerlist());
        if(list.size() == 1){

            // 修改高度
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) parent_kefu_group.getLayoutParams();
            // The single card gets a fixed height of 90 (converted by dip2px). Its width is the
            // screen width minus the converted 28, the same width the list branch uses.
            param.height = DensityUtil.dip2px(mContext,90);
            param.width  = mScreenWidth - DensityUtil.dip2px(mContext,28);
            parent_kefu_group.setLayoutParams(param);


            rv_sky_eye_list.setVisibility(View.GONE);
            only_one_kefu.setVisibility(View.VISIBLE);


            final TraderKefuListBean.DataBean.ResultBean.ServerlistBean kefuBean = list.get(0);

            head_icon = (EaseImageView) findViewById(R.id.head_icon);
            tv_kefu_name.setText(kefuBean.getUsername());

            ImageView iv_one_im_icon = this.iv_one_im_icon;
            LinearLayout ll_one_im = (LinearLayout) ll_jump_im_menu;


            // An online contact gets the yellow frame, the black icon and the "在线咨询" label.
            // Otherwise the card shows the white frame, the white icon and "离线留言".
            if(kefuBean.isOnline()){
                ll_one_im.setBackgroundResource(R.drawable.kefu_bg_frame_yellow_big);
                iv_one_im_icon.setImageResource(R.mipmap.trader_kefu_jump_im_black);
                tv_one_im.setTextColor(0xFF330F15);
                tv_one_im.setText("在线咨询");
            } else {
                ll_one_im.setBackgroundResource(R.drawable.kefu_bg_frame_white_big);
                iv_one_im_icon.setImageResource(R.mipmap.trader_kefu_jump_im_white);
                tv_one_im.setTextColor(0xFF292929);

                tv_one_im.setText("离线留言");
            }

            // A click handler is attached only when a phone number exists. Without one the button
            // is greyed and no handler is attached.
            if(!TextUtils.isEmpty(list.get(0).getPhone())){

                iv_phone_image.setImageResource(R.mipmap.trader_kefu_phone_menu_white);
                ll_trader_kefu_phone_call.setBackgroundResource(R.drawable.base_round_phone_bg);




                // phoneCallListener is checked when the click happens, so setPhoneCallListener
                // still works if it is called after show.
                ll_trader_kefu_phone_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(phoneCallListener != null){
                            phoneCallListener.phoneCall(list.get(0));
                        }
                    }
                });
            } else {
                iv_phone_image.setImageResource(R.mipmap.trader_kefu_phone_menu_hui);
                ll_trader_kefu_phone_call.setBackgroundResource(R.drawable.im_addres_round_disable);
            }



            // For example, on a 1080-pixel-wide screen where dip2px(116) gives 348, the label gets
            // 732 pixels. That is wider than the 248-inset rows of the list layout.
            int width = mScreenWidth - DensityUtil.dip2px(mContext,116);

            TraderKefuLanguageLabelView tv_kefu_language = (TraderKefuLanguageLabelView) TraderKefuListDialog.this.tv_kefu_language;
            tv_kefu_language.setKefuBean(kefuBean);
            tv_kefu_language.setViewWidth(width);

            // initLabel is called last, once both the bean and the width have been handed to the
            // label view.
            tv_kefu_language.initLabel();


            // The default avatar is shown while the image loads and again if loading fails.
            Glide.with(MyApplication.getInstance()).load(kefuBean.getUseravatar()).apply(requestOptions).into(head_icon);

            head_icon.setShapeType(1);
            head_icon.setBorderWidth(0);
            head_icon.setBorderColor(0);
            head_icon.setRadius(0);


            ll_jump_im_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(imCallListener != null){
                        imCallListener.imCall(list.get(0));
                    }
                }
            });


        } else {

            // 修改高度
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) parent_kefu_group.getLayoutParams();
            // The height is itemH times the count, capped at three rows. For example, 2 contacts
            // give 2 × itemH, while 5 contacts give 3 × itemH and the rest scroll.
            if(list.size() <= 3) {
                param.height = itemH * list.size();
            }else{
                param.height = itemH * 3;
            }

            param.width  = mScreenWidth - DensityUtil.dip2px(mContext,28);

            parent_kefu_group.setLayoutParams(param);



            rv_sky_eye_list.setVisibility(View.VISIBLE);
            only_one_kefu.setVisibility(View.GONE);
            // The adapter and layout manager are created only on the first pass. A later pass
            // keeps them and only notifies the adapter that the shared list changed.
            if(mAdapter == null){
                layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                rv_sky_eye_list.setLayoutManager(layoutManager);
                mAdapter= new CommonAdapter<TraderKefuListBean.DataBean.ResultBean.ServerlistBean>(mContext, R.layout.base_trader_kefu_list_item, list){


                    @Override
                    protected void convert(ViewHolder holder, final TraderKefuListBean.DataBean.ResultBean.ServerlistBean kefuBean, int position) {

                        View line = holder.getView(R.id.line_divider);
                        // Every row except the last shows a divider. With 3 contacts, rows 0 and 1
                        // show it; row 2 is INVISIBLE rather than GONE, so the row keeps its
                        // height.
                        if(list.size() >1 && position != list.size() -1){
                            line.setVisibility(View.VISIBLE);
                        } else {
                            line.setVisibility(View.INVISIBLE);
                        }

                        View group_kefu_list_item =  holder.getView(R.id.group_kefu_list_item);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) group_kefu_list_item.getLayoutParams();
                        // Every row is forced to itemH so that the panel height from
                        // initRecyclerView holds a whole number of rows.
                        layoutParams.height = itemH;
                        group_kefu_list_item.setLayoutParams(layoutParams);


                        // This label width uses a larger inset than the single card (248 against
                        // 116), leaving room for the row's buttons.
                        int width = mScreenWidth - DensityUtil.dip2px(mContext,248);


                        TraderKefuLanguageLabelView tv_kefu_language = (TraderKefuLanguageLabelView) holder.getView(R.id.tv_kefu_language);
                        tv_kefu_language.setKefuBean(kefuBean);
                        tv_kefu_language.setViewWidth(width);

                        tv_kefu_language.initLabel();


                        holder.setText(R.id.tv_kefu_name, kefuBean.getUsername());

                        LinearLayout ll_ump_im =  (LinearLayout) holder.getView(R.id.ll_ump_im_yellow);

                        final ImageView iv_item_im_icon =(ImageView) holder.getView(R.id.iv_item_im_icon);

                        TextView tv_list_item_im = (TextView) holder.getView(R.id.tv_list_item_im);

                        // The IM button is clipped to the outline of its background, which gives
                        // it rounded corners.
                        ll_ump_im.setClipToOutline(true); // 圆角加阴影的方式

                        if(kefuBean.isOnline()){
                            ll_ump_im.setBackgroundResource(R.drawable.kefu_bg_frame_yellow);
                            iv_item_im_icon.setImageResource(R.mipmap.trader_kefu_jump_im_black);
                            tv_list_item_im.setTextColor(0xFF330F15);
                            tv_list_item_im.setText("在线咨询");
                        } else {
                            ll_ump_im.setBackgroundResource(R.drawable.kefu_bg_frame_white);
                            iv_item_im_icon.setImageResource(R.mipmap.trader_kefu_jump_im_white);
                            tv_list_item_im.setTextColor(0xFF292929);

                            tv_list_item_im.setText("离线留言");

                        }

                        EaseImageView head_icon = (EaseImageView) holder.getView(R.id.head_icon);

                        Glide.with(MyApplication.getInstance()).load(kefuBean.getUseravatar()).apply(requestOptions).into(head_icon);

                        head_icon.setShapeType(1);
                        head_icon.setBorderWidth(0);
                        head_icon.setBorderColor(0);
                        head_icon.setRadius(0);


                        // Rows are recycled, so both branches reset the icon, the background and
                        // the click handler. The null listener in the else branch stops a reused
                        // row from keeping the previous contact's phone handler.
                        if(!TextUtils.isEmpty(kefuBean.getPhone())){

                            holder.getView(R.id.iv_phone_image).setBackgroundResource(R.mipmap.trader_kefu_phone_menu_white);
                            holder.getView(R.id.rl_trader_kefu_phone_call).setBackgroundResource(R.drawable.base_round_phone_bg);

                            holder.getView(R.id.rl_trader_kefu_phone_call).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if(phoneCallListener != null){
                                        phoneCallListener.phoneCall(kefuBean);
                                    }
                                }
                            });


                        } else {

                            holder.getView(R.id.rl_trader_kefu_phone_call).setBackgroundResource(R.drawable.im_addres_round_disable);
                            holder.getView(R.id.rl_trader_kefu_phone_call).setOnClickListener(null);
                            holder.getView(R.id.iv_phone_image).setBackgroundResource(R.mipmap.trader_kefu_phone_menu_hui);

                        }

                        // The IM handler is attached for every row, whatever the online state. It
                        // captures the bean for that row, so a tap reports the contact shown in
                        // it.
                        holder.getView(R.id.ll_ump_im_yellow).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(imCallListener != null){
                                    imCallListener.imCall(kefuBean);
                                }
                            }
                        });


                    }
                };
                rv_sky_eye_list.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void show() {
        // Every show call is routed through showBottom, so the bottom gravity and the anchor
        // offset are always applied.
        showBottom();
    }

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface dialog) {
        }
    };

    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    /**
     * 显示
     */
    public void showBottom() {
        try {
            // mContext is cast to Activity here. Any other Context throws ClassCastException,
            // which the catch below swallows, and the dialog is never shown. A finishing Activity
            // returns early so the dialog is not attached to a closing window.
            if (mContext == null || ((Activity) mContext).isFinishing())
                return;
            // The window attributes are read and changed after super.show. setAttributes then
            // applies them to the window that is already showing.
            super.show();
            //-------设置dialog位置---
            WindowManager.LayoutParams mParams = getWindow().getAttributes();  //获取dialog当前的布 局参数
            mParams.gravity = Gravity.BOTTOM;
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;//设置宽度
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
            // With Gravity.BOTTOM, y is the distance up from the bottom edge of the screen. The
            // offset is 0 unless setArchor was called first.
            mParams.y=bottom;
            // Zero padding on the decor view lets the WRAP_CONTENT window fit the content exactly,
            // with no inset around it.
            getWindow().getDecorView().setPadding(0,0,0,0);

            getWindow().setAttributes(mParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    int bottom=0;
    /**
     * This only stores the offset; showBottom reads it. Calling setArchor after the dialog is
     * shown has no effect until the next show.
     */
    public void setArchor(int bottom) {
        this.bottom=bottom;
    }

    public void setPhoneCallListener(PhoneCallListener phoneCallListener) {
        this.phoneCallListener = phoneCallListener;
    }

    public void setImCallListener(ImCallListener imCallListener) {
        this.imCallListener = imCallListener;
    }

    /**
     * Receives the contact whose phone button was tapped. It is only called for contacts with a
     * non-empty phone number.
     */
    public interface PhoneCallListener{
        void phoneCall(TraderKefuListBean.DataBean.ResultBean.ServerlistBean topWidgetbean);
    }

    /**
     * Receives the contact whose IM button was tapped, whether that contact is online or offline.
     */
    public interface ImCallListener{
        void imCall(TraderKefuListBean.DataBean.ResultBean.ServerlistBean topWidgetbean);
    }
}
