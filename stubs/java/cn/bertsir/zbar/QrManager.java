/*
 * Stand-in for the zbar QR library's QrManager (opens the camera scan screen; device camera,
 * not rebuilt). There is no camera here: startScan() only keeps the callback, and nothing is
 * scanned unless a test hands in a result through getResultCallback().onScanSuccess(...).
 */
package cn.bertsir.zbar;

import android.app.Activity;

public class QrManager {

    private static final QrManager INSTANCE = new QrManager();

    private QrConfig config;
    private OnScanResultCallback resultCallback;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        this.resultCallback = callback;
    }

    public OnScanResultCallback getResultCallback() {
        return resultCallback;
    }

    public interface OnScanResultCallback {

        void onScanSuccess(Qr.ScanResult result);
    }
}
