/*
 * Exposes a barcode and QR scanner to Dart over a method channel. registerWith binds a handler
 * holding the Activity to the channel, onMethodCall sends its one recognised method to scan, and
 * scan builds a scanner configuration and starts the scanner on that Activity. The scanned content
 * string returns to Dart as the success reply from the scan callback, while an exception during
 * setup becomes an error reply. registerWith has to run before Dart calls in, and each run
 * replaces the static channel.
 */
package com.velsania.wikibit.flutter_plugins;

import android.app.Activity;
import android.util.Log;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.velsania.wikibit.R;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import protect.strings.StringDecoder;

public class ScanChannel implements MethodChannel.MethodCallHandler {

    public static String TAG = ScanChannel.class.getSimpleName();
    /**
     * Decoded once when the class loads; the Dart side has to open a channel with the same name
     * for calls to arrive here.
     */
    public static String CHANNEL = StringDecoder.decode("FBgaWQAeHB4VHgNZBBQWGQ");
    MethodChannel.Result results;
    /**
     * Static, so only the channel from the latest registerWith call is kept.
     */
    static MethodChannel channel;
    private Activity activity;

    private ScanChannel(Activity activity){
        this.activity = activity;
    }

    public static void registerWith(BinaryMessenger messenger, Activity activity) {
        channel = new MethodChannel(messenger, CHANNEL);
        ScanChannel messageChannel = new ScanChannel(activity);
        channel.setMethodCallHandler(messageChannel);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Only this method name is handled; any other call is reported as not implemented.
        if (methodCall.method.equals(StringDecoder.decode("BBQWGQ"))) {
            // The Result is handed to scan, which completes it later from the scanner callback or
            // at once on a setup error.
            scan(result);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Replies on a successful scan. If building the config or starting the scanner throws, the
     * error is logged and sent back to Dart as an error reply.
     */
    private void scan(MethodChannel.Result results) {
        try {
            QrConfig qrConfig = new QrConfig.Builder()
                    .setDesText(StringDecoder.decode("X5_Y8ZL_3JPN-5DMw5DX9l4"))//扫描框下文字
                    .setShowDes(false)//是否显示扫描框下面文字
                    .setShowLight(false)//显示手电筒按钮
                    .setShowTitle(false)//显示Title
                    .setShowAlbum(false)//显示从相册选择按钮
                    .setCornerColor(0)//设置扫描框颜色
                    .setLineColor(activity.getResources().getColor(R.color.blue))
                    .setLineSpeed(2000)//设置扫描线速度
                    .setScanType(1)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                    .setScanViewType(1)//设置扫描框类型（自定义 ，默认为二维码）
                    .setCustombarcodeformat(25)//自定义条形码
                    .setPlaySound(false)//是否扫描成功后bi~的一声
                    .setNeedCrop(true)//开启切割
                    .setIsOnlyCenter(false)//二维码是否只在中间
                    .setTitleText(StringDecoder.decode("kf7ckfj4k837kMzDkNf2"))
                    .setTitleBackgroudColor(0xFF0000FF)
                    .setTitleTextColor(0xFF000000)//设置顶部文字颜色
                    .setShowZoom(false)//手动调整焦距
                    .setAutoZoom(false)//自动调整焦距
                    .setFingerZoom(true)//双指调整焦距
                    .setScreenOrientation(1)//设置屏幕方向（0默认，1竖屏，2横屏）
                    .setDoubleEngine(true)//开启双引擎识别
                    .setOpenAlbumText(StringDecoder.decode("nvf-kfzen9H2n9jxkv_ckO3zkuzJkP7w"))
                    .setLooperScan(false)//开启光速扫码
                    .setLooperWaitTime(5000)//光速扫码间隔时间（毫秒）
                    .setScanLineStyle(3)//扫描线样式
                    .setAutoLight(false)//自动灯光
                    .setShowVibrator(false)//设置是否开启震动
                    .create();
            // init stores the configuration in the shared QrManager instance before startScan
            // opens the scanner on the Activity; only the success callback is overridden here.
            QrManager.getInstance().init(qrConfig).startScan(activity, new QrManager.OnScanResultCallback() {
                @Override
                public void onScanSuccess(ScanResult result) {
                    Log.e(TAG, StringDecoder.decode("GBkkFBYZJAIUFBIEBE1X") + result);
                    // The parameter named results, not the field of the same name, is what this
                    // anonymous class captures, so the Result here is the one passed to scan.
                    if (results != null) {
                        results.success(result.getContent());
                    }
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, StringDecoder.decode("Mg8UEgcDHhgZTVc") + ex.getMessage());
            // ex.getMessage() can be null, in which case the error reply carries a null message
            // under the ERROR code.
            results.error("ERROR", ex.getMessage(), null);
        }
    }
}
