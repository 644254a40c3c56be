/*
 * Stand-in for the zbar QR library's Qr holder class: its ScanResult (the text of a scanned code).
 */
package cn.bertsir.zbar;

public class Qr {

    public static class ScanResult {

        private final String content;

        public ScanResult(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            return "ScanResult{content=" + content + "}";
        }
    }
}
