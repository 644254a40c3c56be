/*
 * Runs cross-process requests to another package's MobACService on a shared pool of eight threads,
 * while the caller blocks on a per-call queue. request submits a task that first reports the
 * result code through dispatchResult. The task then calls bindAndWait, which reuses a cached live
 * stub or binds the target service and waits on a per-package lock. onServiceConnected stores the
 * stub in binders and wakes that lock, and onServiceDisconnected drops the stub so the next
 * request binds again. The task's outcome, or an entry carrying its error, comes back through the
 * queue.
 */
package com.mob.apc.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.mob.MobACService;
import com.mob.apc.APCException;
import com.mob.apc.ApcResult;
import com.mob.apc.ApcRuntime;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import protect.strings.StringDecoder;

public class ApcConnector implements ServiceConnection {
	/** 连接其他进程的尝试最大并发数 */
	private static final ThreadPoolExecutor executor;
	static {
		// Core and maximum are both 8 with an unbounded deque, so at most eight requests bind or
		// dispatch at once and later ones wait in the queue instead of being rejected.
		executor = new ThreadPoolExecutor(8, 8, 60, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
		try {
			// Lets core threads end after 60 idle seconds too, so an unused pool holds no threads;
			// if this call throws, the pool just keeps its core threads.
			executor.allowCoreThreadTimeOut(true);
		} catch (Throwable t) {}
	}

	/** 每个包的通信桩 */
	private final ConcurrentHashMap<String, ApcStub> binders;
	/** 等待绑定的锁 */
	private final ConcurrentHashMap<String, byte[]> waitLocks;

	public ApcConnector() {
		// Stubs keyed by target package name, written by onServiceConnected and read by
		// bindAndWait.
		binders = new ConcurrentHashMap<String, ApcStub>();
		// Maps a package name to the zero-length array used as a monitor while a bind to it is
		// pending.
		waitLocks = new ConcurrentHashMap<String, byte[]>();
	}

	/**
	 * 发起一次跨进程请求。
	 * 请求会在executor线程池之内执行，调用线程阻塞等待结果。
	 * @param serviceName 目标进程的包名
	 * @param sourcePackage 调用方的包，注意，是调用远程服务方的所在的包名
	 * @param object 需要传递的参数（接口参数）
	 * @param timeout 请求超时时长，单位毫秒，不大于0时一直等待
	 * @return 返回远程调用的结果
	 * */
	public ApcResult request(String serviceName, String sourcePackage, ApcResult object, long timeout) throws Throwable {
		ApcLogger.getInstance().info(StringDecoder.decode("LAQSGRM2PjM7OhIEBBYQEipXBxwQTVdSBFtXFQIEHhkSBAQ-M01XUgRbVxYHFDoSBAQWEBJNV1IEW1cDHhoSGAIDTVdSBA"), serviceName, sourcePackage, object, timeout);

		// Each call gets its own queue, and the submitted task offers into it once; this is how
		// the pool thread's outcome reaches the blocked caller.
		BlockingQueue<ApcEntry> futures = new LinkedBlockingQueue<ApcEntry>();
		try {
			Runnable runnable = submit(serviceName, new ApcEntry(object, sourcePackage, timeout), timeout, futures);
			ApcEntry entry = null;
			// A timeout of 0 or less blocks until the task answers; otherwise poll gives null
			// after that many milliseconds, e.g. 3000 gives up after three seconds.
			if (timeout <= 0) {
				entry = futures.take();
			} else {
				entry = futures.poll(timeout, TimeUnit.MILLISECONDS);
				// 如果没有返回值，说明发生了超时，需要取消此请求的任务
				if(entry == null) {
					// remove only drops the task if it is still queued; a task already running
					// goes on, and its later offer lands in a queue nobody reads.
					executor.remove(runnable);
				}
			}

			if (entry != null) {
				if (entry.result != null) {
					return entry.result;
				} else if (entry.error != null) {
					throw entry.error;
				}
			}

			// Reached after a timeout, or when the task returned an entry with neither a result
			// nor an error, as happens for a failure that was not an APCException.
			throw new APCException(StringDecoder.decode("LAQSGRM2PjM7OhIEBBYQEipXFBYbGxUWFBxXHgRXGQIbG1cYBVcDHhoSGAIDWQ"));
		} catch (Throwable t) {
			ApcLogger.getInstance().info(StringDecoder.decode("LAQSGRM2PjM7OhIEBBYQEipXEg8UEgcDHhgZTVdSBA"), t.getMessage());
			// Every throwable, including the error carried back by the task, leaves wrapped in a
			// new APCException.
			throw new APCException(t);
		}
	}

	@Override
	public void onServiceConnected(ComponentName component, IBinder binder) {
		try {
			String pkg = component.getPackageName();
			ApcLogger.getInstance().info(StringDecoder.decode("LDY-Mzs6EgQEFhASBSosGBkkEgUBHhQSNBgZGRIUAxITKlcHHBBNV1IE"), pkg);
			// 获取AIDL桩
			ApcStub stub = ApcStub.asInterface(binder);
			this.binders.put(pkg, stub);
			// 唤醒等待绑定的线程
			byte[] wait = waitLocks.remove(pkg);
			// The lock is removed before notifying, so a waiter that checks waitLocks after this
			// sees it gone and does not wait.
			if(wait != null) {
				synchronized (wait) {
					wait.notifyAll();
				}
			}
		} catch (Throwable t) {
			ApcLogger.getInstance().info(StringDecoder.decode("LDY-Mzs6EgQEFhASBSosGBkkEgUBHhQSNBgZGRIUAxITKlcSDxQSBwMeGBlNV1IE"), t.getMessage());
			ApcLogger.getInstance().logError(t);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName component) {
		try {
			// Dropping the stub makes the next bindAndWait for this package bind again instead of
			// using a dead binder.
			String pkg = component.getPackageName();
			ApcLogger.getInstance().info(StringDecoder.decode("LDY-Mzs6EgQEFhASBSosGBkkEgUBHhQSMx4EFBgZGRIUAxITKlcHHBBNV1IE"), pkg);
			// 移除连接缓存
			binders.remove(pkg);
		} catch (Throwable t) {
			ApcLogger.getInstance().logError(t);
			ApcLogger.getInstance().info(StringDecoder.decode("LDY-Mzs6EgQEFhASBSosGBkkEgUBHhQSMx4EFBgZGRIUAxITKlcSDxQSBwMeGBlNV1IE"), t.getMessage());
		}
	}

	/**
	 * 按结果代码回调结果监听器
	 * */
	private void dispatchResult(String serviceName, ApcEntry entry) {
		// Codes 1001 and 9004 go to the result listener as 1 and 2 with the target package; 1, 2
		// and 1003 are only logged. Any other code, or a null entry, result or listener, does
		// nothing.
		if(entry != null) {
			ApcResult result = entry.result;
			if(result != null) {
				ApcRuntime.ApcCallback callback = ApcManager.getInstance().getResultListener();
				int code = result.code;
				ApcLogger.getInstance().debug(StringDecoder.decode("Nic0OhIEBBYQEiMOBxJNVw") + code);
				switch (code) {
				case 1:
				case 2:
				case 1003:
					ApcLogger.getInstance().debug(StringDecoder.decode("ORhXGRISE1cDGFcUFhsbVzAzWQ"));
					break;
				case 1001:
					ApcLogger.getInstance().debug(StringDecoder.decode("ORISE1cwM1lXFQIEIw4HEk1X") + "1");
					if(callback != null) {
						callback.onResult(1, serviceName);
					}
					break;
				case 9004:
					ApcLogger.getInstance().debug(StringDecoder.decode("ORISE1cwM1lXFQIEIw4HEk1X") + "2");
					if(callback != null) {
						callback.onResult(2, serviceName);
					}
					break;
				}
			}
		}
	}

	/**
	 * 绑定目标进程的服务，并向其请求远程逻辑调度
	 * 
	 * @param serviceName 目标进程的包名
	 * @param entry 需要传递的参数（接口参数）
	 * @param timeout 等待绑定的时长，单位毫秒
	 * @return 返回远程调用的结果
	 * */
	private ApcEntry bindAndWait(String serviceName, ApcEntry entry, long timeout) throws Throwable {
		ApcLogger.getInstance().info(StringDecoder.decode("LAUSFhskEhkTNj4zOzoSBAQWEBIqVwccEE1XUgRbVz4ZGRIFOhIEBBYQEk1XUgRbVwMeGhIYAgNNV1IE"), serviceName, entry, timeout);

		// A cached stub with a live binder is used directly; a dead binder or a RemoteException
		// falls through to a fresh bind.
		ApcStub apcStub = binders.get(serviceName);
		if (apcStub != null) {
			try {
				if (apcStub.isBinderAlive()) {
					// 已有存活的连接，直接使用
					ApcLogger.getInstance().info(StringDecoder.decode("LAUSFhskEhkTNj4zOzoSBAQWEBIqVwQSBQESBTUeGRMSBVdSBFceBFcWGx4BElk"), serviceName);
					return apcStub.dispatch(entry);
				}
			} catch (RemoteException e) {
				ApcLogger.getInstance().info(StringDecoder.decode("LAUSFhskEhkTNj4zOzoSBAQWEBIqVwQSBQESBTUeGRMSBVcEEhkTVxIFBRgFTVdSBFdSBA"), serviceName, e.getMessage());
				ApcLogger.getInstance().logError(e);
			}
		}

		// 通过包名绑定目标进程的服务
		Intent intent = new Intent();
		intent.setClassName(serviceName, MobACService.class.getName());
		boolean bindSuccess = false;
		// 绑定前登记等待锁，同一包的并发请求共用一把锁
		byte[] bindLock = new byte[0];
		// putIfAbsent makes concurrent requests for one package share a single lock, so one
		// onServiceConnected wakes them all.
		byte[] existing = waitLocks.putIfAbsent(serviceName, bindLock);
		if (existing != null) {
			bindLock = existing;
		}
		
		try {
			ApcLogger.getInstance().debug(StringDecoder.decode("FB8SFBxXFhseARJbVwccEE1X") + serviceName);
			boolean available = false;
			ApcRuntime.ApcCallback callback = ApcManager.getInstance().getResultListener();
			// Without a result listener, available stays false, so no bind is tried and the
			// request fails below with code 1003.
			if(callback != null) {
				available = callback.isAvailable(serviceName);
			} else {
				ApcLogger.getInstance().debug(StringDecoder.decode("IDYlOT45ME1XGhAEJRIGAhIEAzseBAMSGRIFVxkCGxtbVxQWGVcZGANXFB8SFBxXFhseARI"));
			}
			ApcLogger.getInstance().debug(StringDecoder.decode("HgRXAxADVxYbAU1X") + available);
			if(available) {
				bindSuccess = ApcRuntime.getContext().bindService(intent, ApcConnector.this, Context.BIND_AUTO_CREATE);
			} else {
				ApcLogger.getInstance().debug(StringDecoder.decode("FBYZVxkYA1cFEhUZE1cWFCQBFFtXGgQQVxQWGVcZGANXFRJXBBIZE1c"));
			}
		} catch (Throwable t) {
			throw new APCException(1002, StringDecoder.decode("BBIFAR4UElcVHhkTVxIPFBIHAx4YGU1X") + t.getMessage());
		}

		ApcLogger.getInstance().info(StringDecoder.decode("LAUSFhskEhkTNj4zOzoSBAQWEBIqVwUSFR4ZE1cEEgUBHhQSTVdSBFdSBA"), serviceName, bindSuccess);
		if (!bindSuccess) {
			throw new APCException(1003, String.format(StringDecoder.decode("BBIFAR4UEldSBFcVHhkTVxEWHhsSEw"), serviceName));
		}

		// 等待连接完毕
		try {
			byte[] wait = bindLock;
			
			synchronized (wait) {
				// 回调尚未到达时才等待绑定服务
				if (waitLocks.get(serviceName) == wait) {
					// Object.wait rejects negative values, so those become 0, which waits with no
					// limit; 5000 caps the wait at five seconds whether or not the connection
					// arrives.
					wait.wait(timeout < 0 ? 0 : timeout);
				}
			}

			ApcStub stub = binders.get(serviceName);
			ApcLogger.getInstance().info(StringDecoder.decode("LAUSFhskEhkTNj4zOzoSBAQWEBIqVwUSFR4ZE1cEEgUBHhQSVxUeGRMSBU1XUgRXUgQ"), serviceName, stub);
			// The stub is read again after waking, so a wait that ends with no connection gives
			// code 1001 and a remote failure gives 1004; the catch below wraps both again.
			if (stub != null) {
				try {
					return stub.dispatch(entry);
				} catch (RemoteException e) {
					throw new APCException(1004, String.format(StringDecoder.decode("BBIFAR4UElcVHhkTEgVXUgRXBBIZE1caEgQEFhASVyUSGhgDEjIPFBIHAx4YGU1XUgQ"), serviceName, e.getMessage()));
				}
			} else {
				throw new APCException(1001, String.format(StringDecoder.decode("BBIFAR4UElcVHhkTEgVXUgRXHgRXGQIbG1cYBVcDHhoSGAID"), serviceName));
			}
		} catch (Throwable t) {
			ApcLogger.getInstance().info(StringDecoder.decode("LAUSFhskEhkTNj4zOzoSBAQWEBIqVwQSBQEeFBJXFR4ZExIFV1IEVwQSGRNXEg8UEgcDHhgZTVdSBA"), serviceName, t.getMessage());
			throw new APCException(t);
		}
	}

	/**
	 * 异步(bridge)进程间调用
	 * 
	 * @param serviceName 目标进程的包名
	 * @param entry 需要传递的参数（接口参数）
	 * @param timeout 请求超时时长，单位毫秒
	 * @param futures Future容器，以方便此方法最后取得结果时，调用远程逻辑的返回值
	 * */
	private Runnable submit(String serviceName, ApcEntry entry, long timeout, BlockingQueue<ApcEntry> futures) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				ApcEntry future = null;
				// The result code is reported before binding, so the status goes out even if the
				// bind or the remote call then fails.
				try {
					// 先分发结果状态
					dispatchResult(serviceName, entry);
					// 然后再执行调用
					future = bindAndWait(serviceName, entry, timeout);
				} catch (Throwable t) {
					try {
						try {
							// 如果远程调用出现异常，返回异常对象
							future = new ApcEntry(null, entry.serviceName, timeout);
							// Only an APCException is carried back; any other throwable leaves
							// error null, and request then throws its generic failure.
							if(t instanceof APCException) {
								future.error = (APCException) t;
							}
						} finally {
							futures.offer(future);
						}
					} catch (Throwable t2) {
						ApcLogger.getInstance().logError(t2);
					}
					return;
				}
				try {
					futures.offer(future);
				} catch (Throwable t) {
					ApcLogger.getInstance().logError(t);
				}
			}
		};

		// The task is returned so request can remove it from the pool's queue if the wait times
		// out.
		executor.execute(task);
		return task;
	}

}
