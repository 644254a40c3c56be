/*
 * Lets a signed-in user pick an account role from a server-supplied list, then finishes the
 * sign-up or login flow. `initView` requests the roles, and the reply arrives on the handler as
 * what=1, which fills the list. Tapping a free role opens a confirmation dialog. Confirming
 * activates the role (what=2), and success then triggers a user-data fetch (what=3) that stores
 * the user and marks them logged in. Tapping a paid role hands off to `CertificationActivity`
 * instead. The `is_type` extra ("1", "2" or "3") marks an entry flow: it hides the exit button,
 * blocks Back, and decides which earlier screens are closed after login.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.MyRolesAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.UserRole;
import com.braredex.foreignexchangeeye.entity.my.VipZhifu_Entity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.collect.CertificationActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择角色
 */


public class ChooseRoleActivity extends AppCompatActivity implements View.OnClickListener{

    private ListView listview;
    private RelativeLayout rl_dealer, rl_exit;
    /**
     * Set in `onCreate` and cleared in `onDestroy` only while it still points at this object, so a
     * newer instance is not wiped when an older one is destroyed.
     */
    public static ChooseRoleActivity instance;
    NoticeDialog noticeDialog;
    private String is_type;
    /**
     * Starts empty and is replaced wholesale by the parsed list in case 1; the item-click listener
     * indexes this same list by row position, so it must stay the list handed to the adapter.
     */
    private List<UserRole> role = new ArrayList<>();

    /**
     * Receives the replies of the `UserController` requests made by this screen, keyed by the what
     * code passed with each request: 1 role list, 2 role activation, 3 user data, -2 failure
     * toast.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1://获取角色
                    try {
                        String result = msg.obj.toString();
                        // An empty reply leaves the list unset; a parse exception shows a retry
                        // toast instead of crashing.
                        if(!TextUtils.isEmpty(result)){
                            role = JsonUtil.getUserRoleList(result);
                          MyRolesAdapter adapter=new MyRolesAdapter(getApplicationContext(),role);
                          listview.setAdapter(adapter);
                        }
                    }catch (Exception e){
                        e.toString();
                        ToastUtil.showToast(getApplicationContext(),"角色获取失败，请重试");
                    }
                  break;
                case 2://激活角色
                    try {
                        String result_id = msg.obj.toString();
                        if (result_id != null) {
                            VipZhifu_Entity entity = new Gson().fromJson(result_id,VipZhifu_Entity.class);
                            if(entity.getContent().isSucceed()) {
                                // Activation counts as done only when the call succeeded and its
                                // nested result content is null; it then fetches the full user
                                // record by the stored user id, with the reply routed back here as
                                // what=3.
                                if (entity.getContent().getResult().getContent() == null) {
                                    UserController.GetUser_Data(UserController.getBDUserInfo(ChooseRoleActivity.this).getUserId() + "",
                                            handler, 3);
                                }
                            }else {
                                // On failure the server's own message is shown rather than a fixed
                                // text.
                                DUtils.toastShow(entity.getContent().getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                        ToastUtil.showToast(getApplicationContext(),"角色选取失败，请重试");
                    }
                    break;
                case 3://获取用户信息并登录
                    String result = msg.obj.toString();
                    if (result != null) {
                        if (JsonUtil.getUserInfo(result) != null) {
                            UserInfo userInfo = JsonUtil.getUserInfo(result);
                            // Saving the user and setting the login flag happens before any screen
                            // is closed, so later screens see a logged-in user.
                            UserController.setBDUserInfo(ChooseRoleActivity.this, userInfo);
                            UserController.setUserLogin(ChooseRoleActivity.this, true);
                            try {
                                // Each entry flow closes this screen plus `Wanshan_DataActivity`,
                                // `SetPwActivity` and `LoginDialogActivity`. Flow "1" also closes
                                // `SanFangRgActivity`, "2" closes `RegisterActivity` and "3"
                                // closes `ShortcutLoginActivity`. Any other value closes only this
                                // screen.
                                if ("1".equals(is_type)) {
                                    AppManager.getInstance().killActivity(ChooseRoleActivity.this);
                                    AppManager.getInstance().killActivity(Wanshan_DataActivity.class);
                                    AppManager.getInstance().killActivity(SetPwActivity.class);
                                    AppManager.getInstance().killActivity(SanFangRgActivity.class);
                                    AppManager.getInstance().killActivity(LoginDialogActivity.class);
                                }else if ("2".equals(is_type)) {
                                    AppManager.getInstance().killActivity(ChooseRoleActivity.this);
                                    AppManager.getInstance().killActivity(Wanshan_DataActivity.class);
                                    AppManager.getInstance().killActivity(SetPwActivity.class);
                                    AppManager.getInstance().killActivity(RegisterActivity.class);
                                    AppManager.getInstance().killActivity(LoginDialogActivity.class);
                                }else if ("3".equals(is_type)) {
                                    AppManager.getInstance().killActivity(ChooseRoleActivity.this);
                                    AppManager.getInstance().killActivity(Wanshan_DataActivity.class);
                                    AppManager.getInstance().killActivity(SetPwActivity.class);
                                    AppManager.getInstance().killActivity(ShortcutLoginActivity.class);
                                    AppManager.getInstance().killActivity(LoginDialogActivity.class);
                                }else{
                                    AppManager.getInstance().killActivity(ChooseRoleActivity.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case -2:
                    ToastUtil.showToast(getApplicationContext(),"角色选取失败，请重试");
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.activity_choose_list);
        instance=this;
        initView();

    }

    @Override
    protected void onResume() {
        // Image loading is resumed here and paused in `onPause`, so role icons are not fetched
        // while the screen is hidden.
        Glide.with(this).resumeRequests();//重新加载图片
        super.onResume();
    }

    @Override
    protected void onPause() {
        Glide.with(this).pauseRequests();//暂停加载图片
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        // Dropping queued replies 1–3 keeps the handler from touching views or starting navigation
        // after the activity is gone.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView(){
        // Read before any view logic, because both the exit button's visibility and the Back
        // handling depend on it.
        is_type = getIntent().getStringExtra("is_type");
        listview=(ListView)findViewById(R.id.listview_role);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        // In the three entry flows the user cannot leave without choosing a role; `onKeyDown`
        // blocks Back for the same values.
        if("1".equals(is_type)||"2".equals(is_type)||"3".equals(is_type)){
            rl_exit.setVisibility(View.GONE);
        }else {
            rl_exit.setVisibility(View.VISIBLE);
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Logs an analytics event for role types "1", "3", "6" and "9"; other types log
                // nothing but are still handled below.
                if (role.get(position).getType().equals("1")) {
                    MobclickAgent.onEvent(ChooseRoleActivity.this, "android_me_20200010");
                } else if (role.get(position).getType().equals("3")) {
                    MobclickAgent.onEvent(ChooseRoleActivity.this, "android_me_20200009");
                } else if (role.get(position).getType().equals("6")) {
                    MobclickAgent.onEvent(ChooseRoleActivity.this, "android_me_20200012");
                } else if (role.get(position).getType().equals("9")) {
                    MobclickAgent.onEvent(ChooseRoleActivity.this, "android_me_20200011");
                }
                // A role without payment is activated directly after confirmation. A role that
                // needs payment goes to the certification screen with the role object.
                if (!role.get(position).getRequirePay()){//无需付费
                      final NoticeDialog noticeDialog = new NoticeDialog(ChooseRoleActivity.this, R.style.song_option_dialog, "恭喜您，将成为外汇天眼的"+role.get(position).getTag(),
                              "提示", 1, "确定", "", "");
                      noticeDialog.show();
                      noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              // With no stored user id or no role code, the confirm click returns
                              // early and the dialog stays open.
                              if (TextUtils.isEmpty(UserController.getBDUserInfo(getApplicationContext()).getUserId())) {
                                  return;
                              }
                              if (TextUtils.isEmpty(role.get(position).getCode())) {
                                  return;
                              }
                              // The activation reply lands in handler case 2, which then chains
                              // into the user-data fetch.
                              UserController.NewPay(role.get(position).getCode(),
                                      "10", 71, handler, 2);//激活后获取登陆信息
                              noticeDialog.dismiss();
                          }
                      });
                  }else {//需要付费
                      Intent intent = new Intent(ChooseRoleActivity.this, CertificationActivity.class);
                      // The position travels as a string, and the selected `UserRole` is passed
                      // whole as a `Serializable` extra, with `is_type` forwarded so the next
                      // screen knows the entry flow.
                      intent.putExtra("position", position + "");
                      intent.putExtra("is_type", is_type);
                      intent.putExtra("user", (Serializable) role.get(position));
                      startActivity(intent);
                  }
            }
        });

        // The version string has its dots stripped before sending, e.g. "3.2.1" becomes "321"; the
        // role list comes back as handler case 1.
        UserController.GetAuthRoles(AboutController.getAppVersion(this).replace(".", ""),
        handler, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows a fixed dealer notice with no confirm action attached.
            case R.id.rl_dealer:
                noticeDialog = new NoticeDialog(ChooseRoleActivity.this, R.style.song_option_dialog,
                        "恭喜您，将成为外汇天眼的交易商",
                        "提示", 1, "确定", "", "");
                noticeDialog.show();
                break;
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                break;

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) in entry flows "1"–"3". Otherwise the activity is closed
        // through `AppManager`, and the key event is still passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(is_type) || "2".equals(is_type) || "3".equals(is_type)) {
                return true;
            } else {
                AppManager.getInstance().killActivity(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
