/*
 * Shows a fixed, non-cancellable confirmation dialog with a validity date and three tappable
 * areas. Each tap is forwarded to one optional callback as a type constant. The close and bill
 * taps also dismiss the dialog, while the video tap leaves it open. The date text can only be set
 * once the dialog has been created.
 */
package com.vallatec.personcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * 云主机购买成功后的界面
 */
public class BuySucceedDialog extends Dialog implements View.OnClickListener {

    /**
     * Values passed as the type argument of videoPickPlayer so the caller can tell which area was
     * tapped.
     */
    public static final int CLIC_YTPE_CLOSS = 1;//关闭
    public static final int CLIC_YTPE_DETAILS = 2;//账单
    public static final int CLIC_YTPE_VIDEO = 3;//视频播放

    private TextView tv_cancel;
    private TextView tv_details;
    private TextView tv_date;
    private LinearLayout ll_video_play;
    private Context context;
    private VideoPickPlayerClickListener clickListener;

    /**
     * May be set at any time; onClick checks it for null on every tap, so without a listener taps
     * only dismiss, or do nothing for the video area.
     */
    public void setClickListener(VideoPickPlayerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 回调接口
     */
    public interface VideoPickPlayerClickListener {
        public void videoPickPlayer(View view, int type);
    }

    public BuySucceedDialog(Context context) {
        super(context, R.style.song_option_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_succeed);
        initView();
        // With back and outside touches both disabled, only the cancel and details views can close
        // the dialog.
        setCancelable(false);//点击返回,不会隐藏对话框
        setCanceledOnTouchOutside(false);//点击Dialog外部边界,不会消失对话框
    }

    private void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);//取消
        tv_cancel.setOnClickListener(this);
        tv_details = (TextView) findViewById(R.id.tv_details);//账单详情
        tv_details.setOnClickListener(this);
        tv_date = (TextView) findViewById(R.id.tv_date);//账单时间
        ll_video_play = (LinearLayout) findViewById(R.id.ll_video_play);//视频播放
        ll_video_play.setOnClickListener(this);
    }

    /**
     * 从Activity 刷新View
     */
    public void setData(String date) {
        // tv_date is only assigned in initView, which runs from onCreate on the first show, so a
        // call made before then changes nothing and the date is not kept for later.
        if (tv_date != null) {
            tv_date.setText("有效期至:" + date);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_video_play://视频播放
                if (clickListener != null) {
                    // The video tap does not dismiss, so the dialog stays visible behind whatever
                    // the caller opens.
                    clickListener.videoPickPlayer(ll_video_play, CLIC_YTPE_VIDEO);
                }
                break;
            case R.id.tv_cancel://关闭
                if (clickListener != null) {
                    // Every callback passes ll_video_play as the view, whichever view was tapped;
                    // callers must switch on the type, not the view.
                    clickListener.videoPickPlayer(ll_video_play, CLIC_YTPE_CLOSS);
                }
                this.dismiss();
                break;
            case R.id.tv_details:// 账单
                if (clickListener != null) {
                    clickListener.videoPickPlayer(ll_video_play, CLIC_YTPE_DETAILS);
                }
                this.dismiss();
                break;
        }
    }
}
