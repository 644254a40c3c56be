/*
 * Keeps one shared TCP connection to a quote server alive from a background HandlerThread that
 * handles three message kinds. A heartbeat tick runs every 6 seconds. On the first tick after a
 * connection comes up, it records the connect time and posts a MessageGregSocket event. On later
 * ticks it forces a reconnect when the last recorded heartbeat is 12 seconds old or more, and it
 * writes a heartbeat payload. A reconnect closes the old TCPClientGreg.client and opens a new one
 * when the network is up, while send messages forward text to the live client. startConnect starts
 * the cycle, and a broadcast receiver refreshes the cached network flags.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.optional.model.MessageGregSocket;
import com.vallatec.fx_hang_qing_library.optional.socket.TCPClientGreg;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import protect.strings.StringDecoder;

/**
 * Greg服务器连接
 */
public class SocketGregController {
	private static final String CLASS = "SocketGregController ";

	private static final String ip = "quotes-server.example";// Greg数据
	private static final int port = 48900;
	/**
	 * Both formats are static and shared. format_time formats log timestamps and also produces the
	 * number stored in mSocketConnectTime.
	 */
	public static SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"));
	public static SimpleDateFormat format_time = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"),Locale.US);
	/**
	 * Nothing in this class updates this value apart from setmSocketHeartTime. While it stays 0,
	 * isHeartOK fails on every check.
	 */
	private long mSocketHeartTime = 0;// 心跳时间
	/**
	 * Reset to 0 on each new client, so the next heartbeat tick treats the link as freshly
	 * connected.
	 */
	private double mSocketConnectTime = 0;// Socket连接状态0为未连接状态，其余连接成功时间
	private static SocketGregController s_Instance = null;
	private DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode("VEc"), new DecimalFormatSymbols(Locale.US));
	private boolean mIsNetConnected = false;
	private boolean mIsWifi = false;
	/**
	 * Runs for each broadcast that matches the filter registered in the constructor. It refreshes
	 * mIsNetConnected and mIsWifi, then asks StockInitController to check the app lock only while
	 * a network is connected.
	 */
	private BroadcastReceiver mNetStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			checkNetStatus();
			if (mIsNetConnected) {
				StockInitController.getInstance().checkAppLock();
			}
		}
	};
	private final HandlerThread mHandlerThread;
	private final Handler mWorkHandler;

	/**
	 * Lazily creates the single instance with double-checked locking. The first call also starts
	 * the worker thread and registers the network receiver.
	 */
	public static SocketGregController getInstance() {
		if (s_Instance == null) {
			synchronized (SocketGregController.class) {
				if (s_Instance == null) {
					s_Instance = new SocketGregController();
				}
			}
		}
		return s_Instance;
	}

	private SocketGregController() {
		// 初始化后台处理线程,并开启线程运行循环处理
		mHandlerThread = new HandlerThread(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgUoAx8FEhYT"));
		mHandlerThread.start();
		mWorkHandler = new Handler(mHandlerThread.getLooper()) {
			@Override
			public void handleMessage(Message message) {
				try {
					switch (message.what) {
						// 4096 is MESSAGE_HEARTBEAT (0x1000). Pending heartbeats are dropped first
						// because the reconnect and send paths post their own, and this keeps a
						// single 6-second chain running.
						case 4096:
							mWorkHandler.removeMessages(MESSAGE_HEARTBEAT);
							// 判断最后一次心跳包是否超过12秒
							Logx.i(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXPxYZExsSBVc6JDAoJDg0PDIjKDs-ITIoPzI2JSNXHgQ0GBkZEhQDSg") + isConnect() + StringDecoder.decode("Vx8SFgUDVwMeGhJK") + format_time.format(new Date(mSocketHeartTime)));
							if (TCPClientGreg.client != null && TCPClientGreg.client.mConnected) {
								if (mSocketConnectTime == 0) {
									// The formatted time must read as a number. Otherwise
									// parseDouble throws, and the outer catch logs the error.
									mSocketConnectTime = Double.parseDouble(format_time.format(new Date()));
									Logx.i(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXPxYZExsSBVc6JDAoJDg0PDIjKDs-ITIoPzI2JSNXGiQYFBwSAzQYGRkSFAMjHhoSSg") + decimalFormat.format(mSocketConnectTime));
									EventBus.getDefault().post(new MessageGregSocket(0, ""));// 连接成功触发一次
								} else if (!isHeartOK()) {
									TCPClientGreg.client.mConnected = false;
									mWorkHandler.sendEmptyMessage(MESSAGE_RECONNECTSOCKET);
								}
								send(StringDecoder.decode("PxIWBQM"));
							} else {
								mWorkHandler.sendEmptyMessage(MESSAGE_RECONNECTSOCKET);
							}
							// 每次执行后，都发送一个消息，延迟6秒
							mWorkHandler.sendEmptyMessageDelayed(MESSAGE_HEARTBEAT, 6 * 1000);
							break;
						// 4097 is MESSAGE_RECONNECTSOCKET. Removing queued copies means a burst of
						// reconnect requests results in a single reconnect attempt.
						case 4097:
							//重连服务器
							mWorkHandler.removeMessages(MESSAGE_RECONNECTSOCKET);
							Logx.i(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXPxYZExsSBVc6JDAoJCM2JSMoNDg5OTI0IygkODQ8MiNXRkZGVx4ENBgZGRIUA0o") + isConnect() + StringDecoder.decode("Vx4EORIDNBgZGRIUAxITSg") + mIsNetConnected);
							try {
								// A live client is left alone, so repeated reconnect requests
								// never drop a working connection.
								if (TCPClientGreg.client != null && TCPClientGreg.client.mConnected) {
									Logx.i(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXPxYZExsSBVc6JDAoJCM2JSMoNDg5OTI0IygkODQ8MiNXFhsFEhYTDlcFAhkZHhkQ"));
								} else {
									TCPClientGreg.closeSocket();
									if (!NetworkUtil.isNetworkConnected(FXMyApplication.getInstance().getApplicationContext())) {
										// With no network, no client is created, and the heartbeat
										// retries in 3 s. The 6-second heartbeat below is also
										// posted, but the first tick removes it.
										mWorkHandler.sendEmptyMessageDelayed(MESSAGE_HEARTBEAT, 3 * 1000);
									} else {
										TCPClientGreg.client = new TCPClientGreg(StringDecoder.decode("GgNDWREPTkFHWRQYGg"), port);
										mSocketConnectTime = 0;
										Logx.i(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXPxYZExsSBVc6JDAoJCM2JSMoNDg5OTI0IygkODQ8MiNXFAUSFgMSVxgc"));
									}
								}
							} catch (Throwable e) {
								e.printStackTrace();
							}
							// 每次执行后，都发送一个消息，延迟6秒
							mWorkHandler.sendEmptyMessageDelayed(MESSAGE_HEARTBEAT, 6 * 1000);
							Logx.i(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXPxYZExsSBVc6JDAoJCM2JSMoNDg5OTI0IygkODQ8MiNXRUVFVx4ENBgZGRIUA0o") + isConnect());
							break;
						// 4098 is MESSAGE_SEND. Text is silently skipped when no client is
						// connected.
						case 4098:
							try {
								// The trader code and callback travel with the message, as send()
								// queued them. A plain send, such as the heartbeat, keeps the last
								// ones, so pushes still reach the current listener.
								if (message.obj != null) {
									// args always holds three entries: the text, the trader code
									// and the callback.
									Object[] args = message.obj instanceof Object[] ? (Object[]) message.obj : new Object[]{message.obj, traderCode, callback};
									String str = (String) args[0];
									Logx.i(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXPxYZExsSBVc6JDAoJDI5MygzNiM2VxMWAxZK") + str + StringDecoder.decode("Vx4ENBgZGRIUA0o") + isConnect());
									if ((TCPClientGreg.client != null) && (TCPClientGreg.client.mConnected)) {
										TCPClientGreg.client.send(str, (String) args[1], (TCPClientGreg.SpreadCallback) args[2]);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								Logx.e(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXPxYZExsSBVc6JDAoJDI5MygzNiM2VzIFBRgFSg") + e.getMessage());
								// A failed send, for example a non-string first entry, delays the
								// next heartbeat check by 10 s.
								mWorkHandler.sendEmptyMessageDelayed(MESSAGE_HEARTBEAT, 10 * 1000);
							}
							// A send made while disconnected makes sure a heartbeat is pending, so
							// the reconnect cycle resumes in 10 s.
							if (!isConnect() && !mWorkHandler.hasMessages(MESSAGE_HEARTBEAT)) {
								mWorkHandler.sendEmptyMessageDelayed(MESSAGE_HEARTBEAT, 10 * 1000);
							}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logx.e(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXPxYZExsSBVcyBQUYBUo") + e.getMessage());
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(StringDecoder.decode("FhkTBRgeE1kZEgNZFBgZGVk0ODk5MjQjPiE-Iy4oND82OTAy"));
		FXMyApplication.getInstance().registerReceiver(mNetStatusReceiver, filter);
	}

	/**
	 * A missing active network clears both flags. Wi-Fi is true only when the network is connected
	 * and of type TYPE_WIFI. An exception leaves the previous values in place.
	 */
	private boolean checkNetStatus() {
		try {
			NetworkInfo activeNetworkInfo = ((ConnectivityManager) FXMyApplication.getInstance().getSystemService(StringDecoder.decode("FBgZGRIUAx4BHgMO"))).getActiveNetworkInfo();
			if (activeNetworkInfo == null) {
				mIsNetConnected = false;
				mIsWifi = false;
			} else{
				mIsNetConnected = activeNetworkInfo.isConnected();
				if (mIsNetConnected){
					if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						mIsWifi = true;
					}else{
						mIsWifi = false;
					}
				}else{
					mIsWifi = false;
				}
			}
			Logx.i(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXFB8SFBw5EgMkAxYDAgRXGj4EIB4RHko") + mIsWifi + StringDecoder.decode("Vxo-BDkSAzQYGRkSFAMSE0o") + mIsNetConnected);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mIsNetConnected;
	}

	/**
	 * Only the main process connects. The reconnect message also schedules the first heartbeat,
	 * which keeps the cycle going.
	 */
	public void startConnect() {
		if (StockInitController.isMainProcess()) {
			mWorkHandler.sendEmptyMessage(MESSAGE_RECONNECTSOCKET);
		}
	}

	/**
	 * The last trader code and callback given to the three-argument send, reused by the
	 * one-argument send. They are written on the caller's thread and read on the worker thread.
	 */
	TCPClientGreg.SpreadCallback callback;
	String traderCode;

	public void send(String str) {
		mWorkHandler.obtainMessage(MESSAGE_SEND, str).sendToTarget();
	}
	public void send(String str,String traderCode, TCPClientGreg.SpreadCallback callback) {
		this.callback = callback;
		this.traderCode = traderCode;
		mWorkHandler.obtainMessage(MESSAGE_SEND, new Object[]{str, traderCode, callback}).sendToTarget();
	}

	/**
	 * Returns 0 until a heartbeat tick has seen the current client connected.
	 */
	public double getSocketConnectTime() {
		return mSocketConnectTime;
	}

	public boolean isConnect() {
		return TCPClientGreg.client != null && TCPClientGreg.client.mConnected;
	}

	public boolean isWifi() {
		return mIsWifi;
	}

	public boolean isNetConnected() {
		return mIsNetConnected;
	}

	/**
	 * Queries the system on each call and never touches the cached flags. A null context or no
	 * active network returns false.
	 */
	public boolean isNetConnected(Context context) {
		boolean ret = false;
		if(context!=null){
			NetworkInfo mNetworkInfo = ((ConnectivityManager) context
					.getSystemService(StringDecoder.decode("FBgZGRIUAx4BHgMO")))
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				ret = mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
			}
		}
		return ret;
	}
	/**
	 * Message codes for the worker handler. Their decimal values are the case labels 4096 to 4098.
	 */
	private static final int MESSAGE_HEARTBEAT = 0x1000;
	private static final int MESSAGE_RECONNECTSOCKET = 0x1001;
	private static final int MESSAGE_SEND = 0x1002;

	public long getmSocketHeartTime() {
		return mSocketHeartTime;
	}

	public void setmSocketHeartTime(long mSocketHeartTime) {
		this.mSocketHeartTime = mSocketHeartTime;
	}

	/**
	 * Example: a heartbeat 5 s old passes (5000 < 12000). One 12 s old or more fails and is
	 * logged.
	 */
	public boolean isHeartOK() {
		Date date = new Date();
		long now = date.getTime();
		if (now - mSocketHeartTime < 12 * 1000) {
			return true;
		}
		Logx.e(StringDecoder.decode("JBgUHBIDMAUSEDQYGQMFGBsbEgVXFAIFBRIZA0o") + format_time.format(new Date(now)) + StringDecoder.decode("VxokGBQcEgM_EhYFAyMeGhJK") + format_time.format(new Date(mSocketHeartTime)));
		return false;
	}
}
