/*
 * Shows a purchase-success dialog that cannot be cancelled by back press or outside taps, and
 * reports taps on its three controls through a single callback that tells them apart by a type
 * constant. Callers register the listener with setClickListener and fill the date line with
 * setData. setData only works after onCreate has bound the views, so it must be called once the
 * dialog is shown. The close and details taps notify the listener and then dismiss, while the
 * video row notifies it and leaves the dialog open.
 */
package com.peldatro.zidingyiview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsania.wikibit.R;

import protect.strings.StringDecoder;

public class BuySucceedDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_cancel, tv_details, tv_date;
    private VideoPickPlayerClickListener clickListener;
    private LinearLayout ll_video_play;
    /**
     * Type codes sent to the listener: 1 for close, 2 for details and 3 for the video row.
     */
    public static final int CLIC_YTPE_CLOSS = 1;
    public static final int CLIC_YTPE_DETAILS = 2;
    public static final int CLIC_YTPE_VIDEO = 3;

    public void setClickListener(VideoPickPlayerClickListener clickListener) {
        this.clickListener = clickListener;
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
        setCancelable(false); // 对话框不能被取消
        setCanceledOnTouchOutside(false); // 点击对话框外不取消对话框
    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_details = findViewById(R.id.tv_details);
        tv_details.setOnClickListener(this);
        tv_date = findViewById(R.id.tv_date);
        ll_video_play=findViewById(R.id.ll_video_play);
        ll_video_play.setOnClickListener(this);

    }

    /**
     * Prefixes the date with a decoded label; before onCreate tv_date is still null, so an early
     * call is silently ignored.
     */
    public void setData(String date){
        if(tv_date!=null){
            tv_date.setText(StringDecoder.decode("kev-keL_kevon_DETQ")+ date);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (clickListener != null) {
                    // The listener always receives ll_video_play as the view, whichever control
                    // was tapped, so only the type code identifies the source.
                    clickListener.videoPickPlayer(ll_video_play,CLIC_YTPE_CLOSS);
                }
                dismiss();
                break;
            case R.id.tv_details:
                if (clickListener != null) {
                    clickListener.videoPickPlayer(ll_video_play,CLIC_YTPE_DETAILS);
                }
                dismiss();
                break;
            case R.id.ll_video_play:
                if (clickListener != null) {
                    clickListener.videoPickPlayer(ll_video_play,CLIC_YTPE_VIDEO);
                }
                // No dismiss here, so the dialog stays open after a video tap.
                break;
        }
    }

    public interface VideoPickPlayerClickListener {
        void videoPickPlayer(View view, int type);
    }
}
