/*
 * Hosts the order shipment-tracking screen: the static newInstance overloads put a name, a list
 * item and optionally a detail result into Intent extras, and onCreate reads them back in
 * initIntent. It then forwards the same three values, under the same keys, as the arguments of a
 * MyBookOrderKuaidiFragment placed in R.id.fragment_content. The activity registers itself with
 * AppManager in onCreate, and the exit view closes it through the same manager. ButterKnife
 * binding must run before initView, because initView writes to the bound title.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopDetailResult;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopListResult;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.libs.view.optional.util.Logx;

public class MyBookOrderKuaidiActivity extends BaseAppCompatActivity {
    private final static String CLASS = MyBookOrderKuaidiActivity.class.getSimpleName() + " ";

    /**
     * These keys are used both for the Intent extras and for the fragment arguments, and the
     * fragment reads them through these constants, so both sides change together.
     */
    public static final String INTENT_NAME = "name";
    public static final String INTENT_BEAN = "MyBookShopListResult";
    public static final String INTENT_BEAN_DETAIL = "MyBookShopDetailResult";

    public static void newInstance(Context context) {
        // With a null item the fragment has no oid, so it neither reads the cache nor sends a
        // request.
        newInstance(context, "", null);
    }

    public static void newInstance(Context context, String name, MyBookShopListResult.ContentBean.ResultBean.ItemsBean itemsBean) {
        Intent intent = new Intent(context, MyBookOrderKuaidiActivity.class);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_BEAN, itemsBean);
        context.startActivity(intent);
    }

    /**
     * This is the only overload that sets INTENT_BEAN_DETAIL; the other overloads leave it absent,
     * so initIntent reads null for the detail.
     */
    public static void newInstance(Context context, String name, MyBookShopListResult.ContentBean.ResultBean.ItemsBean itemsBean,
                                   MyBookShopDetailResult myBookShopDetailResult) {
        Intent intent = new Intent(context, MyBookOrderKuaidiActivity.class);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_BEAN, itemsBean);
        intent.putExtra(INTENT_BEAN_DETAIL, myBookShopDetailResult);
        context.startActivity(intent);
    }

    private static final int adsWidth = 1242;
    private static final int adsHeight = 480;

    /**
     * The "" default is replaced in initIntent by getStringExtra, which yields null when the extra
     * is missing.
     */
    private String tabName = "";
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private MyBookShopListResult.ContentBean.ResultBean.ItemsBean bean;
    private MyBookShopDetailResult myBookShopDetailResult;
    private MyBookOrderKuaidiFragment myBookOrderKuaidiFragment;

    @OnClick({R.id.rl_exit,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_exit:
                // Closes the screen through AppManager, the same manager it was added to in
                // onCreate.
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rl_exit)
    View exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_title, rl_exit and fragment_content, because the binding and
        // the fragment transaction look them up.
        setContentView(R.layout.activity_my_book_order_wuliu);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        DUtils.statusBarCompat(this, true, true);
        AppManager.getInstance().addActivity(this);
        // title stays null until this bind call, so initView cannot run before it.
        ButterKnife.bind(this);

        // initIntent runs first so that tabName, bean and the detail result are set before the
        // fragment arguments are built from them.
        initIntent();
        initView();
        initData();

        // After recreation the fragment manager restores the fragment itself; returning here keeps
        // a second copy from being added on top of it.
        if (savedInstanceState != null) {
            myBookOrderKuaidiFragment = (MyBookOrderKuaidiFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            if (myBookOrderKuaidiFragment != null) {
                return;
            }
        }
        Bundle args = new Bundle();
        args.putString(INTENT_NAME, tabName);
        args.putSerializable(INTENT_BEAN, bean);
        args.putSerializable(INTENT_BEAN_DETAIL, myBookShopDetailResult);
        myBookOrderKuaidiFragment = MyBookOrderKuaidiFragment.newInstance(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_content, myBookOrderKuaidiFragment);
        // The fragment is added unless one was restored; commitAllowingStateLoss lets the add go
        // through even after state has been saved.
        ft.commitAllowingStateLoss();
    }

    private void initIntent() {
        Intent mIntent = getIntent();
        if (null != mIntent) {
            // Each cast yields null when its extra is absent.
            bean = (MyBookShopListResult.ContentBean.ResultBean.ItemsBean) mIntent.getSerializableExtra(INTENT_BEAN);
            myBookShopDetailResult = (MyBookShopDetailResult) mIntent.getSerializableExtra(INTENT_BEAN_DETAIL);
            tabName = mIntent.getStringExtra(INTENT_NAME);
        }
    }

    private void initView() {
        title.setText("物流详情");
    }

    private void initData() {
        if (bean != null) {
        }
    }

    /**
     * Runs on the main looper; message 109 logs the text of msg.obj, and -109 logs a no-data
     * notice. A null obj or any other exception is printed rather than thrown.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 109:
                        String data = msg.obj.toString();
                        Logx.d(CLASS + " data=" + data);
                        break;
                    case -109:
                        Logx.d(CLASS + " 暂时没有相关数据");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
