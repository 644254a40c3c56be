/*
 * Static helpers with no shared state: a password-strength check, a test of whether pieces of one
 * string appear in another, an expiry date counted from today, and labels for order state codes.
 */
package com.vallatec.personcloud.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class CloudUtil {

    public static boolean isPassword(String name) {
        // Each lookahead rejects a string built from only two classes (uppercase/digits,
        // lowercase/digits, digits/symbols, uppercase/symbols, lowercase/symbols, or letters
        // alone), and the body allows 8 to 16 listed characters.
        String regex = "^(?![A-Z0-9]+$)(?![a-z0-9]+$)(?![0-9\\W]+$)(?![A-Z\\W]+$)(?![a-z\\W]+$)(?![A-Za-z]+$)[a-zA-Z0-9()`~!@#$%^&*\\-+=_|{}\\[\\]:;'<>,.?/]{8,16}$";
        return Pattern.compile(regex).matcher(name).matches();
    }


    public static boolean isPasswordContain(String source, String target) {
        boolean flag = false;
        try {
            int start = 0;
            while (start < target.length()) {
                // Because i stays below the length, the whole target is never tested, so a
                // two-character target always yields false. For target abc and source xbcx, start
                // 1 with i 2 gives bc, which matches.
                for (int i = 0; i < target.length(); i++) {
                    // 子密码的截取范围不能超出密码长度
                    if (start + i <= target.length()) {
                        // 截取子密码
                        String sub = target.substring(start, start + i);
                        // 屏蔽掉不足两个字符的子密码，避免影响正常的密码产生
                        if (sub.length() <= 1) {
                            continue;
                        }
                        // 判断子密码是否包含在传递进来的密码中
                        flag = Pattern.matches(".*" + Pattern.quote(sub) + ".*", source);
                        if (flag) {
                            return flag;
                        }
                    }
                }
                start++;
            }
        } catch (Exception e) {
            // A true result has already returned, so this always returns false, including when
            // either argument is null.
            return flag;
        }
        return flag;
    }

    /**
     * 获取过期时间
     */
    public static String getExpirationTime(int duration){
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // The 31 days are added on top of duration, so duration 0 gives the date 31 days from
        // today.
        calendar.add(Calendar.DATE, duration+31);
        Date dates = calendar.getTime();
        return fm.format(dates);
    }


    /**
     * 订单状态
     */
    public static String getOrderState(int state){
        // Codes outside 1 to 8 match no case and return this empty string.
        String orderState = "";
        switch (state){
            case 1:
                orderState = "待支付";
                break;
            case 2:
                orderState = "支付失败";
                break;
            case 3:
                orderState = "支付成功，未开通 ";
                break;
            case 4:
                orderState = "主机创建成功";
                break;
            case 5:
                orderState = "主机已删除";
                break;
            case 6:
                orderState = "主机7天未绑定下单";
                break;
            case 7:
                orderState = "主机已过期";
                break;
            case 8:
                orderState = "支付成功，未开通（待重新选地区）";
                break;
        }
        return orderState;
    }

}
