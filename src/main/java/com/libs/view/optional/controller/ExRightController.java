/*
 * Loads a binary file of ex-rights records (gift shares, rights issues with their price,
 * dividends, per date) over HTTP into a map keyed by code. It also keeps the stock table rows from
 * LitePal in memory and fetches and caches the spread list JSON. A single HandlerThread runs the
 * parsing, the database load and the spread replies, so these never overlap. EventBus type 17 and
 * initAllData queue the database load on it. The ex-rights file lives in a cache directory and is
 * reused while its modification time formats to the same value as the present time.
 */
package com.libs.view.optional.controller;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarContentResponse;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.model.DiffListDataBean;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.util.StockFileCache;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageDownload;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import protect.strings.StringDecoder;

/**
 * 除权数据，初始化到内存
 */
public class ExRightController {

    /**
     * Prefix of this class's Logx messages: the simple class name followed by a decoded suffix.
     */
    private static final String     CLASS          = ExRightController.class.getSimpleName() + StringDecoder.decode("Vw");
    private static final String     TAG            = "fixbug";
    /**
     * Chunk size of the HTTP body copy in download(String, File).
     */
    private static final int        BUFFER_SIZE    = 1024;

    /** 除权数据 file on the HTTP port of the UrlProxy host. */
    public static String getUrl() {
        return "http://" + UrlProxy.getInstance().getMarkSocketUrl() + ":8010/除权数据.pwr";
    }

    /** The app is a debuggable build (set when the controller starts). */
    public static boolean DEBUG = false;

    /** The bazaar categories last loaded, shared between bazaar screens. */
    public List<BazaarContentResponse.ContentBean.ResultBean> bazaarListData;
    /**
     * Callers pass its output to Integer.parseInt, so its pattern must produce digits only.
     * isDownload and download treat equal outputs for now and for the file's modification time as
     * "already fetched".
     */
    public static SimpleDateFormat  format         = dateFormat(StringDecoder.decode("Dg4ODjo6ExM"));

    /** The hidden pattern as given; the locale's default pattern when it is not a valid one (the static start must not fail). */
    private static SimpleDateFormat dateFormat(String pattern) {
        try {
            return new SimpleDateFormat(pattern);
        } catch (IllegalArgumentException e) {
            return new SimpleDateFormat();
        }
    }

    /**
     * Codes handled by mWorkHandler. It also handles 79, which carries the spread JSON requested
     * through GetHXSpreads, and -79, which is only logged as an error.
     */
    public static final int         MSG_PARSE_EX_RIGHT_DATA = 0x00001001;
    public static final int         MSG_GET_SQL_DATA        = 0x00001002;

    /**
     * Ex-rights per code, rebuilt from scratch by each parse; getExRight hands out this same map.
     */
    private HashMap<String, ExRight> mListExRight    = new HashMap<String, ExRight>();

    /**
     * Stock table rows keyed by stock code, plus the list they came from; initData replaces both
     * together under mAllDataLock.
     */
    private Map<String,AllData> codeMap = new HashMap<>();
    private List<AllData> mAllData =new ArrayList<AllData>();
    private Object mAllDataLock = new Object();

    private Gson                    gson           = new Gson();
    /**
     * Last spread JSON text and its parsed content. diffListData stays null until a reply with
     * content arrives, and getDiffListStr() checks this before asking the network.
     */
    private String                  diffListStr       = "";
    private List<DiffListDataBean.ContentBean> diffListData = null;

    public interface CallBack {
        void callBack(Object value);
    }

    public static class Right {
        public int   s_time; // 日期
        public float s_fGive; // 送股
        public float s_fPei; // 配股
        public float s_fPeiPrice; // 配股价
        public float s_fProfit; // 分红
    }

    /**
     * One code's events, in file order.
     */
    public static class ExRight {
        public String     code;
        public List<Right> list = new ArrayList<Right>();
    }

    /**
     * volatile so that the double-checked lock in getInstance sees a fully built instance.
     */
    private static volatile ExRightController s_Instance = null;

    public static ExRightController getInstance() {
        if (s_Instance == null) {
            synchronized (ExRightController.class) {
                if (s_Instance == null) {
                    s_Instance = new ExRightController();
                }
            }
        }
        return s_Instance;
    }

    /**
     * One worker thread for the ex-rights parse, the database load and the spread replies, which
     * therefore run one at a time in queue order.
     */
    private HandlerThread mHandlerThread = new HandlerThread(StringDecoder.decode("Mg8lHhAfAzQYGQMFGBsbEgUoAx8FEhYT")); // 工作线程
    private Handler       mWorkHandler   = null;
    
    private ExRightController() {
        mHandlerThread.start(); // 启动线程
        mWorkHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                    case MSG_PARSE_EX_RIGHT_DATA:
                        // Drops parse requests still queued, so a burst of sends parses only once.
                        mWorkHandler.removeMessages(MSG_PARSE_EX_RIGHT_DATA);
                        String logTag = StringDecoder.decode("ER4PFQIQ");
                        Log.i(logTag, StringDecoder.decode("PxYZExsSBVc6JDAoJzYlJDIoMi8oJT4wPyMoMzYjNlcUAgUFEhkDIx8FEhYTSg") + Thread.currentThread().getName());
                        try {
                            // download returns the cached or freshly fetched file. If the fetch
                            // failed, the file was deleted, read cannot open it and returns null,
                            // and the previous map is kept.
                            byte[] data = read(download(getUrl()));
                            if (data != null) {
                                mListExRight.clear();
                                int len = data.length;
                                // The first 12 bytes are a header and are skipped.
                                int i = 12;
                                byte[] codeBuf = new byte[8]; // 代码
                                byte[] intBuf = new byte[4]; // 时间
                                byte[] giveBuf = new byte[4];
                                byte[] peiBuf = new byte[4];
                                byte[] peiPriceBuf = new byte[4];
                                byte[] profitBuf = new byte[4];
                                // Each record is an 8-byte code, 8 unread bytes, then 4-byte
                                // little-endian entries: a seconds timestamp followed by four
                                // floats (gift, rights, rights price, dividend), repeated until a
                                // timestamp of zero or less. A truncated record makes arraycopy
                                // throw, and the catch keeps the codes already put.
                                while (i + 8 <= len) {
                                    ExRight er = new ExRight();
                                    System.arraycopy(data, i, codeBuf, 0, codeBuf.length);
                                    String code = new String(codeBuf, StringDecoder.decode("IiMxWk8"));
                                    // Codes beginning with either of two decoded prefixes lose
                                    // their first two characters, so the map key is the code
                                    // without them.
                                    if (code.startsWith(StringDecoder.decode("JD8")) == true || code.startsWith(StringDecoder.decode("JC0"))) {
                                        code = code.substring(0x02);
                                    }
                                    er.code = code;
                                    i += codeBuf.length + 8; // 代码之后的8个字节不读取
                                    System.arraycopy(data, i, intBuf, 0, intBuf.length);
                                    int number = byteToInt(intBuf);
                                    i += intBuf.length;
                                    while (number > 0) {
                                        Right right = new Right();
                                        // number is an int but 1000l is a long, so the product is
                                        // computed as a long. For example, 1000000000 seconds
                                        // becomes 1000000000000 ms without int overflow, and is
                                        // then formatted and parsed into s_time.
                                        Date date = new Date(number * 1000l); // 转换为1970年的毫秒数
                                        right.s_time = Integer.parseInt(format.format(date));
                                        // 除权数据
                                        System.arraycopy(data, i, giveBuf, 0, giveBuf.length);
                                        float give = byteToFloat(giveBuf);
                                        i += giveBuf.length;
                                        System.arraycopy(data, i, peiBuf, 0, peiBuf.length);
                                        float pei = byteToFloat(peiBuf);
                                        i += peiBuf.length;
                                        System.arraycopy(data, i, peiPriceBuf, 0, peiPriceBuf.length);
                                        float peiPrice = byteToFloat(peiPriceBuf);
                                        i += peiPriceBuf.length;
                                        System.arraycopy(data, i, profitBuf, 0, profitBuf.length);
                                        float profit = byteToFloat(profitBuf);
                                        i += profitBuf.length;
                                        right.s_fGive = give;
                                        right.s_fPei = pei;
                                        right.s_fPeiPrice = peiPrice;
                                        right.s_fProfit = profit;
                                        er.list.add(right);
                                        // At the end of the data no further timestamp follows, so
                                        // the loop stops instead of reading past the array.
                                        if (i >= len) {
                                            number = 0;
                                        } else {
                                            System.arraycopy(data, i, intBuf, 0, intBuf.length);
                                            number = byteToInt(intBuf);
                                            i += intBuf.length;
                                        }
                                    }
                                    // A code seen twice replaces its earlier entry.
                                    mListExRight.put(code, er);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i(logTag, StringDecoder.decode("PxYZExsSBVc6JDAoJzYlJDIoMi8oJT4wPyMoMzYjNlcxHhkeBB9XFAIFBRIZAyMfBRIWE0o") + Thread.currentThread().getName() + StringDecoder.decode("VwQeDRJK") + mListExRight.size());
                        break;
                    case MSG_GET_SQL_DATA:
                        Logx.d(CLASS + StringDecoder.decode("PxYZExsSBVc6JDAoMDIjKCQmOygzNiM2"));
                        // Collapses queued reloads, e.g. several type-17 events within the 100 ms
                        // delay load the table once.
                        mWorkHandler.removeMessages(MSG_GET_SQL_DATA);

                        try {
                            initData(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 79:
                        try {
                            String retStr = "";
                            if (msg.obj != null) retStr = msg.obj.toString();
                            Logx.d(CLASS + StringDecoder.decode("kPXOksDZkffMkv_gn9bfVxMWAxZK") + retStr);
                            int scount = msg.arg1;
                            // A reply without content leaves the previous string and list in
                            // place.
                            DiffListDataBean bean = gson.fromJson(retStr, DiffListDataBean.class);
                            if (bean != null&&bean.getContent()!=null) {
                                diffListData = bean.getContent();
                                // Kept in memory and in SharedPreferences, so the next start has
                                // the last list before any network reply.
                                setDiffListStr(retStr);
                                saveDiffListString(retStr);
                                Logx.d(CLASS + StringDecoder.decode("kPXOksDZkffMkv_gn9bfVwQeDRJK") + diffListData.size());
                            } else {
                                Logx.e(CLASS + StringDecoder.decode("kPXOksDZkffMkv_gn9bfVzkiOztXMgUFGAU"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case -79:
                        Logx.e(CLASS + StringDecoder.decode("kPXOksDZkffMkv_gn9bfVzIFBRgF"));
                        break;
                }
            }
        };

        // Registration is needed for onEventMainThread; the guard avoids a second register, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            // The saved string is loaded first. getDiffListStr() then always asks the network
            // here, because diffListData is still null at construction; the reply arrives as
            // message 79.
            setDiffListStr(readDiffListString());
            getDiffListStr();

            // DEBUG follows FLAG_DEBUGGABLE of this app's ApplicationInfo; a failed lookup leaves
            // it false.
            int flag = MyApplication.getInstance().getPackageManager().getApplicationInfo(
                    MyApplication.getInstance().getPackageName(), 0).flags;
            try {
                DEBUG = (flag & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                if (DEBUG) {
                    // Is debug module
                    Logx.i(CLASS + StringDecoder.decode("GjMSFQIQSg") + "true");
                } else {
                    Logx.i(CLASS + StringDecoder.decode("GjMSFQIQSg") + "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取到的数据源更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDownload messageDownload) {
        // Type 17 schedules a table reload on the worker 100 ms later; other types are ignored.
        switch (messageDownload.m_nType) {
            case 17:
                mWorkHandler.sendEmptyMessageDelayed(MSG_GET_SQL_DATA,100);
                break;
        }
    }

    /**
     * 初始化数据源（沙盒时间由 AboutController 获取）
     */
    public void initAllData() {
        // Only the main process loads the table, with no delay.
        if(StockInitController.isMainProcess()){
            mWorkHandler.sendEmptyMessageDelayed(MSG_GET_SQL_DATA,0);
        }
    }

    public void checkExRight(){
    }

    public void initExRight(){
    }
    

    /**
     * Null for a code not in the table, or before initData has filled it.
     */
    public AllData getAllData(String code) {
        synchronized (mAllDataLock) {
            return codeMap.get(code);
        }
    }

    public List<AllData> getAllData() {
    // An empty list starts a stock init and is still returned empty right away; a filled list only
    // comes from a later initData.
    if (mAllData == null || mAllData.size() <= 0) {
            StockInitController.getInstance().startInitStock();
    }
    return mAllData;
    }

    public void initData(boolean isUpdate){
        // With isUpdate false, a filled map is kept and only the log line runs.
        if (isUpdate || codeMap.size() <= 0) {
            // Loads every row on the calling thread; that is the worker when reached through
            // MSG_GET_SQL_DATA.
            List<AllData> allData = LitePal.findAll(AllData.class);
            if (allData != null) {
                synchronized (mAllDataLock) {
                    codeMap.clear();
                    int size = allData.size();
                    for (int i = 0; i < size; i++) {
                        AllData v = allData.get(i);
                        // Later rows with the same stock code overwrite earlier ones in the map,
                        // while mAllData keeps them all.
                        codeMap.put(v.getStock_code(), v);
                    }
                    mAllData = allData;
                }
            }
            Logx.d(CLASS + StringDecoder.decode("HhkeAzMWAxZXBRIRBRIEHw")); //查询本地数据
            // Rows found posts MessageDownload type 4369; no rows starts a stock init instead.
            if(mAllData.size()>0){
                EventBus.getDefault().post(new MessageDownload((short) 4369, ""));
            }else{
                StockInitController.getInstance().startInitStock();
            }
        }
        Logx.d(CLASS + StringDecoder.decode("HhkeAzMWAxZXBB4NEko") + codeMap.size() + StringDecoder.decode("VxEYBRQSSg") + isUpdate);
    }

    /**
     * Adds to the map only: the list from getAllData() does not gain the item, and the next
     * initData rebuild replaces it with the database rows.
     */
    public void putAllData(String code, AllData item) {
        synchronized (mAllDataLock) {
            codeMap.put(code, item);
        }
    }

    /**
     * The live map, which the worker clears and refills while parsing; not a copy.
     */
    public HashMap<String, ExRight> getExRight() {
        return mListExRight;
    }

    public static String format(float f, int head) {
        // head is placed between two decoded pieces to form the format pattern; Locale.US keeps
        // the decimal point a dot.
        String fmt = StringDecoder.decode("Ulk") + head + StringDecoder.decode("EQ");
        return String.format(Locale.US, fmt, f);
    }

    public static void println(String log) {
        try {
            // Appends one line to a log file at a decoded path. Once the file exceeds 10 × 1024 ×
            // 1024 = 10485760 bytes it is deleted first, so the append starts a new file; any
            // error is ignored.
            File file = new File(StringDecoder.decode("WAQTFBYFE1gUBRYEH1gAFh4fAh4DHhYZDhYZKBACGB0eWA") + File.separator + StringDecoder.decode("BR4QHwNZAw8D"));
            if (file.length() > 10 * 1024 * 1024) {
                file.delete();
            }
            OutputStream os = new FileOutputStream(file, true);
            try {
                os.write(log.getBytes());
                os.write('\n');
                os.flush();
            } finally {
                os.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the whole stream in 100-byte steps and always closes it; returns null for a null
     * stream or a read error.
     */
    public static byte[] read(InputStream is) {
        if (is != null) {
            try {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                byte[] buffer = new byte[100];
                int len = 0;
                while ((len = is.read(buffer, 0, 100)) > 0) {
                    os.write(buffer, 0, len);
                }
                return os.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Little-endian, with b[0] as the lowest byte: {0x10, 0x27, 0, 0} gives 0x2710 = 10000. Needs
     * at least four bytes.
     */
    public static int byteToInt(byte[] b) {
        return b[0] & 0xFF |  
              (b[1] & 0xFF) << 8 |  
              (b[2] & 0xFF) << 16 |  
              (b[3] & 0xFF) << 24;
    }

    /**
     * The same four bytes taken as IEEE-754 bits, e.g. {0, 0, 0x80, 0x3F} gives 0x3F800000 = 1.0f.
     */
    public static float byteToFloat(byte[] b) {
        return Float.intBitsToFloat(byteToInt(b));
    }

    /**
     * 缓存文件是否为当天下载
     * @return
     */
    public static boolean isDownload() {
        // Same directory and file as download(String); the external cache dir is used when
        // StockFileCache reports one.
        String dirName = StringDecoder.decode("nu7Tker0");
        try {
            String path = "";
            if(StockFileCache.isHaveExternal()) {
                path =MyApplication.getInstance().getExternalCacheDir().getAbsolutePath();
            }else {
                path=MyApplication.getInstance().getCacheDir().getAbsolutePath();
            }
            File dirFile = new File(path + File.separator + dirName);
            File file = new File(path + File.separator + dirName + File.separator + StringDecoder.decode("nu7Tker0keLHkfrZWQcABQ"));
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // True only for an existing non-empty file whose modification time formats like the
            // present time; any exception gives false.
            if (file.exists() && file.length() > 0 && file.lastModified() > 0) {
                long lastTime = file.lastModified();
                int time = Integer.parseInt(format.format(new Date()));
                int time1 = Integer.parseInt(format.format(new Date(lastTime)));
                FunctionHelper.logD(StringDecoder.decode("HgQzGAAZGxgWE1ee7tOR6vSR4seR-tlXGRgASg") + time + StringDecoder.decode("VxoYEx4RDko") + time1);
                if (time == time1) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static File download(String url) {
        String dirName = StringDecoder.decode("nu7Tker0");
        File file = null;
        try {
            String path = "";
            if(StockFileCache.isHaveExternal()) {
                path =MyApplication.getInstance().getExternalCacheDir().getAbsolutePath();
            }else {
                path=MyApplication.getInstance().getCacheDir().getAbsolutePath();
            }
            File dirFile = new File(path + File.separator + dirName);
            file = new File(path + File.separator + dirName + File.separator + StringDecoder.decode("nu7Tker0keLHkfrZWQcABQ"));
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            boolean isNew = file.exists();
            String downloadUrl = getUrl();
            // A non-empty file whose modification time formats like now is returned without
            // network access. Otherwise the file is fetched from getUrl() and deleted on failure,
            // yet the File is still returned, so read(File) then yields null. An exception before
            // the path is built returns null.
            if (isNew && file.length() > 0 && file.lastModified() > 0) {
                long lastTime = file.lastModified();
                int time = Integer.parseInt(format.format(new Date()));
                int time1 = Integer.parseInt(format.format(new Date(lastTime)));
                FunctionHelper.logD(StringDecoder.decode("nu7Tker0keLHkfrZVxkYAEo") + time + StringDecoder.decode("VxoYEx4RDko") + time1);
                if (time == time1) {
                    return file;
                }
                isNew = download(downloadUrl, file);
                if (!isNew) {
                    file.delete();
                }
            } else {
                isNew = download(downloadUrl, file);
                if (!isNew) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private static HttpClient   sHttpClient = null;
    static {
        // One client serves all downloads: up to 10 pooled connections, 8 per route, 60 s to wait
        // for a pooled connection, 20 s to connect and 30 s per socket read. Two schemes are
        // registered, on ports 80 and 443, with plain and SSL socket factories.
        if (sHttpClient == null) {
            HttpParams params = new BasicHttpParams();

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, StringDecoder.decode("IiMxWk8"));
            HttpProtocolParams.setUseExpectContinue(params, true);

            // 设置连接管理器的超时
            ConnManagerParams.setMaxTotalConnections(params, 10);// 在连接管理器中可用于管理的最大连接数
            ConnManagerParams.setTimeout(params, 60000);// 一个以毫秒表示的从连接管理器请求连接时的连接超时时间。
            ConnPerRoute connPerRoute = new ConnPerRouteBean(8);// 给定路由上的最大并发连接
            ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);

            HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);// 连接的Timeout
            HttpConnectionParams.setSoTimeout(params, 30 * 1000);// socket的Timeout,超时返回错误

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme(StringDecoder.decode("HwMDBw"), PlainSocketFactory.getSocketFactory(), 80));// http端口
            schemeRegistry.register(new Scheme(StringDecoder.decode("HwMDBwQ"), SSLSocketFactory.getSocketFactory(), 443));// https端口

            ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
            sHttpClient = new DefaultHttpClient(manager, params);
        }
    }

    public static boolean download(String url, File file) {
        HttpGet httpGet = new HttpGet(url);
        HttpEntity httpEntity = null;
        BufferedOutputStream bos = null;
        InputStream in = null;
        try {
            FunctionHelper.logD(StringDecoder.decode("ExgAGRsYFhNXnu7Tker0keLHkfrZV1cEAxYFAw"));
            HttpResponse httpResponse = sHttpClient.execute(httpGet);
            httpEntity = httpResponse.getEntity();
            // Only status 200 with a body writes the file and returns true; any other status or an
            // exception returns false.
            if (HttpStatus.SC_OK == httpResponse.getStatusLine().getStatusCode()) {
                if (httpEntity != null) {
                    in = httpEntity.getContent();
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int ch = 0;
                    while ((ch = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, ch);
                    }
                    bos.flush();
                    
                    FunctionHelper.logD(StringDecoder.decode("ExgAGRsYFhNXnu7Tker0keLHkfrZV1cYHA"));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FunctionHelper.logE(StringDecoder.decode("nu7Tker0keLHkfrZV1cTGAAZGxgWE1cyJSU4JQ"));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // consumeContent lets the connection go back to the pool, which holds only 8 per
            // route.
            if (httpEntity != null) {
                try {
                    httpEntity.consumeContent();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Null when the file is missing or null, because FileInputStream then throws.
     */
    public static byte[] read(File file) {
        byte[] buffer = null;
        try {
            buffer = read(new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Returns the current string at once; with isUpdate true, the fresh reply lands later through
     * message 79.
     */
    public String getDiffListStr(boolean isUpdate) {
        if(isUpdate){
            NetworkConnectionController.GetHXSpreads(mWorkHandler, 79);
        }
        return diffListStr;
    }

    public String getDiffListStr(){
        try {
            // Asks the network only while no parsed list is held.
            if(TextUtils.isEmpty(diffListStr)|| diffListData==null|| diffListData.size()<=0){
                NetworkConnectionController.GetHXSpreads(mWorkHandler, 79);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffListStr;
    }

    public void setDiffListStr(String diffListStr) {
        this.diffListStr = diffListStr;
    }


    /**
     * 保存本地列表
     *
     * @param content 更改的字符串
     */
    public static void saveDiffListString(String content) {
        Application instance = MyApplication.getInstance();
        // The same decoded text names both the preferences file and the key, and
        // readDiffListString reads it back with both.
        SharedPreferencesUtils.putStringValue(instance, StringDecoder.decode("Ex4RETseBAMkAwU"), StringDecoder.decode("Ex4RETseBAMkAwU"), content);
    }

    /**
     * 读取本地列表
     */
    public static String readDiffListString() {
        Application instance = MyApplication.getInstance();
        return SharedPreferencesUtils.getStringValue(instance, StringDecoder.decode("Ex4RETseBAMkAwU"), StringDecoder.decode("Ex4RETseBAMkAwU"), "");
    }

    /**
     * Set when the class loads, so a click within 1500 ms of that also counts as a double click.
     */
    private static long lastClickTime = SystemClock.elapsedRealtime();

    public static boolean isDoubleClick() {
        boolean doubleClick = false;
        long curClickTime = SystemClock.elapsedRealtime();
        long step = curClickTime - lastClickTime;
        // A double click does not move lastClickTime, so the window runs from the last accepted
        // click. Counting from class load at 0, clicks at 2000, 3000 and 3600 ms give false, true,
        // false.
        if (step > 0 && step < 1500) {
            doubleClick = true;
        } else {
            lastClickTime = curClickTime;
        }
        return doubleClick;
    }
}
