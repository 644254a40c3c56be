/*
 * Stand-in for the zbar QR library's QrConfig (look and behaviour of the scan screen).
 * There is no scan screen here; the settings are only kept.
 */
package cn.bertsir.zbar;

import java.util.HashMap;
import java.util.Map;

public class QrConfig {

    /**
     * This stub only stores the settings and has no getters, so nothing reads them. The library's
     * QrConfig exposes each setting so that its scan screen can use it.
     */
    private final Map<String, Object> settings;

    private QrConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {

        private final Map<String, Object> settings = new HashMap<>();

        private Builder set(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setDesText(String text) { return set("desText", text); }

        public Builder setShowDes(boolean show) { return set("showDes", show); }

        public Builder setShowLight(boolean show) { return set("showLight", show); }

        public Builder setShowTitle(boolean show) { return set("showTitle", show); }

        public Builder setShowAlbum(boolean show) { return set("showAlbum", show); }

        public Builder setCornerColor(int color) { return set("cornerColor", color); }

        public Builder setLineColor(int color) { return set("lineColor", color); }

        public Builder setLineSpeed(int speed) { return set("lineSpeed", speed); }

        public Builder setScanType(int type) { return set("scanType", type); }

        public Builder setScanViewType(int type) { return set("scanViewType", type); }

        public Builder setCustombarcodeformat(int format) { return set("customBarcodeFormat", format); }

        public Builder setPlaySound(boolean play) { return set("playSound", play); }

        public Builder setNeedCrop(boolean crop) { return set("needCrop", crop); }

        public Builder setIsOnlyCenter(boolean onlyCenter) { return set("onlyCenter", onlyCenter); }

        public Builder setTitleText(String text) { return set("titleText", text); }

        public Builder setTitleBackgroudColor(int color) { return set("titleBackgroundColor", color); }

        public Builder setTitleTextColor(int color) { return set("titleTextColor", color); }

        public Builder setShowZoom(boolean show) { return set("showZoom", show); }

        public Builder setAutoZoom(boolean auto) { return set("autoZoom", auto); }

        public Builder setFingerZoom(boolean finger) { return set("fingerZoom", finger); }

        public Builder setScreenOrientation(int orientation) { return set("screenOrientation", orientation); }

        public Builder setDoubleEngine(boolean doubleEngine) { return set("doubleEngine", doubleEngine); }

        public Builder setOpenAlbumText(String text) { return set("openAlbumText", text); }

        public Builder setLooperScan(boolean looper) { return set("looperScan", looper); }

        public Builder setLooperWaitTime(int millis) { return set("looperWaitTime", millis); }

        public Builder setScanLineStyle(int style) { return set("scanLineStyle", style); }

        public Builder setAutoLight(boolean auto) { return set("autoLight", auto); }

        public Builder setShowVibrator(boolean show) { return set("showVibrator", show); }

        public QrConfig create() {
            return new QrConfig(new HashMap<>(settings));
        }
    }
}
