package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.entity.my.Shengji_Entity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import protect.strings.StringDecoder;

public class BasicUtils {


    /**
     * 返回包名
     *
     * @return
     */
    public static String GetPackname() {
        String Flavor = FXMyApplication.getFXMyApplication(FXMyApplication.getInstance()).FLAVOR;
        String pkg = StringDecoder.decode("FBgaWREPEg4SWREYBRIeEBkSDxQfFhkQEhIOEg");
        // This flavor keeps the initial value of pkg, which is also the result for any flavor not
        // listed.
        if (Flavor.equals(StringDecoder.decode("DR4dHigGAhMWGA"))) {
        } else if (Flavor.equals(StringDecoder.decode("Bh9EQUc"))) {
            pkg = StringDecoder.decode("FBgaWQYeHxgYWRYHBwQDGAUS");
        } else if (Flavor.equals(StringDecoder.decode("BB4ZFg"))) {
            pkg = StringDecoder.decode("FBgaWQQeGRZZABIeFRg");
        } else if (Flavor.equals(StringDecoder.decode("HwIWABIe"))) {
            pkg = StringDecoder.decode("FBgaWR8CFgASHlkWBwcaFgUcEgM");
        } else if (Flavor.equals(StringDecoder.decode("Dh4ZEA4YGRAVFhg"))) {
            pkg = StringDecoder.decode("FBgaWQMSGRQSGQNZFhkTBRgeE1kGBhMYABkbGBYTEgU");
        } else if (Flavor.equals(StringDecoder.decode("FRYeEwI"))) {
            pkg = StringDecoder.decode("FBgaWRUWHhMCWRYHBwQSFgUUHw");
        } else if (Flavor.equals(StringDecoder.decode("ABYZExgCHR4W"))) {
            pkg = StringDecoder.decode("FBgaWQAWGRMYAh0eFlkHHxgSGR4PRQ");
        } else if (Flavor.equals(StringDecoder.decode("Dx4WGBoe"))) {
            pkg = StringDecoder.decode("FBgaWQ8eFhgaHlkaFgUcEgM");
        } else if (Flavor.equals(StringDecoder.decode("GAcHGA"))) {
            pkg = StringDecoder.decode("FBgaWRgHBxhZGhYFHBID");
        } else if (Flavor.equals(StringDecoder.decode("BBYaBAIZEA"))) {
            pkg = StringDecoder.decode("FBgaWQQSFFkWGRMFGB4TWRYHB1kEFhoEAhkQFgcHBA");
        } else if (Flavor.equals(StringDecoder.decode("FhkNHx4"))) {
            pkg = StringDecoder.decode("FBlZEBgWBxxZGhYFHBID");
        } else if (Flavor.equals(StringDecoder.decode("GhIeDQI"))) {
            pkg = StringDecoder.decode("FBgaWRoSHg0CWRoEAxgFEg");
        } else if (Flavor.equals(StringDecoder.decode("BBgCEBgC"))) {
            pkg = StringDecoder.decode("FBgaWQQYEBgCWRYZEwUYHhMDGBgb");
        } else if (Flavor.equals(StringDecoder.decode("AR4BGA"))) {
            pkg = StringDecoder.decode("FBgaWRUVHFkWBwcEAxgFEg");
        } else if (Flavor.equals(StringDecoder.decode("EBgYEBsSBxsWDg"))) {
            pkg = StringDecoder.decode("FBgaWRYZEwUYHhNZARIZEx4ZEA");
        }
        return pkg;
    }

    /**
     * 返回请求标识
     *
     * @return
     */
    public static String GetUpBiaoshi() {
        String Flavor = FXMyApplication.getFXMyApplication(FXMyApplication.getInstance()).FLAVOR;
        // The initial value is the result for any flavor not listed below. Some flavors map to the
        // same value.
        String biaoshi = StringDecoder.decode("MS8yLjJGR0c");
        Log.d(StringDecoder.decode("IzYw"), StringDecoder.decode("SkpKSkpKSkpKkdfwn9jxkvrwkM3QSkpKSkpKSkpK") + Flavor);
        if (Flavor.equals(StringDecoder.decode("DR4dHigGAhMWGA"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0c");
        } else if (Flavor.equals(StringDecoder.decode("Bh9EQUc"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0Y");
        } else if (Flavor.equals(StringDecoder.decode("BB4ZFg"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0U");
        } else if (Flavor.equals(StringDecoder.decode("HwIWABIe"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0Q");
        } else if (Flavor.equals(StringDecoder.decode("Dh4ZEA4YGRAVFhg"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0M");
        } else if (Flavor.equals(StringDecoder.decode("FRYeEwI"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0I");
        } else if (Flavor.equals(StringDecoder.decode("ABYZExgCHR4W"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0E");
        } else if (Flavor.equals(StringDecoder.decode("Dx4WGBoe"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0A");
        } else if (Flavor.equals(StringDecoder.decode("GAcHGA"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR08");
        } else if (Flavor.equals(StringDecoder.decode("BBYaBAIZEA"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR04");
        } else if (Flavor.equals(StringDecoder.decode("FhkNHx4"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkY");
        } else if (Flavor.equals(StringDecoder.decode("GhIeDQI"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkU");
        } else if (Flavor.equals(StringDecoder.decode("BBgCEBgC"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkQ");
        } else if (Flavor.equals(StringDecoder.decode("AR4BGA"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkM");
        } else if (Flavor.equals(StringDecoder.decode("EBgYEBsSBxsWDg"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkc");
        } else if (Flavor.equals(StringDecoder.decode("MxIVAhAnGxYO"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkc");
        } else if (Flavor.equals(StringDecoder.decode("EQ8DHhYZDhYZ"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0Y");
        } else if (Flavor.equals(StringDecoder.decode("Bw4G"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0I");
        } else if (Flavor.equals(StringDecoder.decode("HAIWHgQfGAI"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0M");
        } else if (Flavor.equals(StringDecoder.decode("ExgCDh4Z"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0Q");
        } else if (Flavor.equals(StringDecoder.decode("DR8eHwI"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0U");
        } else if (Flavor.equals(StringDecoder.decode("EAIQEg"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0E");
        } else if (Flavor.equals(StringDecoder.decode("ABYeHwIe"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0A");
        } else if (Flavor.equals(StringDecoder.decode("BBgCEBgC"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR08");
        } else if (Flavor.equals(StringDecoder.decode("GRIAREFH"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR04");
        } else if (Flavor.equals(StringDecoder.decode("AwIe"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDRkc");
        } else if (Flavor.equals(StringDecoder.decode("AxgCAx4WGA"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDRkY");
        } else if (Flavor.equals(StringDecoder.decode("AxIZEA8CGQ"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDRkU");
        } else if (Flavor.equals(StringDecoder.decode("EBgYEBsS"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDRkQ");
        } else if (Flavor.equals(StringDecoder.decode("FB8CFhkOHhk"))) {
            biaoshi = StringDecoder.decode("MS8yLjJFRUc");
        }
        return biaoshi;
    }

    /**
     * 接口返回来源是否包含当前渠道
     *
     * @return
     */
    public static boolean LaiYuan_Exists(List<Shengji_Entity.ContentBean.ResultBean.MarketBean> marketlist) {
        boolean iscunzai = false;
        String channel_id = BasicUtils.GetCode();
        for (int i = 0; i < marketlist.size(); i++) {
            // Appending "" turns the channel into its text form, so a numeric channel is compared
            // by its digits and a null channel becomes "null". An empty list gives false.
            if (channel_id.equals(marketlist.get(i).getChannel() + "")) {
                iscunzai = true;
                break;
            }
        }
        return iscunzai;
    }

    /**
     * 判断已安装的市场里现在有无优先级高的市场
     *
     * @param marketlist
     * @param context
     * @param anzhuang_version
     * @return
     */
    public static String Phone_AnzhuangMarket(List<Shengji_Entity.ContentBean.ResultBean.MarketBean> marketlist, Context context, String anzhuang_version) {
        List<String> liulanqilist = getInstalledMarketPkgs(context);
        String laiyuanbao = null;
        String WEIZHUANGTAI = StringDecoder.decode("WQ");
        // The first marketlist entry, in list order, that is installed and whose build is at least
        // anzhuang_version wins. The result is null if none qualifies.
        for (int i = 0; i < marketlist.size(); i++) {
            if (TextUtils.isEmpty(laiyuanbao)) {
                for (int j = 0; j < liulanqilist.size(); j++) {
                    if (marketlist.get(i).getPackageX().equals(liulanqilist.get(j))) {
                        // Both versions are compared as integers after every WEIZHUANGTAI is
                        // removed. NumberFormatException propagates if anything non-numeric
                        // remains.
                        if ((Integer.parseInt(marketlist.get(i).getBuild().replace(WEIZHUANGTAI, ""))) >= (Integer.parseInt(anzhuang_version.replace(WEIZHUANGTAI, "")))) {
                            laiyuanbao = liulanqilist.get(j);
                            break;
                        }
                    }
                }
            } else {
                break;
            }
        }
        return laiyuanbao;
    }

    /**
     * 获取现在安装包的安装版本号
     *
     * @param marketlist
     * @param laiyuanbao
     * @return
     */
    public static String Phone_Code(List<Shengji_Entity.ContentBean.ResultBean.MarketBean> marketlist, String laiyuanbao, Context context) {
        String build = null;
        for (int i = 0; i < marketlist.size(); i++) {
            // This returns the build of the first entry whose package equals laiyuanbao. A null
            // laiyuanbao matches nothing and yields null.
            if ((marketlist.get(i).getPackageX()).equals(laiyuanbao)) {
                build = marketlist.get(i).getBuild();
                break;
            }
        }
        return build;
    }

    public static String Phone_LaiyuanMarket(String laiyuanbao, Context context) {
        List<String> liulanqilist = getInstalledMarketPkgs(context);
        String laiyuanbaos = null;
        for (int i = 0; i < liulanqilist.size(); i++) {
            // The result is laiyuanbao itself when it is among the installed market packages, and
            // null otherwise. laiyuanbao must be non-null.
            if (laiyuanbao.equals(liulanqilist.get(i))) {
                laiyuanbaos = liulanqilist.get(i);
                break;
            }
        }
        return laiyuanbaos;
    }

    public static boolean isEmail(String email) {
        String str = StringDecoder.decode("KV8sFloNNlotR1pOKCtaK1kqXF43X18rLCxHWk4qDEZbRAorWSxHWk4qDEZbRAorWSxHWk4qDEZbRAorWV4LX18sFloNNlotR1pOK1oqXCtZXlxeXl8sFloNNlotKgxFW0MKCyxHWk4qDEZbRApeXysqSF5T");
        Pattern p = Pattern.compile(str);
        // matches() requires the whole string to fit the pattern, not just a substring.
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isPhoneNum(String tel) {
        boolean flag = false;
        String s = "";
        if (tel == null || tel.equals("")) {
            return false;
        }
        // Fixing the length at 11 before indexing guarantees tels[0] exists.
        if (tel.length() != 11) {
            return false;
        }
        char[] tels = tel.toCharArray();
        // 使用 Pattern 进行正则表达式的预编译
        Pattern p = Pattern.compile(StringDecoder.decode("LEdaTio"));
        // 匹配第一位
        s = "" + tels[0];
        if (!s.equals(StringDecoder.decode("Rg"))) {
            return false;
        }
        // Every one of the 11 characters, the first included, must satisfy p on its own.
        for (int i = 0; i < tels.length; i++) {
            s = "" + tels[i];
            // 逐位匹配
            Matcher m = p.matcher(s);
            flag = m.find();
            if (!flag) {
                return false;
            }
        }
        return true;
    }

    public static boolean deleteFile(String path, String file_name) {
        File file = new File(path, file_name);
        // This returns false for directories and missing paths. It returns true only when the
        // delete actually succeeds.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 根据绝对路径删除指定文件
     *
     * @param file_name
     * @return
     */
    public static boolean deleteFile(String file_name) {
        File file = new File(file_name);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 防止多次点击：上次点击的时间
     */
    private static long lastClickTime;

    /**
     * 防止重复点击
     *
     * @return true true代表双击
     */
    public static boolean isDoubleClick() {
        // All three click guards share lastClickTime, so a click accepted by one shortens the
        // window of the others. A blocked click does not move lastClickTime. With a 1500 ms
        // window, taps at 0, 1000 and 2000 ms give false, true, false. The first call always
        // passes because lastClickTime starts at 0, and a call in the same millisecond (timeD ==
        // 0) also passes.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 1500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isPayDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 3000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 防止重复点击
     *
     * @return true true代表双击
     */
    public static boolean isQuickClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 按比例缩放图片后再进行质量压缩
     */
    public static Bitmap comp(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is encoded here only to measure the size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division means more than 1024 KB: 1,048,576 bytes gives exactly 1024 and keeps
        // quality 100. Recompression starts at 1,049,600 bytes.
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns null and only fills outWidth and outHeight. It
        // also reads isBm to the end, so a fresh stream is needed for the real decode.
        Bitmap bitmap2 = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 1280f;//这里设置高度为1280f
        float ww = 720f;//这里设置宽度为720f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // A square image matches neither branch and is never downsampled, whatever its size.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            // The cast truncates the ratio, so a width of 2000 gives 2000 / 720 = 2.77, which
            // becomes 2. BitmapFactory also rounds inSampleSize down to a power of two, so 3 acts
            // as 2.
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap2 = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressImage(bitmap2);//压缩好比例大小后再进行质量压缩
    }

    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Quality goes 90, 80, ... on each pass, and sizes are compared in whole KB, so up to
        // 102,399 bytes (99 KB after truncation) still counts as small enough. Bitmap.compress
        // only accepts quality 0 to 100, so the loop depends on the output dropping under 100 KB
        // by quality 0.
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos

            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // This returns a new Bitmap decoded from the JPEG bytes and leaves image unchanged.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    //bitmap转换成string
    public static String bitmaptoString(Bitmap bitmap) {

        // 将Bitmap转换成字符串
        String string = null;

        ByteArrayOutputStream bStream = new ByteArrayOutputStream();

        // PNG is lossless, so Bitmap.compress ignores the quality of 45 and the output is full
        // quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 45, bStream);

        byte[] bytes = bStream.toByteArray();

        // Base64.DEFAULT wraps lines with newlines. base64ToBitmap decodes with the same flag, so
        // the two round-trip.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;

    }

    //string 转换成Bitmap

    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


}
