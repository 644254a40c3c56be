/*
 * Serves a MobACService's binds with one stub whose dispatch forwards every entry to ApcManager.
 * Between start and stop, the first request that arrives while ApcRuntime.ApcContext is false
 * clears running and delivers a bundle with the caller package and a status taken from the result
 * code.
 */
package com.mob.apc.binding;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.mob.MobACService;
import com.mob.apc.ApcResult;
import com.mob.apc.ApcRuntime;

import protect.strings.StringDecoder;

public class ApcServiceProxy {

	// 被代理的服务
	private MobACService service;
	// 当前服务标记
	private volatile boolean running = false;

	// 当前服务的AIDL桩
	private final ApcStub binder;

	public ApcServiceProxy(MobACService service) {
		this.service = service;
		binder = new ApcStub() {
			@Override
			public ApcEntry dispatch(ApcEntry entry) throws RemoteException {
				// 记录请求信息
				ApcLogger.getInstance().info(StringDecoder.decode("Nic0VxoEEFcFEhQSHgESE1lXGgQQTVc") + entry);
				if (running) {
					// 记录全局标记
					ApcLogger.getInstance().info(StringDecoder.decode("HhkeAxITTVc") + ApcRuntime.ApcContext);
					if (!ApcRuntime.ApcContext) {
						// Clearing running here limits the status delivery to once per start.
						running = false;
						if (entry != null) { // 请求不为空，则根据结果代码生成状态
							ApcResult result = entry.result;
							if (result != null) {
								Bundle data = new Bundle();
								String key = StringDecoder.decode("FhQENhQDIw4HEg");
								// 1001 maps to 1 and 9004 to 2; any other code leaves the status
								// key unset, and the bundle is still delivered with only the
								// package.
								switch (result.code) {
								case 1001:
									data.putInt(key, 1);
									break;
								case 9004:
									data.putInt(key, 2);
									break;
								}
								
								// 交给管理器分发
								String pkg = entry.sourcePackage;
								data.putString(StringDecoder.decode("BxwQ"), pkg);
								ApcManager.getInstance().deliver(data);
							}
						}
					}
				}
				return ApcManager.getInstance().dispatch(entry);
			}
		};
	}

	/** 服务开始运行 */
	public void start() {
		try {
			running = true;
			//设置应用上下文
			ApcRuntime.init(service.getApplicationContext());
		} catch (Throwable t) {
			ApcLogger.getInstance().logError(t);
		}
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		return service.handleStartCommand(intent, flags, startId);
	}

	public IBinder onBind(Intent intent) {
		// Every bind receives the same stub instance built in the constructor.
		return binder;
	}

	/** 服务停止运行 */
	public void stop() {
		running = false;
	}

	public boolean onUnbind(Intent intent) {
		return service.handleUnbind(intent);
	}

}
