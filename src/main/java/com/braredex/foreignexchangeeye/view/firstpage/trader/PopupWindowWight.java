/*
 * Shows a full-width popup grid of regulators over the host activity: the panel slides in while a
 * dim backdrop fades in, and it slides out again on a backdrop tap, the return controls, the back
 * key or an item pick. initPopupWindowView builds and shows the popup. dissPopupWinder only starts
 * the exit animation, and its end callback dismisses and nulls popupwindow, so the next show
 * builds a fresh one. mAnimating is shared by both paths and by item clicks so transitions cannot
 * overlap. InputTaskTeak and OutdownTeak re-post themselves on the handler every 10 ms to fade the
 * backdrop alongside the slide animations.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.FristPageController;
import com.braredex.foreignexchangeeye.entity.regulator.RegulatorHeadListResponse;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpage.AllService;
import com.braredex.foreignexchangeeye.view.firstpage.RegulatorActivity;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PopupWindowWight implements View.OnClickListener {

    private LinearLayout llRegulatorMorePop;
    private View vPopOther;
    private RecyclerView rvRegulatorMoreList;
    /**
     * Held weakly so the popup does not keep a finished activity alive; each use reads it again
     * with get().
     */
    private WeakReference<Activity> activityWeakReference;
    private Handler handler;

    private PopupWindow popupwindow;
    private CommonAdapter<RegulatorHeadListResponse.ContentBean.ResultBean.ItemsBean> mDealerRankAdapter;
    /**
     * Backing list of the grid adapter; setData refills this same object in place, so getData, the
     * adapter and the list passed to the constructor all see the same contents.
     */
    private ArrayList<RegulatorHeadListResponse.ContentBean.ResultBean.ItemsBean> mRegulatorDatas;
    /**
     * Status bar style captured when the popup opens and restored when the exit animation ends.
     */
    private boolean isStatusWhite = false;

    private Animation inputAnim,outdownAnim;
    private InputTaskTeak inputTask;
    private OutdownTeak outdownTask;
    /**
     * Set from show until the slide-in ends and from the start of the slide-out until it ends;
     * while set, dismiss requests and item clicks are ignored.
     */
    private boolean mAnimating = false;

    /**
     * The list is kept by reference, not copied, so later setData calls also change the caller's
     * list.
     */
    public PopupWindowWight(Activity activity, Handler handler,
                            ArrayList<RegulatorHeadListResponse.ContentBean.ResultBean.ItemsBean> datas) {
        activityWeakReference = new WeakReference<>(activity);
        this.handler = handler;
        mRegulatorDatas = datas;
    }

    /**
     * Returns at once if a popup is already showing. The parameter shadows the field: the slide-in
     * listener posts inputTask on this handler, while InputTaskTeak re-posts itself on the field.
     */
    public void initPopupWindowView(Handler handler) {

        if (popupwindow != null && popupwindow.isShowing()) {
            return;
        }

        // get() is not null-checked here, so the host activity must still be alive when this is
        // called.
        Activity activity = activityWeakReference.get();
        View vPop = activity.getLayoutInflater().inflate(R.layout.popupwindow_regulator_more, null, false);
        // 控件初始化
        ImageView ivRegulatorMoreReturn = (ImageView) vPop.findViewById(R.id.iv_regulator_more_reture);
        RelativeLayout rlRegulatorReturn = (RelativeLayout) vPop.findViewById(R.id.rl_regulator_reture);
        llRegulatorMorePop = (LinearLayout) vPop.findViewById(R.id.ll_regulator_more_pop);
        vPopOther = vPop.findViewById(R.id.v_pop_other);
        rvRegulatorMoreList = (RecyclerView) vPop.findViewById(R.id.rv_regulator_more_list);
        // With no data the layout is inflated but nothing is shown and the status bar is left as
        // it was.
        if (mRegulatorDatas == null) {
            return;
        }
        // The current style is saved before it is switched, so dissPopupWinder can put it back.
        isStatusWhite = DUtils.mIsWhite;
        DUtils.statusBarCompat(activity, false, true);//设置系统状态栏颜色

        // A tap on the area outside the panel runs the animated close rather than an immediate
        // dismiss.
        vPopOther.setOnClickListener(v -> dissPopupWinder());
        //点击事件
        ivRegulatorMoreReturn.setOnClickListener(this);
        rlRegulatorReturn.setOnClickListener(this);

        popupwindow = new PopupWindow(vPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the popup is neither focusable nor outside-touchable, key events stay with the
        // activity window, so the back key has to be forwarded through setKeyDown.
        popupwindow.setFocusable(false);
        popupwindow.setOutsideTouchable(false);
        popupwindow.setOnDismissListener(() -> {


        });
        // Must run after popupwindow is assigned, because initRecyclerView calls
        // popupwindow.update().
        initRecyclerView(activity);

        if (popupwindow != null) {
            // A slide-out left from an earlier popup is stopped and removed from the panel before
            // the slide-in starts.
            if (outdownAnim != null) {
                outdownAnim.cancel();
                llRegulatorMorePop.clearAnimation();
            }

            if (inputTask == null) {
                inputTask = new InputTaskTeak();
            }

            // Set before showing, so close requests during the entry are ignored until the
            // slide-in end clears the flag.
            mAnimating = true;
            // Anchored to the activity content view at offset 0,0 with no gravity, which places it
            // at the top-left.
            popupwindow.showAtLocation((View) activity.findViewById(android.R.id.content),
                    Gravity.NO_GRAVITY, 0, 0);

            inputAnim = AnimationUtils.loadAnimation(activity, R.anim.inuptodown);

            inputAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The backdrop fade starts together with the slide and runs on its own handler
                    // posts.
                    handler.post(inputTask);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Drops any pending fade step; nulling the task lets the next show start a new
                    // fade from alpha 0.
                    handler.removeCallbacks(inputTask);
                    mAnimating = false;
                    if (inputTask != null) {
                        inputTask = null;
                    }
                    vPopOther.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The panel becomes visible and starts sliding 100 ms after the popup window is shown.
            handler.postDelayed(() -> {
                llRegulatorMorePop.setVisibility(View.VISIBLE);
                llRegulatorMorePop.startAnimation(inputAnim);
            }, 100);

        } else {
            if (NetworkUtil.isNetworkConnected(activity)) {
                // 获取监管商列表,用于更多监管商使用的请求
                FristPageController.GetRegulatorList(null, null, handler, 24);
            } else {
                DUtils.toastShow(R.string._018004);
            }
        }

    }

    /**
     * Does nothing unless a popup is showing and no transition is running. inputAnim is non-null
     * here because it is loaded right after the popup is shown.
     */
    private void dissPopupWinder() {
        if (popupwindow != null && popupwindow.isShowing()) {
            if (mAnimating) return;
            inputAnim.cancel();
            mAnimating = true;

            Activity activity = activityWeakReference.get();

            // The exit animation is loaded once and reused, but its listener is replaced on every
            // call.
            if (outdownAnim == null) {
                outdownAnim = AnimationUtils.loadAnimation(activity, R.anim.outdowntoup);
            }

            if (outdownTask == null) {
                outdownTask = new OutdownTeak();
            }

            outdownAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    handler.post(outdownTask);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // 恢复弹出前的状态栏样式
                    DUtils.statusBarCompat(activity, true, isStatusWhite);
                    // Stops any remaining fade step before the popup goes away.
                    handler.removeCallbacks(outdownTask);
                    mAnimating = false;
                    if (outdownTask != null) {
                        outdownTask = null;
                    }
                    // Dismissing and dropping the reference makes the next initPopupWindowView
                    // build a new popup.
                    if (popupwindow != null) {
                        popupwindow.dismiss();
                        popupwindow = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            llRegulatorMorePop.startAnimation(outdownAnim);

        }
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<RegulatorHeadListResponse.ContentBean.ResultBean.ItemsBean> list) {
        // The list must be non-null. The adapter is not notified here; the new contents appear
        // when initPopupWindowView next builds the grid.
        if (mRegulatorDatas == null) {
            mRegulatorDatas = new ArrayList<>();
        }
        mRegulatorDatas.clear();
        mRegulatorDatas.addAll(list);
    }

    /**
     * 得到数据
     *
     * @return
     */
    public ArrayList<RegulatorHeadListResponse.ContentBean.ResultBean.ItemsBean> getData() {
        // Returns the live list, not a copy.
        return mRegulatorDatas;
    }

    /**
     * 初始化RecyclerView并且绑定数据
     *
     * @param activity
     */
    private void initRecyclerView(Activity activity) {
        // Four items per row.
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(activity, 4);
        rvRegulatorMoreList.setLayoutManager(layoutManager);
        mDealerRankAdapter = new CommonAdapter<RegulatorHeadListResponse.ContentBean.ResultBean.ItemsBean>(activity, R.layout.regulator_more_list_item, mRegulatorDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, RegulatorHeadListResponse.ContentBean.ResultBean.ItemsBean itemsBean, int position) {
                //设置数据和样式
                String chineseName = itemsBean.getCountry().getChineseName();
                TextView tvRegulatorMoreName = ((TextView) viewHolder.getView(R.id.tv_regulator_more_name));
                // The tag stores the view's original pixel text size the first time a holder
                // binds. Sizes are then always derived from that value, so reusing a holder with a
                // shrunk size does not shrink it again.
                if (tvRegulatorMoreName.getTag(R.id.tv_regulator_more_name) == null) {
                    tvRegulatorMoreName.setTag(R.id.tv_regulator_more_name, tvRegulatorMoreName.getTextSize());
                }
                float baseSize = (Float) tvRegulatorMoreName.getTag(R.id.tv_regulator_more_name);
                // Single-argument setTextSize takes sp. Example: if px2sp of the base size gives
                // 14, a name of 8 or more characters gets 9 sp, 6 or 7 characters get 11 sp, and 5
                // or fewer restore the original pixel size.
                if (chineseName.length() > 7) {
                    float textSize = baseSize;
                    int spVale = DensityUtil.px2sp(mContext, textSize) - 5;
                    tvRegulatorMoreName.setTextSize(spVale);
                } else if (chineseName.length() > 5) {
                    float textSize = baseSize;
                    int spVale = DensityUtil.px2sp(mContext, textSize) - 3;
                    tvRegulatorMoreName.setTextSize(spVale);
                } else {
                    tvRegulatorMoreName.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize);
                }
                tvRegulatorMoreName.setText(chineseName);
                viewHolder.setText(R.id.tv_regulator_more_code, itemsBean.getEnglishShortName());
            }
        };
        rvRegulatorMoreList.setAdapter(mDealerRankAdapter);
        // Re-lays out the shown popup now that the grid has an adapter.
        popupwindow.update();
        //设置RecyclerView 的 item 的点击事件的监听
        mDealerRankAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps during a slide are ignored so a close cannot start on top of another
                // transition.
                if (mAnimating) return;
                Activity activity = activityWeakReference.get();
                if (activity != null) {
                    // The position indexes mRegulatorDatas directly; this matches the grid order
                    // because the adapter wraps this same list.
                    String regulatorCode = mRegulatorDatas.get(position).getRegulatorCode();
                    RegulatorHeadListResponse.ContentBean.ResultBean.ItemsBean itemsBean = mRegulatorDatas.get(position);

                    Log.i(getClass().getSimpleName(), "HINT_Regulator : code = " + regulatorCode);

                    // From MainActivity or AllService the popup closes and RegulatorActivity opens
                    // with the code under the "code" extra.
                    if (activity instanceof MainActivity) {
                        dissPopupWinder();
                        Intent intent = new Intent(view.getContext(), RegulatorActivity.class);
                        intent.putExtra("code", regulatorCode);
                        activity.startActivity(intent);
                    } else if (activity instanceof AllService) {
                        dissPopupWinder();
                        Intent intent = new Intent(view.getContext(), RegulatorActivity.class);
                        intent.putExtra("code", regulatorCode);
                        activity.startActivity(intent);
                    } else {
                        // Any other host is cast to RegulatorActivity and refreshed in place. It
                        // requests the regulator details (message 22) and stores the code. With an
                        // empty search box it also requests the first trader page (message 23) and
                        // shows the loading view; otherwise it only clears the search text.
                        dissPopupWinder();
                        RegulatorActivity baseActivity = (RegulatorActivity) activity;
                        // 获取指定监管商的数据
                        FristPageController.GetSpecifiedRegulator(regulatorCode, handler, 22);
                        baseActivity.setCode(regulatorCode);
                        ClearEditText etRegulatorSearchContent = baseActivity.getEtRegulatorSearchContent();
                        String s = etRegulatorSearchContent.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            FristPageController.GetTraderItemsList(regulatorCode, "1", baseActivity.requestCount, null, handler, 23);
                            //因为如果是输入框文字为空,那么显示数据需要等待时间,弹出加载圈
                            baseActivity.getRlLoading().setVisibility(View.VISIBLE);
                        } else {
                            etRegulatorSearchContent.setText("");
                        }
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    /**
     * 返回监管商列表的弹框
     */
    public PopupWindow getPopupwindow() {
        return popupwindow;
    }


    /**
     * 销毁弹窗
     */
    public void destroyWigth() {
        // Cancels pending fade steps and dismisses without animation. Afterwards the handler is
        // null and the activity reference is cleared, so call this only when the host is going
        // away.
        if (handler != null) {
            if (inputTask != null) {
                handler.removeCallbacks(inputTask);
            }
            if (outdownTask != null) {
                handler.removeCallbacks(outdownTask);
            }
        }
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
        }
        popupwindow = null;
        activityWeakReference.clear();
        handler = null;
    }


    /**
     * 监听按钮的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Both the return icon and its surrounding layout route here.
        if (popupwindow != null && popupwindow.isShowing()) {
            dissPopupWinder();
        }

    }

    /**
     * 设置界面按钮的监听事件
     *
     * @param keyCode
     * @return
     */
    public boolean setKeyDown(int keyCode) {

        // Returns true only when the back key closed a showing popup; false lets the host handle
        // the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (popupwindow != null && popupwindow.isShowing()) {
                dissPopupWinder();
                return true;
            }
        }
        return false;
    }

    /**
     * Fades the backdrop from alpha 0 up to 102 (Drawable alpha ranges from 0 to 255) in 10 ms
     * steps.
     */
    class InputTaskTeak implements Runnable {

        private static final int TARGET_ALPHA = 102;
        private static final int UNIT_TIME = 10;

        /**
         * 0 marks the start of a run, and it is reset to 0 at the end so the same task could run
         * again.
         */
        private int alphaVar = 0;
        private float unitVar = 0;

        @Override
        public void run() {
            inputBgAlphaChange();
        }

        private void inputBgAlphaChange() {

            // mutate() keeps the alpha change from affecting other drawables loaded from the same
            // resource.
            Drawable background = vPopOther.getBackground().mutate();

            if (this.alphaVar == 0) {

                vPopOther.setVisibility(View.VISIBLE);
                // The float cast avoids integer division: 102 / 10 / 2 = 5.1 per step.
                this.unitVar = (float) this.TARGET_ALPHA / this.UNIT_TIME / 2;
                DUtils.logI("alphaVar ==== targetAlpha : > " + this.TARGET_ALPHA);
                DUtils.logI("alphaVar ==== unitVar : > " + this.unitVar);
            }

            DUtils.logI("alphaVar ==== alphaVar : > " + this.alphaVar);

            if (this.alphaVar < this.TARGET_ALPHA) {

                // int += float truncates, so the alpha goes 0, 5, 10 … 100, 105; the next tick
                // clamps it to 102. That is about 21 steps of 10 ms.
                this.alphaVar += this.unitVar;
                background.setAlpha(alphaVar);
                handler.postDelayed(this, this.UNIT_TIME);
            } else {
                alphaVar = TARGET_ALPHA;
                background.setAlpha(alphaVar);
                alphaVar = 0;
                vPopOther.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirror of InputTaskTeak: fades the backdrop from 102 down to 0 and then hides it.
     */
    class OutdownTeak implements Runnable {

        private static final int TARGET_ALPHA = 102;
        private static final int UNIT_TIME = 10;

        /**
         * 102 marks the start of a run and is restored at the end.
         */
        private int alphaVar = 102;
        private float unitVar = 0;

        @Override
        public void run() {
            outdownBgAlphaChange();
        }

        private void outdownBgAlphaChange() {

            Drawable background = vPopOther.getBackground().mutate();

            if (this.alphaVar == 102) {
                // 102 / 50.0 = 2.04 per step.
                this.unitVar = this.TARGET_ALPHA / 50.0F;
                DUtils.logI("alphaVar ==== targetAlpha : > " + this.TARGET_ALPHA);
                DUtils.logI("alphaVar ==== unitVar : > " + this.unitVar);
            }

            if (this.alphaVar > 0) {

                // With truncation the alpha goes 102, 99, 96 … 3, 0, a drop of 3 per tick after
                // the first, so the fade takes about 35 ticks of 10 ms.
                this.alphaVar -= this.unitVar;
                background.setAlpha(alphaVar);
                handler.postDelayed(this, this.UNIT_TIME);
            } else {
                alphaVar = 0;
                background.setAlpha(alphaVar);
                alphaVar = 102;
                // An INVISIBLE view takes no touches, so the backdrop stops catching taps once it
                // has faded out.
                vPopOther.setVisibility(View.INVISIBLE);
            }
        }
    }

}
