/*
 * Static helpers for an account and order flow, with no shared state between methods: a
 * whole-string pattern check on a password, a scan for pieces of a second string inside the
 * password, a mapping of order state codes to localized text, and a formatted future date.
 */
package com.peldatro.utils;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.velsania.wikibit.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import protect.strings.StringDecoder;

public class CloudUtil {
    public static boolean isPassword(String str) {
        String regex = StringDecoder.decode("KV9IViw2Wi1HWk4qXFNeX0hWLBZaDUdaTipcU15fSFYsR1pOKyAqXFNeX0hWLDZaLSsgKlxTXl9IViwWWg0rICpcU15fSFYsNlotFloNKlxTXiwWWg02Wi1HWk5fXhcJVjdUU1IpUV0rWlxKKAsMCissKypNTFBLSVtZSFgqDEZFW0RHClM");
        // matches() requires the entire input to fit the pattern, not just a part of it.
        return Pattern.compile(regex).matcher(str).matches();
    }

    //判断密码是否包含第二个参数中长度大于1的子串
    public static boolean isPasswordContain(String password, String email) {
        String patternAffix = StringDecoder.decode("WV0");
        boolean isContain = false;
        try {
            // With email "abcd", the substrings tried have lengths 2 and 3, such as "ab" and
            // "bcd", because j stays below email.length().
            for (int i = 0; i < email.length(); i++) {
                for (int j = 0; j < email.length(); j++) {
                    int temp = i + j;
                    // Skips end positions past the string, which would make substring() throw.
                    if (temp <= email.length()) {
                        String substring = email.substring(i, temp);
                        if (substring.length() > 1) {
                            // The substring is quoted so it is matched as a literal, not as
                            // regex syntax.
                            isContain = Pattern.matches(patternAffix + Pattern.quote(substring) + patternAffix, password);
                            if (isContain) {
                                // Returns on the first hit, so the remaining substrings are not
                                // checked.
                                return isContain;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reaching here means no hit, or a swallowed exception such as a null email, so the result
        // is false.
        return isContain;
    }

    //获取订单状态
    public static String getOrderState(int state) {
        String status = "";
        // Codes 1 to 8 each map to a string resource read through the application instance; any
        // other code yields an empty string.
        switch (state) {
            case 1:
                status = FXMyApplication.getInstance().getResources().getString(R.string.SC_000008);
                break;
            case 2:
                status = FXMyApplication.getInstance().getResources().getString(R.string._2ccb9d405bfb9b63);
                break;
            case 3:
                status = FXMyApplication.getInstance().getResources().getString(R.string.TYY_000282);
                break;
            case 4:
                status = FXMyApplication.getInstance().getResources().getString(R.string.TYY_000283);
                break;
            case 5:
                status = FXMyApplication.getInstance().getResources().getString(R.string.TYY_000284);
                break;
            case 6:
                status = FXMyApplication.getInstance().getResources().getString(R.string.TYY_000285);
                break;
            case 7:
                status = FXMyApplication.getInstance().getResources().getString(R.string.TYY_000286);
                break;
            case 8:
                status = FXMyApplication.getInstance().getResources().getString(R.string.TYY_000287);
                break;
            default:
                status = "";
                break;
        }
        return status;
    }

    //获取到期时间
    public static String getExpirationTime(int validityPeriod) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"));
        Calendar calendar = Calendar.getInstance();
        // Adds 31 days on top of the given period, so validityPeriod 0 gives a date 31 days from
        // now, and a negative period moves it earlier.
        calendar.add(Calendar.DATE, validityPeriod + 31);
        Date endTime = calendar.getTime();
        return formatter.format(endTime);
    }
}
