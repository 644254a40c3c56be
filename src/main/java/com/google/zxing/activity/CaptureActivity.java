package com.google.zxing.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;

import cn.bertsir.zbar.Qr;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

/**
 * Scans a QR code with the camera (zbar scanner) for a login on another device. The scanned text
 * is the login token: it opens the confirm screen (ScanLoginActivity); without a network or a
 * readable code, that screen opens in its error state so the user can scan again.
 */
public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        QrConfig qrConfig = new QrConfig.Builder()
                .setShowTitle(true)
                .setTitleText("扫一扫")
                .setShowDes(true)
                .setDesText("将二维码放入框内，即可自动扫描")
                .setShowLight(true)
                .setShowAlbum(false)
                .setScanType(1)
                .setPlaySound(true)
                .setScreenOrientation(1)
                .create();
        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(Qr.ScanResult result) {
                onScanResult(result == null ? null : result.getContent());
            }
        });
    }

    private void onScanResult(String content) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            ScanLoginActivity.newInstance(this, "", true, "未识别到有效的二维码，请重新扫码");
        } else if (!NetworkUtil.isNetworkConnected(this)) {
            ScanLoginActivity.newInstance(this, content.trim(), true, "网络连接失败，请检查网络后重新扫码");
        } else {
            ScanLoginActivity.newInstance(this, content.trim());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
