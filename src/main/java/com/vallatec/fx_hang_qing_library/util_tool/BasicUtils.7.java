package com.vallatec.fx_hang_qing_library.util_tool;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import com.vallatec.fx_hang_qing_library.R;

import protect.strings.StringDecoder;

public class BasicUtils {

    /**
     * Maps an order status code to its localized label. Null or empty input is returned as it is,
     * and a code that matches no branch is also returned unchanged, so callers may get the raw
     * code back.
     */
    public static String getBookOrderString(Context mContext, String mStatus) {
        String strOrderStatus = mStatus;
        if (TextUtils.isEmpty(strOrderStatus)) {
            return strOrderStatus;
        }
        // Matching uses exact, case-sensitive equals, and each code is decoded again on every
        // call. The first match wins and returns at once.
        if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR0JH"))) {
            strOrderStatus = mContext.getString(R.string.SC_000050);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR0JG"))) {
            strOrderStatus = mContext.getString(R.string.SC_000051);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR0JF"))) {
            strOrderStatus = mContext.getString(R.string.SC_000052);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR0FA"))) {
            strOrderStatus = mContext.getString(R.string.SC_000067);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09E"))) {
            strOrderStatus = mContext.getString(R.string.SC_000083);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09D"))) {
            strOrderStatus = mContext.getString(R.string.SC_000084);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09C"))) {
            strOrderStatus = mContext.getString(R.string.SC_000085);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09B"))) {
            strOrderStatus = mContext.getString(R.string.SC_000086);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09A"))) {
            strOrderStatus = mContext.getString(R.string.SC_000087);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09P"))) {
            strOrderStatus = mContext.getString(R.string.SC_000088);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09O"))) {
            strOrderStatus = mContext.getString(R.string.SC_000089);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05H"))) {
            strOrderStatus = mContext.getString(R.string.SC_000090);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05G"))) {
            strOrderStatus = mContext.getString(R.string.SC_000091);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05F"))) {
            strOrderStatus = mContext.getString(R.string.SC_000092);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05E"))) {
            strOrderStatus = mContext.getString(R.string.SC_000093);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05D"))) {
            strOrderStatus = mContext.getString(R.string.SC_000094);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05C"))) {
            strOrderStatus = mContext.getString(R.string.SC_000095);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05B"))) {
            strOrderStatus = mContext.getString(R.string.SC_000096);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05A"))) {
            strOrderStatus = mContext.getString(R.string.SC_000097);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05P"))) {
            strOrderStatus = mContext.getString(R.string.SC_000098);
            return strOrderStatus;
        }
        return strOrderStatus;
    }

    public static String GetWifiata(Activity context) {
        // Looks up the service through the application context so the manager does not hold on to
        // the Activity. The service name is a decoded string, and the result is cast straight to
        // WifiManager.
        WifiManager mwWifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                StringDecoder.decode("AB4RHg"));
        // Stays empty when Wi-Fi is off or there is no connection info, so callers cannot tell
        // those cases apart.
        String strMacAddress = "";
        if (mwWifiManager.isWifiEnabled()) {
            WifiInfo mmwWifiInfo = mwWifiManager.getConnectionInfo();
            if (mmwWifiInfo != null) {
                // Whatever the platform reports is passed through unchecked.
                strMacAddress = mmwWifiInfo.getMacAddress();
            }
        }
        return strMacAddress;
    }

    // Throws any throwable without the caller having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable
        // propagates unchanged. The return type lets a caller write "throw rethrow(e)" so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
