/*
 * Stores byte arrays and Java-serialized objects as files in the app's cache area. It uses the
 * external cache directory when isHaveExternal reports storage and the internal cache directory
 * otherwise. A singleton holds the Context, and each instance method works out the base directory
 * again on every call. Each one builds a path from the base, an optional folder name and a file
 * name, then hands off to the static helpers save, read, serialize and unserialize. Object writes
 * into a named folder first trim that folder, removing the oldest files by modification time.
 * Failures are printed and come back as null, false or a silent return instead of exceptions.
 */
package com.libs.view.optional.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.common.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 缓存
 *
 */
public final class StockFileCache {

    /**
     * Created lazily by getInstance. Because that method is synchronized, concurrent first calls
     * still end up with a single instance.
     */
    private static StockFileCache mCacheMgr;

    /**
     * Used on every call to look up getExternalCacheDir or getCacheDir. It holds the Application
     * passed to the first getInstance call.
     */
    private Context mContext;

    private StockFileCache(Context context) {
        mContext = context;
    }

    /**
     * Only the Application from the first call is kept; the argument of every later call is
     * ignored.
     */
    public static synchronized StockFileCache getInstance(Application context) {
        if (mCacheMgr == null) {
            mCacheMgr = new StockFileCache(context);
        }
        return mCacheMgr;
    }

    /**
     * 获得文件排序
     *
     * @param fileDir 文件路径
     * @return List<File>
     */
    public static List<File> getFileSort(String fileDir) {
        // getFiles flattens the whole tree, nested folders included, into plain files. Sorting
        // ascending by lastModified puts the oldest file at index 0, and controlCatalogFileNum
        // depends on that order. For example, timestamps 300, 100, 200 become 100, 200, 300.
        List<File> list = getFiles(fileDir, new ArrayList<File>());
        if (list != null && list.size() > 0) {

            // Equal timestamps compare as 0, and Collections.sort is stable, so ties keep the
            // order in which the directory listed them.
            Collections.sort(list, new Comparator<File>() {
                public int compare(File file, File newFile) {
                    if (file.lastModified() < newFile.lastModified()) {
                        return -1;
                    } else if (file.lastModified() == newFile.lastModified()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });

        }
        return list;
    }

    /**
     * 获取目录下所有文件(递归子目录)
     *
     * @param realpath 目录路径
     * @param files    收集结果的列表
     * @return files
     */
    public static List<File> getFiles(String realpath, List<File> files) {
        // If realpath is missing or is a plain file, the list comes back unchanged, and the path
        // itself is not added.
        File realFile = new File(realpath);
        if (realFile.isDirectory()) {
            // listFiles returns null on an I/O or permission error, and that case adds nothing.
            File[] subfiles = realFile.listFiles();
            if (subfiles != null && subfiles.length > 0) {
                for (File file : subfiles) {
                    if (file.isDirectory()) {
                        // Recursion passes the same list, so the results build up in the caller's
                        // list in listing order, unsorted.
                        getFiles(file.getAbsolutePath(), files);
                    } else {
                        files.add(file);
                    }
                }
            }
        }
        return files;
    }

    /**
     * 是否存在sdcard
     *
     * @return
     */
    public static boolean isHaveExternal() {
        try {
            boolean externalStorageAvailable = false;
            String state = Environment.getExternalStorageState();
            // A mounted state counts as available. Otherwise storage counts as available only when
            // it is reported as not removable.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                externalStorageAvailable = true;
            } else {
                if (isExternalStorageRemovable()) {
                    externalStorageAvailable = false;
                } else {
                    externalStorageAvailable = true;
                }
            }
            if (externalStorageAvailable == false) {
                return false;
            }
            // Even when the state looks usable, the method returns true only if the storage
            // directory is non-null.
            return Environment.getExternalStorageDirectory() != null;
        } catch (Exception e) {
            e.printStackTrace();
            // An exception yields true. Callers still null-check getExternalCacheDir before they
            // use it.
            return true;
        }
    }

    /**
     * 是否 移除
     *
     * @return
     */
    private static boolean isExternalStorageRemovable() {
        // Environment.isExternalStorageRemovable exists only from API 9. Below that, or when it
        // throws, storage is treated as removable, so an unmounted card reads as unavailable.
        if (hasGingerbread()) {
            try {
                return Environment.isExternalStorageRemovable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 判断SDK是 9 及以上的
     *
     * @return
     */
    private static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * 对象序列化成字节数组
     *
     * @param object 要序列化的对象
     * @return byte[]
     */
    public static byte[] serialize(Serializable object) {
        // A null input gives null, which save then treats as failure.
        if (object == null) {
            return null;
        }
        byte[] result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream o = null;
        try {
            o = new ObjectOutputStream(out);
            o.writeObject(object);
            // Closing the ObjectOutputStream before toByteArray flushes its internal block buffer,
            // so the array holds the complete stream.
            o.close();
            // If writeObject throws, for instance on a non-serializable field, result stays null.
            result = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (o != null) {
                try {
                    o.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 字节数组反序列化成对象
     *
     * @param bytes 字节流
     * @return Object
     */
    public static Object unserialize(byte[] bytes) {
        Object result = null;

        // Null or empty input returns null before any stream is created.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        ByteArrayInputStream in = null;

        ObjectInputStream oi = null;
        try {
            in = new ByteArrayInputStream(bytes);
            oi = new ObjectInputStream(in);
            // A corrupt stream or an unknown class is printed and gives null, which callers cannot
            // tell apart from a missing file.
            result = oi.readObject();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oi != null) {
                try {
                    oi.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 存储文件到手机
     *
     * @param bytes byte数组
     * @param file
     * @return
     */
    public static boolean save(byte[] bytes, File file) {
        // Null bytes return false and leave the file untouched.
        if (bytes == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // FileOutputStream truncates an existing file. True is returned only after write and
            // flush succeed, and a later close error does not change that.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 文件转成二进制
     *
     * @param file
     */
    public static byte[] read(File file) {

        try {
            // The stream opened here is closed by the finally block of read(InputStream). If the
            // file cannot be opened, the result is null.
            return read(new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 输入流转成二进制
     *
     * @param inputStream
     */
    public static byte[] read(InputStream inputStream) {
        // A null stream gives null. Otherwise the method copies the stream chunk by chunk until
        // read returns -1. A 5000-byte file, for example, typically arrives as 2048, 2048 and 904
        // bytes.
        if (inputStream != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[BUFFER_SIZE];
                int size = 0;
                while ((size = inputStream.read(buf, 0, BUFFER_SIZE)) > 0) {
                    baos.write(buf, 0, size);
                }
                return baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed on success and on error, so the caller's stream is always
                // used up and closed.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }
        return null;
    }

    /**
     * 从缓存中移除对象文件
     *
     * @param listName 存储的文件夹的名称
     */
    public void removeFromCache(String listName) {
        // The base directory is chosen as in the other instance methods. The method returns
        // silently when the context or the chosen cache directory is null.
        if (isHaveExternal()) {
            if (mContext == null || mContext.getExternalCacheDir() == null || mContext.getExternalCacheDir().getAbsolutePath() == null) {
                return;
            }
        } else {
            if (mContext == null || mContext.getCacheDir() == null || mContext.getCacheDir().getAbsolutePath() == null) {
                return;
            }
        }
        String mediaDirPath = "";
        if (isHaveExternal()) {
            mediaDirPath = mContext.getExternalCacheDir().getAbsolutePath();
        } else {
            mediaDirPath = mContext.getCacheDir().getAbsolutePath();
        }

        File mediaDir = new File(mediaDirPath + File.separator + listName);
        // For a directory, only its direct files are deleted; subfolders and the folder itself
        // remain. A plain file at that path is deleted outright.
        if (mediaDir.exists()) {
            if (mediaDir.isDirectory()) {
                File[] files = mediaDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (!file.isDirectory()) {
                            file.delete();
                        }
                    }
                }
            } else {
                mediaDir.delete();
            }
        }
    }

    /**
     * 将 对象写入缓存
     *
     * @param fileName 存储的文件名
     * @param t        要存用的对象
     */
    public void serializeObjectToCache(String fileName, Object t) {
        // Passing no folder puts the file directly in the cache root, so no file-count limit
        // applies.
        serializeObjectToCache(fileName, null, t);
    }

    /**
     * 将 byte写入缓存
     *
     * @param fileName 存储的文件名
     * @param listName 存储的文件夹的名称
     * @param result   要存用的byte
     */
    public void byteToCache(String fileName, String listName, byte[] result) {

        // A null array is a no-op.
        if (result == null) {
            return;
        }


        File mediaDir = null;
        // An exception thrown before the target path is built leaves mediaDir null, and the check
        // below then stops the write.
        try {
            if (isHaveExternal()) {
                if (mContext == null || mContext.getExternalCacheDir() == null || mContext.getExternalCacheDir().getAbsolutePath() == null) {
                    return;
                }
            } else {
                if (mContext == null || mContext.getCacheDir() == null || mContext.getCacheDir().getAbsolutePath() == null) {
                    return;
                }
            }

            String mediaDirPath = "";
            if (isHaveExternal()) {
                mediaDirPath = mContext.getExternalCacheDir().getAbsolutePath();
            } else {
                mediaDirPath = mContext.getCacheDir().getAbsolutePath();
            }

            File parentFile = null;
            // An empty or null listName places the file in the cache root. For example, fileName
            // "a" with listName "quotes" gives <cache>/quotes/a.
            if (!TextUtils.isEmpty(listName)) {
                parentFile = new File(mediaDirPath + File.separator + listName);
                mediaDir = new File(mediaDirPath + File.separator + listName + File.separator + fileName);
            } else {
                parentFile = new File(mediaDirPath);
                mediaDir = new File(mediaDirPath + File.separator + fileName);
            }

            // mkdirs creates any missing parent folders, so the file can be created inside them.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        if (mediaDir == null) {
            return;
        }
        try {
            // Unlike serializeObjectToCache, this path applies no folder trimming, and the file is
            // not deleted when save fails.
            if (!mediaDir.exists()) {
                mediaDir.createNewFile();
            }
            save(result, mediaDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读缓存中 把文件 转换成 byte
     *
     * @param fileName
     */
    public byte[] byteFromCache(String fileName, String listName) {

        // The path is built the same way as in the write methods, so the same fileName/listName
        // pair finds the file. If the storage state has changed since the write, the lookup goes
        // to the other cache directory and returns null.
        String dir = "";
        if (!TextUtils.isEmpty(listName)) {
            dir = listName + File.separator;
        }
        String mediaDirPath = "";
        File file = null;

        if (isHaveExternal()) {
            if (mContext == null || mContext.getExternalCacheDir() == null || mContext.getExternalCacheDir().getAbsolutePath() == null) {
                return null;
            }
            mediaDirPath = mContext.getExternalCacheDir().getAbsolutePath();
            file = new File(mediaDirPath + File.separator + dir + fileName);
        } else {
            if (mContext == null || mContext.getCacheDir() == null || mContext.getCacheDir().getAbsolutePath() == null) {
                return null;
            }
            mediaDirPath = mContext.getCacheDir().getAbsolutePath();
            file = new File(mediaDirPath + File.separator + dir + fileName);
        }

        // A missing file returns null without trying to read it.
        if (!file.exists()) {
            return null;
        }

        try {
            return read(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将对象写入缓存
     *
     * @param fileName 存储的文件名
     * @param listName 存储的文件夹的名称
     * @param t        要存用的对象
     */
    public void serializeObjectToCache(String fileName, String listName, Object t) {
        // A null object is a no-op. A non-Serializable object makes the cast below throw
        // ClassCastException, which the catch handles by deleting the file.
        if (t == null) {
            return;
        }

        if (isHaveExternal()) {
            if (mContext == null || mContext.getExternalCacheDir() == null || mContext.getExternalCacheDir().getAbsolutePath() == null) {
                return;
            }
        } else {
            if (mContext == null || mContext.getCacheDir() == null || mContext.getCacheDir().getAbsolutePath() == null) {
                return;
            }
        }

        String mediaDirPath = "";
        if (isHaveExternal()) {
            mediaDirPath = mContext.getExternalCacheDir().getAbsolutePath();
        } else {
            mediaDirPath = mContext.getCacheDir().getAbsolutePath();
        }
        File parentFile = null;
        File mediaDir = null;

        if (!TextUtils.isEmpty(listName)) {
            parentFile = new File(mediaDirPath + File.separator + listName);
            mediaDir = new File(mediaDirPath + File.separator + listName + File.separator + fileName);
        } else {
            parentFile = new File(mediaDirPath);
            mediaDir = new File(mediaDirPath + File.separator + fileName);
        }

        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // Only named folders are trimmed, and they are trimmed before the new file is written. The
        // count includes files in nested subfolders.
        if (!TextUtils.isEmpty(listName)) {
            //控制文件个数
            controlCatalogFileNum(parentFile.getAbsolutePath(), 30);
        }

        try {
            if (!mediaDir.exists()) {
                mediaDir.createNewFile();
            }
            //将序列号转换成byte流存储到本地文件中
            if (!save(serialize((Serializable) t), mediaDir)) {
                mediaDir.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions, including the ClassCastException from the cast, also remove the target
            // file.
            mediaDir.delete();
        }
    }

    /**
     * 控制文件个数
     *
     * @param filePath
     * @param num
     */
    private void controlCatalogFileNum(String filePath, int num) {

        // When size >= num, this deletes the (size - num + 1) oldest files, leaving num - 1 so the
        // coming write brings the count back to num. For example, with num 30 and 32 files, c is 2
        // and 3 files go, leaving 29.
        List<File> fileSort = getFileSort(filePath);
        if (fileSort.size() >= num) {

            int c = fileSort.size() - num;
            for (int i = 0; i < c + 1; i++) {
                File file = fileSort.get(i);
                file.delete();
            }
        }
    }

    /**
     * 从缓存中读取对象
     *
     * @param fileName 存储的文件名
     * @return
     */
    public <T> T deserializeObjectFromCache(String fileName, TypeToken<T> type) {
        // Reads from the cache root, matching the two-argument serializeObjectToCache.
        return deserializeObjectFromCache(fileName, null, type);
    }

    /**
     * 从缓存中读取对象
     *
     * @param fileName 存储的文件名
     * @return
     */
    public <T> T deserializeObjectFromCache(String fileName, String listName, TypeToken<T> type) {
        // A null or empty listName gives an empty dir prefix, so the path is the cache root plus
        // fileName.
        String dir = "";
        if (!TextUtils.isEmpty(listName)) {
            dir = listName + File.separator;
        }

        String mediaDirPath = "";
        File mediaDir = null;
        if (isHaveExternal()) {
            if (mContext == null || mContext.getExternalCacheDir() == null || mContext.getExternalCacheDir().getAbsolutePath() == null) {
                return null;
            }
            mediaDirPath = mContext.getExternalCacheDir().getAbsolutePath();
            mediaDir = new File(mediaDirPath + File.separator + dir + fileName);
        } else {
            if (mContext == null || mContext.getCacheDir() == null || mContext.getCacheDir().getAbsolutePath() == null) {
                return null;
            }
            mediaDirPath = mContext.getCacheDir().getAbsolutePath();
            mediaDir = new File(mediaDirPath + File.separator + dir + fileName);
        }
        // A missing file returns null. An unreadable or corrupt one also returns null, through
        // read and unserialize.
        if (!mediaDir.exists()) {
            return null;
        }

        Object sers = null;
        try {
            byte[] bytes = read(mediaDir);
            sers = unserialize(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast is unchecked because the TypeToken is not consulted at runtime. A mismatched
        // stored type surfaces as ClassCastException where the caller uses the value.
        return (T) sers;
    }

    /**
     * Chunk size for read(InputStream). It sets how many bytes each read call asks for and does
     * not change the result.
     */
    private static final int BUFFER_SIZE = 2 * 1024;

}
