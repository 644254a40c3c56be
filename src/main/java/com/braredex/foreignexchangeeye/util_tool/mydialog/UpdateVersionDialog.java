/*
 * Shows an app-update notice built from a MyVersion result: the version number, a flattened list
 * of change notes, a close icon, an update button and an optional learn-more button. The
 * constructor inflates the layout, builds the url field and fills the views, then prepares a
 * handler and registers a download-complete receiver. The update button opens a store app, opens
 * the built url with ACTION_VIEW, or calls downFile. Above API N, downFile hands the APK to
 * DownloadManager and tracks it through MyContentObserver; otherwise it streams the file on a
 * worker thread and launches the installer through down() and update(). flag_download is shared by
 * the close icon, the back key, the worker loop and down() to stop a download and skip the
 * install.
 */
package com.braredex.foreignexchangeeye.util_tool.mydialog;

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
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.MyVersion;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppVersion.DownloadManagerUtil;
import com.braredex.foreignexchangeeye.util_tool.AppVersion.DownloadReceiver;
import com.braredex.foreignexchangeeye.util_tool.AppVersion.PublicUtile;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;

public class UpdateVersionDialog extends Dialog {
    private MyVersion app_version;
    private Context context;
    private CommonAdapter adapter;
    private RecyclerView tv_version_content;
    private ImageView im_cancel;
    private Button btn_update;
    private Button btn_see_more;
    private TextView tv_version_no;
    private View view_divider;
    private LinearLayout ll_update;
    private final boolean flag_tick = true;
    /**
     * Cleared by the close icon and the back key. The worker-thread loop stops reading once it is
     * false, and down() then skips the installer; MyContentObserver never reads it.
     */
    private boolean flag_download = true;
    /**
     * Guards setReceiver so that each dialog instance registers only one DownloadReceiver.
     */
    private boolean isRegisterReceiver;
    private ProgressDialog m_progressDlg = null;
    private android.os.Handler m_mainHandler = null;
    private ProgressBar pb_download;
    private final boolean flag_start = true;
    private final List<String> list_data = new ArrayList<>();
    private String url;
    private DownloadManagerUtil downloadManagerUtil;
    /**
     * Id of the current DownloadManager task. 0 means none has been started, so downFile clears an
     * older task only when this is non-zero.
     */
    private long downloadId = 0;
    /**
     * Set together with max_code before each store comparison: the store package found among the
     * result's markets, and that store's version string.
     */
    private String pipei_name;
    private String max_code;


    /**
     * One listener serves the close icon and both buttons, dispatching on view id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.im_cancel:
                    // Dismissing does not stop the worker thread, so the flag is cleared too; the
                    // loop checks it before every write.
                    dismiss();
                    flag_download = false;
                    break;
                case R.id.btn_update:


                    try {
                        // When the result is not marked upgraded, a store app is tried first
                        // through the BasicUtils market checks, and downFile is used when no store
                        // fits or the store's version is lower than the offered one.
                        if (!app_version.getContent().getResult().isUpgraded()) {
                            //判断有没有检测到应用市场
                            if (BasicUtils.LaiYuan_Exists(app_version.getContent().getResult().getMarkets())) {
                                //说明需要来源市场，这个时候就直接跳到来源市场
                                if (!TextUtils.isEmpty(BasicUtils.Phone_LaiyuanMarket(AboutController.GetPackname(), context))) {
                                    //说明不为空，那么直接跳到来源市场应用
                                    Uri uri = Uri.parse("market://details?id=" + MyApplication.getInstance().getPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.setPackage(BasicUtils.Phone_LaiyuanMarket(AboutController.GetPackname(), context));
                                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the
                                    // dialog was built with a non-Activity context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    //如果不为空，那么去到市场应用更新


                                } else {
                                    //如果为空说明手机没有应用市场

                                    //那么来源市场空，就去检测其他应用市场
                                    pipei_name = BasicUtils.Phone_AnzhuangMarket(app_version.getContent().getResult().getMarkets(), context, app_version.getContent().getResult().getNumber());
                                    //获取应用市场版本
                                    max_code = BasicUtils.Phone_Code(app_version.getContent().getResult().getMarkets(), pipei_name, context);

                                    // Versions are compared as integers after their dots are
                                    // removed. For example, store "5.2.1" gives 521 and offered
                                    // "5.3.0" gives 530; since 521 < 530 the APK is downloaded
                                    // instead. A parse failure throws into the catch below, which
                                    // also downloads.
                                    if (!TextUtils.isEmpty(pipei_name)) {
                                        String max_code_new = max_code.replace(".", "");
                                        String number_new = app_version.getContent().getResult().getNumber().replace(".", "");
                                        if (Integer.parseInt(max_code_new) >= Integer.parseInt(number_new)) {
                                            Uri uri = Uri.parse("market://details?id=" + MyApplication.getInstance().getPackageName());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            intent.setPackage(pipei_name);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        } else {

                                            downFile(app_version.getContent().getResult().getDownload());
                                        }
                                    } else {
                                        downFile(app_version.getContent().getResult().getDownload());
                                    }
                                }

                            } else {
                                //说明没有来源市场，那么就直接去检测手机上面的市场并跳入
                                pipei_name = BasicUtils.Phone_AnzhuangMarket(app_version.getContent().getResult().getMarkets(), context, app_version.getContent().getResult().getNumber());
                                //获取应用市场版本
                                max_code = BasicUtils.Phone_Code(app_version.getContent().getResult().getMarkets(), pipei_name, context);
                                // Same store lookup and dot-stripped comparison as above, used
                                // when LaiYuan_Exists rejects the markets list.
                                if (!TextUtils.isEmpty(pipei_name)) {
                                    String max_code_new = max_code.replace(".", "");
                                    String number_new = app_version.getContent().getResult().getNumber().replace(".", "");
                                    if (Integer.parseInt(max_code_new) >= Integer.parseInt(number_new)) {

                                        Uri uri = Uri.parse("market://details?id=" + MyApplication.getInstance().getPackageName());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.setPackage(pipei_name);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } else {

                                        downFile(app_version.getContent().getResult().getDownload());

                                    }


                                } else {
                                    downFile(app_version.getContent().getResult().getDownload());

                                }

                            }
                        } else {
                          //以下逻辑为更新了应用，需要在商店中去更新
                            if (app_version.getContent().getResult().isUpgraded() == true) {
                                // getType() is turned into a string by concatenation, so it is
                                // compared as text against "1" and "2". Each branch opens the url
                                // field built in the constructor with ACTION_VIEW.
                                if (!("1".equals("" + app_version.getContent().getResult().getType()))) {
                                    if (!("2".equals("" + app_version.getContent().getResult().getType()))) {
                                        if (url != null) {
                                            final Intent intent2 = new Intent();
                                            intent2.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(url);
                                            intent2.setData(content_url);
                                            context.startActivity(intent2);
                                        }
                                    } else {
                                        final Intent intent2 = new Intent();
                                        intent2.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(url);
                                        intent2.setData(content_url);
                                        context.startActivity(intent2);
                                    }

                                } else {
                                    if (url != null) {
                                        final Intent intent2 = new Intent();
                                        intent2.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(url);
                                        intent2.setData(content_url);
                                        context.startActivity(intent2);
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the store logic, such as a NumberFormatException from
                        // the version parse, falls back to a direct download.
                        downFile(app_version.getContent().getResult().getDownload());
                    }

                    break;
                case R.id.btn_see_more://了解更多
                    // This local url is the description page and shadows the url field used by the
                    // update button.
                    String url = app_version.getContent().getResult().getUpdatedescurl();
                    Intent i = new Intent();
                    i.setClass(context, AllWebViewActivity.class);
                    i.putExtra("tital", "了解更多");
                    i.putExtra("web_url", url);
                    i.putExtra("type", 0);
                    context.startActivity(i);

                    break;
                default:
                    break;
            }
        }
    };

    public UpdateVersionDialog(Context context, MyVersion app_version) {
        super(context, R.style.from_center_dialog);
        this.setContentView(R.layout.update_version_notice);
        findViewById(R.id.bbt_click).setVisibility(View.GONE); // 官网下载 is the second version's; this dialog has no handler for it
        this.context = context;
        this.app_version = app_version;
        // Concatenates the result's url with its code, its number and AboutController.GetCode() as
        // query parameters. Because it is built by concatenation it is never null, even when the
        // result's url is.
        url = app_version.getContent().getResult().getUrl() + "&sn=" + app_version.getContent().getResult().getCode() + "&n=" + app_version.getContent().getResult().getNumber() + "&t=1&plt=0&m=" + AboutController.GetCode() + "&c=cn&l=zh";
        // initView needs the content view set above, and click() needs the views that initView
        // looks up.
        initView();
        click();
    }

    private void initView() {
        View contentView = findViewById(R.id.rl_update_version_notice);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The content width is 82.667% of the screen width; for example, a 1080 px screen gives
        // (int) 892.8 = 892 px.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.82667);
        contentView.setLayoutParams(params);
        pb_download = findViewById(R.id.pb_download);
        tv_version_no = findViewById(R.id.tv_version_no);
        tv_version_content = findViewById(R.id.tv_version_content);
        im_cancel = findViewById(R.id.im_cancel);
        btn_update = findViewById(R.id.btn_update);
        btn_see_more = findViewById(R.id.btn_see_more);
        view_divider = findViewById(R.id.view_divider);
        ll_update = findViewById(R.id.ll_update);
        MyVersion.ContentBean.ResultBean appversionbean = app_version.getContent().getResult();
        tv_version_no.setText(MessageFormat.format("版本 V{0}", appversionbean.getNumber()));
        // The learn-more button and its divider share one visibility and are shown only when the
        // description url is non-null and non-empty.
        boolean updatedescurl = appversionbean.getUpdatedescurl() != null && !appversionbean.getUpdatedescurl().isEmpty();
        int visibility;
        if (updatedescurl) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        btn_see_more.setVisibility(visibility);
        view_divider.setVisibility(visibility);
        List<MyVersion.ContentBean.ResultBean.ItemsBean> items_data = app_version.getContent().getResult().getItems();
        // Change notes are flattened in order, each item's title followed by its contents,
        // skipping null or empty strings. For example, title "A" with contents ["x", ""] adds "A"
        // and then "x".
        for (int i = 0; i < items_data.size(); i++) {
            MyVersion.ContentBean.ResultBean.ItemsBean m = items_data.get(i);
            String title = m.getTitle();
            if (title != null && !title.isEmpty()) {
                list_data.add(title);
            }
            List<String> s = m.getContents();
            for (String msg : s) {
                if (msg != null && !msg.isEmpty()) {
                    list_data.add(msg);
                }
            }
        }
        // Each collected string becomes one row of updata_layout, with its text set on R.id.text.
        adapter = new CommonAdapter<String>(context, R.layout.updata_layout, list_data) {

            @Override
            protected void convert(ViewHolder holder, String chat, int position) {
                holder.setText(R.id.text, chat);
            }
        };

        tv_version_content.setAdapter(adapter);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);

        // The progress dialog is configured but not shown here. m_mainHandler binds to the looper
        // of the constructing thread, which lets down() run UI work there from the worker thread.
        m_progressDlg = new ProgressDialog(context);
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_progressDlg.setIndeterminate(false);
        m_mainHandler = new android.os.Handler();

        setReceiver();

    }

    private void click() {
        im_cancel.setOnClickListener(clickListener);
        btn_update.setOnClickListener(clickListener);
        btn_see_more.setOnClickListener(clickListener);
    }

    private void downFile(final String url) {
        // A null or empty download url only shows a toast, and the dialog stays open with its
        // buttons.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "下载地址为空，请稍后再试！", Toast.LENGTH_SHORT).show();
            return;
        }

        // From Android O the app must be allowed to install packages. Without that permission, a
        // MessageEvent with code 5140 is posted on the default EventBus and the dialog closes
        // without downloading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!context.getPackageManager().canRequestPackageInstalls()) {
                   EventBus.getDefault().post(new MessageEvent((short) 5140, ""));
                dismiss();
                return;
            }

        }


        // Both download paths swap the button row for the progress bar, so the update button
        // cannot be pressed again here.
        ll_update.setVisibility(View.GONE);
        pb_download.setVisibility(View.VISIBLE);

        // Above API N, the old APK at the PublicUtile path is deleted, any previous task is
        // cleared, and the new task id is stored for MyContentObserver's query.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            BasicUtils.deleteFile(PublicUtile.getApkDownPath(context), PublicUtile.TestApkName);
            downloadManagerUtil = new DownloadManagerUtil(context);

            if (downloadId != 0) {
                downloadManagerUtil.clearCurrentTask(downloadId);
            }
            downloadId = downloadManagerUtil.download(url, "外汇天眼", "交易商信息一查便知");

            MyContentObserver downloadChangeObserver = new MyContentObserver(null);
            context.getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), true,
                    downloadChangeObserver);

        } else {
            // Up to API N, the file recorded in UserController from the last download is deleted,
            // then the new one is streamed on a plain thread.
            BasicUtils.deleteFile(UserController.getAppFilePathNew(), UserController.getAppFileNameNew());
            new Thread() {
                @Override
                public void run() {
                    String filePath = "";
                    String fileName = "";
                    FileOutputStream fos = null;
                    try {
                        HttpClient client = new DefaultHttpClient();
                        HttpGet get = new HttpGet(url);
                        HttpResponse response = client.execute(get);
                        HttpEntity entity = response.getEntity();
                        long length = entity.getContentLength();
                        // Content length is -1 when the server sends none. Progress is then never
                        // updated, but the file is still written.
                        pb_download.setMax((int) length);
                        InputStream is = entity.getContent();

                        if (is != null) {

                            filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            UserController.setAppFilePathNew(filePath);
                            if (url != null && url.contains("/")) {
                                // The file name is everything after the last slash, e.g.
                                // ".../files/app.apk" gives "app.apk", saved in the external
                                // storage root. Its path and name are stored in UserController for
                                // the next cleanup.
                                fileName = url.substring(url.lastIndexOf("/") + 1);
                                UserController.setAppFileNameNew(fileName);

                                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName);
                                fos = new FileOutputStream(file);
                                byte[] buf = new byte[1024];
                                int ch = -1;
                                int count = 0;

                                // The loop ends at end of stream or as soon as flag_download is
                                // cleared, which leaves a partial file. count holds the cumulative
                                // bytes, matching the bar's max set from the content length.
                                while (flag_download && (ch = is.read(buf)) != -1) {
                                    if (flag_download) {
                                        fos.write(buf, 0, ch);
                                        count += ch;
                                        if (length > 0) {
                                            pb_download.setProgress(count);
                                        }
                                    }
                                }
                            } else {
                                return;
                            }
                        }
                        fos.flush();
                        if (fos != null) {
                            fos.close();
                        }
                        // Called only after the stream is flushed and closed, so the file is
                        // complete before the installer is launched.
                        down();

                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the worker-thread download and makes down() skip the install. The key event
        // is still passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag_download = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the close icon; the back key still reaches onKeyDown.
     */
    public void hideCancelMemu() {
        im_cancel.setVisibility(View.GONE);
    }

    private void setReceiver() {
        if (!isRegisterReceiver) {

            // Listens for DownloadManager.ACTION_DOWNLOAD_COMPLETE on the passed context, whose
            // lifetime can outlast this dialog.
            DownloadReceiver receiver = new DownloadReceiver();
            //实例化过滤器并设置要过滤的广播
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            //注册广播
            context.registerReceiver(receiver, filter);
            isRegisterReceiver = true;
        }
    }

    private void down() {
        // The worker thread must not touch views, so dismissing and launching the installer are
        // posted to m_mainHandler. A download cancelled in the loop still reaches this point, and
        // the flag check then skips the install.
        m_mainHandler.post(new Runnable() {
            public void run() {
                UpdateVersionDialog.this.dismiss();
                if (flag_download) {
                    update();
                }
            }
        });
    }

    private void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String filePath = "";
        String fileName = "";
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Derives the file name the same way as the worker thread, as the text after the last
        // slash of the download url, so the installer opens the file that was written.
        fileName = app_version.getContent().getResult().getDownload().substring(app_version.getContent().getResult().getDownload().lastIndexOf("/") + 1);

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.N) {
            //provider authorities
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, "com.braredex.foreignexchangeeye.fileProvider", new File(filePath, fileName));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            //如果 SDK 版本 < 7.0
        } else {

            intent.setDataAndType(Uri.fromFile(new File(filePath, fileName)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }

        context.startActivity(intent);

    }

    class MyContentObserver extends ContentObserver {
        public MyContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean b) {
            // Runs on every change under the downloads uri, but reads only the row for downloadId.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor downloadCursor = dManager.query(query);
            if (downloadCursor != null && downloadCursor.moveToFirst()) {
                int totalBytes = downloadCursor.getInt(downloadCursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int currentBytes = downloadCursor.getInt(downloadCursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // Progress is the share of bytes received so far. For example, 3,000,000 of
                // 12,000,000 gives 0.25 and progress 25; the bar's max is reset to 100 because
                // this path reports percentages.
                float percent = (float) currentBytes / (float) totalBytes;
                int progress = (int) Math.floor(percent * 100);
                pb_download.setMax(100);
                // The animated setProgress overload needs API 24, which holds because this
                // observer is registered only above N.
                pb_download.setProgress(progress, true);
                // The dialog closes at 100% or when the task reports STATUS_FAILED; this path
                // never calls update().
                if (progress == 100) {
                    //下载完成停止
                    dismiss();
                }
                int status = downloadCursor.getInt(downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_FAILED:
                      dismiss();
                        break;
                    default:

                        break;
                }
            }
        }
    }

}
