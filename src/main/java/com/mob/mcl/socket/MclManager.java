/*
 * Keeps one encrypted TCP message channel alive and routes the messages pushed over it.
 * fetchConfig loads a server configuration, either from a copy cached for one day or by HTTP POST,
 * and applyConfig fills the addresses, handshake key and feature flags that isReady checks.
 * connectWithTimeout then runs a handshake against each address in turn through tryAddress. A
 * successful handshake stores a non-zero seedValue, which marks the channel as usable and yields
 * the per-session key through hashId. onReceive decrypts incoming packets and hands them to a
 * bundle listener or to per-type business listeners; messages for types with no listener are
 * queued until registerListener drains them.
 */
package com.mob.mcl.socket;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.mob.MobSDK;
import com.mob.mcl.ActivityHooks;
import com.mob.mcl.BusinessCallBack;
import com.mob.mcl.BusinessMessageListener;
import com.mob.mcl.MobMCL;
import com.mob.mcl.apc.ApcClient;
import com.mob.mcl.request.ApiRequester;
import com.mob.mcl.util.Logger2;
import com.mob.mcl.util.PersistentCache;
import com.mob.mcl.util.PrefsStore;
import com.mob.mgs.OnIdChangeListener;
import com.mob.tools.network.KVPair;
import com.mob.tools.network.NetCommunicator;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.utils.ActivityTracker;
import com.mob.tools.utils.DH;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.Hashon;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.UIHandler;
import com.mob.tools.utils.b;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import protect.strings.StringDecoder;

/**
 * 消息连接逻辑处理
 **/
public class MclManager implements ApcStub {

	/**
	 * Set by applyConfig only when the config holds the integer 1. Together with pollEnabled and
	 * blocked it gates isReady and isDisabled.
	 */
	public boolean tcpEnabled;

	public boolean pollEnabled;

	public boolean reportEnabled;

	/**
	 * Read only by isSendable; applyConfig sets it from an integer flag that defaults to 0.
	 */
	public boolean uploadReady;

	/**
	 * buildKey puts this in front of the package name; fetchConfig does nothing while it is empty.
	 */
	private String namePrefix;

	/**
	 * Candidate "host:port" endpoints, tried in list order by tryAddress. applyConfig may move a
	 * short-link address to the front, and tryAddress sets this to null after every attempt fails,
	 * which makes isReady false.
	 */
	public ArrayList<String> serverAddresses;

	/**
	 * Taken from the config and sent as the sequence number of the handshake packet.
	 */
	public long timestamp;

	private String appKey;

	/**
	 * Encrypts only the handshake packet in requestAddress. Later traffic uses hashId(seedValue).
	 */
	public String aesKey;

	/**
	 * Zero means no handshake has succeeded yet. requestAddress resets it to 0, and tryAddress
	 * stores the seed the server returns. Every packet after the handshake is encrypted with
	 * hashId of this value.
	 */
	public AtomicLong seedValue = new AtomicLong(0);

	/**
	 * Defaults to 270 and keeps its current value when the config lacks an integer for it.
	 */
	public int heartbeatInterval = 270;

	private ApcLogger connection;

	private NetworkHelper httpHelper;

	private Hashon json;

	private Context context;

	/**
	 * Maps a message type to its listeners. A HashSet is used, so registering the same listener
	 * twice for one type adds it only once.
	 */
	private HashMap<Integer, HashSet<BusinessMessageListener>> listeners;

	private MobMCL.ELPMessageListener messageListener;

	/**
	 * Set when the server answers a handshake with type 3. No method here clears it, so isReady
	 * stays false afterwards.
	 */
	private boolean blocked;

	private PrefsStore cache;

	/**
	 * Set when a 9002 redirect packet arrives and cleared by applyConfig. It is passed to
	 * tryAddress as shouldRetryAppServer.
	 */
	public boolean retryPending;

	/**
	 * Attempt number in uploadInfo, from 1 to 3, reset to 1 on success or after the last failure.
	 */
	private int retryCount = 1;

	/**
	 * Lets uploadOnce start an upload at most once for this instance, even when callers race.
	 */
	private AtomicBoolean reportStarted = new AtomicBoolean(false);

	/**
	 * Persisted by setSession and sent as part of the identity in buildParams.
	 */
	public String sessionId;

	public long sessionExpire;

	private OnIdChangeListener idChangeListener;

	/**
	 * Declared volatile so the double-checked locking in getInstance never hands out a partly
	 * built object.
	 */
	private static volatile MclManager instance;

	/**
	 * True when any gating flag forbids work. Unlike isReady, it ignores the addresses and the
	 * key.
	 */
	public boolean isDisabled() {
		return !tcpEnabled || !pollEnabled || blocked;
	}

	/**
	 * Creates the singleton lazily. The second null check inside the lock stops two threads from
	 * both creating an instance.
	 */
	public static MclManager getInstance() {
		if (instance == null) {
			synchronized (MclManager.class) {
				if (instance == null) {
					instance = new MclManager();
				}
			}
		}
		return instance;
	}

	/**
	 * For example, prefix "p_" and package "com.a" give "p_com.a". If namePrefix was never set,
	 * Java string concatenation turns the null into the text "null".
	 */
	private String buildKey() {
		return namePrefix + context.getPackageName();
	}

	public void setIdChangeListener(OnIdChangeListener listener) {
		this.idChangeListener = listener;
	}

	/**
	 * Removes the entry from the PrefsStore and writes nothing new.
	 */
	public void storeKey(String key) {
		cache.remove(key);
	}

	/**
	 * Private, so getInstance is the only way to create one. context starts as the SDK context,
	 * and init may replace it.
	 */
	private MclManager() {
		Logger2.getInstance().info(StringDecoder.decode("IydXAwc_EhsHEgVXHhkeAw"));
		connection = new ApcLogger(this);
		httpHelper = new NetworkHelper();
		json = new Hashon();
		listeners = new HashMap<>();
		cache = new PrefsStore(MobSDK.getContext());
		context = MobSDK.getContext();
	}

	public void setMessageListener(MobMCL.ELPMessageListener messageListener) {
		this.messageListener = messageListener;
	}

	/**
	 * 注册消息监听
	 *
	 * @param type     消息类型
	 * @param listener 消息监听接口
	 */
	public void registerListener(int type, BusinessMessageListener listener) {
		try {
			Logger2.getInstance().info(StringDecoder.decode("IydXAwc_EhsHEgVXFhMTNTo7HgQDEhkSBU1XFR4EIw4HEldKVw") + type
					+ StringDecoder.decode("W1cbHgQDEhkSBVdKVw") + listener);
			Integer key = type;
			if (listener == null) {
				Logger2.getInstance().info(StringDecoder.decode("IydXAwc_EhsHEgVXFhMTNTo7HgQDEhkSBU1XBRIaGAESVxwSDldKVw") + key);
				listeners.remove(key);
				return;
			}
			HashSet<BusinessMessageListener> list;
			if (listeners.containsKey(key)) {
				list = listeners.get(key);
			} else {
				list = new HashSet<>();
				listeners.put(key, list);
			}
			list.add(listener);
			if (PendingMessages.getInstance().hasPending()) {
				Logger2.getInstance().info(StringDecoder.decode("IydXAwc_EhsHEgVXFhMTNTo7HgQDEhkSBU1XHxYEVxQWFB8SE1caBBA"));
				List<Map<String, Object>> pendingList = PendingMessages.getInstance().getPending();
				List<Map<String, Object>> removeList = new ArrayList<>();
				for (Map<String, Object> item : pendingList) {
					Object o = item.get(StringDecoder.decode("FR4EIw4HEg"));
					// A missing type is treated as 0.
					int itemType = o != null ? (int) o : 0;
					String content = (String) item.get(StringDecoder.decode("ABgFHD4T"));
					String data = (String) item.get(StringDecoder.decode("HQQYGQ"));
					Logger2.getInstance()
							.info(
									StringDecoder.decode("IydXAwc_EhsHEgVXFhMTNTo7HgQDEhkSBU1XFBYUHxITNR4EIw4HEldKVw")
											+ itemType
											+ StringDecoder.decode("W1cDFgUQEgNXFR4EIw4HEldKVw")
											+ key);
					if (itemType == key) {
						for (BusinessMessageListener _r : list) {
							// Copied into final locals so the anonymous callback can capture them.
							final BusinessMessageListener r = _r;
							final int t = itemType;
							UIHandler.sendEmptyMessage(
									0,
									new Handler.Callback() {
										@Override
										public boolean handleMessage(Message msg) {
											if (r != null) {
												Logger2.getInstance().info(StringDecoder.decode("IydXAwc_EhsHEgVXFhMTNTo7HgQDEhkSBU1XFBYbGxUWFBxXAxhXGhIEBBYQEiUSFBIeARITWVcVHgQjDgcSTVc")
														+ t + StringDecoder.decode("W1cAGAUcPhNNVw") + content
														+ StringDecoder.decode("W1caBBBNVw") + data);
												r.messageReceived(t, content, data);
											}
											return false;
										}
									});
						}
						Logger2.getInstance().info(StringDecoder.decode("IydXAwc_EhsHEgVXFhMTNTo7HgQDEhkSBU1XGhYFHFcaBBBXAxhXBRpZVxoEEFdKVw") + item);
						removeList.add(item);
					}
				}
				// Removal waits until after the loop so that iterating pendingList is not
				// disturbed.
				if (!removeList.isEmpty()) {
					for (Map<String, Object> tmp : removeList) {
						Logger2.getInstance().info(StringDecoder.decode("IydXAwc_EhsHEgVXFhMTNTo7HgQDEhkSBU1XBRpXGgQQV0pX") + tmp);
						PendingMessages.getInstance().remove(tmp);
					}
				}
			} else {
				Logger2.getInstance().info(StringDecoder.decode("IydXAwc_EhsHEgVXFhMTNTo7HgQDEhkSBU1XGRhXFBYUHxITVxoEEA"));
			}
		} catch (Throwable t) {
			Logger2.getInstance().info(StringDecoder.decode("IydXAwc_EhsHEgVXFhMTNTo7HgQDEhkSBU1XEgUFGAU"));
			Logger2.getInstance().error(t);
		}
	}

	/**
	 * Records the context and app key and keeps the previous prefix when the new one is empty. It
	 * then restores or creates the session. Both tracker callbacks call reconnectIfNeeded, so any
	 * foreground or background switch reconnects when the channel is down.
	 */
	public void init(Context context, String appKey, String namePrefix) {
		this.context = context;
		this.appKey = appKey;
		if (!TextUtils.isEmpty(namePrefix)) {
			this.namePrefix = namePrefix;
		}
		ensureSession();
		ActivityTracker.getInstance(context)
				.addTracker(
						ActivityHooks.create(
								new ActivityHooks.Listener() {
									@Override
									public void onForeground() {
										reconnectIfNeeded();
									}

									@Override
									public void onBackground() {
										reconnectIfNeeded();
									}
								}));
		cache.load();
	}

	/**
	 * Performs the handshake. It connects with a 5000 ms connect timeout and resets seedValue so
	 * isConnected stays false until it finishes. It then sends packet 1001 encrypted with aesKey
	 * and waits up to timeout ms. Only a reply of type 1000 is decrypted and parsed; any other
	 * reply or a timeout returns null. A malformed endPoint throws, and tryAddress catches that.
	 */
	public HashMap<String, Object> requestAddress(String endPoint, String params, int timeout)
			throws Throwable {
		if (connection != null) {
			Logger2.getInstance().info(StringDecoder.decode("IydXBRBXGhYeGVdKVw") + endPoint
					+ StringDecoder.decode("V1tXFRhXSlc") + params
					+ StringDecoder.decode("V1tXGAIDV0pX") + timeout);
			// s[0] is used as the host and s[1] as a numeric port.
			String[] s = endPoint.split(StringDecoder.decode("TQ"));
			connection.connect(new InetSocketAddress(s[0], Integer.parseInt(s[1])), true, true,
					5000);
			seedValue.set(0);
			Packet r = new Packet(1001, encrypt(aesKey, params));
			r.sequence = this.timestamp;
			Packet p = connection.send(r).awaitResult(timeout, TimeUnit.MILLISECONDS);
			if (p != null && p.type == 1000) {
				p.body = decrypt(aesKey, p.body);
				return parseResponse(p.body);
			} else {
				Logger2.getInstance().info(StringDecoder.decode("IydXBQdXTVc") + p);
			}
		}
		return null;
	}

	/**
	 * Same as requestWithTimeout with a 10000 ms wait.
	 */
	public HashMap<String, Object> request2(int p, String params) {
		return requestWithTimeout(p, 10000, params);
	}

	/**
	 * Sends a request of type p encrypted with the current session key and waits for a type 1000
	 * reply. It returns the parsed data map, or null on a timeout, a wrong reply type or any
	 * exception.
	 */
	public HashMap<String, Object> requestWithTimeout(int p, int timeout, String params) {
		if (connection != null) {
			try {
				String key = hashId(seedValue.get());
				Logger2.getInstance().info(StringDecoder.decode("IydXBBNXAw5XSlc") + p
						+ StringDecoder.decode("V1tXFRhXSlc") + params
						+ StringDecoder.decode("V1tXGAIDV0pX") + timeout);
				Packet r;
				// With no params, the packet is sent without a body.
				if (TextUtils.isEmpty(params)) {
					r = new Packet(p);
				} else {
					r = new Packet(p, encrypt(key, params));
				}
				Packet p2 = connection.send(r).awaitResult(timeout, TimeUnit.MILLISECONDS);
				if (p2 != null && p2.type == 1000) {
					p2.body = decrypt(key, p2.body);
					return parseResponse(p2.body);
				} else {
					Logger2.getInstance().info(StringDecoder.decode("IydXBQdXTVc") + p2);
				}
			} catch (Throwable t) {
				Logger2.getInstance().error(t);
			}
		}
		return null;
	}

	/**
	 * Answers a 9004 command with packet 1006, whose encrypted JSON body holds one boolean. The
	 * sequence echoes the pushed packet's sequence. The send does not wait for a reply.
	 */
	private void sendFlag(long f, boolean v) {
		if (connection != null) {
			try {
				String key = hashId(seedValue.get());
				HashMap<String, Object> m = new HashMap<>();
				m.put(StringDecoder.decode("BAMWAxI"), v);
				String d = json.fromHashMap(m);
				Packet r = new Packet(1006, encrypt(key, d));
				Logger2.getInstance().info(
						StringDecoder.decode("IydXBBNXAw5XSlc") + r.type
								+ StringDecoder.decode("V1tXAldKVw") + f
								+ StringDecoder.decode("VxUYV01X") + d);
				r.sequence = f;
				connection.send(r);
			} catch (Throwable t) {
				Logger2.getInstance().error(t);
			}
		}
	}

	/**
	 * Acknowledges a pushed packet with an empty type 1005 packet whose sequence echoes f.
	 */
	private void sendAck(long f) {
		if (connection != null) {
			try {
				Packet r = new Packet(1005);
				r.sequence = f;
				connection.send(r);
				Logger2.getInstance().info(
						StringDecoder.decode("IydXBBNXAw5XSlc") + r.type
								+ StringDecoder.decode("V1tXAldKVw") + f
								+ StringDecoder.decode("VxUYV01X") + r.body);
			} catch (Throwable t) {
				Logger2.getInstance().error(t);
			}
		}
	}

	/**
	 * Reports a delivery result with packet 1007, whose encrypted JSON body holds one boolean,
	 * echoing sequence f.
	 */
	private void sendStatus(long f, boolean v) {
		if (connection != null) {
			try {
				String key = hashId(seedValue.get());
				HashMap<String, Object> m = new HashMap<>();
				m.put(StringDecoder.decode("BRIHEhYD"), v);
				String d = json.fromHashMap(m);
				Packet r = new Packet(1007, encrypt(key, d));
				r.sequence = f;
				connection.send(r);
				Logger2.getInstance().info(
						StringDecoder.decode("IydXBBNXAw5XSlc") + r.type
								+ StringDecoder.decode("V1tXAldKVw") + f
								+ StringDecoder.decode("VxUYV01X") + d);
			} catch (Throwable t) {
				Logger2.getInstance().error(t);
			}
		}
	}

	/**
	 * Probes the channel with request 1002 and retries on failure. Periods 0 and 1 schedule a 1000
	 * ms retry, periods 2 and 3 a 3000 ms retry, and period 4 stops. Starting at 0 gives at most
	 * four probes: timeout, 1000, 1000 and 3000 ms. Starting at 3, as connect does, gives a single
	 * probe. It returns true when this call's own probe is answered.
	 */
	public boolean checkAndRetry(int timeout, int initPeriod) {
		int maxLoop = 4;
		if (initPeriod < maxLoop) {
			HashMap<String, Object> p =
					MclManager.getInstance().requestWithTimeout(1002, timeout, null);
			if (p != null) {
				return true;
			} else {
				if (initPeriod == 0 || initPeriod == 1) {
					checkAndRetry(1000, initPeriod + 1);
				} else {
					checkAndRetry(3000, initPeriod + 1);
				}
			}
		}
		return false;
	}

	/**
	 * Reports the current state to the callback at once, on the caller's thread. If disconnected,
	 * it fetches config when needed and reconnects on the executor, ignoring that result.
	 */
	public void verifyConnected(final BusinessCallBack<Boolean> callback) {
		final boolean connected = isConnected();
		if (callback != null) {
			callback.callback(connected);
		}
		if (!connected) {
			ApiRequester.executor.execute(
					new Runnable() {
						@Override
						public void run() {
							try {
								if (!MclManager.getInstance().isReady()) {
									MclManager.getInstance().fetchConfig();
								}

								MclManager.getInstance()
										.connectDefault(
												new b<Boolean>() {
													@Override
													public void a(Boolean s) {}
												});
							} catch (Throwable t) {
							}
						}
					});
		}
	}

	/**
	 * On the executor, it probes with one 3000 ms request if the socket looks connected. It posts
	 * that result to the callback on the UI thread, then rebuilds the connection when the probe
	 * failed.
	 */
	public void connect(final BusinessCallBack<Boolean> callback) {
		ApiRequester.executor.execute(
				new Runnable() {
					@Override
					public void run() {
						try {
							boolean connected = false;
							if (isConnected()) {
								connected = MclManager.getInstance().checkAndRetry(3000, 3);
							}
							final boolean r = connected;
							UIHandler.sendEmptyMessage(
									0,
									new Handler.Callback() {
										@Override
										public boolean handleMessage(Message msg) {
											try {
												if (callback != null) {
													callback.callback(r);
												}
											} catch (Throwable t) {
											}
											return false;
										}
									});
							if (!connected) {
								if (!MclManager.getInstance().isReady()) {
									MclManager.getInstance().fetchConfig();
								}

								MclManager.getInstance()
										.connectDefault(
												new b<Boolean>() {
													@Override
													public void a(Boolean s) {}
												});
							}
						} catch (Throwable t) {
						}
					}
				});
	}

	/**
	 * A live socket is not enough; seedValue must also be non-zero, meaning the handshake has
	 * completed.
	 */
	public boolean isConnected() {
		return connection != null
				&& connection.isConnected()
				&& this.seedValue.get() != 0;
	}

	/**
	 * True only after applyConfig has supplied enabled flags, at least one address and a non-empty
	 * handshake key, and no type 3 block has been received.
	 */
	public boolean isReady() {
		return tcpEnabled
				&& pollEnabled
				&& !blocked
				&& serverAddresses != null
				&& serverAddresses.size() > 0
				&& !TextUtils.isEmpty(aesKey);
	}

	public boolean isSendable() {
		return isReady() && uploadReady;
	}

	/**
	 * Runs only in the main process and needs namePrefix and context. It reuses the cached config
	 * when its stored fetch time is under 24 hours old, applyConfig accepts it and PersistentCache
	 * says it is valid. Otherwise it POSTs with the app key and buildKey as headers, using a 5 s
	 * connect timeout and a 10 s read timeout. Errors are only logged, so the fields keep whatever
	 * values they had before.
	 */
	public void fetchConfig() {
		final String key = StringDecoder.decode("BRIGAhIEAyMeGhIE");
		boolean main = DH.SyncMtd.isInMainProcess();
		Logger2.getInstance().info(StringDecoder.decode("IydXFBFbVxoWHhlXB01X") + main);
		if (!main) {
			return;
		}
		if (TextUtils.isEmpty(namePrefix) || context == null) {
			Logger2.getInstance().info(StringDecoder.decode("IydXGhQbVx8WBFcZGANXFRISGVceGR4DHhYbHg0SEw"));
			return;
		}
		try {
			String j = PersistentCache.loadJson();
			if (!TextUtils.isEmpty(j)) {
				HashMap<String, Object> m = json.fromJson(j);
				if (m.containsKey(key)) {
					// 缓存1天有效期
					long exp = 86400000;
					long cacheTime = 0;
					Object o = m.get(key);
					// A parsed JSON number may come back as Long or Integer, so both are accepted;
					// anything else counts as time 0 and the cache is treated as expired.
					if (o != null && o instanceof Long) {
						cacheTime = (long) o;
					} else if (o != null && o instanceof Integer) {
						cacheTime = (int) o;
					}
					long expireTime = cacheTime + exp;
					long nowTime = System.currentTimeMillis();
					// For example, a copy cached at T stays usable until T + 86,400,000 ms.
					if (expireTime > nowTime) {
						if (MclManager.getInstance().applyConfig(m)) {
							if (PersistentCache.isValid()) {
								Logger2.getInstance().info(StringDecoder.decode("IydXFBFXFBRXTVc") + j);
								return;
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			Logger2.getInstance().info(t.getMessage());
		}
		ArrayList<KVPair<String>> param = new ArrayList<>();
		NetworkHelper.NetworkTimeOut bean = new NetworkHelper.NetworkTimeOut();
		bean.readTimout = 10000;
		bean.connectionTimeout = 5000;
		try {
			ArrayList<KVPair<String>> header = new ArrayList<KVPair<String>>();
			header.add(new KVPair<String>(StringDecoder.decode("FgcHHBIO"), appKey));
			header.add(new KVPair<String>(StringDecoder.decode("BwIEHz4T"), buildKey()));
			String url = NetCommunicator.dynamicModifyUrl(StringDecoder.decode("GlkaBxtZEwIDHhsEWRQYGlgDFAdYFBgZER4QWB4ZHgM"));
			String result = httpHelper.httpPost(url, header, null, param, bean);
			Logger2.getInstance().info(StringDecoder.decode("IydXFBFXAgUbV01X") + url
					+ StringDecoder.decode("V1pJVwUHV01X") + result);
			HashMap<String, Object> m = json.fromJson(result);
			// The fetch time is stored inside the same map so a later load can judge its age.
			m.put(key, System.currentTimeMillis());
			// The config is persisted only when applyConfig accepts it, so a rejected reply never
			// replaces a good cached copy.
			if (MclManager.getInstance().applyConfig(m)) {
				PersistentCache.setValid(true);
				PersistentCache.saveJson(json.fromHashMap(m));
			}
		} catch (Throwable t) {
			Logger2.getInstance().info(t.getMessage());
			return;
		}
	}

	/**
	 * Reads the inner data map, which extractData returns only when the envelope code is 200. It
	 * requires the address, time and key entries to be present. A cast that fails, for example a
	 * non-Long time, is caught and returns false. Flags missing from the config become false.
	 * Fields are written even when the method then returns false.
	 */
	private boolean applyConfig(HashMap<String, Object> result) {
		final String appShortLink = StringDecoder.decode("ExIDEgUaHhkSMxgaFh4Z");
		final String sessionKey = StringDecoder.decode("AhkeBgISPBIO");
		final String timeKey = StringDecoder.decode("AhkeBgISPhM");
		final String serverKey = StringDecoder.decode("ExgaFh4ZBA");
		try {
			this.retryPending = false;
			HashMap<String, Object> r = extractData(result);
			if (r.containsKey(serverKey)
					&& r.containsKey(timeKey)
					&& r.containsKey(sessionKey)) {
				this.serverAddresses = (ArrayList<String>) r.get(serverKey);
				this.timestamp = (long) r.get(timeKey);
				this.aesKey = (String) r.get(sessionKey);
				this.heartbeatInterval =
						getIntOrDefault(
								r,
								StringDecoder.decode("Ax4UHA"),
								this.heartbeatInterval);
				this.tcpEnabled =
						getIntOrDefault(r, StringDecoder.decode("EBsYFRYbJAAeAxQf"), 0) == 1;
				this.pollEnabled =
						getIntOrDefault(r, StringDecoder.decode("FBgZGRIUAyQAHgMUHw"), 0) == 1;
				this.uploadReady = getIntOrDefault(r, StringDecoder.decode("ERgFABYFEyQAHgMUHw"), 0) == 1;
				this.reportEnabled =
						getIntOrDefault(r, StringDecoder.decode("FR4ZEyUSBgISBAMkAB4DFB8"), 0) == 1;
				// The short link is removed and then inserted at index 0, so it is tried first
				// without appearing twice. For example, ["a","b"] with link "b" becomes ["b","a"].
				if (r.containsKey(appShortLink)) {
					String url = (String) r.get(appShortLink);
					if (!TextUtils.isEmpty(url)) {
						if (this.serverAddresses == null) {
							this.serverAddresses = new ArrayList<String>();
						}
						this.serverAddresses.remove(url);
						this.serverAddresses.add(0, url);
					}
				}
				if (this.serverAddresses != null
						&& this.serverAddresses.size() > 0
						&& !TextUtils.isEmpty(this.aesKey)) {
					return true;
				}
			}
		} catch (Throwable t) {
			Logger2.getInstance().error(t);
		}
		return false;
	}

	/**
	 * Connects with a 5000 ms handshake wait.
	 */
	public void connectDefault(b<Boolean> callback) {
		connectWithTimeout(5000, callback);
	}

	/**
	 * Builds the identity parameters and then starts tryAddress at index 0. When the config is not
	 * ready, it reports false without touching the network.
	 */
	public synchronized void connectWithTimeout(int timeout, b<Boolean> callback) {
		if (isReady()) {
			buildParams(
					new b<String>() {
						@Override
						public void a(String params) {
							boolean r =
									MclManager.this.tryAddress(
											retryPending,
											serverAddresses.get(0),
											0,
											params,
											timeout);
							if (callback != null) {
								callback.a(r);
							}
						}
					});
		} else {
			if (callback != null) {
				callback.a(false);
			}
		}
	}

	/**
	 * Tries one address and then recurses. Only indices below 3 are ever tried, so with [a,b,c,d]
	 * it tries a, b and c, and then clears the stored addresses. Reply type 1 completes the
	 * handshake. Type 2 jumps to the given address at index 2 with the redirect flag set, which
	 * allows exactly one attempt there. Type 3 blocks the channel.
	 */
	private synchronized boolean tryAddress(
			boolean shouldRetryAppServer, String address, int i, String params, int timeout) {
		try {
			if ((i < this.serverAddresses.size() || shouldRetryAppServer) && i < 3) {
				Logger2.getInstance().info(StringDecoder.decode("IydXBRBXExgaFh4ZV01X") + address
						+ StringDecoder.decode("VxQYAhkDV01X") + i);
				try {
					HashMap<String, Object> r = requestAddress(address, params, timeout);
					if (r != null && r.containsKey(StringDecoder.decode("Aw4HEg"))) {
						int ty = (int) r.get(StringDecoder.decode("Aw4HEg"));
						if (ty == 1 && r.containsKey(StringDecoder.decode("AxgcEhk"))) {
							// From here on, isConnected is true and every packet uses hashId of
							// this seed.
							this.seedValue.set((long) r.get(StringDecoder.decode("AxgcEhk")));
							NetworkMonitor.getInstance().startPolling();
							Logger2.getInstance().debug(StringDecoder.decode("IydXBRIQHgQDEgVXBAIUFBIEBA"));
							this.uploadOnce();
							return true;
						} else if (ty == 2 && r.containsKey(StringDecoder.decode("ExgaFh4Z"))) {
							String nAddr = (String) r.get(StringDecoder.decode("ExgaFh4Z"));
							if (!TextUtils.isEmpty(nAddr)) {
								return tryAddress(true, nAddr, 2, params, timeout);
							}
						} else if (ty == 3) {
							this.blocked = true;
							connection.disconnect();
							this.uploadOnce();
							return false;
						}
					}
				} catch (Throwable t) {
					Logger2.getInstance().info(StringDecoder.decode("IydXBRIQHgQDEgVXEg8HV01X") + t.getMessage());
				}
				int index = i + 1;
				// A redirect attempt never falls through to the remaining list entries.
				if (index < this.serverAddresses.size() && !shouldRetryAppServer) {
					return tryAddress(false, this.serverAddresses.get(index), index, params,
							timeout);
				}
			}
			// Clearing the persisted config and the addresses makes isReady false, so the next
			// connection attempt first calls fetchConfig.
			PersistentCache.saveJson(null);
			this.serverAddresses = null;
		} catch (Throwable t) {
			Logger2.getInstance().error(t);
		}
		// Failure paths also trigger the one-time upload, so the report happens whether or not the
		// connection succeeds.
		this.uploadOnce();
		return false;
	}

	/**
	 * Builds the identity JSON from the app key, the package, a fixed platform value, buildKey and
	 * the session id. It adds one application meta-data value when present. The callback receives
	 * the JSON either from the package-info responder or, if that request throws, directly with
	 * the meta-data value left out.
	 */
	private void buildParams(b<String> callback) {
		final HashMap<String, Object> idt = new HashMap<>();
		idt.put(StringDecoder.decode("FgcHHBIO"), appKey);
		String pkName = context.getPackageName();
		idt.put(StringDecoder.decode("FgcHBxwQ"), pkName);
		idt.put(StringDecoder.decode("BxsWAw"), 1);
		String pkg = buildKey();
		idt.put(StringDecoder.decode("BwIEHz4T"), pkg);
		String sid = this.sessionId;
		idt.put(StringDecoder.decode("EAIWBRM-Ew"), sid);
		try {
			DH.requester(context)
					.getPInfo(context.getPackageName(), PackageManager.GET_META_DATA)
					.request(
							new DH.DHResponder() {
								@Override
								public void onResponse(DH.DHResponse hashon) {
									PackageInfo pInfo = hashon.getPInfo();
									if (pInfo != null) {
										Bundle metaData = pInfo.applicationInfo.metaData;
										if (metaData != null && !metaData.isEmpty()) {
											Object b = metaData.get(StringDecoder.decode("GhgVKB4TKAESBQ"));
											if (b != null) {
												idt.put(
														StringDecoder.decode("ARIFBB4YGQ"),
														String.valueOf(b));
											}
										}
									}
									String params = json.fromHashMap(idt);
									if (callback != null) {
										callback.a(params);
									}
								}
							});
		} catch (Throwable t) {
			Logger2.getInstance().error(t);
			String params = json.fromHashMap(idt);
			if (callback != null) {
				callback.a(params);
			}
		}
	}

	/**
	 * Only fills the session when it is missing. It reuses the persisted id and time, or falls
	 * back to a random UUID and the current time.
	 */
	public void ensureSession() {
		if (TextUtils.isEmpty(this.sessionId) || this.sessionExpire <= 0) {
			String id = PersistentCache.loadId();
			long sessionExpire = PersistentCache.loadTimestamp();
			setSession(
					TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id,
					sessionExpire <= 0 ? System.currentTimeMillis() : sessionExpire);
		}
	}

	/**
	 * String.valueOf turns a null current id into "null", so the first assignment of a real id
	 * also fires onChanged. Every call persists both values.
	 */
	public synchronized void setSession(String sessionId, long sessionExpire) {
		if (idChangeListener != null) {
			if (!String.valueOf(this.sessionId).equals(sessionId)) {
				idChangeListener.onChanged(this.sessionId, sessionId);
			}
		}
		this.sessionId = sessionId;
		this.sessionExpire = sessionExpire;
		PersistentCache.saveId(this.sessionId);
		PersistentCache.saveTimestamp(this.sessionExpire);
	}

	/**
	 * Sends request 1003 with the identity params. Because parseResponse returns an empty map
	 * rather than null, any type 1000 reply counts as success.
	 */
	public void bindDevice(b<Boolean> callback) {
		buildParams(
				new b<String>() {
					@Override
					public void a(String params) {
						HashMap<String, Object> r = request2(1003, params);
						if (r != null) {
							if (callback != null) {
								callback.a(true);
							}
						} else {
							if (callback != null) {
								callback.a(false);
							}
						}
					}
				});
	}

	/**
	 * POSTs device and app details and blocks the calling thread. Any exception, including a reply
	 * code that does not equal the expected constant, leads to a retry. Attempt 1 fails, it sleeps
	 * 1000 ms; attempt 2 fails, it sleeps 2000 ms; attempt 3 fails, it gives up and resets the
	 * counter. An empty or unparseable reply map is treated as success.
	 */
	public void uploadInfo(String deviceId, String key) {
		try {
			final NetworkHelper httpHelper = new NetworkHelper();
			NetworkHelper.NetworkTimeOut bean = new NetworkHelper.NetworkTimeOut();
			bean.connectionTimeout = 2000;
			bean.readTimout = 5000;
			HashMap<String, Object> idt = new HashMap<String, Object>();
			idt.put(StringDecoder.decode("FgcHHBIO"), MobSDK.getAppkey());
			idt.put(StringDecoder.decode("BxwQ"), DH.SyncMtd.getPackageName());
			idt.put(StringDecoder.decode("EwIeEzgbEw"), key);
			idt.put(StringDecoder.decode("EwIeEzkSAA"), deviceId);
			idt.put(StringDecoder.decode("FgcHIRIF"), DH.SyncMtd.getAppVersionName());
			idt.put(StringDecoder.decode("BxsWAw"), DH.SyncMtd.getPlatformCode());
			String url =
					NetCommunicator.dynamicModifyUrl(
							StringDecoder.decode("GlkaBxtZEwIDHhsEWRQYGlgDFAdYBwIEH1gHFQQT"));
			Logger2.getInstance()
					.info(StringDecoder.decode("LCUSBgISBAMqIydXAgUbV0pX") + url
							+ StringDecoder.decode("fR8SFhMSBQRXSlc") + null
							+ StringDecoder.decode("fQEWGwISBFdKVw") + idt);
			String result = httpHelper.httpPostNew(url, idt, null, bean);
			Logger2.getInstance().info(StringDecoder.decode("LCUSBAcYGQQSKiMnVwIFG1dKVw") + url
					+ StringDecoder.decode("fQUSBAdXSlc") + result);
			HashMap<String, Object> d = HashonHelper.fromJson(result);
			if (d != null && !d.isEmpty()) {
				String t = String.valueOf(d.get(StringDecoder.decode("FBgTEg")));
				if (!StringDecoder.decode("RUdH").equals(t)) {
					throw new Throwable(StringDecoder.decode("JRIGVxEWHhsSE01X") + result);
				}
			}
			this.retryCount = 1;
		} catch (Throwable t) {
			Logger2.getInstance().error(t);
			if (this.retryCount < 3) {
				try {
					Thread.sleep(this.retryCount * 1000);
				} catch (InterruptedException e) {
					Logger2.getInstance().error(t);
				}
				this.retryCount++;
				uploadInfo(deviceId, key);
			} else {
				this.retryCount = 1;
			}
		}
	}

	/**
	 * Encrypts text with AES-128 and Base64-encodes the result without line breaks; decrypt
	 * reverses both steps.
	 */
	private String encrypt(String secret, String text) throws Throwable {
		return Base64.encodeToString(
				Data.AES128Encode(secret, text), Base64.NO_WRAP);
	}

	public String decrypt(String secret, String text) throws Throwable {
		return Data.AES128Decode(secret, Base64.decode(text, Base64.NO_WRAP));
	}

	/**
	 * Derives the session key from the seed. Arrays.hashCode of a one-element long array is 31 +
	 * (int)(x ^ (x >>> 32)); for example, seed 5 gives 36. The absolute value is formatted and the
	 * first 16 characters are kept, matching a 128-bit key length.
	 */
	private String hashId(long currentTimeId) {
		Object[] p2 = {Math.abs(Arrays.hashCode(new long[] {currentTimeId}))};
		return String.format(StringDecoder.decode("UkZBBA"), p2)
				.replaceAll(StringDecoder.decode("Vw"), StringDecoder.decode("Rw"))
				.substring(0, 16);
	}

	/**
	 * Same derivation as hashId, but over the app key and buildKey together.
	 */
	public String hashAppKey() {
		String key = buildKey();
		Object[] appKeyObjects = {Math.abs(Arrays.hashCode(new Object[] {appKey, key}))};
		return String.format(StringDecoder.decode("UkZBBA"), appKeyObjects)
				.replaceAll(StringDecoder.decode("Vw"), StringDecoder.decode("Rw"))
				.substring(0, 16);
	}

	/**
	 * Returns the inner data map only when the envelope code is the integer 200. Otherwise it
	 * returns an empty map, never null.
	 */
	private HashMap<String, Object> extractData(HashMap<String, Object> result) {
		HashMap<String, Object> r = new HashMap<>();
		if (getIntOrDefault(result, StringDecoder.decode("FBgTEg"), 0) == 200
				&& result.containsKey(StringDecoder.decode("ExYDFg"))) {
			r = (HashMap<String, Object>) result.get(StringDecoder.decode("ExYDFg"));
		}
		return r;
	}

	/**
	 * Parses only bodies that start with the expected leading character. Any other body, or a
	 * parse failure, yields an empty map.
	 */
	private HashMap<String, Object> parseResponse(String p) {
		HashMap<String, Object> result = new HashMap<>();
		try {
			if (!TextUtils.isEmpty(p)) {
				if (p.startsWith(StringDecoder.decode("DA"))) {
					Logger2.getInstance().info(p);
					HashMap<String, Object> m = json.fromJson(p);
					result = extractData(m);
				}
			}
		} catch (Throwable t) {
			Logger2.getInstance().error(t);
		}
		return result;
	}

	/**
	 * Only Integer values count; a Long, a String or a null value returns def.
	 */
	public static int getIntOrDefault(HashMap<String, Object> raw, String key, int def) {
		int method = def;
		if (raw != null && raw.containsKey(key)) {
			Object o = raw.get(key);
			if (o instanceof Integer) {
				method = ((Integer) o).intValue();
			}
		}
		return method;
	}

	/**
	 * Deduplicates by content key for expire seconds. For example, with expire 60 at time
	 * 1,000,000 ms it stores 1,060,000. A repeat at 1,030,000 returns true, while one at 1,070,000
	 * returns false and stores 1,130,000. An expire of 0 or an empty key never limits.
	 */
	private synchronized boolean checkRateLimit(String timeKey, int expire) {
		boolean forbidden = false;
		if (expire != 0 && !TextUtils.isEmpty(timeKey)) {
			long cacheTime = cache.getLong(timeKey);
			long cTime = System.currentTimeMillis();
			if (cTime <= cacheTime) {
				forbidden = true;
			} else {
				cacheTime = cTime + expire * 1000;
				cache.putLong(timeKey, cacheTime);
			}
		}
		return forbidden;
	}

	/**
	 * Ignores bodies that arrive before the handshake, then decrypts with the session key. Type
	 * 9001 messages are acknowledged and dispatched, and the delivery result is reported when
	 * asked for. Type 9002 redirects the connection to a new address. Type 9004 commands are
	 * acknowledged, forwarded through ApcClient, and answered with a success flag.
	 */
	@Override
	public void onReceive(SocketConnection conn, final Packet p) {
		final String timeout = StringDecoder.decode("Eg8HHgUS");
		final String content = StringDecoder.decode("ABgFHD4T");
		final String data = StringDecoder.decode("ExYDFg");
		final String hexString = StringDecoder.decode("AxYFEBIDJxYUHBYQEg");
		final String timestamp = StringDecoder.decode("AhkeBgISPhM");
		try {
			if (!TextUtils.isEmpty(p.body)) {
				if (this.seedValue.get() == 0) {
					Logger2.getInstance().info(StringDecoder.decode("IydXBRIUEh4BEhNXBwIEH1caBBBbVxUCA1cEEhkTVwMYHBIZVx4EV0c"));
					return;
				}
				p.body = decrypt(hashId(this.seedValue.get()), p.body);
				if (p.type == 9001) {
					Logger2.getInstance()
							.info(StringDecoder.decode("IydXGgQQVwcCBB9XGgQQIw4HEk1X") + p.type
									+ StringDecoder.decode("VxUYEw5XSlc") + p.body);
					sendAck(p.sequence);
					HashMap<String, Object> res = parseResponse(p.body);
					if (res.containsKey(data)) {
						int expired = getIntOrDefault(res, timeout, 0);
						String t = (String) res.get(content);
						String c = (String) res.get(data);
						boolean needReport = getIntOrDefault(res, StringDecoder.decode("GRISEyUSBxIWAw"), 0) == 1;
						int notiType = getIntOrDefault(res, StringDecoder.decode("Aw4HEg"), 0);
						boolean success = false;
						// Types 1 and 2 go to the bundle listener; every other type goes to the
						// per-type business listeners. A rate-limited duplicate also counts as
						// success on both paths.
						if (notiType == 1 || notiType == 2) {
							Bundle b = new Bundle();
							b.putString(data, c);
							b.putInt(timeout, expired);
							b.putString(content, t);
							b.putLong(timestamp, p.sequence);
							b.putInt(StringDecoder.decode("GgQQIw4HEg"), notiType);
							int r = this.dispatchBundle(b);
							if (r == 1) {
								success = true;
							}
						} else {
							success = this.dispatchBusiness(p.sequence, t, expired, notiType, c);
						}
						if (needReport) {
							this.sendStatus(p.sequence, success);
						}
					}
				} else if (p.type == 9002) {
					HashMap<String, Object> res = parseResponse(p.body);
					String link = (String) res.get(StringDecoder.decode("ExgaFh4Z"));
					if (!TextUtils.isEmpty(link)) {
						// Setting this flag before the attempt keeps tryAddress on the redirect
						// target instead of the configured list.
						this.retryPending = true;
						buildParams(
								new b<String>() {
									@Override
									public void a(String c) {
										tryAddress(true, link, 2, c, 5000);
									}
								});
					}
				} else if (p.type == 9004) {
					Logger2.getInstance()
							.info(StringDecoder.decode("IydXGhBXAw5NVw") + p.type
									+ StringDecoder.decode("VxUYV0pX") + p.body);
					sendAck(p.sequence);
					HashMap<String, Object> res = parseResponse(p.body);
					if (res.containsKey(data) && res.containsKey(hexString)) {
						final String url = (String) res.get(hexString);
						String cmd = (String) res.get(data);
						// The forwarding wait defaults to 1000 ms when the packet gives no integer
						// value.
						int outTime = getIntOrDefault(res, StringDecoder.decode("GxgQHhQjHhoSGAID"), 1000);
						if (!TextUtils.isEmpty(cmd) && !TextUtils.isEmpty(url)) {
							Bundle b = new Bundle();
							b.putString(data, cmd);
							b.putLong(timestamp, p.sequence);
							com.mob.apc.a_2 dres = ApcClient.getInstance().send(9004, b, url,
									outTime);
							// Success means ApcClient returned a reply whose e field is non-null.
							if (dres != null && dres.e != null) {
								sendFlag(p.sequence, true);
							} else {
								Logger2.getInstance()
										.info(StringDecoder.decode("IydXFgcUVxEAVwUHVxoQVx4EVxkCGxs"));
								sendFlag(p.sequence, false);
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			Logger2.getInstance().error(t);
		}
	}

	/**
	 * Returns true for a rate-limited duplicate, and also once the packet id has been added to the
	 * data JSON and the message posted to the listeners, before they actually run. With no
	 * listener for the type, it queues the message in PendingMessages for registerListener and
	 * returns false.
	 */
	public boolean dispatchBusiness(long id, String content, int expired, int notiType, String data) {
		try {
			if (checkRateLimit(content, expired)) {
				return true;
			}
			HashMap<String, Object> nr = json.fromJson(data);
			String timestamp = StringDecoder.decode("AhkeBgISPhM");
			nr.put(timestamp, id);
			String d = json.fromHashMap(nr);
			Integer key = notiType;
			if (listeners.containsKey(key)) {
				Logger2.getInstance()
						.info(StringDecoder.decode("LBMSFhs1AgQeGRIEBDoEECojJ1c1Hg1XGgQQVxseBAMSGRIFVxMSAxIUAxITW1cUFhsbFRYUHFcTHgUSFAMbDllXFR4EIw4HEk1X")
								+ key);
				HashSet<BusinessMessageListener> list = listeners.get(key);
				for (BusinessMessageListener _r : list) {
					final BusinessMessageListener var = _r;
					final String c = content;
					final String cn = d;
					final Integer k = key;
					UIHandler.sendEmptyMessage(
							0,
							new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									if (var != null) {
										Logger2.getInstance()
												.info(StringDecoder.decode("LBMSFhs1AgQeGRIEBDoEECojJ1cUFhsbFRYUHFcDGFcaEgQEFhASJRIUEh4BEhNZVxUeBCMOBxJNVw")
														+ String.valueOf(k)
														+ StringDecoder.decode("W1cAGAUcPhNNVw")
														+ c
														+ StringDecoder.decode("W1caBBBNVw")
														+ cn);
										var.messageReceived(k, c, cn);
									}
									return false;
								}
							});
				}
				return true;
			} else {
				Logger2.getInstance()
						.info(StringDecoder.decode("LBMSFhs1AgQeGRIEBDoEECojJ1c5GFcVHg1XGgQQVxseBAMSGRIFVxMSAxIUAxITW1cUFhQfElcaBBBZVxUeBCMOBxJNVw")
								+ key);
				Map<String, Object> mm = new HashMap<>();
				mm.put(StringDecoder.decode("FR4EIw4HEg"), key);
				mm.put(StringDecoder.decode("ABgFHD4T"), content);
				mm.put(StringDecoder.decode("HQQYGQ"), d);
				PendingMessages.getInstance().add(mm);
			}
		} catch (Throwable t) {
			Logger2.getInstance().error(t);
		}
		return false;
	}

	/**
	 * Returns -1 when no bundle listener is set, 1 when the message is rate-limited or the
	 * listener returns true, and 0 otherwise. onReceive treats only 1 as success.
	 */
	public int dispatchBundle(Bundle data) {
		int result = -1;
		if (this.messageListener != null) {
			int e = data.getInt(StringDecoder.decode("Eg8HHgUS"));
			boolean forbidden = checkRateLimit(data.getString(StringDecoder.decode("ABgFHD4T")), e);
			if (forbidden) {
				result = 1;
			} else {
				forbidden = this.messageListener.messageReceived(data);
				if (forbidden) {
					result = 1;
				} else {
					result = 0;
				}
			}
		}
		return result;
	}

	@Override
	public void onError(SocketConnection connection, Throwable t) {
		Logger2.getInstance()
				.info(StringDecoder.decode("IydXEg8UEgcDHhgZNBYCEB8DV01X") + (t != null ? t.getMessage() : ""));
	}

	@Override
	public void onConnected(SocketConnection connection) {
		Logger2.getInstance().info(StringDecoder.decode("IydXBBIEBB4YGTgHEhkSEw"));
	}

	/**
	 * Stops polling on every state change and starts a background connection only when connected
	 * is true.
	 */
	@Override
	public void onStateChanged(SocketConnection conn, boolean connected) {
		Logger2.getInstance().info(StringDecoder.decode("IydXBBRX") + connected);
		NetworkMonitor.getInstance().stopPolling();
		if (connected) {
			connectInBackground();
		}
	}

	/**
	 * On the executor, it fetches config first when not ready, then connects, ignoring the result.
	 * It does nothing if the handshake is already done.
	 */
	private void connectInBackground() {
		ApiRequester.executor.execute(
				new Runnable() {
					@Override
					public void run() {
						try {
							if (!isConnected()) {
								if (isReady()) {
									connectDefault(
											new b<Boolean>() {
												@Override
												public void a(Boolean s) {}
											});
								} else {
									MclManager.getInstance().fetchConfig();
									connectDefault(
											new b<Boolean>() {
												@Override
												public void a(Boolean s) {}
											});
								}
							}
						} catch (Throwable t) {
						}
					}
				});
	}

	private void reconnectIfNeeded() {
		if (!isConnected()) {
			connectInBackground();
		}
	}

	/**
	 * Returns early when the check on com.mob.mgs.impl.f fails. That check runs before the
	 * compare-and-set, so an early return does not use up the single upload.
	 */
	private void uploadOnce() {
		if (!com.mob.mgs.impl.f.a().d()) {
			return;
		}
		if (!reportStarted.compareAndSet(false, true)) {
			return;
		}
		String deviceId = com.mob.mgs.impl.f.a().c();
		String key = com.mob.mgs.impl.f.a().e();
		MclManager.getInstance().uploadInfo(deviceId, key);
	}
}
