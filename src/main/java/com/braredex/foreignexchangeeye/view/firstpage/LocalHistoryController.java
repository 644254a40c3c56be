/*
 * Keeps a user's recently viewed trader codes, most recent first, in three lists plus a separate
 * top-200 history, and informs registered listeners whenever a list changes. Most changes are
 * posted as messages to one background worker thread, which reads the cached lists when it starts,
 * folds in new views, fills names and icons from trader-detail replies, and rebuilds the server
 * list from a browse-history reply. The logged-in and logged-out lists and the top-200 list are
 * saved to StockFileCache under fixed keys, and the last logged-in user id is kept in
 * SharedPreferences. A login-state event on EventBus clears the local list when the user id
 * changes and requests the server history. A one-minute timer keeps a foreground timestamp up to
 * date, which is2Hour reads.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.collect.Organization_ListEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GuessYouLikeResult;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Top200Entity;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.google.gson.Gson;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.util.StockFileCache;
import com.tencent.mm.opensdk.utils.Log;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户浏览记录控制类
 * */

public class LocalHistoryController {

    /**
     * One parser is shared by every handler case; all of them run on the worker thread.
     */
    private Gson gson = new Gson();
    private static final String CLASS = LocalHistoryController.class.getSimpleName() + " ";

    /**
     * History for a logged-in user, newest first, saved under old_userId_saved_key; new entries
     * carry only a code until a trader-detail reply fills in their names and icon.
     */
    private CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> codeList = new CopyOnWriteArrayList<>();
    /**
     * History recorded while no user is logged in, newest first, saved under old_userId_saved_key
     * plus "_no" so it is stored apart from the logged-in list.
     */
    private CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> noLogin_codeList = new CopyOnWriteArrayList<>();
    /**
     * Filled only from the server browse-history reply and cleared on logout; nothing in this
     * class writes it to the file cache.
     */
    private CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> server_codeList = new CopyOnWriteArrayList<>();
    /**
     * The handler for a top-200 view replaces this reference with the cached copy whenever a cache
     * entry exists, so the file is the real store and this field holds the latest copy read from
     * it.
     */
    private CopyOnWriteArrayList<Top200Entity> top200_codeList = new CopyOnWriteArrayList<>();

    public static final String top200_saved_key = "Top200Result";

    /**
     * Listeners are held weakly, so a listener that is not referenced elsewhere can be collected
     * without calling removeOnDataChangeListener; cleared references stay in the list and are
     * skipped when notifying.
     */
    private CopyOnWriteArrayList<WeakReference<OnDataChangeListener>> onDataChangeListenerWeakReference = new CopyOnWriteArrayList<>();
    public static final int MAX_CACHE = Integer.MAX_VALUE;

    private String userId = null;
    private boolean isLogin = false;
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms, compared against elapsedRealtime differences, which keep
     * counting while the device sleeps.
     */
    private static final long TWO_HOUR = 2 * 60 * 60 * 1000;
    public static final int TWO_HOUR_FLAG = 37000;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case TWO_HOUR_FLAG:

                    break;
            }
        }
    };

    /**
     * Set when the instance is built and moved forward by reset2Hour; is2Hour measures from this
     * value.
     */
    private long time = SystemClock.elapsedRealtime();

    /**
     * Started in the constructor; its looper runs every message sent to mWorkHandler, so list
     * changes made by the handler cases happen one after another in posting order.
     */
    private HandlerThread mHandlerThread = new HandlerThread(
            "LocalHistoryController_thread");
    ;
    /**
     * Sent messages by the public save methods, by the network helpers as a reply target and by
     * the timer; the meaning of each message comes from its what value.
     */
    private Handler mWorkHandler;
    private static final int REQUEST_CODE_FOR_SPECIFIED_TRADER = 1;
    private static final int REQUEST_CODE_FOR_Add_Local_History_DATA = 64;
    private static final int REQUEST_CODE_FOR_Add_no_login_History_DATA = 65;
    private static final int REQUEST_CODE_FOR_Request_ServerDATA = 76;
    private static final int REQUEST_CODE_FOR_2Hour = 77;
    private static final int REQUEST_CODE_FOR_TOP200_History = 2144;

    public static final String old_userId_saved_key = "GuessYouLikeResult";
    public static final String old_userId_saved_key_user = "old_userId";

    private static LocalHistoryController s_Instance;
    private int type;
    private String name;

    /**
     * Creates the shared instance lazily under a class lock, checking again inside the lock so two
     * threads racing on first use build only one instance.
     */
    public static LocalHistoryController getInstance() {

        if (s_Instance == null) {
            synchronized (LocalHistoryController.class) {
                if (s_Instance == null) {
                    s_Instance = new LocalHistoryController();
                }
            }
        }
        return s_Instance;
    }

    /**
     * The worker thread has to be started before getLooper is called, because getLooper waits for
     * a started thread's looper.
     */
    public LocalHistoryController() {
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                switch (what) {
                    case REQUEST_CODE_FOR_SPECIFIED_TRADER: //精确查找交易商
                        try {
                            // obj holds the trader-detail JSON text, posted either by
                            // saveSpecifiedTrader or by the network reply that forceRequestTrader
                            // asks for.
                            String response = msg.obj.toString();
                            Logx.d(CLASS + "获取交易商详情:" + response);
                            TraderFirst.ContentBean.ResultBean bean = gson.fromJson(response, TraderFirst.ContentBean.ResultBean.class);
                            // A reply without a code cannot be matched to any entry, so it changes
                            // nothing.
                            if (bean != null && bean.getCode() != null) {
                                for (GuessYouLikeResult.ContentBean.ResultBean bean1 : codeList) {
                                    if (bean.getCode().equals(bean1.getCode())) { //找到匹配项
                                        // Only an entry with no icon path is filled in, so a
                                        // matching entry that already has details is not notified
                                        // or written again; the loop stops at the first code that
                                        // matches in either case.
                                        if (TextUtils.isEmpty(bean1.getPath())) {
                                            bean1.setCname(bean.getTrader().getChineseName());
                                            bean1.setEname(bean.getTrader().getEnglishName());
                                            bean1.setPath(bean.getTrader().getImages().getICO().getUrl());

                                            for (WeakReference<OnDataChangeListener> l : onDataChangeListenerWeakReference) {
                                                if (l != null && l.get() != null)
                                                    l.get().onDataChange();
                                            }
                                            saveLocalBrowseHistory();
                                        }
                                        break;
                                    }
                                }


                                // The same code may be in the logged-out list too, so that list is
                                // searched on its own and saved under its own key instead of
                                // through saveLocalBrowseHistory.
                                for (GuessYouLikeResult.ContentBean.ResultBean bean1 : noLogin_codeList) {
                                    if (bean.getCode().equals(bean1.getCode())) { //找到匹配项
                                        if (TextUtils.isEmpty(bean1.getPath())) {
                                            bean1.setCname(bean.getTrader().getChineseName());
                                            bean1.setEname(bean.getTrader().getEnglishName());
                                            bean1.setPath(bean.getTrader().getImages().getICO().getUrl());

                                            for (WeakReference<OnDataChangeListener> l : onDataChangeListenerWeakReference) {
                                                if (l != null && l.get() != null)
                                                    l.get().onDataChange();
                                            }

                                            // Writes the whole logged-out list, not just the
                                            // changed entry, since the cache stores one serialized
                                            // list per key.
                                            StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(
                                                    old_userId_saved_key + "_no",
                                                    old_userId_saved_key + "_no",
                                                    StockFileCache.serialize(noLogin_codeList));

                                        }
                                        break;
                                    }
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_CODE_FOR_Add_Local_History_DATA://保存历史浏览记录
                        try {
                            // With no network, the view is dropped before either list is touched,
                            // so it is not recorded while offline.
                            if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                Logx.e("REQUEST_CODE_FOR_Add_Local_History_DATA no NetworkConnected");
                                break;
                            }

                            String code = (String) msg.obj;
                            if (!TextUtils.isEmpty(code)) {
                                // A logged-out view goes to saveNoLoginList on this worker thread,
                                // and codeList is left unchanged.
                                if (!UserController.isUserLogin(MyApplication.getInstance())) { //用户未登录 保存本地
                                    saveNoLoginList(code);
                                    break;
                                }


                                // Repeated views are removed and added again at the front, so each
                                // code appears once; for example, with [A, B, C], viewing B gives
                                // [B, A, C] and viewing D gives [D, B, A, C].
                                GuessYouLikeResult.ContentBean.ResultBean bean = null;
                                for (GuessYouLikeResult.ContentBean.ResultBean b : codeList) {      //判断是否重复浏览
                                    if (code.equals(b.getCode())) {
                                        bean = b;
                                        break;
                                    }
                                }
                                if (bean != null) {
                                    codeList.remove(bean);
                                    codeList.add(0, bean);
                                } else {
                                    GuessYouLikeResult.ContentBean.ResultBean b = new GuessYouLikeResult.ContentBean.ResultBean();
                                    b.setCode(code);
                                    codeList.add(0, b);
                                }


                                // Removes from the tail while the size is above MAX_CACHE, so the
                                // oldest entries are the ones dropped.
                                while (codeList.size() > MAX_CACHE) {       //超出最大数量 删除多余数据
                                    codeList.remove(codeList.size() - 1);
                                }


                                Logx.e(CLASS + "新加本地用户浏览记录  当前size=" + codeList.size());
                                // Listeners are called on this worker thread, so a listener that
                                // updates views has to switch to the main thread itself.
                                for (WeakReference<OnDataChangeListener> l : onDataChangeListenerWeakReference) {
                                    if (l != null && l.get() != null)
                                        l.get().onDataChange();
                                }

                                saveLocalBrowseHistory();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case REQUEST_CODE_FOR_Add_no_login_History_DATA://读取本地缓存的浏览记录
                        try {
                            // Despite the case name, this reads both saved lists; the constructor
                            // queues it first, so on this worker it runs before any later add is
                            // handled.
                            CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> temp = (CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean>) com.libs.view.optional.util.StockFileCache
                                    .unserialize(com.libs.view.optional.util.StockFileCache
                                            .getInstance(MyApplication.getInstance()).byteFromCache(
                                                    old_userId_saved_key,
                                                    old_userId_saved_key));
                            if (temp != null) {
                                Logx.e(CLASS + "本地缓存用户浏览记录 read cache size=" + temp.size() + " size=" + codeList.size());
                                // The saved list is loaded only into an empty codeList; if entries
                                // are already there, the saved ones are ignored instead of merged.
                                if (temp.size() > 0 && codeList.size() <= 0) {
                                    codeList.addAll(0, temp);
                                    for (WeakReference<OnDataChangeListener> l : onDataChangeListenerWeakReference) {
                                        if (l != null && l.get() != null)
                                            l.get().onDataChange();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // This read has its own try block, so a failure while reading the
                            // logged-in cache does not stop the logged-out list from loading.
                            CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> temp = (CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean>) com.libs.view.optional.util.StockFileCache
                                    .unserialize(com.libs.view.optional.util.StockFileCache
                                            .getInstance(MyApplication.getInstance()).byteFromCache(
                                                    old_userId_saved_key + "_no",
                                                    old_userId_saved_key + "_no"));
                            if (temp != null) {
                                Logx.e(CLASS + "本地缓存用户浏览记录--未登录 read cache size=" + temp.size() + " size=" + noLogin_codeList.size());
                                if (temp.size() > 0 && noLogin_codeList.size() <= 0) {
                                    noLogin_codeList.addAll(0, temp);
                                    for (WeakReference<OnDataChangeListener> l : onDataChangeListenerWeakReference) {
                                        if (l != null && l.get() != null)
                                            l.get().onDataChange();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_CODE_FOR_Request_ServerDATA:
                        try {
                            // arg1 carries the reply status; anything other than HTTP 200 leaves
                            // server_codeList as it was.
                            if (msg.arg1 == HttpURLConnection.HTTP_OK) {
                                String result = msg.obj.toString();
                                Organization_ListEntity entity = gson.fromJson(result, Organization_ListEntity.class);
                                if (entity != null && entity.getContent() != null && entity.getContent().isSucceed()) {
                                    // An empty or missing items list also leaves server_codeList
                                    // as it was, because the clear below only runs once items are
                                    // present.
                                    List<Organization_ListEntity.ContentBean.ResultBean.ItemsBean> itemsBeans = entity.getContent().getResult().getItems();
                                    if (itemsBeans != null && itemsBeans.size() > 0) {
                                        Logx.e(CLASS + "服务端用户交易商浏览历史 userId=" + userId + " size=" + itemsBeans.size());
                                        List<GuessYouLikeResult.ContentBean.ResultBean> temp = new ArrayList<>();

                                        for (Organization_ListEntity.ContentBean.ResultBean.ItemsBean itemsBean : itemsBeans) {
                                            // Only items of type 1 become history entries, using
                                            // the short Chinese and English names and the ICO
                                            // image URL from the reply.
                                            if (itemsBean.getType() == 1) {
                                                GuessYouLikeResult.ContentBean.ResultBean resultBean = new GuessYouLikeResult.ContentBean.ResultBean();
                                                resultBean.setCode(itemsBean.getCode());
                                                resultBean.setCname(itemsBean.getChineseShort());
                                                resultBean.setEname(itemsBean.getTraderEnglishShort());
                                                resultBean.setPath(itemsBean.getImages().getICO().getUrl());
                                                temp.add(resultBean);
                                            }
                                        }

                                        // The list is replaced, not merged; if every item has
                                        // another type, the list ends up empty and no listener is
                                        // called.
                                        server_codeList.clear();
                                        if (temp.size() > 0) {
                                            server_codeList.addAll(temp);
                                            for (WeakReference<OnDataChangeListener> l : onDataChangeListenerWeakReference) {
                                                if (l != null && l.get() != null)
                                                    l.get().onDataChange();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_CODE_FOR_2Hour:
                        // Removing the pending tick before queuing the next one keeps one tick
                        // scheduled, so ticks come every 60 seconds.
                        mWorkHandler.removeMessages(REQUEST_CODE_FOR_2Hour);
                        mWorkHandler.sendEmptyMessageDelayed(REQUEST_CODE_FOR_2Hour, 60 * 1000);

                        // While in the foreground each tick moves time forward, so diff stays near
                        // one minute; after more than two hours in the background, the first
                        // foreground tick sees diff ≥ 7,200,000, leaves time alone, and is2Hour
                        // stays true until reset2Hour is called.
                        if (!isBackground()) { //前台状态
                            long now = SystemClock.elapsedRealtime();
                            long diff = now - time;
                            Logx.e(CLASS + "is2Hour diff=" + diff + " now=" + now + " time=" + time);
                            if (diff < TWO_HOUR) {
                                reset2Hour();
                            }
                        }
                        break;
                    // type and name travel in the message, so they match the code they were
                    // posted with.
                    case REQUEST_CODE_FOR_TOP200_History:
                        try {
                            if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance()))
                                break;

                            // String.valueOf turns a null obj into the text "null", which passes
                            // the empty check and is stored like any other code.
                            String code = String.valueOf(msg.obj);
                            int entryType = msg.arg1;
                            String entryName = msg.getData().getString("name");
                            if (!TextUtils.isEmpty(code)) {
                                try {
                                    byte[] temp = StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(top200_saved_key,
                                            top200_saved_key);
                                    if (temp != null) {
                                        // The cached list replaces the field before the code is
                                        // looked up, so the move-to-front and the save work on
                                        // what was last written to the file.
                                        top200_codeList = (CopyOnWriteArrayList<Top200Entity>) StockFileCache.unserialize(temp);

                                        Log.i("Test", "======ggg======-=-=-= size=" + top200_codeList.size());
                                        Top200Entity top200_entity = null;
                                        for (Top200Entity top200Entity : top200_codeList) {
                                            if (code.equals(top200Entity.getCode())) {
                                                top200_entity = top200Entity;
                                                break;
                                            }
                                        }
                                        // A code already there moves to the front; otherwise a new
                                        // entry with the message's type and name goes to the
                                        // front, e.g. cached [X, Y] plus Z gives [Z, X, Y].
                                        if (top200_entity != null) {
                                            top200_codeList.remove(top200_entity);
                                            top200_codeList.add(0, top200_entity);
                                        } else { //本地缓存没有
                                            Top200Entity entity = new Top200Entity();
                                            entity.setCode(code);
                                            entity.setEname(entryName);
                                            entity.setType(entryType);
                                            top200_codeList.add(0, entity);
                                        }

                                        while (top200_codeList.size() > MAX_CACHE) {       //超出最大数量 删除多余数据
                                            top200_codeList.remove(top200_codeList.size() - 1);
                                        }

                                        saveTop200History(top200_codeList);
                                    } else { //本地缓存没有
                                        // With no cache entry, the new entry is appended to
                                        // whatever top200_codeList holds in memory, and that list
                                        // becomes the first saved copy.
                                        Top200Entity entity = new Top200Entity();
                                        entity.setCode(code);
                                        entity.setEname(entryName);
                                        entity.setType(entryType);
                                        top200_codeList.add(entity);
                                        //没有数据，将当前用户数据保存
                                        StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(top200_saved_key,
                                                top200_saved_key,
                                                StockFileCache.serialize(top200_codeList));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case -1:
                        Logx.e(CLASS + "获取交易商详情 网络超时");
                        break;
                }


            }
        };
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Queued before the timer starts, so the saved lists are loaded first on the worker
        // thread.
        mWorkHandler.sendEmptyMessage(REQUEST_CODE_FOR_Add_no_login_History_DATA);
        // Starts the 60-second tick, which then keeps queuing itself.
        mWorkHandler.sendEmptyMessageDelayed(REQUEST_CODE_FOR_2Hour, 60 * 1000);
    }


    /**
     * ThreadMode.BACKGROUND delivers on a background thread whatever the method name says, so the
     * work here, including cleanLocalBrowseHistory's file and preference writes, stays off the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(MessageHelpYou event) {
        // Only MessageHelpYou events of type 39030 are handled; every other type is ignored.
        if (event.type == 39030) {
            boolean nowIsLogin = UserController.isUserLogin(MyApplication.getInstance());
            if (nowIsLogin) {
                String old_user = MyApplication.getInstance().getSharedPreferences(
                        old_userId_saved_key_user, Context.MODE_PRIVATE).getString(old_userId_saved_key_user, null);
                userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                Logx.e(CLASS + "已经登录 old user=" + old_user + " now user =" + userId);
                // The local list is cleared only when a previous user id was stored and differs
                // from the current one; with no stored id, the list loaded from cache is kept.
                if (!TextUtils.isEmpty(old_user) && !old_user.equals(userId)) { //切换了用户
                    cleanLocalBrowseHistory();
                }

                // Runs after any clear, so the reply for the new user rebuilds server_codeList on
                // the worker thread.
                requestBrowseHistory();
            } else {
                Logx.e(CLASS + "未登录");
                // On logout the server list and userId are cleared without calling listeners;
                // codeList and its cache entry are kept.
                server_codeList.clear();
                userId = null;
            }
            isLogin = nowIsLogin;
        }
    }

    /**
     * Returns the live list; since it is a CopyOnWriteArrayList, a caller iterating it sees a
     * snapshot taken when the iteration began.
     */
    public CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> getNoLogin_codeList() {
        return noLogin_codeList;
    }

    /**
     * Replaces the list reference that the worker and saveNoLoginList use from then on; the file
     * cache is not written until the next save.
     */
    public void setNoLogin_codeList(CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> noLogin_codeList) {
        this.noLogin_codeList = noLogin_codeList;
    }

    public CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> getCodeList() {
        return codeList;
    }

    public void setCodeList(CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> codeList) {
        this.codeList = codeList;
    }

    /**
     * Does nothing outside the main process or when no user is logged in; otherwise it records the
     * user id and asks for the server history.
     */
    public void initRequest() {
        if (StockInitController.isMainProcess() && UserController.isUserLogin(MyApplication.getInstance())) {
            userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
            requestBrowseHistory();
        }
    }

    /**
     * 查找是否浏览过
     */
    public boolean findBrowseHistory(String code) {

        // Searches only the logged-in list, so codes in the logged-out or server lists report
        // false, and so does an empty or null code.
        boolean result = false;

        try {
            if (!TextUtils.isEmpty(code)) {
                for (GuessYouLikeResult.ContentBean.ResultBean b : codeList) {      //判断是否重复浏览
                    if (code.equals(b.getCode())) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 浏览记录 服务器请求
     */
    public void requestBrowseHistory() {
        // The reply comes back to the worker with what REQUEST_CODE_FOR_Request_ServerDATA and is
        // parsed there; userId must already be set, since it is passed as is.
        try {
            NetworkConnectionController.GetJigou_List(userId, mWorkHandler, REQUEST_CODE_FOR_Request_ServerDATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清除本地浏览记录
     */
    public void cleanLocalBrowseHistory() {
        // Stores the current userId as the previous user before clearing, so the next login check
        // compares against this user; an empty list is then written over the saved one.
        try {
            MyApplication.getInstance().getSharedPreferences(old_userId_saved_key_user, Context.MODE_PRIVATE).edit().
                    putString(old_userId_saved_key_user, userId).commit();
            codeList.clear();
            StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(
                    old_userId_saved_key,
                    old_userId_saved_key,
                    StockFileCache.serialize(codeList));

            for (WeakReference<OnDataChangeListener> l : onDataChangeListenerWeakReference) {
                if (l != null && l.get() != null)
                    l.get().onDataChange();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the whole list under top200_saved_key, replacing the previous copy; errors are
     * printed and not thrown back.
     */
    public void saveTop200History(CopyOnWriteArrayList<Top200Entity> list) {
        try {
            StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(top200_saved_key,
                    top200_saved_key,
                    StockFileCache.serialize(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存用户本地浏览记录
     */
    public void saveLocalBrowseHistory() {
        // Writes nothing while logged out; when logged in it also refreshes userId and records it
        // as the previous user, which is what the login event compares against.
        try {

            if (UserController.isUserLogin(MyApplication.getInstance())) {
                userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                MyApplication.getInstance().getSharedPreferences(old_userId_saved_key_user, Context.MODE_PRIVATE).edit().
                        putString(old_userId_saved_key_user, userId).commit();
                StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(
                        old_userId_saved_key,
                        old_userId_saved_key,
                        StockFileCache.serialize(codeList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存本地浏览记录
     *
     * @param code 交易商
     */
    public void saveLocalHistory(String code) {
        // Returns at once; the worker checks the network and login state and decides which list
        // gets the code.
        mWorkHandler.obtainMessage(REQUEST_CODE_FOR_Add_Local_History_DATA, code).sendToTarget();
    }

    /**
     * 保存本地top200浏览记录
     *
     * @param code 交易商 type 交易商类型
     */
    public void saveTop200History(String code, int type, String ename) {
        // Also carried in the message, for the worker to read when it handles the code.
        this.type = type;
        // The name goes in the message's data bundle and the type in arg1, so the worker reads the
        // values posted with this code even if the method is called again before it runs.
        this.name = ename;
        Message msg = mWorkHandler.obtainMessage(REQUEST_CODE_FOR_TOP200_History, type, 0, code);
        msg.getData().putString("name", ename);
        msg.sendToTarget();
    }


    /**
     * The listener is wrapped in a WeakReference; adding the same listener twice gives two entries
     * and two calls for each change.
     */
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        try {
            onDataChangeListenerWeakReference.add(new WeakReference<OnDataChangeListener>(listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first live reference whose listener equals the argument; if none matches,
     * removing null leaves the list unchanged.
     */
    public void removeOnDataChangeListener(OnDataChangeListener listener) {
        try {
            WeakReference<OnDataChangeListener> temp = null;
            for (WeakReference<OnDataChangeListener> l : onDataChangeListenerWeakReference) {
                if (l != null && l.get() != null && l.get().equals(listener)) {
                    temp = l;
                    break;
                }
            }

            onDataChangeListenerWeakReference.remove(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存未登录用户浏览记录
     *
     * @param code 交易商
     */
    public void saveNoLoginList(String code) {
        // Works on the caller's thread and, unlike the worker path, does not check the network
        // first; the dedupe, move-to-front and tail trim match those for codeList.
        if (!TextUtils.isEmpty(code)) {
            GuessYouLikeResult.ContentBean.ResultBean bean = null;
            for (GuessYouLikeResult.ContentBean.ResultBean b : noLogin_codeList) {      //判断是否重复浏览
                if (code.equals(b.getCode())) {
                    bean = b;
                    break;
                }
            }
            if (bean != null) {
                noLogin_codeList.remove(bean);
                noLogin_codeList.add(0, bean);
            } else {
                GuessYouLikeResult.ContentBean.ResultBean b = new GuessYouLikeResult.ContentBean.ResultBean();
                b.setCode(code);
                noLogin_codeList.add(0, b);
            }


            while (noLogin_codeList.size() > MAX_CACHE) {       //超出最大数量 删除多余数据
                noLogin_codeList.remove(noLogin_codeList.size() - 1);
            }


            Logx.e(CLASS + "新加本地用户浏览记录-未登录  当前size=" + noLogin_codeList.size());
            for (WeakReference<OnDataChangeListener> l : onDataChangeListenerWeakReference) {
                if (l != null && l.get() != null)
                    l.get().onDataChange();
            }

            StockFileCache.getInstance(MyApplication.getInstance()).byteToCache(
                    old_userId_saved_key + "_no",
                    old_userId_saved_key + "_no",
                    StockFileCache.serialize(noLogin_codeList));
        }
    }

    /**
     * 处理交易商详情数据，补全浏览记录中的交易商信息
     *
     * @param code 交易商详情数据
     */
    public void saveSpecifiedTrader(String code) {
        // The argument is the trader-detail JSON, not a bare code; it is handed to the worker,
        // which parses it and fills empty entries in both local lists.
        try {
            Message msg = mWorkHandler.obtainMessage(REQUEST_CODE_FOR_SPECIFIED_TRADER);
            msg.obj = code;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the live server list, which the worker clears and refills when a reply arrives.
     */
    public CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> getServer_codeList() {
        return server_codeList;
    }

    public void setServer_codeList(CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> server_codeList) {
        this.server_codeList = server_codeList;
    }

    /**
     * True once 7,200,000 ms or more have passed since time was last set; for example, time =
     * 1,000,000 and now = 8,200,000 gives diff 7,200,000, so it returns true.
     */
    public boolean is2Hour() {

        long now = SystemClock.elapsedRealtime();
        long diff = now - time;
        Logx.d(CLASS + "is2Hour diff=" + diff + " now=" + now + " time=" + time);
        return diff >= TWO_HOUR;
    }

    /**
     * Restarts the two-hour window from now; the foreground tick on the worker also calls this.
     */
    public void reset2Hour() {
        time = SystemClock.elapsedRealtime();
    }

    /**
     * Up to API 20 it checks whether the top task's top activity belongs to this package; from API
     * 21 it finds the process named after the package and reports background unless its importance
     * is IMPORTANCE_FOREGROUND.
     */
    public static boolean isBackground() {
        try {
            Context context = MyApplication.getInstance();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {  //sdk < 21
                ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
                if (!runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            } else {  //sdk >= 21
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.processName.equals(context.getPackageName())) {
                        if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            Logx.d(CLASS + "处于后台" + appProcess.processName + " appimportace =" + appProcess.importance);
                            return true;
                        } else {
                            Logx.d(CLASS + "处于前台" + appProcess.processName + " appimportace =" + appProcess.importance);
                            return false;
                        }
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no process with the package name is listed, when the top activity belongs
        // to this package, or after an exception, so each of these counts as foreground.
        return false;
    }


    /**
     * Asks the network for one trader's details; the reply then fills the names and icon of the
     * matching history entries that have no icon yet.
     */
    public void forceRequestTrader(String code) {
        try {
            Logx.d(CLASS + "forceRequestTrader code=" + code);
            // The reply is routed to the detail handler by REQUEST_CODE_FOR_SPECIFIED_TRADER.
            TraderController.GetSpecifiedTrader(code, mWorkHandler, REQUEST_CODE_FOR_SPECIFIED_TRADER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with no arguments after any history list changes, often on the worker thread, so an
     * implementation reads the lists it needs through the getters.
     */
    public interface OnDataChangeListener {
        public void onDataChange();
    }

}
