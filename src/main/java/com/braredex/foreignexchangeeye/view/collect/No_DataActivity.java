/*
 * Collects a report about a broker, or an IB when the incoming "type" extra is "3", that the app's
 * list lacks: a name, website, phone, position and a photo. Photos live in Bimp's static lists,
 * where drr holds chosen file paths, bmp the decoded bitmaps and max how many paths are already
 * decoded. The grid adapter's background loader turns new paths into bitmaps and refreshes the
 * grid, and onCreate, onRestart and the camera result all start it. Submitting uploads the photo
 * first when there is one, then sends the text with the image data. clear() resets the shared Bimp
 * state when the screen is left.
 */
package com.braredex.foreignexchangeeye.view.collect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.Renzheng_Entity;
import com.braredex.foreignexchangeeye.entity.collect.UploadPhotos;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.permissions.PermissionsActivity;
import com.braredex.foreignexchangeeye.view.permissions.PermissionsChecker;
import com.braredex.foreignexchangeeye.view.zidingyi_view.album_view.Bimp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.album_view.FileUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.album_view.PhotoActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.album_view.TestPicActivity;
import com.google.gson.Gson;

import java.io.File;

/**
 * 没有交易商溢出选择
 */
public class No_DataActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_regulator_head_fanhui;
    private GridView noScrollgridview;
    /**
     * The loader's handler also reaches the grid through this field when it calls
     * notifyDataSetChanged.
     */
    private GridAdapter adapter;
    /**
     * Request code for the camera intent started in photo(); onActivityResult matches on it.
     */
    public static final int CAMERA_RESULT = 1;
    private ImageView iv_trader_loading;
    private RelativeLayout rl_trader_loading;
    private ImageView iv_shipin;
    private TextView tv_name;
    private LinearLayout ll_tioaguo;
    /**
     * Read from the launching intent; "3" selects the IB title, and any other value, including
     * null, selects the broker title.
     */
    private String type;
    private EditText et_wangzhi;
    private EditText et_mingcheng_no;
    private EditText et_call;
    private EditText et_zhiwu;
    private ImageView iv_tijiao;
    private PopupWindow window_bt;
    private PermissionsChecker mPermissionsChecker;
    private File mPhotoFile;
    /**
     * Target file of the latest camera capture, kept from photo() until onActivityResult decodes
     * it.
     */
    private String mPhotoPath;
    /**
     * Request code passed to PermissionsActivity when the camera permission is missing.
     */
    private static final int REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager, through which the back arrow, skip and successful-submit
        // paths later close this screen.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.no_data_latout);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Runs before InitView because the title chosen there depends on type.
        InitData();
        mPermissionsChecker = new PermissionsChecker(this); //检测权限
        InitView();
    }

    private void InitData() {
        type = getIntent().getStringExtra("type");
    }

    private void InitView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_shipin = (ImageView) findViewById(R.id.iv_shipin);
        iv_shipin.setOnClickListener(this);
        ll_tioaguo = (LinearLayout) findViewById(R.id.ll_tioaguo);
        ll_tioaguo.setOnClickListener(this);
        // Written as "3".equals(type) so a missing extra, where type is null, falls through to the
        // broker title.
        if ("3".equals(type)) {
            tv_name.setText("没有我的IB");
        } else {
            tv_name.setText("没有我的交易商");
        }
        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        // The overlay's frame animation starts here; the activity handler hides the overlay on
        // failure replies (what -1 or -3) and after a successful submission.
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        AnimationDrawable drawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        drawable.start();
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector keeps a tapped cell from showing the default highlight.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // Decodes any paths already waiting in Bimp.drr before the grid is first shown.
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // getCount is one more than Bimp.bmp.size(), so this position is the trailing add
                // cell; with one photo, position 0 opens its preview and position 1 is the add
                // cell.
                if (position == Bimp.bmp.size()) {
                    // The keyboard from the text fields is closed first so it does not stay over
                    // the photo picker.
                    InputMethodManager imm = (InputMethodManager) No_DataActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(No_DataActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                    //进行适配6.0动态权限
                    if (mPermissionsChecker.lacksPermissions(Manifest.permission.CAMERA)) {
                        // Without camera permission the picker is not shown; PermissionsActivity
                        // asks for it under REQUEST_CODE.
                        PermissionsActivity.startActivityForResult(No_DataActivity.this,REQUEST_CODE,Manifest.permission.CAMERA);
                    } else {
                        showPopwindow_bottom();
                    }
                } else {
                    Intent intent = new Intent(No_DataActivity.this,
                            PhotoActivity.class);
                    // The preview screen receives the cell's index into Bimp.bmp as "ID".
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
        iv_regulator_head_fanhui = (ImageView) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        et_wangzhi = (EditText) findViewById(R.id.et_wangzhi);
        et_mingcheng_no = (EditText) findViewById(R.id.et_mingcheng_no);
        et_call = (EditText) findViewById(R.id.et_call);
        et_zhiwu = (EditText) findViewById(R.id.et_zhiwu);
        iv_tijiao = (ImageView) findViewById(R.id.iv_tijiao);
        iv_tijiao.setOnClickListener(this);
    }

    /**
     * Lists Bimp.bmp's bitmaps followed by one add cell, and owns the background loader that fills
     * Bimp.bmp from Bimp.drr.
     */
    private class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        private GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void update() {
            loading();
        }

        public int getCount() {
            // The extra entry is the add cell, so an empty selection still shows one cell.
            return (Bimp.bmp.size() + 1);
        }

        public Object getItem(int position) {
            return null;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are reused through a ViewHolder stored as the tag, so findViewById runs only
            // when a cell is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ziliao_renzheng, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // On the add cell, position 1 means one photo is already present, so the add image is
            // hidden and no second photo can be started from the grid; position 0 shows it.
            if (position == Bimp.bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.zhaopian_1));
                if (position == 1) {
                    holder.image.setVisibility(View.GONE);
                } else if (position == 0) {
                    holder.image.setVisibility(View.VISIBLE);
                }
            } else {
                holder.image.setImageBitmap(Bimp.bmp.get(position));
                // Visibility is set again because a recycled view may have been the hidden add
                // cell.
                holder.image.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Constructed with the adapter inside InitView on the main thread, so handleMessage runs
         * there; the loader thread posts here because the grid may only be changed on the main
         * thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Each call starts a new thread; update(), and so onCreate, onRestart and the camera
         * result, all go through here.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    // Loaders started one after another take turns, so two never decode the same
                    // entry.
                    synchronized (Bimp.class) {
                        while (true) {
                            // Bimp.max counts the entries of Bimp.drr already decoded into Bimp.bmp,
                            // so the loop ends once every selected path has a bitmap; each
                            // successful pass adds one bitmap and posts a refresh.
                            if (Bimp.max == Bimp.drr.size()) {
                                // Sent even when nothing new was decoded, so a call with no
                                // pending path still refreshes the grid.
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                                break;
                            } else {
                                try {
                                    // Bimp.max indexes the first path not yet decoded.
                                    String path = Bimp.drr.get(Bimp.max);
                                    System.out.println(path);
                                    Bitmap bm = Bimp.revisionImageSize(path);
                                    Bimp.bmp.add(bm);
                                    // The bare file name keys the saved copy; for example
                                    // "/sdcard/a/photo1.jpg" yields "photo1".
                                    String newStr = path.substring(
                                            path.lastIndexOf("/") + 1,
                                            path.lastIndexOf("."));
                                    FileUtils.saveBitmap(bm, "" + newStr);
                                    // Advanced after the bitmap is added and saved, which keeps
                                    // Bimp.max equal to Bimp.bmp.size() while both grow.
                                    Bimp.max += 1;
                                    // A refresh after each bitmap lets photos appear one at a time
                                    // while later ones decode.
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A path that fails is passed over rather than retried: counted
                                    // if its bitmap was added, dropped from Bimp.drr otherwise.
                                    if (Bimp.bmp.size() > Bimp.max) {
                                        Bimp.max += 1;
                                    } else {
                                        Bimp.drr.remove(Bimp.max);
                                    }
                                }
                            }
                        }
                    }
                }
            }).start();
        }

    }

    /**
     * Opens the system camera with an output file created beforehand, so the picture lands at
     * mPhotoPath for onActivityResult to read.
     */
    public void photo() {
        try {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            mPhotoPath = MyBasic.getSDPath() + "/" + MyBasic.getPhotoFileName();
            mPhotoFile = new File(mPhotoPath);
            if (!mPhotoFile.exists()) {
                // The file exists before capture; if the camera is cancelled it stays empty.
                mPhotoFile.createNewFile();
            }
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), "com.braredex.foreignexchangeeye.fileProvider", mPhotoFile) : Uri.fromFile(mPhotoFile));
            startActivityForResult(getImageByCamera, CAMERA_RESULT);
        } catch (Exception e) {
            // Any failure, such as the file not being creatable, is only printed and the camera is
            // not opened.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent intent) { //拍照回调函数
        switch (requestCode) {
            case CAMERA_RESULT:
                // resultCode is not checked; a cancelled capture leaves the empty file from
                // photo(), which decodes to null, so only a real picture adds its path.
                Bitmap bitmap = BitmapFactory.decodeFile(mPhotoPath, null);
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bimp.drr.add(mPhotoPath);
                    // Starts the loader, which decodes the newly added path into Bimp.bmp and
                    // refreshes the grid.
                    adapter.update();
                }
                break;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Bimp's lists are static, so they are cleared here or the next opening of this screen
        // would show old photos.
        clear();
        AppManager.getInstance().killActivity(this);
    }

    public void onBackPressed() {
        // Cleared before finish so the shared selection does not outlive this screen; onDestroy
        // clears again, which finds it already empty.
        clear();
        finish();
    }

    protected void onRestart() {
        // Decodes paths added to Bimp.drr while another screen, such as the album picker, was in
        // front.
        adapter.update();
        super.onRestart();
    }

    /**
     * Empties both lists and resets max together, because the loader compares max against
     * Bimp.drr.size() and indexes drr by it.
     */
    private void clear() {
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        FileUtils.deleteDir();
    }

    /**
     * 弹框
     */
    private void showPopwindow_bottom() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootview = layoutInflater.inflate(R.layout.pop_xiangce, null);
        // A full-screen popup anchored at the bottom of the main layout; its own layout provides
        // the three buttons.
        window_bt = new PopupWindow(rootview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window_bt.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window_bt.showAtLocation((View) findViewById(R.id.rl_main_no), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置popwindow背景颜色
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The activity window is dimmed to 0.65 alpha while the popup is open; onDismiss restores
        // it.
        params.alpha = 0.65f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        window_bt.update();
        Button bt_take = (Button) rootview.findViewById(R.id.bt_take);
        Button bt_bendi_pc = (Button) rootview.findViewById(R.id.bt_bendi_pc);
        Button bt_next_time = (Button) rootview.findViewById(R.id.bt_next_time);
        //直接拍照
        bt_take.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                photo();
                // Every button dismisses the popup, so the dismiss listener always undoes the
                // dimming.
                window_bt.dismiss();
            }
        });
        //本地上传
        bt_bendi_pc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(No_DataActivity.this, TestPicActivity.class);
                // The album screen receives "size" as 1.
                it.putExtra("size", 1);
                startActivity(it);
                window_bt.dismiss();
            }
        });
        //下次再说
        bt_next_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                window_bt.dismiss();
            }
        });
        window_bt.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params2 = getWindow().getAttributes();
                // Resets alpha to 1 and clears the dim flag set when the popup opened.
                params2.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regulator_head_fanhui:
                // Closes without calling clear(); the Bimp state is reset in onDestroy instead.
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.iv_shipin:
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
                }
                // The video button only explains that photos alone are accepted.
                DUtils.toastShow("当前只支持上传照片");
                break;
            case R.id.iv_tijiao:
                // The stored user supplies the user id for both the image upload and the text
                // submission.
                UserInfo userinfo = UserController.getBDUserInfo(this);
                if (NetworkUtil.isNetworkConnected(this)) {
                    // The name is required once trimmed; the other fields may be empty. A photo is
                    // uploaded first and its reply (what 3) submits the text with it; without one the
                    // empty string stands for no image data, and the reply arrives as what 1.
                    if (!TextUtils.isEmpty(et_mingcheng_no.getText().toString().trim())) {
                        if (Bimp.bmp.size() > 0) {
                            // Only Bimp.bmp.get(0) is encoded and sent, matching the grid's
                            // one-photo limit.
                            UserController.UploadImage(userinfo.getUserId(), "0", "0", "jpg", BasicUtils.bitmaptoString(Bimp.bmp.get(0)), handler, 3);
                        } else {
                            // The name is sent as typed, untrimmed; only the emptiness check trims
                            // it, while the other fields are trimmed before sending.
                            NetworkConnectionController.Submit_Data_WeiShoulu(userinfo.getUserId(), et_mingcheng_no.getText().toString(),
                                    et_wangzhi.getText().toString().trim(), et_call.getText().toString().trim(), et_zhiwu.getText().toString().trim(), "", handler, 1);
                        }
                    } else {
                        // Shown when the name is empty or only whitespace; nothing is sent.
                        DUtils.toastShow(R.string.tishi_name);
                    }
                } else {
                    // Offline, nothing is sent and the network message is shown.
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case R.id.ll_tioaguo:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * Receives replies from UserController and NetworkConnectionController, with what as the code
     * passed to each call; only replies with arg1 of 200 are parsed.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -3:
                case -1:
                    // Failure codes -1 and -3 only hide the loading overlay, leaving the form as
                    // filled so it can be resent.
                    rl_trader_loading.setVisibility(View.GONE);
                    break;
                case 1://提交文字资料
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            // Parsing errors are swallowed; the screen then stays open with the
                            // form intact.
                            Renzheng_Entity entity = gson.fromJson(json, Renzheng_Entity.class);
                            // A reply not marked as succeeded leaves the screen open, with no
                            // message shown.
                            if (entity.getContent().isSucceed()) {
                                rl_trader_loading.setVisibility(View.GONE);
                                DUtils.toastShow("提交成功!");
                                AppManager.getInstance().killActivity(No_DataActivity.this);
                                // Closes the proof screen as well as this one, so neither stays in
                                // the back stack.
                                AppManager.getInstance().killActivity(Data_ProofActivity.class);//销毁上个页面
                                //返回到首页
                                MainActivity.getMainActivity().setChantEssayFragment(0);
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;

                // The image upload succeeded; its returned URL is packed with the file name and
                // the text is then submitted under what 1.
                case 3: //上传图片，获取到url
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            UploadPhotos entity = gson.fromJson(json, UploadPhotos.class);
                            if (entity.getContent().isSucceed()) {
                                UserInfo userinfo = UserController.getBDUserInfo(No_DataActivity.this);
                                //拼接上传图片数据
                                String imgName = "";
                                String imgUrl = "";
                                //得到路径
                                String paths = Bimp.drr.get(0);
                                int index = paths.lastIndexOf("/");
                                int last = paths.lastIndexOf(".");
                                // The name always ends in ".jpg"; for example
                                // "/sdcard/a/photo1.png" becomes "photo1.jpg", matching the jpg
                                // type used for the upload.
                                imgName = paths.substring(index + 1, last) + ".jpg";
                                imgUrl = entity.getContent().getResult().getUrl();
                                // The packed string from Bound_data is passed as the image
                                // argument, where the no-photo path passes an empty string.
                                String imgdata = NetworkConnectionController.Bound_data("jpg", imgName, imgUrl);
                                NetworkConnectionController.Submit_Data_WeiShoulu(userinfo.getUserId(), et_mingcheng_no.getText().toString(),
                                        et_wangzhi.getText().toString().trim(), et_call.getText().toString().trim(), et_zhiwu.getText().toString().trim(),
                                        imgdata, handler, 1);
                            } else {
                                // A failed upload sends no text; the user can press submit again
                                // to retry both steps.
                                DUtils.toastShow("上传失败，请重新提交！");
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    };
}
