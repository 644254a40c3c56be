/*
 * Shows an app-update prompt built from a version result bean, fills its texts from constructor
 * strings or a translation map, and on the update button sends the user to a URL, to an app-market
 * package, or to a direct APK download. Below Android N the download runs on a background thread
 * with Apache HttpClient, writes to external storage, then posts an install intent through the
 * main-thread handler. On N and above it goes through DownloadManagerUtil, and a ContentObserver
 * mirrors the task's progress into the progress bar. flag_download is shared by the back-key
 * handler, the copy loop and the post-download install step. onCreate must run before any click,
 * since it binds the views and the handler that downFile and down rely on.
 */
package com.vallatec.fx_hang_qing_library.util_tool.mydialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.v4.content.FileProvider;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.controller.UserController;
import com.vallatec.fx_hang_qing_library.entity.my.Shengji_Entity;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.AppVersion.DownloadManagerUtil;
import com.braredex.foreignexchangeeye.util_tool.AppVersion.DownloadReceiver;
import com.braredex.foreignexchangeeye.util_tool.AppVersion.PublicUtile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import protect.strings.StringDecoder;

public class UpdateVersionDialog extends Dialog {
    private Context context;
    /**
     * Version data behind every branch: force flag, URL, download link, official site, market and
     * version code; it is dereferenced without checks, so it must be non-null before any click.
     */
    private Shengji_Entity.ContentBean.ResultBean app_version;
    /**
     * Contact lines for the service area; initView reads its first three entries whenever the list
     * is non-empty.
     */
    private List<String> listtext;
    /**
     * Display strings looked up by decoded keys; both constructors keep it non-null, so the
     * lookups in initView never run against a null map.
     */
    private HashMap<String, String> mTranslate;
    private ImageView im_update, im_cancel;
    private Button btn_update;
    private Button bbt_click;
    private ProgressBar pb_download;
    /**
     * Set by hideCancelMemu() and read only in dayOrNightSetting during onCreate, so it has to be
     * set before the dialog is shown.
     */
    private boolean hideCancelMemu = false;
    /**
     * Cleared by the back key; it stops the HTTP copy loop between buffers and stops down() from
     * launching the install.
     */
    private boolean flag_download = true;
    private LinearLayout ll_service;
    private TextView tv_text1, tv_text2, tv_text3;
    private Handler m_mainHandler;
    private ProgressDialog m_progressDlg;
    /**
     * Keeps setReceiver to one registration per dialog instance.
     */
    private boolean isRegisterReceiver;
    private TextView tv_1;
    private String new_version, liji_updata, erro;
    //根据版本渠道，请求到的应用市场
    private String pipei_name;
    private String url;
    /**
     * Version code string of the matched market, compared numerically with the required version in
     * Shengji_Logic.
     */
    private String max_code;
    /**
     * Id of the current DownloadManager task; zero means no task yet. The observer filters its
     * query by this id, and a non-zero value is cancelled before a new download starts.
     */
    private long downloadId = 0;
    private DownloadManagerUtil downloadManagerUtil;

    /**
     * Dispatches by view id. A forced update with a non-empty URL starts an activity with the
     * decoded action and the URL as data; both inner branches build the same intent, since url was
     * just copied from getUrl().
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_update) {
                try {
                    if (app_version.isIsForce()) {
                        url = app_version.getUrl();
                        String action2 = StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA");
                        if (!TextUtils.isEmpty(app_version.getUrl())) {
                            if (app_version.getUrl().contains(StringDecoder.decode("WRYHHA"))) {
                                Intent intent2 = new Intent();
                                intent2.setAction(action2);
                                Uri content_url = Uri.parse(app_version.getUrl());
                                intent2.setData(content_url);
                                context.startActivity(intent2);
                            } else {
                                Intent intent2 = new Intent();
                                intent2.setAction(action2);
                                Uri content_url = Uri.parse(url);
                                intent2.setData(content_url);
                                context.startActivity(intent2);
                            }

                        } else {
                            // A forced update without a URL falls back to the same market
                            // selection as an unforced one.
                            Shengji_Logic();
                        }
                    } else {
                        Shengji_Logic();
                    }

                } catch (Exception e) {
                    // Any exception in the update path, including one thrown inside Shengji_Logic
                    // or when no activity accepts the intent, ends in a direct download of the
                    // package link.
                    downFile(app_version.getDownload());
                    e.toString();
                }
            } else if (id == R.id.im_cancel) {
                // dismiss leaves flag_download untouched, so a copy thread that is already running
                // keeps going.
                dismiss();
            } else if (id == R.id.bbt_click) {
                // Opens the official-site URL with the same decoded action as the forced path.
                Intent intent2 = new Intent();
                intent2.setAction(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA"));
                Uri content_url = Uri.parse(app_version.getOffical());
                intent2.setData(content_url);
                context.startActivity(intent2);
            }
        }
    };

    /**
     * Constructor with explicit texts; listtext stays null, so the contact area is hidden, and the
     * empty map makes every fallback lookup return null.
     */
    public UpdateVersionDialog(Context context, int themeResId, Shengji_Entity.ContentBean.ResultBean app_version, String new_version, String liji_updata, String erro) {
        super(context, themeResId);
        this.context = context;
        this.app_version = app_version;
        this.new_version = new_version;
        this.liji_updata = liji_updata;
        this.erro = erro;
        this.mTranslate = new HashMap<>();
    }

    /**
     * Constructor with translations and contact lines; the three explicit strings stay null, so
     * initView takes its texts from the map.
     */
    public UpdateVersionDialog(Context context, int themeResId, Shengji_Entity.ContentBean.ResultBean app_version, HashMap<String, String> mTranslate, List<String> listtext) {

        super(context, themeResId);
        this.mTranslate = mTranslate != null ? mTranslate : new HashMap<>();
        this.listtext = listtext != null ? listtext : new ArrayList<>();
        this.context = context;
        this.app_version = app_version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must be found before styling and listeners touch them.
        setContentView(R.layout.update_version_notice);
        initView();
        dayOrNightSetting();
        click();
    }

    private void initView() {
        //版本信息
        tv_1 = findViewById(R.id.tv_1);
        // Default title from the map, replaced below when new_version is non-empty.
        tv_1.setText(mTranslate.get(StringDecoder.decode("FEJBRUA")));

        //官网跳转地址
        bbt_click = findViewById(R.id.bbt_click);
        //进度条
        pb_download = findViewById(R.id.pb_download);
        im_update = findViewById(R.id.im_update);
        //关闭按钮
        im_cancel = findViewById(R.id.im_cancel);
        btn_update = findViewById(R.id.btn_update);
        //联系我们
        ll_service = findViewById(R.id.ll_service);
        tv_text1 = findViewById(R.id.tv_text1);
        tv_text2 = findViewById(R.id.tv_text2);
        tv_text3 = findViewById(R.id.tv_text3);
        btn_update.setVisibility(View.VISIBLE);
        pb_download.setVisibility(View.GONE);
        if (!(TextUtils.isEmpty(new_version))) {
            tv_1.setText(new_version);
        }
        //立即更新
        if (!(TextUtils.isEmpty(liji_updata))) {
            btn_update.setText(liji_updata);
        } else {
            btn_update.setText(mTranslate.get(StringDecoder.decode("FEJBRU4")));
        }
        if (!(TextUtils.isEmpty(erro))) {
            bbt_click.setText(erro);
        } else {
            bbt_click.setText(mTranslate.get(StringDecoder.decode("FEFBTkc")));
        }

        // Shows the contact area only when there are contact lines; otherwise it stays hidden.
        if (listtext != null && listtext.size() > 0) {
            ll_service.setVisibility(View.VISIBLE);
            tv_text1.setText(listtext.get(0));
            tv_text2.setText(listtext.get(1));
            tv_text3.setText(listtext.get(2));
        } else {
            ll_service.setVisibility(View.GONE);
        }
        // Only the close icon or the back key can dismiss the dialog.
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        m_progressDlg = new ProgressDialog(context);
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_progressDlg.setIndeterminate(false);

        // A no-argument Handler binds to the looper of the thread running onCreate, and down()
        // uses it to get off the download thread.
        m_mainHandler = new Handler();
        // Registered on the outer context, not the dialog, so the registration outlives a dismiss.
        setReceiver();

    }

    /**
     * 按钮点击事件
     */
    private void click() {
        im_cancel.setOnClickListener(clickListener);
        btn_update.setOnClickListener(clickListener);
        bbt_click.setOnClickListener(clickListener);
    }

    /**
     * 界面设置
     */
    private void dayOrNightSetting() {
        im_update.setImageResource(R.drawable.updata_image);
        im_cancel.setImageResource(R.drawable.img_update_btn);
        if (hideCancelMemu) {
            im_cancel.setVisibility(View.GONE);
        }
        btn_update.setTextColor(context.getResources().getColor(R.color.text_update));
        btn_update.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.new_update_version_yesbt_bg));
        bbt_click.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.update_version));
    }

    /**
     * 下载安装包：低版本系统自行下载，高版本交给 DownloadManager
     */
    private void downFile(String url) {

        // An empty link is a no-op; the update button stays visible.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // On O and above without install permission, it starts an activity with a decoded action
        // and a URI built from this package name, then returns without downloading, so the user
        // has to tap update again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!context.getPackageManager().canRequestPackageInstalls()) {
                Uri apkuri = Uri.parse(StringDecoder.decode("BxYUHBYQEk0") + context.getPackageName());
                Intent intent = new Intent(StringDecoder.decode("FhkTBRgeE1kEEgMDHhkQBFk6Njk2MDIoIjk8OTggOSg2JycoJDgiJTQyJA"), apkuri);
                context.startActivity(intent);
                return;
            }
        }
        // Swaps the button for the progress bar before either download path starts.
        btn_update.setVisibility(View.GONE);
        pb_download.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Deletes the file recorded by the previous download below N before fetching again.
            BasicUtils.deleteFile(UserController.getAppFilePathNew(), UserController.getAppFileNameNew());

            new Thread() {
                @Override
                public void run() {
                    //获取url
                    String sourceStringUrl = url;
                    HttpGet httpGet = new HttpGet(sourceStringUrl);
                    // The text after the last occurrence of this decoded separator becomes the
                    // file name; if the separator is absent, the thread returns before writing
                    // anything.
                    String strurl = StringDecoder.decode("WA");
                    HttpClient httpClient = new DefaultHttpClient();
                    try {
                        HttpResponse httpResponse = httpClient.execute(httpGet);
                        HttpEntity httpEntity = httpResponse.getEntity();
                        long length = httpEntity.getContentLength();
                        // The bar's maximum is the content length in bytes; HttpEntity reports a
                        // negative length when it is unknown, and the length > 0 check below then
                        // skips the progress updates.
                        pb_download.setMax((int) length);
                        InputStream is = httpEntity.getContent();
                        FileOutputStream fos = null;
                        if (is != null) {
                            // Records the path and name in UserController, so the next download
                            // below N deletes this file first.
                            UserController.setAppFilePathNew(Environment.getExternalStorageDirectory().getAbsolutePath());
                            if (url == null || !url.contains(strurl)) {
                                return;
                            }
                            UserController.setAppFileNameNew(url.substring(url.lastIndexOf(strurl) + 1));
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), url.substring(url.lastIndexOf(strurl) + 1));
                            fos = new FileOutputStream(file);
                            byte[] buffer = new byte[1024];
                            int ch = 0;
                            int count = 0;
                            // flag_download is checked before each 1024-byte read and again before
                            // each write, so a back press stops the copy within one buffer.
                            while (flag_download && (ch = is.read(buffer)) != -1) {
                                // 按返回键后停止写入
                                if (flag_download) {
                                    fos.write(buffer, 0, ch);
                                    count += ch;
                                    if (length > 0) {
                                        pb_download.setProgress(count);
                                    }
                                }
                            }
                        }
                        fos.flush();
                        if(fos != null) {
                            fos.close();
                        }
                        // Called after the stream is closed, even if the copy was stopped; down()
                        // then dismisses but skips the install.
                        down();
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }.start();
        } else {
            // N and above: deletes the previous APK at the PublicUtile path, builds a new helper
            // each call, and cancels any earlier task before enqueueing.
            BasicUtils.deleteFile(PublicUtile.getApkDownPath(context), PublicUtile.TestApkName);
            downloadManagerUtil = new DownloadManagerUtil(context);
            if (downloadId != 0) {
                downloadManagerUtil.clearCurrentTask(downloadId);
            }
            downloadId = downloadManagerUtil.download(url, context.getResources().getString(R.string.app_name), "");
            // With notifyForDescendants set to true, changes anywhere under the decoded URI
            // trigger onChange; the null handler means callbacks are not posted to a handler.
            MyContentObserver downloadObserver = new MyContentObserver(null);
            context.getContentResolver().registerContentObserver(Uri.parse(StringDecoder.decode("FBgZAxIZA01YWBMYABkbGBYTBFgaDigTGAAZGxgWEwQ")), true, downloadObserver);

        }
    }

    /**
     * Polls the DownloadManager row for downloadId on each change and turns its byte counts into a
     * percentage.
     */
    class MyContentObserver extends ContentObserver {
        public MyContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode("ExgAGRsYFhM"));
            Cursor c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                int totalIndex = c.getColumnIndex(StringDecoder.decode("AxgDFhsoBB4NEg"));
                int currentIndex = c.getColumnIndex(StringDecoder.decode("FQ4DEgQoBBgoERYF"));
                int total = c.getInt(totalIndex);
                int current = c.getInt(currentIndex);
                // Example: 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25, and floor keeps
                // 25; only a complete download reaches exactly 100.
                float v = (float) Math.floor(((float) current / total) * 100);
                pb_download.setMax(100);
                // The animated setProgress overload needs API 24, which matches this branch
                // running only on N and above.
                pb_download.setProgress((int) v, true);
                // The dialog closes at 100 percent or on a failed status; this class does not
                // start the install.
                if (v == 100) {
                    UpdateVersionDialog.this.dismiss();
                }

                int status = c.getInt(c.getColumnIndex(StringDecoder.decode("BAMWAwIE")));
                if (status == DownloadManager.STATUS_FAILED) {
                    UpdateVersionDialog.this.dismiss();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the flag, then falls through to the default handling so the back key still acts
        // on the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag_download = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes effect only if called before onCreate, because the flag is read once in
     * dayOrNightSetting.
     */
    public void hideCancelMemu() {
        hideCancelMemu = true;
    }

    /**
     * 注册下载广播接收器（只注册一次）
     */
    private void setReceiver() {

        // Registers DownloadReceiver for a decoded broadcast action; the flag is per instance, so
        // each new dialog registers again.
        if (!isRegisterReceiver) {
            DownloadReceiver dr = new DownloadReceiver();
            IntentFilter filter = new IntentFilter(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWTM4IDk7ODYzKDQ4Oic7MiMy"));
            context.registerReceiver(dr, filter);
            isRegisterReceiver = true;

        }
    }

    /**
     * Runs on the download thread; posting to m_mainHandler moves the dismiss and startActivity
     * onto the thread that created the dialog.
     */
    private void down() {
        m_mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UpdateVersionDialog.this.dismiss();
                if (flag_download) {
                    update();
                }
            }
        });
    }

    private void update() {
        Intent intent = new Intent(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        String sdcardPath=Environment.getExternalStorageDirectory().getAbsolutePath();
        String strurl=StringDecoder.decode("WA");
        // Takes the same suffix after the last separator as the download thread, which gets the
        // same getDownload() link, so the name matches the file it wrote.
        String apkName=app_version.getDownload();
        apkName = apkName.substring(apkName.lastIndexOf(strurl) + 1);
        // Both branches give the intent this decoded MIME type together with the APK location.
        String mime = StringDecoder.decode("FgcHGx4UFgMeGBlYARkTWRYZEwUYHhNZBxYUHBYQEloWBRQfHgES");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(context, StringDecoder.decode("FBgaWREPEg4SWREYBRIeEBkSDxQfFhkQEhIOElkRHhsSBwUYAR4TEgU"), new File(sdcardPath, apkName));
            intent.setDataAndType(apkUri, mime);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), apkName)),
                    mime);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Picks where the update comes from. If the configured market is in the known list and a
     * matching market package is found, it opens the decoded market URI for this app in that
     * package; otherwise it finds an installed market and its version code and opens the app there
     * only if that code is at least the required version, else it downloads the APK directly.
     */
    private void Shengji_Logic() {

        boolean istrue = BasicUtils.LaiYuan_Exists(app_version.getMarket());
        String action1 = StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA");
        // Market URI made of a decoded prefix plus this application's package name.
        String intent2 = StringDecoder.decode("GhYFHBIDTVhYExIDFh4bBEgeE0o") + FXMyApplication.getInstance().getPackageName();
        // Every occurrence of this decoded separator is stripped from both version strings before
        // they are parsed as integers.
        String lan = StringDecoder.decode("WQ");
        if (istrue) {
            if (!TextUtils.isEmpty(BasicUtils.Phone_LaiyuanMarket(BasicUtils.GetPackname(), context))) {
                Intent intent = new Intent(action1, Uri.parse(intent2));
                intent.setPackage(BasicUtils.Phone_LaiyuanMarket(BasicUtils.GetPackname(), context));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                pipei_name = BasicUtils.Phone_AnzhuangMarket(app_version.getMarket(), context, app_version.getVersion());
                max_code = BasicUtils.Phone_Code(app_version.getMarket(), pipei_name, context);

                if (!TextUtils.isEmpty(pipei_name)) {
                    // Example: if the stripped market code parses to 305 and the required version
                    // to 310, 305 < 310 picks the direct download; a non-numeric or null code
                    // throws, and the click listener's catch then downloads instead.
                    if (Integer.parseInt(max_code.replace(lan, "")) >= Integer.parseInt(app_version.getVersion().replace(lan, ""))) {
                        // One specific decoded package name is treated as unusable even when its
                        // code is new enough, and leads to a direct download.
                        if (pipei_name.equals(StringDecoder.decode("FBgaWRYZEwUYHhNZARIZEx4ZEA"))) {
                            downFile(app_version.getDownload());
                        } else {
                            Intent intent = new Intent(action1, Uri.parse(intent2));
                            intent.setPackage(pipei_name);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        downFile(app_version.getDownload());

                    }
                } else {
                    downFile(app_version.getDownload());
                }
            }

        } else {
            // Market not in the known list: the same version check runs without the
            // special-package case.
            pipei_name = BasicUtils.Phone_AnzhuangMarket(app_version.getMarket(), context, app_version.getVersion());
            max_code = BasicUtils.Phone_Code(app_version.getMarket(), pipei_name, context);
            if (!TextUtils.isEmpty(pipei_name)) {
                if (Integer.parseInt(max_code.replace(lan, "")) >= Integer.parseInt(app_version.getVersion().replace(lan, ""))) {
                    Intent intent = new Intent(action1, Uri.parse(intent2));
                    intent.setPackage(pipei_name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    downFile(app_version.getDownload());

                }
            } else {
                downFile(app_version.getDownload());
            }

        }

    }

}
