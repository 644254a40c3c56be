/*
 * Singleton that routes APC traffic. Outgoing requests pass through call, which checks device
 * authorisation and arguments before handing type-1 requests to ApcConnector. Incoming entries
 * reach dispatch, which looks up the ApcService registered for the entry's service name, or parks
 * the entry until registerListener supplies that service. findServicePackages finds other
 * installed apps that expose the APC service action. A separate Bundle channel (deliver and
 * setCallback) holds a Bundle until a callback is set.
 */
package com.mob.apc.binding;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.apc.APCException;
import com.mob.apc.ApcHost;
import com.mob.apc.ApcHost.ApcCallback;
import com.mob.apc.ApcHost.ApcCallback2;
import com.mob.apc.ApcHost.ApcService;
import com.mob.apc.ApcResult;
import com.mob.commons.authorize.DeviceAuthorizer;
import com.mob.tools.utils.DH;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import protect.strings.StringDecoder;

public class ApcManager {
    private static ApcManager instance;
    /**
     * Holds a single action string; findServicePackages uses only index 0 to build its query
     * Intent.
     */
    private static final String[] serviceActions=new String[]{StringDecoder.decode("FBgaWRoYFVkEEgUBHhQSWRYUAx4YGVk6ODUoNjQoJDIlIT40Mg")};
    private ApcCallback resultListener;

    private ApcCallback2 callback;

    /**
     * key为服务名称，value为这个服务对应的监听
     * */
    private HashMap<String, ApcService> listenerMap=new HashMap<String, ApcService>();

    /**
     * Performs the actual remote request for call.
     */
    private ApcConnector helper=new ApcConnector();

    /**
     * Monitor for listenerMap and pendingEntries updates in registerListener and dispatch.
     */
    private byte[] lock=new byte[]{};
    /**
     * Copy of the last Bundle delivered while no callback was set; each deliver without a callback
     * replaces it, so only the latest one is kept.
     */
    private Bundle pendingBundle;
    /** 服务尚未注册时暂存的请求，key为服务名称 */
    private HashMap<String,ApcEntry> pendingEntries=new HashMap<String,ApcEntry>();

    static{
        // Created eagerly at class load, so getInstance never returns null.
        instance=new ApcManager();
    }

    private ApcManager(){}

    public static ApcManager getInstance(){
        return instance;
    }

    /**用于注册自己的服务*/
    public void registerListener(String serviceName,ApcService l){
        ApcLogger.getInstance().info(StringDecoder.decode("LBYTEzoYFT4HFDoEEDseBAMSGRIFKldSBA"),serviceName);
        // The put and the pending check share the lock with dispatch's lookup and park. An entry
        // parked by dispatch is therefore either found here or was sent to a listener directly.
        synchronized (lock) {
            listenerMap.put(serviceName,l);
            if(pendingEntries.containsKey(serviceName)){
                ApcLogger.getInstance().info(StringDecoder.decode("LBYTEzoYFT4HFDoEEDseBAMSGRIFKldSBA"),
                        StringDecoder.decode("FQIRVxoEEFcRGAIZE1tXFBYbGxUWFBxXBR4QHwNXGRgA"));
                ApcEntry entry=pendingEntries.remove(serviceName);
                // Replays the parked request while still holding the lock. The ApcResult it
                // returns is dropped, because the original dispatch already returned null to its
                // caller.
                l.onRequest(entry.sourcePackage,entry.result,entry.timestamp);
            }
        }
    }

    /**
     * 进行服务调用的入口
     * @param type 请求的类型code
     * @param remote 远端的应用包名
     * @param to 请求的目标服务名称
     * @param p 请求附带的数据
     * @param timeoutMills 本次请求的超时毫秒数
     * @return 执行结果
     * */
    public ApcResult call(int type,String remote,String to,ApcResult p,long timeoutMills) throws Throwable {
        // Every call is rejected unless DeviceAuthorizer reports clear; after that, an empty
        // remote or a null payload each raise an APCException.
        boolean clear= DeviceAuthorizer.isClear();
        ApcLogger.getInstance().debug(StringDecoder.decode("LDI0KlceBDQbEhYFVwQZE1caEE1X")+clear);
        if(!clear){
            throw new APCException(StringDecoder.decode("EhRXHgRXGRgDVxQbEhYF"));
        }
        if(TextUtils.isEmpty(remote)){
            ApcLogger.getInstance().info(StringDecoder.decode("LAQSGRM6EgQEFhASKlcHHBBXGRgDVxYbGxgAEhNXGQIbG1k"));
            throw new APCException(StringDecoder.decode("BxwQVxkYA1cWGxsYABITVxkCGxtZ"));
        }
        if(p==null){
            ApcLogger.getInstance().info(StringDecoder.decode("LAQSGRM6EgQEFhASKlcHFgUWGlcZGANXFhsbGAASE1cZAhsbWQ"));
            throw new APCException(StringDecoder.decode("BxYFFhpXGRgDVxYbGxgAEhNXGQIbG1k"));
        }
        // Only type 1 is handled. Any other type, for example 2, is logged and then thrown as an
        // APCException.
        if(type==1){
            return helper.request(remote,to,p,timeoutMills);
        }
        ApcLogger.getInstance().info(StringDecoder.decode("Aw4HElc")+type+StringDecoder.decode("VxkYA1cEAgcHGAUDWQ"));
        throw new APCException(StringDecoder.decode("Aw4HElc")+type+StringDecoder.decode("VxkYA1cEAgcHGAUDWQ"));
    }

    /**
     * 查找其他符合条件的服务，目前的条件是
     * 1、这个包安装在这个设备上了
     * 2、其AndroidManifest中有一个serviceDeclaration，其状态为exported
     * 3、intentFilter为{@link #serviceActions}中定义的值
     * 4、不是本应用自身的包
     *
     * @param l 用于获得结果的回调
     * */
    public void findServicePackages(final b<List<String>> l){
        // The same list reaches l from the responder, the not-clear branch or the catch block. On
        // the latter two it is typically empty.
        final List<String> packages=new ArrayList<String>();
        try {
            boolean clear=DeviceAuthorizer.isClear();
            ApcLogger.getInstance().debug(StringDecoder.decode("LDI0KlceBDQbEhYFVxYHFAQBFBtNVw")+clear);
            if(clear){
                ReflectHelper.importClass(StringDecoder.decode("FhkTBRgeE1kUGBkDEhkDWT4ZAxIZAw"));
                // The Intent is built reflectively with the service action, and the query goes
                // through DH; matching services arrive only inside the responder.
                Intent intent = (Intent) ReflectHelper.newInstance(StringDecoder.decode("PhkDEhkD"), serviceActions[0]);

                DH.requester(MobSDK.getContext()).queryIntentServices(intent, 0).request(new DH.DHResponder() {
                    @Override
                    public void onResponse(DH.DHResponse res) {
                        List<ResolveInfo> resolveInfos = res.queryIntentServices();
                        if (resolveInfos != null) {
                            for (ResolveInfo info : resolveInfos) {
                                String pn = info.serviceInfo.packageName;
                                // Keeps exported services owned by other packages. The list is not
                                // deduplicated, so a package that exposes the action more than
                                // once appears more than once.
                                if (info.serviceInfo.exported
                                        && !ApcHost.getContext().getPackageName().equals(pn)) {
                                    packages.add(info.serviceInfo.packageName);
                                }
                            }
                        }
                        ApcLogger.getInstance().info(StringDecoder.decode("LBASAzo2JzQkEgUBHhQSOx4EAypXGx4EA01XUgQ"), packages);
                        if (l != null) {
                            l.a(packages);
                        }
                    }
                });
            }else{
                if(l != null){
                    l.a(packages);
                }
            }
        } catch (Throwable e) {
            ApcLogger.getInstance().logError(e);
            // Even on failure l is still called with the list, so the caller gets an answer.
            if (l != null) {
                l.a(packages);
            }
        }
    }

    public ApcEntry dispatch(ApcEntry e){
        try {
            ApcService s;
            // Lookup and parking happen under the lock. Only one entry is parked per service name,
            // so a later entry for the same name replaces an earlier one.
            synchronized (lock) {
                s=listenerMap.get(e.serviceName);
                if(s==null){
                    pendingEntries.put(e.serviceName,e);
                }
            }
            ApcLogger.getInstance().info(StringDecoder.decode("LBgZNj4zOzoSBAQWEBIlEhQSHgESKlceGRkSBToSBAQWEBJNV1IEW1cbHgQDEhkSBU1XUgQ"),e,s);
            if(s!=null){
                // The listener runs outside the lock. Its result is wrapped in a new entry with
                // the same service name and timestamp; the constructor sets sourcePackage to this
                // app's package.
                ApcResult res=s.onRequest(e.sourcePackage,e.result,e.timestamp);
                ApcLogger.getInstance().info(StringDecoder.decode("LBgZNj4zOzoSBAQWEBIlEhQSHgESKlcbHgQDEhkSBVcWBxQ6EgQEFhASTVdSBA"),res);
                return new ApcEntry(res,e.serviceName,e.timestamp);
            }else{
                ApcLogger.getInstance().info(StringDecoder.decode("LBgZNj4zOzoSBAQWEBIlEhQSHgESKlc5GFcbHgQDEhkSBVcTEgMSFAMSE1tXFQIRERIFVwMfHgRXGgQQ"));
            }
        } catch (Throwable throwable) {
            ApcLogger.getInstance().info(StringDecoder.decode("LBgZNj4zOzoSBAQWEBIlEhQSHgESKlcSDxQSBwMeGBlXUgQ"), throwable.getMessage());
            ApcLogger.getInstance().logError(throwable);
        }
        // Null is returned when the entry was parked for lack of a listener, or when the listener
        // threw.
        return null;
    }

    /**
     * 设置一个接收Bundle的监听，若已有暂存的Bundle则立即交付
     * @param call 用于接收Bundle的监听
     * */
    public void setCallback(ApcCallback2 call){
        String tag=StringDecoder.decode("LBYTEzgZNjQkEgUBHhQSOx4EAxIZEgUqV1IE");
        ApcLogger.getInstance().info(tag, StringDecoder.decode("ExgZEg"));
        // If a Bundle is pending, the callback receives a copy and is then cleared, so it fires at
        // most once here. pendingBundle is kept, so the next setCallback receives the same Bundle
        // again.
        callback=call;
        if(pendingBundle!=null){
            ApcLogger.getInstance().info(tag, StringDecoder.decode("FQIRNQIZExsSVxMSAxIUAxITW1cUFhsbFRYUHA"));
            Bundle call_input=new Bundle(pendingBundle);
            callback.onReceive(call_input);
            callback=null;
        }else{
            ApcLogger.getInstance().info(tag, StringDecoder.decode("GRhXFQIRNQIZExsSW1cZGAMfHhkQVwMYVxMY"));
        }
    }

    /**
     * 设置一个用于接收APC结果的监听。
     * */
    public void setResultListener(ApcCallback listener){
        ApcLogger.getInstance().info(StringDecoder.decode("LBYTEzoQBCUSBgISBAM7HgQDEhkSBSpXUgQ"),StringDecoder.decode("ExgZEg"));
        this.resultListener=listener;
    }

    public ApcCallback getResultListener(){
        return resultListener;
    }

    /**
     * Passes the Bundle straight to a waiting callback; otherwise it stores a copy for
     * setCallback.
     */
    public void deliver(Bundle deeplink){
        String tag=StringDecoder.decode("LBgZNjQkEgUBHhQSNhQDKldSBA");
        if(callback!=null){
            ApcLogger.getInstance().info(tag, StringDecoder.decode("Gx4EAxIZEgVXExIDEhQDEhNbVxQWGxsVFhQc"));
            callback.onReceive(deeplink);
        }else{
            ApcLogger.getInstance().info(tag, StringDecoder.decode("GRhXGx4EAxIZEgVXExIDEhQDEhNbVxQWFB8S"));
            pendingBundle=new Bundle(deeplink);
        }
    }
}
