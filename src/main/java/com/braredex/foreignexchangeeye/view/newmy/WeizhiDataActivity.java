/*
 * Shows a list of nearby places for the device's current location and returns the chosen one to
 * the caller. Each resume either asks the user to turn on location services or creates a location
 * client whose fixes store latitude and longitude and call init. init sends the coordinates to a
 * network helper, whose reply comes back through the handler as a JSON string. A successful reply
 * is parsed with Gson, kept in weizhientity and shown through SetData. Row taps set index, and the
 * confirm button reads that row's address and city into the result intent before finishing.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.WeizhiListAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.WeizhiListEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;

public class WeizhiDataActivity extends BaseVcActivity implements View.OnClickListener {

    /**
     * Replaced with a new client on every resume while location services are on, and stopped in
     * onPause and onDestroy.
     */
    private LocationClient locationClient;
    private InputMethodManager mInputManager;

    @Override
    protected void initParams() {
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        HideKeyUtil.init(WeizhiDataActivity.this);
        // Registered with AppManager so that the close button and onDestroy can remove this screen
        // through killActivity.
        AppManager.getInstance().addActivity(WeizhiDataActivity.this);

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.choose_diqu_layout;
    }

    private ListView weizhi_list_layout;
    private RelativeLayout rl_loading;


    private Button ll_clone;

    private ImageView iv_image;
    private LinearLayout iv_regulator_head_fanhui;

    @Override
    protected void initViews() {
        ll_clone = (Button) findViewById(R.id.ll_clone);
        ll_clone.setOnClickListener(WeizhiDataActivity.this);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_regulator_head_fanhui = findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(WeizhiDataActivity.this);
        // The overlay holding this animated image stays visible from the start of locating until
        // the handler gets a reply or an error.
        GlideApp.with(this).load(R.mipmap.im_yellow_loading).into(iv_image);
        weizhi_list_layout = (ListView) findViewById(R.id.weizhi_list_layout);
        weizhi_list_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is kept in index, which SetData reapplies when the list is
                // rebuilt and which confirm uses to pick the entry.
                index = position;
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setHandler() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here ends periodic fixes while the screen is hidden; onResume then builds and
        // starts a fresh client.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    private WeizhiListAdapter adapter;
    /**
     * Starts at 0, so the first row is selected until the user taps another row.
     */
    private int index = 0;

    public void SetData(WeizhiListEntity entity) {
        // The adapter is built from each entity's list, with the current index preselected, so
        // the rows shown always match the list that confirm reads.
        if (adapter == null) {
            adapter = new WeizhiListAdapter(WeizhiDataActivity.this, entity.getData().getResult());
            adapter.setSeclection(index);
            weizhi_list_layout.setAdapter(adapter);
        } else {
            adapter = new WeizhiListAdapter(WeizhiDataActivity.this, entity.getData().getResult());
            adapter.setSeclection(index);
            weizhi_list_layout.setAdapter(adapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 从定位设置页返回
            if (requestCode == 3411) {
                rl_loading.setVisibility(View.VISIBLE);
                // 启动定位
                locationClient = new LocationClient(WeizhiDataActivity.this);
                LocationClientOption option = new LocationClientOption();
                BDLocationListener myListener = new MyLocationListener();

                locationClient.registerLocationListener(myListener);

                option.setOpenGps(true);// 打开gps
                option.setCoorType("gcj02"); // 设置坐标类型
                // A 30000 ms scan span has the client report repeatedly, so each new fix calls
                // init and requests the nearby list again.
                option.setScanSpan(30000);
                option.setAddrType("all");

                locationClient.setLocOption(option);


            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Checked on every resume. If location is off, both declining the dialog and cancelling it
        // call init right away, using whatever latitude and longitude hold; those are 0.0 until a
        // fix has arrived.
        if (!BasicUtils.isLocationEnabled(WeizhiDataActivity.this)) {

            AlertDialog builder = new AlertDialog.Builder(WeizhiDataActivity.this).setTitle("提示")
                    .setMessage("手机定位服务未开启，无法获取到您的准确位置信息，是否前往开启？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            init();
                        }
                    })
                    .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            /**
                             * 开启定位服务
                             */
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The settings screen is opened for a result, so onActivityResult can
                            // react when the user returns.
                            startActivityForResult(intent, 3411);

                            dialog.dismiss();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            init();
                        }
                    })
                    .show();


        } else {
            rl_loading.setVisibility(View.VISIBLE);
            Log.i("Test", "=======-=-=-=-开始初始化---");
            // 启动定位
            locationClient = new LocationClient(WeizhiDataActivity.this);
            LocationClientOption option = new LocationClientOption();
            BDLocationListener myListener = new MyLocationListener();

            locationClient.registerLocationListener(myListener);

            option.setOpenGps(true);// 打开gps
            option.setCoorType("gcj02"); // 设置坐标类型
            option.setScanSpan(30000);
            option.setAddrType("all");

            locationClient.setLocOption(option);

        }
        // In the enabled branch this starts the client just created. In the disabled branch it
        // only starts a client left over from onActivityResult or an earlier resume.
        if (locationClient != null) {
            locationClient.start();
        }


    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only latitude and longitude are stored; the radius, coordinate type and location
            // type are read and then discarded.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            location.getRadius();
            location.getCoorType();

            location.getLocType();
            Log.i("Test", "=======-=-=-=-得到经纬度---");

            // Each fix sends one request, so the list can be rebuilt several times while the
            // screen stays open.
            init();
        }
    }

    /**
     * Both values are written by the location listener and read by init. Each keeps the default
     * 0.0 until the first fix.
     */
    double latitude;
    double longitude;
    /**
     * Holds the last successful reply. Confirm reads it, and it stays null until a reply passes
     * the success check.
     */
    WeizhiListEntity weizhientity;

    public void init() {
        Log.i("Test", "=======-=-=-=-请求附近的地址---");
        // 经度 ， 纬度 查询
        HaoyouUtils.GetUser_Werizhi_list(longitude, latitude, handler, 1);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(WeizhiDataActivity.this);
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regulator_head_fanhui://关闭按钮
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.ll_clone:
                Intent getcity = new Intent();
                // isShow is true only when the first row (index 0) is selected, which is also the
                // case if the user never tapped a row.
                if (index == 0) {
                    getcity.putExtra("isShow", true);
                } else {
                    getcity.putExtra("isShow", false);
                }
                // The checks cover confirming before any reply has arrived and an index beyond the
                // current list. In those cases the result carries only isShow.
                if (weizhientity != null && weizhientity.getData() != null
                        && weizhientity.getData().getResult() != null
                        && index < weizhientity.getData().getResult().size()) {
                    // Address and city are added only when they are non-empty, so the caller may
                    // get neither, one, or both extras.
                    if (!TextUtils.isEmpty(weizhientity.getData().getResult().get(index).getAddress())) {
                        getcity.putExtra("address", weizhientity.getData().getResult().get(index).getAddress());
                    }
                    if (!TextUtils.isEmpty(weizhientity.getData().getResult().get(index).getCity())) {
                        getcity.putExtra("city", weizhientity.getData().getResult().get(index).getCity());
                    }

                }
                // The result code is the fixed value 1001, not RESULT_OK; the caller must check
                // for 1001 to read these extras.
                setResult(1001, getcity);

                WeizhiDataActivity.this.finish();
                break;
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and can change views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // -1 and 102 are handled like a failed reply: the loading overlay is hidden and
                // the error toast shown.
                case -1:
                case 102:
                    rl_loading.setVisibility(View.GONE);
                    DUtils.toastShow(R.string._018004);
                    break;
                case 1:
                    try {
                        // A null msg.obj or malformed JSON throws here and lands in the catch
                        // below.
                        String result = msg.obj.toString();
                        Gson gson = new Gson();
                        // Gson maps the JSON onto WeizhiListEntity; a reply with no data leaves
                        // getData() null, and the check below treats that as a failure.
                        WeizhiListEntity reply = gson.fromJson(result, WeizhiListEntity.class);
                        // The list is shown, and kept for confirm, only when the reply reports
                        // success and carries data. Any other reply, or a parse exception, hides
                        // the loading view and shows the error toast, leaving the shown list.
                        if (reply.isSuccess() && reply.getData() != null) {
                            weizhientity = reply;

                            rl_loading.setVisibility(View.GONE);
                            Log.i("Test", "=======-=-=-=-得到附近的地址---");
                            SetData(weizhientity);
                        } else {
                            rl_loading.setVisibility(View.GONE);
                            DUtils.toastShow(R.string._018004);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        rl_loading.setVisibility(View.GONE);
                        DUtils.toastShow(R.string._018004);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
