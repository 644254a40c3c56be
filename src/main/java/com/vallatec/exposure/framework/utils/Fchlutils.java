/*
 * Static helpers for an Android app: checking network state, hashing text with MD5, creating,
 * reading, writing and deleting files on external storage, reading asset files, decoding byte
 * buffers to text, collecting ".img" file names, trimming trailing zeros, checking permissions and
 * resizing TabLayout tabs. readFile memory-maps a file and hands the buffer to getString, which
 * tries UTF-8 and then GBK. The three-argument writeFile first calls makeFilePath, which calls
 * makeRootDirectory, which first ensures the "eyeBusiness" folder under SDPATH and then creates
 * the requested directory. SDPATH is the only shared state and is computed once, when the class
 * loads.
 */
package com.vallatec.exposure.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class Fchlutils {

    /**
     * 检查网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isConnect(Context context) {
        // Any exception from the service lookup or the network query is logged and turns into
        // false rather than propagating.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // True needs both isConnected() and the CONNECTED state; a null active network
                // falls through to false.
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.v("error", e.toString());
        }
        return false;
    }

    /**
     * 判断是否WiFi
     *
     * @param context
     * @return
     */
    public static boolean isWifi(Context context) {
        // Only the type of the active network is checked, not whether it is connected; with no
        // active network the result is false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 计算字符串的MD5值（小写十六进制）
     *
     * @param str
     * @return
     */
    public static String getMD5(String str) {
        // Both null input and a missing MD5 algorithm give null, so callers must handle null.
        if (null == str) {
            return null;
        }
        try {
            StringBuilder result = new StringBuilder();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on that charset.
            messageDigest.update(str.getBytes());
            byte[] hash = messageDigest.digest();
            for (byte aHash : hash) {
                // Each signed byte is shifted into 0..255 and padded to two hex digits: byte -1
                // becomes 255 and "ff", byte 10 becomes "0a". A 16-byte digest therefore yields 32
                // lowercase characters.
                int i = aHash;
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    result.append("0");
                }
                result.append(Integer.toHexString(i));
            }
            str = result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        return str;
    }

    /**
     * sd卡的根目录
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/";

    /**
     * 在SD卡上创建文件
     *
     * @throws IOException
     */
    public File creatSDFile(String fileName) throws IOException {
        // Unlike the other helpers this is an instance method. createNewFile's result is ignored,
        // so an existing file is returned as it is, and a missing parent directory makes it throw
        // IOException.
        File file = new File(fileName);
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录
     *
     * @param dirName
     */
    public static File creatSDDir(String dirName) {
        File dir = new File(dirName);
        // mkdirs also creates missing parents, but its result is not checked, so the returned File
        // may not exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 判断SD卡上的文件是否存在 true=存在
     */
    public static boolean isFileExist(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * 删除文件
     *
     * @param filePath
     */
    public static void deleteFile(String filePath) {
        // Null paths and paths shorter than two characters, such as "" or "/", are ignored.
        if (filePath == null || filePath.length() < 2) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 删除文件夹
     */
    public static void deleteDirectory(File dirPath) {
        // A plain file is deleted. For a directory only its direct children are passed to delete
        // and the directory itself stays. A child directory that still holds entries also stays,
        // because File.delete does not remove non-empty directories.
        if (dirPath.exists()) {
            if (dirPath.isFile()) {
                dirPath.delete();
            } else if (dirPath.isDirectory()) {
                File[] files = dirPath.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * assets中读取数据
     *
     * @param mContext
     * @param json_path
     * @return
     */
    public static String getAssetContent(Context mContext, String json_path) {
        // A null context or any IOException, such as a missing asset, yields an empty string
        // rather than null.
        if (mContext == null) {
            return "";
        }
        try {
            InputStream is = mContext.getAssets().open(json_path);
            // The buffer is sized from available(), filled by a single read and then decoded as
            // UTF-8.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();

            return new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 使用MappedByteBuffer读取文件内容
     *
     * @param filePath
     * @return
     */
    public static String readFile(String filePath) {
        // A missing file returns "" before any stream is opened.
        if (!isFileExist(filePath)) {
            return "";
        }
        MappedByteBuffer map = null;
        try (FileInputStream fin = new FileInputStream(filePath)) {
            FileChannel inChannel = fin.getChannel();
            if (null == inChannel) {
                return "";
            }
            long size = inChannel.size();
            // The whole file is mapped read-only. The mapping stays usable after the channel
            // closes, which is why decoding happens after the try block. On an I/O error map stays
            // null and getString returns "".
            map = inChannel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            inChannel.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return getString(map);
    }


    /**
     * 保存数据到文件
     *
     * @param src
     * @param destPath
     * @return
     */
    public static boolean saveFile(ByteBuffer src, String destPath) {

        // A new FileOutputStream creates or truncates destPath, and the bytes from src's position
        // to its limit are written in one write call. An IOException gives false.
        try (FileOutputStream fout = new FileOutputStream(destPath)) {
            FileChannel fcout = fout.getChannel();
            fcout.write(src);
            fcout.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * 写文件
     *
     * @param path
     * @param content
     * @return
     */
    public static boolean writeFile(String path, String content) {
        try (FileOutputStream os = new FileOutputStream(path)) {
            FileChannel channel = os.getChannel();

            // put copies the same bytes over the wrapped array and moves position to the end, and
            // flip sets position back to 0 with the limit at the length, so write sends the whole
            // content. For "abc", put leaves position 3 and flip gives position 0, limit 3.
            ByteBuffer out = ByteBuffer.wrap(content.getBytes());
            out.put(content.getBytes());
            out.flip();

            channel.write(out);
            channel.close();

            os.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 创建文件路径
     */
    public static File makeFilePath(String filePath, String fileName) {

        // Only filePath is made into a directory, so it must end in a separator for filePath +
        // fileName to land inside it, for example "/a/b/" + "c.txt".
        makeRootDirectory(filePath);

        File file = null;
        try {
            file = new File(filePath + fileName);
            // An absent file is created empty and an existing one is deleted; in writeFile below,
            // FileOutputStream then creates or truncates it either way.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 创建目录
     */
    public static void checkRootDirectory() {
        String filePath;
        try {
            // The folder is SDPATH followed by "eyeBusiness/". A failure is only logged.
            filePath = SDPATH + "eyeBusiness" + "/";
            File file = new File(filePath);
            if (!file.exists()) {// 判断文件是否存在，如果不存在则创建一个文件夹
                file.mkdirs();// 创建一个文件夹
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * 创建目录
     */
    public static void makeRootDirectory(String filePath) {
        // The app folder is ensured before every requested directory, even when filePath lies
        // somewhere else.
        checkRootDirectory();
        File file;
        try {
            file = new File(filePath);
            if (!file.exists()) {// 判断文件是否存在，如果不存在则创建一个文件夹
                file.mkdirs();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * 写文件
     *
     * @param filePath
     * @param fileName
     * @param content
     * @return
     */
    public static boolean writeFile(String filePath, String fileName, String content) {
        // Runs first so the directory exists; a file it deleted is recreated by the
        // FileOutputStream on the next line.
        makeFilePath(filePath, fileName);
        try (FileOutputStream os = new FileOutputStream(filePath + fileName)) {
            FileChannel channel = os.getChannel();

            // Uses the same wrap, put and flip sequence as the two-argument writeFile, so the
            // whole content is written.
            ByteBuffer out = ByteBuffer.wrap(content.getBytes());
            out.put(content.getBytes());
            out.flip();

            channel.write(out);
            channel.close();

            os.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 字符串转ByteBuffer
     *
     * @param content
     * @return
     */
    public static ByteBuffer getByteBuffer(String content) {
        // Uses the platform default charset; a null content throws.
        return ByteBuffer.wrap(content.getBytes());
    }


    /**
     * ByteBuffer转字符串，先按UTF-8解码，失败再按GBK解码
     *
     * @param buffer
     * @return
     */
    public static String getString(ByteBuffer buffer) {
        if (null == buffer) {
            return "";
        }

        String data = "";
        try {
            // asReadOnlyBuffer gives a view with its own position, so decoding leaves the caller's
            // buffer position unchanged. A decoder from newDecoder reports malformed input as an
            // exception, and that exception is what triggers the GBK retry.
            data = Charset.forName("UTF-8").newDecoder().decode(buffer.asReadOnlyBuffer()).toString();
            return data;
        } catch (Exception e) {
            try {
                data = Charset.forName("GBK").newDecoder().decode(buffer.asReadOnlyBuffer()).toString();
                return data;
            } catch (Exception e1) {
                // When both decodings fail, the error is logged and "" is returned.
                e.printStackTrace();
                Logger.getLogger(Fchlutils.class).d("content=%s", e1);
            }
        }

        return "";
    }


    /**
     * Walks path recursively and adds only the names, not the full paths, of files ending in
     * ".img" to the given list, which is both changed and returned. An unreadable or non-directory
     * path returns the list unchanged.
     */
    public static List<String> getImagPath(String path, List<String> paths) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) return paths;
        for (File file : files) {
            if (file.isDirectory()) {
                getImagPath(file.getPath(), paths);
            } else {
                String subPath = file.getName();
                if (subPath.endsWith(".img"))
                    paths.add(subPath);
            }
        }
        return paths;
    }

    /**
     * 去除字符串后面的‘0’
     *
     * @param trim
     * @return
     */
    public static String trimzero(String trim) {
        // Only strings with a dot after the first character are trimmed. "1.500" becomes "1.5",
        // and "2.000" becomes "2." and then "2", while "100" and ".50" are returned unchanged.
        if (trim.indexOf(".") > 0) {
            trim = trim.replaceAll("0+?$", "");// 去掉多余的0
            trim = trim.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return trim;
    }

    /**
     * 得到匹配的权限数据
     *
     * @param context
     * @param perName
     * @return
     */
    public static boolean checkPermission(Context context, String perName) {
        // From API 23 the runtime permission check is called through reflection, and any failure
        // there yields false. Earlier versions ask PackageManager about this app's package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class context_class = Class.forName("android.content.Context");
                Method method = context_class.getMethod("checkSelfPermission", String.class);
                int i = (int) method.invoke(context, perName);

                if (i == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            } catch (Exception e) {
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(perName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 反射tabLayout，
     * 设置每个tab的宽度等于文字的宽度，并设置marginLeft和marginRight
     *
     * @param tabs
     * @param MarginLeft
     * @param MarginRight
     */
    public static void reflexTab(final TabLayout tabs, final int MarginLeft, final int MarginRight) {
        //了解源码得知 线性布局的第0个子元素为tabStrip
        tabs.post(() -> {
            // Runs later on the UI thread through tabs.post. Child 0 of the TabLayout is taken to
            // be the LinearLayout that holds one view per tab.
            try {
                LinearLayout mTabStripLinear = (LinearLayout) tabs.getChildAt(0);
                for (int i = 0; i < mTabStripLinear.getChildCount(); i++) {
                    View tabView = mTabStripLinear.getChildAt(i);

                    // Each tab view's private mTextView field is read by reflection. A missing
                    // field or denied access ends the loop for all remaining tabs, and other
                    // exceptions such as ClassCastException are not caught.
                    Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                    mTextView.setAccessible(true);
                    TextView mTextView_value = (TextView) mTextView.get(tabView);
                    //置空内边距
                    tabView.setPadding(0, 0, 0, 0);
                    //设置Tab宽度为TextView的宽度
                    int width = mTextView_value.getWidth();
                    // A width of 0 means the TextView is not laid out yet; measure(0, 0) passes
                    // UNSPECIFIED specs, so getMeasuredWidth returns the text's natural width.
                    if (width == 0) {
                        mTextView_value.measure(0, 0);
                        width = mTextView_value.getMeasuredWidth();
                    }
                    // The tab takes exactly the text width, with no padding, plus the given
                    // margins; a 120px label with margins of 16 and 16 occupies 152px in the
                    // strip.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = MarginLeft;
                    params.rightMargin = MarginRight;
                    tabView.setLayoutParams(params);

                    tabView.invalidate();
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }
}
