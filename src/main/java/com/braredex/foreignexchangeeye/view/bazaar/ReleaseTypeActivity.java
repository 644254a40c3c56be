/*
 * Shows a three-column grid of bazaar publishing categories and opens a chosen one in
 * WebBazaarActivity. The static newInstance gate decides whether the user goes to login, to role
 * selection or to this screen, and passes uid, mid and code as extras. onCreate reads those
 * extras, fills mList from the ACache entry for the current key, then asks BazaarController for
 * fresh data. The reply reaches the main-thread handler as message 35, replaces mList, rewrites
 * the cache under the same key and refreshes the grid through upViewData.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.bazaar.BazaarController;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarContentResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.libs.view.optional.util.Logx;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发布类别
 */
public class ReleaseTypeActivity extends AppCompatActivity {
    /**
     * Prefix for log lines: the simple class name followed by a space.
     */
    private final String CLASS = ReleaseTypeActivity.class.getSimpleName() + " ";

    @BindView(R.id.rv_release_type)
    RecyclerView rvReleaseType;
    @BindView(R.id.rl_blue_return)
    RelativeLayout rlBlueReturn;
    @BindView(R.id.tv_blue_top_name)
    TextView tvBlueTopName;
    @BindView(R.id.rl_blue_right)
    RelativeLayout rlBlueRight;

    /**
     * Backing list shared by the adapter, the click listener, the cache loader and the handler. It
     * is only cleared and refilled in place, never replaced, because the adapter keeps this same
     * instance.
     */
    private ArrayList<BazaarContentResponse.ContentBean.ResultBean> mList = new ArrayList<>();
    private CommonAdapter<BazaarContentResponse.ContentBean.ResultBean> resultBeanCommonAdapter;
    /**
     * Set once from the intent in initIntentData; code takes priority over mid when the request
     * and the cache key are chosen.
     */
    private String userId, mid, code;

    /**
     * Opens the screen with an empty code, so initData and the cache key fall back to mid.
     */
    public static void newInstance(Context context, String mid) {
        newInstance(context, mid, "");
    }

    /**
     * Routes by login state. Without a login it opens LoginDialogActivity. With identity "0" it
     * shows a notice dialog instead of this screen. Otherwise it starts this activity with the
     * user id, mid and code. The dialog cannot be dismissed by touching outside it, so its confirm
     * button is the way on to ChooseRoleActivity, which receives only mid.
     */
    public static void newInstance(Context context, String mid, String code) {
        if (UserController.isUserLogin(context)) {
            if ("0".equals(UserController.getBDUserInfo(context).getIdentity())) {
                NoticeDialog mDialog = new NoticeDialog(context, R.style.song_option_dialog, "完成身份认证，可获取更多权限", " ", 2, "确定", "", "");
                mDialog.setCanceledOnTouchOutside(false);
                //初始化点击事件
                mDialog.show();
                // The listener is set after show(); confirm both closes the dialog and starts
                // ChooseRoleActivity.
                mDialog.tv_confirm.setOnClickListener(view1 -> {
                    mDialog.dismiss();
                    Intent chooseIntent = new Intent(context, ChooseRoleActivity.class);
                    chooseIntent.putExtra("mid", mid);
                    context.startActivity(chooseIntent);
                });
            } else {
                // The stored user id travels as the uid extra and is read back by initIntentData.
                String userId = UserController.getBDUserInfo(context).getUserId();
                Intent intent = new Intent(context, ReleaseTypeActivity.class);
                intent.putExtra("uid", userId);
                intent.putExtra("mid", mid);
                intent.putExtra("code", code);
                context.startActivity(intent);
            }
        } else {
            context.startActivity(new Intent(context, LoginDialogActivity.class));
        }
    }

    /**
     * Creates the adapter on the first call and only notifies it on later calls. The adapter wraps
     * mList itself, so callers must update mList before calling this. It can run twice during
     * startup, first from initCache and again from the handler; the second run takes the notify
     * branch.
     */
    private void upViewData() {
        if (resultBeanCommonAdapter == null) {
            resultBeanCommonAdapter = new CommonAdapter<BazaarContentResponse.ContentBean.ResultBean>(ReleaseTypeActivity.this, R.layout.bazaar_top_tab, mList) {
                @Override
                protected void convert(ViewHolder viewHolder, BazaarContentResponse.ContentBean.ResultBean resultBean, int position) {
                    // With three columns, positions 0 to 2 form the first row, so only they show
                    // the v_8 view; position 3 starts row two and hides it. The else branch is
                    // needed because recycled holders keep their old visibility.
                    if (position < 3) {
                        viewHolder.setVisible(R.id.v_8, true);
                    } else {
                        viewHolder.setVisible(R.id.v_8, false);
                    }
                    // Text size, bottom margin and a 53.5 dp square icon are set in code on every
                    // bind, overriding the shared bazaar_top_tab layout.
                    TextView textView1 = (TextView) viewHolder.getView(R.id.tv_bazaar_type_name);
                    textView1.setTextSize(14.5f);
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textView1.getLayoutParams();
                    layoutParams1.bottomMargin = DensityUtil.dip2px(mContext, 27.5f);
                    textView1.setLayoutParams(layoutParams1);

                    ImageView imageView1 = (ImageView) viewHolder.getView(R.id.iv_bazaar_tab_icon);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
                    layoutParams2.width = DensityUtil.dip2px(mContext, 53.5f);
                    layoutParams2.height = DensityUtil.dip2px(mContext, 53.5f);
                    imageView1.setLayoutParams(layoutParams2);

                    viewHolder.setText(R.id.tv_bazaar_type_name, resultBean.getName());
                    // Glide is given the application context rather than the activity; a missing
                    // or failed icon falls back to bazaar_default.
                    GlideApp.with(MyApplication.getInstance().getApplicationContext())
                            .asBitmap()
                            .placeholder(R.mipmap.bazaar_default)//占位图
                            .error(R.mipmap.bazaar_default)//失败图
                            .load(resultBean.getIcon())//加载url
                            .into(imageView1);//放在imageview中
                }
            };
            rvReleaseType.setAdapter(resultBeanCommonAdapter);
            // The listener is attached once, together with the adapter, so later refreshes reuse
            // it.
            resultBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    try {
                        // Ignores a position that lies outside the current mList.
                        if (position >= mList.size()) {
                            return;
                        }
                        BazaarContentResponse.ContentBean.ResultBean resultBean = mList.get(position);
                        // A category opens only if it is authorised and has a non-empty url;
                        // otherwise a toast shows which check failed. Request code 7 is passed,
                        // but onActivityResult acts on the result code alone.
                        if (resultBean.isAuthorised()) {
                            String url = resultBean.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                WebBazaarActivity.startActivityForResult(ReleaseTypeActivity.this, url, resultBean.getName(), 7, resultBean.isVerified());
                            } else {
                                DUtils.toastShow(R.string.no_data_content);
                            }
                        } else {
                            DUtils.toastShow(R.string.no_permission_content);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
        } else {
            resultBeanCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound to the main looper, so the controller's replies run on the UI thread and may touch
     * mList and the adapter directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // -35, and any code other than 35, does nothing and leaves the cached list on
                    // screen.
                    case -35:
                        break;
                    case 35:
                        String response = msg.obj.toString();
                        Logx.d(CLASS + "选择发布类别 release_type==" + msg.obj);

                        // The reply is used only when the parsed response, its content and the
                        // result list each pass DUtils.isObjEmpty and content reports success. Any
                        // failed check leaves mList and the cache untouched.
                        BazaarContentResponse resultResponse = GsonUtil.stringToObject(response, BazaarContentResponse.class);
                        if (DUtils.isObjEmpty(resultResponse)) {
                            BazaarContentResponse.ContentBean contentBean = resultResponse.getContent();
                            if (DUtils.isObjEmpty(contentBean)) {
                                if (contentBean.isSucceed()) {
                                    List<BazaarContentResponse.ContentBean.ResultBean> list = contentBean.getResult();
                                    if (DUtils.isObjEmpty(list)) {
                                        // Clearing first replaces the cached entries instead of
                                        // appending to them.
                                        mList.clear();
                                        mList.addAll(list);
                                        // The key must match initCache: "release_type_code_" plus
                                        // code when code is set, else "release_type" without
                                        // mid, and "release_type_" plus mid otherwise. With mid
                                        // "12" the key is "release_type_12".
                                        if (!TextUtils.isEmpty(code)) {
                                            ACache.get(ReleaseTypeActivity.this).put("release_type_code_" + code, mList);
                                        } else if (TextUtils.isEmpty(mid)) {
                                            ACache.get(ReleaseTypeActivity.this).put("release_type", mList);
                                        } else {
                                            ACache.get(ReleaseTypeActivity.this).put("release_type_" + mid, mList);
                                        }
                                        upViewData();
                                    }
                                }
                            }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 with option "kill" closes this screen. The request code is not
        // checked, so any child activity returning that pair closes it.
        if (resultCode == 3) {
            String option = data.getStringExtra("option"); //获取属性值
            if ("kill".equals(option)) {
                AppManager.getInstance().killActivity(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_type);
        // Registered with AppManager here, and handed to killActivity in onDestroy, on the back
        // button and on the kill result.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true);

        // Binding must follow setContentView so that the views exist. The later steps depend on
        // this order: initIntentData sets code, mid and userId for initCache and initData, and
        // initView installs the grid layout manager before upViewData attaches an adapter.
        ButterKnife.bind(this);
        initIntentData();
        initView();
        initCache();
        initData();
    }

    /**
     * Shows the last saved list at once, using the same key scheme the handler writes. With code
     * "A1" it reads "release_type_code_A1" and ignores mid. mList stays empty unless
     * DUtils.isObjEmpty accepts the cached value.
     */
    private void initCache() {
        ArrayList<BazaarContentResponse.ContentBean.ResultBean> cacheList;
        if (!TextUtils.isEmpty(code)) {
            cacheList = (ArrayList<BazaarContentResponse.ContentBean.ResultBean>) ACache.get(this).getAsObject("release_type_code_" + code);
        } else if (TextUtils.isEmpty(mid)) {
            cacheList = (ArrayList<BazaarContentResponse.ContentBean.ResultBean>) ACache.get(this).getAsObject("release_type");
        } else {
            cacheList = (ArrayList<BazaarContentResponse.ContentBean.ResultBean>) ACache.get(this).getAsObject("release_type_" + mid);
        }
        if (DUtils.isObjEmpty(cacheList)) {
            mList.clear();
            mList.addAll(cacheList);
            upViewData();
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("uid");
        mid = intent.getStringExtra("mid");
        code = intent.getStringExtra("code");
    }

    private void initData() {
        // Picks one of three requests with the same precedence as the cache key: code first, then
        // public categories when mid is empty, else the sub-categories of mid. Each passes 35, the
        // message code the handler parses.
        if (!TextUtils.isEmpty(code)) {
            BazaarController.GetLightCategories(userId, code, handler, 35);
        } else if (TextUtils.isEmpty(mid)) {
            BazaarController.GetPublicCategories(userId, handler, 35);
        } else {
            BazaarController.GetSubPublishCategories(mid, userId, handler, 35);
        }
    }

    private void initView() {
        // Three spans per row, which the position < 3 check in the adapter relies on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ReleaseTypeActivity.this, 3);
        rvReleaseType.setLayoutManager(gridLayoutManager);
    }

    @OnClick({R.id.rl_blue_return, R.id.rl_blue_right})
    public void onViewClicked(View view) {
        // The return area closes the screen through AppManager; the right-hand area opens
        // MyReleaseActivity.
        switch (view.getId()) {
            case R.id.rl_blue_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_blue_right:
                MyReleaseActivity.neInstance(this);
                break;
            default:
                break;
        }
    }
}
