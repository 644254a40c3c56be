/*
 * A choice dialog for female ("0") or male ("1"). Tapping the other option marks it at once,
 * stores it in pendingGender and sends the change through UserController with reply code 1. The
 * handler then either adopts pendingGender into gender, stores it in the locally kept user info
 * and reports it to the caller, or restores the marks to gender and shows an error toast. Tapping
 * the option that is already current, or any option while gender is null, just closes the dialog.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;

public class ChangeSexDialog extends Dialog {
    private ImageView im_female,im_male;
    private RelativeLayout rl_female,rl_male;
    private Context context;
    private UserInfo userInfo;
    /**
     * The confirmed value. It changes only after the server reports success, and the marks fall
     * back to it whenever a request fails.
     */
    private String gender;
    /**
     * Holds the value sent with the latest request. If two taps happen before a reply arrives, the
     * later value is the one adopted on success.
     */
    private String pendingGender;
    /**
     * Null when the two-argument constructor is used, so every use checks it first.
     */
    private ICallBack icb;

    public ChangeSexDialog(@NonNull Context context, int themeResId, String gender, ICallBack icb) {
        super(context, themeResId);
        this.context=context;
        this.gender=gender;
        this.icb=icb;
    }
    /**
     * Uses the default theme and leaves icb null, so a successful change is saved but reported to
     * no caller.
     */
    public ChangeSexDialog(@NonNull Context context,String gender) {
        super(context);
        this.context=context;
        this.gender=gender;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_gender_dialog);
        im_female= (ImageView) findViewById(R.id.im_female);
        im_male= (ImageView) findViewById(R.id.im_male);
        rl_female= (RelativeLayout) findViewById(R.id.rl_female);
        rl_male= (RelativeLayout) findViewById(R.id.rl_male);
        // Read once here. Its user id goes with each request, and the same object is updated and
        // written back on success.
        userInfo=UserController.getBDUserInfo(context);
        // Only "0" sets marks at start. For any other value the images stay as the layout defines
        // them.
        if(gender!=null && gender.equals("0")){
            initStatus("0");
        }
        rl_female.setOnClickListener(clickListener);
        rl_male.setOnClickListener(clickListener);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        context.getResources().getDisplayMetrics();
        // The fixed 327 x 189 dp size is converted to pixels with BasicUtils.dip2px, using the
        // application instance rather than the dialog's context.
        params.width= BasicUtils.dip2px(MyApplication.getInstance(),327);
        params.height= BasicUtils.dip2px(MyApplication.getInstance(),189);
        window.setAttributes(params);
    }

    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rl_female:
                    // With no known gender, or female already confirmed, the dialog closes without
                    // a request.
                    if(gender==null || gender.equals("0")){
                        dismiss();
                    }else {
                        // The mark switches before the server answers, so the screen shows the
                        // requested value until a reply confirms or reverts it.
                        pendingGender="0";
                        initStatus(pendingGender);
                        //接口修改性别
                        UserController.NewChangeGender(userInfo.getUserId(),pendingGender,handler,1);
                    }
                    break;
                case R.id.rl_male:
                    // This is the male counterpart of the female branch, with "1" as the value.
                    if(gender==null || gender.equals("1")){
                        dismiss();
                    }else {
                        pendingGender="1";
                        initStatus(pendingGender);
                        //接口修改性别
                        UserController.NewChangeGender(userInfo.getUserId(),pendingGender,handler,1);
                    }
                    break;
            }
        }
    };
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the dialog, so replies
     * run there and can touch the views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 请求数据成功
                    onSaveGenderReply(msg);
                    break;
                case -1:// 请求错误,在这输出错误信息
                    // The marks go back to the confirmed gender. pendingGender keeps the failed
                    // value, but the next tap overwrites it.
                    initStatus(gender);
                    DUtils.toastShow(R.string._018004);
                    break;
            }
        }

        // Only a reply whose success flag reads "true" counts. The choice made in the click
        // handler is adopted here, persisted, passed to the caller, and the dialog closes.
        private void onSaveGenderReply(Message msg) {
            // Takes the reply body as text from msg.obj.
            String replyJson=msg.obj.toString();
            if(replyJson!=null){
                String state=JsonUtil.getSuccess(replyJson);
                // A null flag or any text other than "true" counts as failure.
                if(state!=null && state.equals("true")){
                    ToastUtil.showToast(context,context.getResources().getString(R.string._018022));
                    // gender is set first, so the stored user info and the callback both receive
                    // the new value.
                    gender=pendingGender;
                    userInfo.setGender(gender);
                    UserController.setBDUserInfo(context,userInfo);
                    if(icb!=null){
                        icb.callback(gender);
                    }
                    dismiss();
                }else {
                    initStatus(gender);
                    DUtils.toastShow(R.string._018004);
                }
            }


        }
    };

    /**
     * Precondition: gender must not be null, because equals is called on it. Values other than "0"
     * and "1" leave both images unchanged.
     */
    private void initStatus(String gender) {
        if(gender.equals("0")){
            im_female.setImageResource(R.drawable.img_gender_checked);
            im_male.setImageResource(R.drawable.img_gender_uncheck);
        }
        if(gender.equals("1")){
            im_male.setImageResource(R.drawable.img_gender_checked);
            im_female.setImageResource(R.drawable.img_gender_uncheck);
        }
    }

    /**
     * Receives the new code only after a successful save.
     */
    public interface ICallBack{
        void callback(String gender);
    }

}
