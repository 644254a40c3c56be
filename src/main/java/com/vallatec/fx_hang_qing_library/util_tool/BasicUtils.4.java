package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import com.vallatec.fx_hang_qing_library.controller.UserController;
import com.vallatec.fx_hang_qing_library.util_tool.acache.ACache;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import protect.strings.StringDecoder;

/**
 * Static helpers shared across the app. The only state kept between calls is the double-click
 * timestamp.
 */
public class BasicUtils {

    /**
     * Returns 30 when a new-user login is active and 8 otherwise.
     */
    public static  int Data_Sum(Context mContext){
        boolean isnewuser= UserController.isNewUserLogin(mContext);
        if(isnewuser){
            String iden=""+UserController.getNewBDUserInfo(mContext).getIdentity();
            if(StringDecoder.decode("Rw").equals(iden)||StringDecoder.decode("RkdH").equals(iden)||StringDecoder.decode("REdH").equals(iden)||StringDecoder.decode("TkdH").equals(iden)||StringDecoder.decode("QUdH").equals(iden)){
                return 30;
            }
            return 30;
        }else{
            return 8;
        }
    }

    /**
     * Returns true when a new-user login is active and false otherwise.
     */
    public static  boolean Data_More(Context mContext){
        boolean isnewuser= UserController.isNewUserLogin(mContext);
        if(isnewuser){
            String iden=""+UserController.getNewBDUserInfo(mContext).getIdentity();
            if(StringDecoder.decode("Rw").equals(iden)||StringDecoder.decode("RkdH").equals(iden)||StringDecoder.decode("REdH").equals(iden)||StringDecoder.decode("TkdH").equals(iden)||StringDecoder.decode("QUdH").equals(iden)){
                return true;
            }
            return true;
        }else{
            return false;
        }
    }

    private static long lastClickTime;    //双击事件的时间间隔判断
    /**
     * Returns true when this call comes less than 200 ms after the last call that returned false.
     * A true result leaves lastClickTime unchanged. For example, calls at 1000, 1150 and 1250 ms
     * give false, true, false: 1150 is measured from 1000, and 1250 is 250 ms past it. The field
     * is static, so every caller shares one window.
     */
    public static boolean RegulatorDoubleClick(){
        long time=System.currentTimeMillis();
        // A gap of zero or less, from two calls in the same millisecond or a clock set back,
        // counts as a new first click and resets the window.
        if(0<(time-lastClickTime)&&(time-lastClickTime)<200){
            return true;
        }
        lastClickTime=time;
        return false;
    }

    public static void GetGongneng_Data(Context mContext){
        // Stores a fixed value under a fixed key in ACache. Both strings are decoded on every
        // call.
        ACache.get(mContext).put(
                StringDecoder.decode("MBgZEDkSGRAoOx4EAw"),
                StringDecoder.decode("DFU0GBkDEhkDVU0MVQUSBAIbA1VNDFURAhkUAx4YGQRVTSwMVRQYExJVTVVORUZHR0dHR0dGVVtVGRYaElVNVZPM1JDn8ZLi8VVbVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDRE5DQ05CQUJPT0dFQUBYOiMkKEFEQUNETkNDTkJBQk9PR0VBQChGTkUPRk5FWQcZEFUKWwxVFBgTElVNVU5FRkdHR0dHR0VVW1UZFhoSVU1VktPekOvLkfnln9b7VVtVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNDTk9FRU9GRUBGTlg6IyQoQURBQ0ROQ0NOT0VFT0ZFQEZOKEZORQ9GTkVZBxkQVQpbDFUUGBMSVU1VTkVGR0dHR0dHRFVbVRkWGhJVTVWS096Q68uQ7OaR-dBVW1UeGhYQElVNVR8DAwdNWFgeGhBZEQ8SDhJZGRIDWBsYEBhYQURBQ0ROQ0JHR09ORUFGRk9AWDojJChBREFDRE5DQkdHT05FQUZGT0AoRk5FD0ZORVkHGRBVClsMVRQYExJVTVVORUZHR0dHR0dDVVtVGRYaElVNVZLT3pDry5Dsw5_JyVVbVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDRE5DQkdPTkFPQENBR0JYOiMkKEFEQUNETkNCR09OQU9AQ0FHQihGTkUPRk5FWQcZEFUKWwxVFBgTElVNVU5FRkdHR0dHR0BVW1UZFhoSVU1VktPhkcbwn9b7kfTyVVtVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNCQUJORUVPT0FHT1g6IyQoQURBQ0ROQ0JBQk5FRU9PQUdPKEZORQ9GTkVZBxkQVQpbDFUUGBMSVU1VTkVGR0dHR0dHTlVbVRkWGhJVTVWRxvCQ-fCf2daQ2eBVW1UeGhYQElVNVR8DAwdNWFgeGhBZEQ8SDhJZGRIDWBsYEBhYQURBQ0ROQ0JAQ0dAQEdFR0NGWDojJChBREFDRE5DQkBDR0BAR0VHQ0YoRk5FD0ZORVkHGRBVClsMVRQYExJVTVVORUZHR0dHR0ZHVVtVGRYaElVNVZ_D2pHG8J_Z1pDZ4FVbVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDRE5DQkBOQ05OQk9OTkRYOiMkKEFEQUNETkNCQE5DTk5CT05ORChGTkUPRk5FWQcZEFUKWwxVFBgTElVNVU5FRkdHR0dHRkZVW1UZFhoSVU1VkePBn-D4VVtVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNCT0VDTkNATkJGTlg6IyQoQURBQ0ROQ0JPRUNOQ0BOQkZOKEZORQ9GTkVZBxkQVQpbDFUUGBMSVU1VTkVGR0dHR0dHQVVbVRkWGhJVTVWQ9c6SwNmf1t9VW1UeGhYQElVNVR8DAwdNWFgeGhBZEQ8SDhJZGRIDWBsYEBhYQURBQ0ROQ0JBRUFHQURFR0VBWDojJChBREFDRE5DQkFFQUdBREVHRUEoRk5FD0ZORVkHGRBVCipbVQUSEAIbFgMYBQRVTSwMVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDRE5DQ0FFQEFBRkNDTkdYPTAlKEFEQUNETkNDQUVAQUFGQ0NORyhGTkUPRk5FWQcZEFVbVQUSEAIbFgMYBTQYExJVTVVPRUFFQ0BOQE5BVVtVFB8eGRIEEjECGxs5FhoSVU1Vn_zGkuzKnvDmn-n6ks_1kuvNn9b7k8_NkOzmkNnWksb3VVtVEhkQGx4EHyQfGAUDORYaElVNVTE0NlVbVRIZEBseBB8xAhsbORYaElVNVTEeGRYZFB4WG1c0GBkTAhQDVzYCAx8YBR4DDlVbVRYVFQUSAR4WAx4YGVVNVZ_8xpLsyjE0NlUKWwxVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNFRU5BQ0NHRkJDQ1g9MCUoQURBQ0ROQ0VFTkFDQ0dGQkNDKEZORQ9GTkVZBxkQVVtVBRIQAhsWAxgFNBgTElVNVUdEQUVFQUVPT0dVW1UUHx4ZEgQSMQIbGzkWGhJVTVWRycSS09CS_96Tze2f2PaS_8-S-P2R_eKfwvOS0OOS5u-Ty-1VW1USGRAbHgQfJB8YBQM5FhoSVU1VNiQ-NFVbVRIZEBseBB8xAhsbORYaElVNVTYCBAMFFhseFlckEhQCBR4DHhIEV1FXPhkBEgQDGhIZA1c0GBoaHgQEHhgZVVtVFhUVBRIBHhYDHhgZVU1VkcnEkcPFNiQ-NFUKWwxVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNFQEFBQUJBRk9HRFg9MCUoQURBQ0ROQ0VAQUFBQkFGT0dEKEZORQ9GTkVZBxkQVVtVBRIQAhsWAxgFNBgTElVNVU9DR0VBT0NER0VVW1UUHx4ZEgQSMQIbGzkWGhJVTVWQyfmS7MqS8t-S7MqR6-ifw9CS-viTy-1VW1USGRAbHgQfJB8YBQM5FhoSVU1VOTE2VVtVEhkQGx4EHzECGxs5FhoSVU1VORYDHhgZFhtXMQIDAgUSBFc2BAQYFB4WAx4YGVVbVRYVFQUSAR4WAx4YGVVNVZDJ-ZLsyjkxNlUKWwxVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNFQENATkRBRkNAQ1g9MCUoQURBQ0ROQ0VAQ0BOREFGQ0BDKEZORQ9GTkVZBxkQVVtVBRIQAhsWAxgFNBgTElVNVUZOQUVBRkdAQ0RVW1UUHx4ZEgQSMQIbGzkWGhJVTVWS1umRwtGfwNiR4dif2PaS_8-S5fuTzdOR7-SS0OOS5u-Ty-1VW1USGRAbHgQfJB8YBQM5FhoSVU1VNC4kMjRVW1USGRAbHgQfMQIbGzkWGhJVTVU0DgcFAgRXJBIUAgUeAx4SBFcWGRNXMg8UHxYZEBJXNBgaGh4EBB4YGVVbVRYVFQUSAR4WAx4YGVVNVZLW6ZHC0Z_A2JHh2FUKWwxVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNFT05AT0dCQUZHQFg9MCUoQURBQ0ROQ0VPTkBPR0JBRkdAKEZORQ9GTkVZBxkQVVtVBRIQAhsWAxgFNBgTElVNVUZCQUVAREdDRENVW1UUHx4ZEgQSMQIbGzkWGhJVTVWe0e6Rz9if2PaS_8-S-P2R6-ifw9CTzfyS_daQ7OaS2OiS0OOS5u-Ty-1VW1USGRAbHgQfJB8YBQM5FhoSVU1VJDE0VVtVEhkQGx4EHzECGxs5FhoSVU1VJBIUAgUeAx4SBFcWGRNXMQIDAgUSBFc0GBoaHgQEHhgZVxgRVz8YGRAcGBkQVVtVFhUVBRIBHhYDHhgZVU1VntHukc_YJDE0VQpbDFUeGhYQElVNVR8DAwdNWFgeGhBZEQ8SDhJZGRIDWBsYEBhYQURBQ0ROQ0VOQUBAT0BERERBWD0wJShBREFDRE5DRU5BQEBPQEREREEoRk5FD0ZORVkHGRBVW1UFEhACGxYDGAU0GBMSVU1VRkJBRUBPRU5ORFVbVRQfHhkSBBIxAhsbORYaElVNVZHhx5_SyJLyx57w5p_p-pLP9ZLrzZDZ1pDn8ZLG91VbVRIZEBseBB8kHxgFAzkWGhJVTVUxOjZVW1USGRAbHgQfMQIbGzkWGhJVTVUxHhkWGRQeFhtXOhYFHBIDBFc2AgMfGAUeAw5VW1UWFRUFEgEeFgMeGBlVTVWR4cef0siS8scxOjZVClsMVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDRE5DT0RHQENPTkJGRURYPTAlKEFEQUNETkNPREdAQ09OQkZFRChGTkUPRk5FWQcZEFVbVQUSEAIbFgMYBTQYExJVTVVPRkJFRk9CQU5OVVtVFB8eGRIEEjECGxs5FhoSVU1VntHukc_YmNP9nuTBk8_tn8PPmNDXkuvNVVtVEhkQGx4EHyQfGAUDORYaElVNVTQwJDJVW1USGRAbHgQfMQIbGzkWGhJVTVUjHxJXNB8eGRIEElcwGBsTV1FXJB4bARIFVzIPFB8WGRASVyQYFB4SAw5VW1UWFRUFEgEeFgMeGBlVTVWe0e6Rz9ie8OaTz-1VClsMVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDT0RDRURFQEFAREZBR0BYPTAlKEFEQUNPRENFREVAQUBERkFHQChGTkUPRk5FWQcZEFVbVQUSEAIbFgMYBTQYExJVTVVHT0NFQEdGTkZPVVtVFB8eGRIEEjECGxs5FhoSVU1Vk8vYkv_ekvLOkuzKnu7ynvDmn-n6kev6kv3WktDjkubvk8vtVVtVEhkQGx4EHyQfGAUDORYaElVNVT4xJDRVW1USGRAbHgQfMQIbGzkWGhJVTVU-GQMSBRkWAx4YGRYbVzEeGRYZFB4WG1ckEgUBHhQSBFc0GBoaHgQEHhgZVVtVFhUVBRIBHhYDHhgZVU1Vk8vYkv_ekvLOVQpbDFUeGhYQElVNVR8DAwdNWFgeGhBZEQ8SDhJZGRIDWBsYEBhYQURBQ0ROQ0VOQ0JOQE9DTkJEWD0wJShBREFDRE5DRU5DQk5AT0NOQkQoRk5FD0ZORVkHGRBVW1UFEhACGxYDGAU0GBMSVU1VQkNPRUNGREBBQFVbVRQfHhkSBBIxAhsbORYaElVNVZDk0ZL93Z7vyJLsyZ7w5p_p-pHr-pL91pLQ45Lm75PL7VVbVRIZEBseBB8kHxgFAzkWGhJVTVUhMSQ0VVtVEhkQGx4EHzECGxs5FhoSVU1VIRYZAhYDAlcxHhkWGRQeFhtXJBIFAR4UEgRXNBgaGh4EBB4YGVVbVRYVFQUSAR4WAx4YGVVNVZDk0ZL93Z7vyJLsyVUKKgpbVQQCFBQSEhNVTQMFAhJbVRoSBAQWEBJVTVUEAhQUEgQEVQpbVSUSBgISBAM-E1VNVUFAT05HFEERWk5CTkNaQ09PT1pPQk5EWhURREJHQRQST08VElVbVSMeGhIEAxYaB1VNVUVHRkBaRkVaRkIjR0ZNQ0BNQk8tVQo"
                        ));
    }

    public static   String SetAnzhuangtime()
    {
        // A new formatter is made on each call because SimpleDateFormat is not safe to share
        // across threads. It formats in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
        Date   curDate =  new Date(System.currentTimeMillis());//获取当前时间
        return   formatter.format(curDate);
    }

    public static   void   setAnzhuang_Time( Context context, String id)
    {
        // commit() writes synchronously. getAnzhuang_Time reads the same file and key and returns
        // "" until this has run.
        SharedPreferences sharedPerferences = context.getSharedPreferences(StringDecoder.decode("FhkNHwIWGRAoExYDFg"), Context.MODE_PRIVATE);
        sharedPerferences.edit().putString(StringDecoder.decode("FhkNHxYCGRAoExYDFigeGRMSDw"), id).commit();
    }

    public static String getAnzhuang_Time(Context context)
    {
        SharedPreferences sharedPerferences = context.getSharedPreferences(StringDecoder.decode("FhkNHwIWGRAoExYDFg"), Context.MODE_PRIVATE);
        String id = sharedPerferences.getString(StringDecoder.decode("FhkNHxYCGRAoExYDFigeGRMSDw"), "");
        return id;
    }

    public static long GetUtc_Time(){
        SimpleDateFormat sdf = new SimpleDateFormat(
                StringDecoder.decode("Dg4ODlo6OloTE1AjUD8_TRoaTQQEUC1Q")
                );
        sdf.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("EBoD")));
        Date date=new Date();
        // The result is whole seconds since the epoch, minus 480, minus the millisecond value
        // getTime returns for the fixed string. If that string does not parse, getTime returns
        // null and Long.parseLong throws NumberFormatException.
        long nowtime=(long)(date.getTime()/1000)-(8*60)-Long.parseLong(getTime(StringDecoder.decode("Rk5PQlpHQlpFRFdGQU1FRE1DQg")));
        return nowtime;
    }

    /**
     * Parses user_time in the device's default time zone. Returns its epoch milliseconds as a
     * decimal string, or null when parsing fails.
     */
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    public static   String GetKey_Data(String name,String datatime,String gongneng,String path){
         String key="";
         // The arguments are URL-encoded with the platform default charset and joined with no
         // separator, between two fixed strings.
         key+= StringDecoder.decode("HwIWGQ")+ URLEncoder.encode(name)+URLEncoder.encode(datatime)+URLEncoder.encode(gongneng)+URLEncoder.encode(path)+StringDecoder.decode("BRgZEA");
        return  key;
    }

    /**
     * Returns null for null input. getBytes uses the platform default charset, so the digest of
     * non-ASCII text depends on it.
     */
    public static String getMD5(String str) throws NoSuchAlgorithmException {
        String md5 = null;
        if (null != str){
            StringBuilder sb =  new StringBuilder();
            // 创建一个提供信息摘要算法的对象
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("OjNC"));
            // 计算后获得字节数组
            md.update(str.getBytes());
            byte [] bs = md.digest();
            // Java bytes are signed, so negative values are shifted into 0..255; for example, -1
            // becomes 255, written "ff".
            for (byte b : bs) {
                int i = b;
                if (i < 0)
                    i += 256;
                // toHexString gives a single digit for values below 16, so those values get a
                // prefix before the digit.
                if (i <16)
                    sb.append(StringDecoder.decode("Rw"));
                sb.append(Integer.toHexString(i));
            }
            md5 = sb.toString();
        }
        return md5;
    }

    public static void SetUUid(Context context, String id)
    {
        // Uses the same file and key as GetUUid, which returns "" until this has run.
        SharedPreferences sharedPerferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigCAh4T"), Context.MODE_PRIVATE);
        sharedPerferences.edit().putString(StringDecoder.decode("FB8WBSgCAh4T"), id).commit();
    }

    public static String GetUUid(Context context)
    {
        SharedPreferences sharedPerferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigCAh4T"), Context.MODE_PRIVATE);
        String id = sharedPerferences.getString(StringDecoder.decode("FB8WBSgCAh4T"), "");
        return id;
    }

    /**
     * The order of preference is the stored id, then the Settings.Secure value, then a new random
     * UUID. Only a generated UUID is stored, so a non-empty Settings value is read again on every
     * call. If an exception is thrown, the empty string is returned.
     */
    public static String getIMEI(Context context){
        String ide="";
        if(TextUtils.isEmpty(BasicUtils.GetUUid(context))) {
            try {
                ide= Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("FhkTBRgeEygeEw"));
                if(TextUtils.isEmpty(ide)){
                    ide=UUID.randomUUID().toString();
                    BasicUtils.SetUUid(context,ide);
                }
                return ide;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            ide=BasicUtils.GetUUid(context);
        }
        return ide;
    }


    public static SpannableString getHighLightKeyWord(String content, String[] keys){
        SpannableString spannableString = new SpannableString(content);
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            // Each key is compiled as a regular expression, so its metacharacters are not literal,
            // and an invalid key throws PatternSyntaxException. Every match gets both bold and the
            // fixed colour. Matches from different keys may overlap, and their spans stack.
            Pattern pattern = Pattern.compile(key);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()){
                int start  = matcher.start();
                int end = matcher.end();
                // 加粗显示
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置前景色
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("VEYTTxVDRQ"))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
