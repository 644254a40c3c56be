/*
 * Shows a slide-in menu of server actions (shut down, reinstall, restart, delete, reset password,
 * buy) and reports the chosen action to one optional listener as an int constant. Each menu row
 * has its own click handler. A tap on the surrounding root layout only dismisses the menu. Most
 * actions close the menu after reporting, but reinstall and restart leave it open, so the caller
 * decides when to dismiss in those two cases.
 */
package com.vallatec.personcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * 云主机右上角菜单
 */
public class MoreMenuDialog extends Dialog implements View.OnClickListener {

    /**
     * Action codes sent through OnMoreMenuDialogItemClickListener; the numbers are only compared
     * by callers, not stored, so their order carries no meaning.
     */
    public static final int ACTION_CLOSE = 0;//云主机关机
    public static final int ACTION_CHONGZHUANG = 1;//云主机重装系统
    public static final int ACTION_RESTART = 2;//云主机重启
    public static final int ACTION_DELETESERVER = 3;//云主机删除
    public static final int ACTION_PASSWORD = 4;//重置密码
    public static final int ACTION_BUY = 5;//去购买

    private TextView tv_restart_xitong;
    private TextView tv_deleteServer;
    private TextView tv_password;
    private TextView tv_buy;
    private TextView tv_close;
    private TextView tv_restart_server;//重启

    private LinearLayout ll_root;

    /**
     * Optional; every branch in onClick checks it for null, so without a listener the menu still
     * dismisses where it normally would.
     */
    private MoreMenuDialogItemClickListene itemClickListene;

    public MoreMenuDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_menu);
        //弹出时的动画
        Window window = getWindow();
        // getWindow() is non-null once the dialog is being created, so the animation style can be
        // set here before the views are bound.
        window.setWindowAnimations(R.style.pop_animation);
        initView();
    }

    private void initView() {
        tv_restart_xitong = (TextView) findViewById(R.id.tv_restart_xitong);//重装系统
        tv_restart_xitong.setOnClickListener(this);
        tv_deleteServer = (TextView) findViewById(R.id.tv_deleteServer);//删除云主机
        tv_deleteServer.setOnClickListener(this);
        tv_password = (TextView) findViewById(R.id.tv_password);//重置密码
        tv_password.setOnClickListener(this);
        tv_buy = (TextView) findViewById(R.id.tv_buy);//去购买
        tv_buy.setOnClickListener(this);
        tv_close = (TextView) findViewById(R.id.tv_close);//关闭云主机
        tv_close.setOnClickListener(this);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);//整个区域
        // The root spans the whole dialog area; taps on a child row go to that row's own listener,
        // so only taps outside the rows reach the ll_root branch and close the menu.
        ll_root.setOnClickListener(this);
        tv_restart_server = (TextView) findViewById(R.id.tv_restart_Server);//重启云主机
        tv_restart_server.setOnClickListener(this);
    }

    public void setItemClickListene(MoreMenuDialogItemClickListene itemClickListene) {
        this.itemClickListene = itemClickListene;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Reinstall reports its action without dismissing, so the menu stays open until the
            // caller closes it.
            case R.id.tv_restart_xitong:// 重装系统
                if (itemClickListene != null) {
                    itemClickListene.OnMoreMenuDialogItemClickListener(ACTION_CHONGZHUANG);
                }
                break;
            case R.id.tv_password://重置密码
                if (itemClickListene != null) {
                    itemClickListene.OnMoreMenuDialogItemClickListener(ACTION_PASSWORD);
                }
                this.dismiss();
                break;
            // Background tap: closes the menu without notifying the listener.
            case R.id.ll_root:
                this.dismiss();
                break;
            case R.id.tv_close: //关闭云主机
                if (itemClickListene != null) {
                    itemClickListene.OnMoreMenuDialogItemClickListener(ACTION_CLOSE);
                }
                this.dismiss();
                break;
            case R.id.tv_buy: //去购买
                if (itemClickListene != null) {
                    itemClickListene.OnMoreMenuDialogItemClickListener(ACTION_BUY);
                }
                this.dismiss();
                break;
            case R.id.tv_deleteServer: //删除
                if (itemClickListene != null) {
                    itemClickListene.OnMoreMenuDialogItemClickListener(ACTION_DELETESERVER);
                }
                this.dismiss();
                break;
            // Like reinstall, restart reports its action but leaves the menu showing.
            case R.id.tv_restart_Server: //重启云主机
                if (itemClickListene != null) {
                    itemClickListene.OnMoreMenuDialogItemClickListener(ACTION_RESTART);
                }
                break;
        }
    }

    /**
     * 回调接口
     */
    public interface MoreMenuDialogItemClickListene {
        public void OnMoreMenuDialogItemClickListener(int type);
    }
}
