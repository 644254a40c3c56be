/*
 * Builds the parameters for each chat-server request and hands them to the IMOkHttpRequestManager
 * singleton. Results come back through an Android Handler under a message code that the caller
 * picks. Most methods fill a map or a name-value list with the stored user id, plus BasicUtils
 * country and language codes. The group, member, transfer and complaint calls also add the device
 * IP, the app version and the fixed "1" type flags. The request then goes as a GET or POST to
 * getHuibaUrl() plus an "/IMAPI/im/..." path. The shared state is the static Gson instance, and
 * the shown code requires no call order.
 */
package com.braredex.foreignexchangeeye.util_tool.https_controller;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.google.gson.Gson;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.model.SumbitcomplaintBean;
import com.hyphenate.easeui.model.Recentconversation;
import com.libs.view.optional.util.Logx;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Every method is static, builds a fresh parameter container on each call and returns void.
 * Replies are never returned directly: they reach the caller later through the supplied Handler,
 * or through a callback that this class turns into a Message.
 */
public class NetworkConnectionIMController {

	/**
	 * One Gson instance serves every method, and Gson is safe to share between threads. Here it
	 * only renders lists as JSON text, which is then written to the log by the methods that handle
	 * "searchlist", "members" and "listpic".
	 */
	public static final Gson gson = new Gson();

	/**
	 * 获取网站通信token
	 */
	public static void api_Permission_Login(Handler mHandler, int handlerType) {
		// The token URL comes from UrlProxy.getToken() instead of the getHuibaUrl() prefix the
		// other calls use. The request goes through getAccessTokenByASyn with a callback rather
		// than with a Handler code.
		String url = UrlProxy.getInstance().getToken();
		Map<String, Object> params = new HashMap<String, Object>();
		// A logged-in user authenticates with their own user id as the username and
		// BasicUtils.encode of that same id as the password. A signed-out session uses a fixed
		// fallback account instead, so a token request is made either way.
		if (UserController.isUserLogin(MyApplication.getContext())) {
			params.put("username", UserController.getBDUserInfo(MyApplication.getContext()).getUserId());
			params.put("password", BasicUtils.encode(UserController.getBDUserInfo(MyApplication.getContext()).getUserId()));
		}else{
			params.put("username", "gsw");
			params.put("password", BasicUtils.encode("gsw"));
		}

		// The anonymous callback converts the two outcomes into Handler messages. This gives
		// callers the same Handler-based interface the other methods get from the request manager.
		IMOkHttpRequestManager.getInstance().getAccessTokenByASyn(url, params, new IMOkHttpRequestManager.ReqCallBack<String>() {
			// 请求成功回调方法：
			@Override
			public void onSuccess(String data) {
				// On success the raw response string becomes msg.obj under the caller's code. For
				// example, handlerType 7 arrives as what = 7.
				Message msg = new Message();
				msg.obj = data;
				msg.what = handlerType;
				// A null handler drops the reply without error, so passing null sends the request
				// and ignores whatever comes back.
				if (mHandler != null) {
					mHandler.sendMessage(msg);
				}
			}

			// 请求失败回调方法
			@Override
			public void onFailed(String msg) {
				// On failure the code is negated, so one Handler can tell the two outcomes apart:
				// handlerType 7 fails as what = -7. This split only works for a non-zero
				// handlerType, because -0 equals 0.
				Message msg1 = new Message();
				msg1.obj = msg;
				msg1.what = -handlerType;
				if (mHandler != null) {
					mHandler.sendMessage(msg1);
				}
			}
		});
	}
	/**
	 * 最近订阅
	 *
	 * @param handler
	 */
	public static void Getrecentconversation(Handler handler, int msgWhat, List<Recentconversation> searchlist) {
		String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		Map<String, Object> params = new HashMap<String, Object>();
		// A null user id becomes an empty string, so ownerId is always present in the map with a
		// string value and never null.
		userid = (userid == null) ? "" : userid;
		params.put("ownerId", userid);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		// For a non-null list the size check is always true, so only a null list skips this block.
		// An empty list is still serialized and logged as "[]".
		if (searchlist != null && searchlist.size() >= 0){
			String members = gson.toJson(searchlist);
			Logx.e("Getrecentconversation>>>>searchlist>>>>"+members);
			params.put("searchlist", members);
		}
		// This put replaces the JSON string stored just above under the same "searchlist" key. The
		// request manager therefore receives the List object itself, and the JSON text reaches
		// only the log line.
		if (searchlist != null && searchlist.size() >= 0){
			params.put("searchlist", searchlist);
		}
		// The map is posted, and the request manager delivers the reply to handler under msgWhat.
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getrecentconversation", params, handler, msgWhat);
	}
	/**
	 * 获取通信token
	 *
	 * @param handler
	 */
	public static void GetLogin_Tonken(Handler handler, int msgWhat) {
		// This call and the two search calls below use a BasicNameValuePair list and the getAsyn
		// overload, which takes the URL as its last argument. The remaining methods use a map with
		// getByASyn or postAsyn, where the URL comes first.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		// A null id is sent as an empty userId value rather than leaving a null inside the pair.
		userid = (userid == null) ? "" : userid;
		params.add(new BasicNameValuePair("userId", userid));
		IMOkHttpRequestManager.getInstance().getAsyn(params, handler, msgWhat, UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getusertoken");
	}

	/**
	 * 搜索
	 *
	 * @param handler
	 */
	public static void searchfirend(Handler handler, int msgWhat, int searchfirendtype, String content) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		userid = (userid == null) ? "" : userid;
		params.add(new BasicNameValuePair("userId", userid));
		params.add(new BasicNameValuePair("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance())));
		// Name-value pairs carry only strings, so the search type is turned into text by
		// concatenation; for example, 2 becomes "2".
		params.add(new BasicNameValuePair("searchFriendType", searchfirendtype + ""));
		// content is added as given, with no null check, unlike the user id above.
		params.add(new BasicNameValuePair("content",content));
		IMOkHttpRequestManager.getInstance().getAsyn(params, handler, msgWhat, UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/searchfirend");
	}
	/**
	 * 返回搜索对话
	 *
	 * @param handler
	 */
	public static void searchrecentconversation(Handler handler, int msgWhat, String content) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		// The owner here is the chat client's current account from EMClient, not the stored app
		// user id that the methods above read from UserController.
		params.add(new BasicNameValuePair("ownerId", EMClient.getInstance().getCurrentUser()));
		params.add(new BasicNameValuePair("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance())));
		params.add(new BasicNameValuePair("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance())));
		params.add(new BasicNameValuePair("content",content));
		IMOkHttpRequestManager.getInstance().getAsyn(params, handler, msgWhat, UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/searchrecentconversation");
	}
	/**
	 * 获取私信设置
	 *
	 * @param handler
	 */
	public static void im_getsetting(Handler handler, int msgWhat, String userid) {
		Map<String, Object> params = new HashMap<String, Object>();

		// Only the user id passed in is normalised: null becomes "", and any other value is sent
		// unchanged.
		userid = (userid == null) ? "" : userid;
		params.put("userId", userid);
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getsetting", params, handler, msgWhat);
	}
	/**
	 * 获取群信息
	 *
	 * @param handler
	 */
	public static void im_getgroup(Handler handler, int msgWhat, String groupid) {
		Map<String, Object> params = new HashMap<String, Object>();

		// The group id goes in exactly as given, without the null-to-empty substitution applied to
		// user ids.
		params.put("groupid", groupid);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		// The requesting user is again taken from EMClient's current account.
		params.put("userId", EMClient.getInstance().getCurrentUser());
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getgroup", params, handler, msgWhat);
	}
	/**
	 * 获取群列表
	 *
	 * @param handler
	 */
	public static void im_getgrouplist(Handler handler, int msgWhat, String userid, int pageIndex, int pageSize) {
		Map<String, Object> params = new HashMap<String, Object>();

		userid = (userid == null) ? "" : userid;
		params.put("userId", userid);
		// pageIndex and pageSize are stored as Integer objects rather than strings, and the
		// request manager decides how they are written into the request.
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getgrouplist", params, handler, msgWhat);
	}
	/**
	 * 创建群
	 *
	 * @param handler
	 */
	public static void imAddgroup(Handler handler, int msgWhat, List<String> members, String groupName, String descr, boolean isPublic, boolean allowInvites, int maxUsers, boolean approval) {
		String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		Map<String, Object> params = new HashMap<String, Object>();

		userid = (userid == null) ? "" : userid;
		// The group owner is the stored app user id, with null turned into "" as in the other
		// calls.
		params.put("owner", userid);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		// GetIp may return null or an empty string, and TextUtils.isEmpty catches both. The "ip"
		// key therefore always holds a string, which is empty when no address was found.
		String ip = BasicUtils.GetIp(MyApplication.getContext());
		ip = TextUtils.isEmpty(ip) ? "" : ip;
		params.put("ip", ip);
		params.put("version", DUtils.getAppVersion());
		// applicationType and platformType are string constants here, the same values the other
		// group, member, transfer and complaint calls send.
		params.put("applicationType", "1");
		params.put("platformType", "1");
		// As with searchlist, only a null members list skips this block; an empty list is logged
		// as "[]".
		if (members != null && members.size() >= 0){
			String json = gson.toJson(members);
			Logx.e("imAddgroup>>>>members>>>>"+json);
			params.put("members", json);
		}
		// This put replaces the JSON string under "members" with the List itself, so what is
		// posted is the list object, not the logged text.
		if (members != null && members.size() >= 0){
			params.put("members", members);
		}
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/addgroup", params, handler, msgWhat);
	}
	/**
	 * 删除/退出群
	 *
	 * @param handler
	 */
	public static void imDelgroup(Handler handler, int msgWhat, String imaccount) {
		String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		Map<String, Object> params = new HashMap<String, Object>();

		// The imaccount argument is sent as the group id, so callers pass the group's id in that
		// parameter.
		params.put("groupid", imaccount);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		String ip = BasicUtils.GetIp(MyApplication.getContext());
		ip = TextUtils.isEmpty(ip) ? "" : ip;
		params.put("ip", ip);
		params.put("version", DUtils.getAppVersion());
		params.put("applicationType", "1");
		params.put("platformType", "1");
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/delgroup", params, handler, msgWhat);
	}

	/**
	 *删除群成员
	 *
	 * @param handler
	 */
	public static void imDelgrouprmember(Handler handler, int msgWhat, String groupId, List<String> members) {
		Map<String, Object> params = new HashMap<String, Object>();

		// The operating user is the chat client's current account, not an id passed in by the
		// caller.
		params.put("optuserid", EMClient.getInstance().getCurrentUser());//群主ID
		params.put("groupid", groupId);//删除的群ID
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		String ip = BasicUtils.GetIp(MyApplication.getContext());
		ip = TextUtils.isEmpty(ip) ? "" : ip;
		params.put("ip", ip);
		params.put("version", DUtils.getAppVersion());
		params.put("applicationType", "1");
		params.put("platformType", "1");
		// The members list is stored directly, with no JSON logging. A null list leaves out the
		// "members" key, while an empty list is still sent.
		if (members != null && members.size() >= 0){
			params.put("members", members);
		}
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/delgrouprmember", params, handler, msgWhat);
	}

	/**
	 * 获取群成员列表
	 *
	 * @param handler
	 */
	public static void im_getgroupmember(Handler handler, int msgWhat, String groupid) {
		Map<String, Object> params = new HashMap<String, Object>();

		// This is a read call, so it carries only the group id and locale codes, without the IP,
		// version or type flags the writes add.
		params.put("groupid", groupid);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getgroupmember", params, handler, msgWhat);
	}
	/**
	 * 修改群信息
	 *
	 * @param handler
	 */
	public static void im_updategroup(Handler handler, int msgWhat, String groupid, String content, int type, String socialtype) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("groupid", groupid);
		params.put("content", content);
		// As in the delete-member call, the operator is EMClient's current account.
		params.put("optuserid", EMClient.getInstance().getCurrentUser());
		params.put("type", type);
		// "ext" is added only when type is 1 and socialtype is non-empty. Type 1 with an empty or
		// null socialtype sends no "ext", and type 2 never sends it whatever socialtype holds.
		if (type == 1 && !TextUtils.isEmpty(socialtype)){
			params.put("ext", socialtype);
		}
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		String ip = BasicUtils.GetIp(MyApplication.getContext());
		ip = TextUtils.isEmpty(ip) ? "" : ip;
		params.put("ip", ip);
		params.put("version", DUtils.getAppVersion());
		params.put("applicationType", "1");
		params.put("platformType", "1");
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/updategroup", params, handler, msgWhat);
	}

	/**
	 *提交投诉接口
	 *
	 * @param handler
	 */
	public static void im_sumbitcomplaint(Handler handler, int msgWhat, ArrayList<SumbitcomplaintBean> listpic, String content, String imaccount, String questiontype, int type) {
		String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		Map<String, Object> params = new HashMap<String, Object>();

		userid = (userid == null) ? "" : userid;
		params.put("userId", userid);
		// type is stored as an Integer, while questiontype stays a string as passed.
		params.put("type", type);
		params.put("imaccount", imaccount);
		params.put("questiontype", questiontype);
		params.put("content",content);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		String ip = BasicUtils.GetIp(MyApplication.getContext());
		ip = TextUtils.isEmpty(ip) ? "" : ip;
		params.put("ip", ip);
		params.put("version", DUtils.getAppVersion());
		params.put("applicationType", "1");
		params.put("platformType", "1");
		// A null picture list skips this block, and an empty one is logged as "[]". The list holds
		// SumbitcomplaintBean objects, which Gson serializes field by field for the log.
		if (listpic != null && listpic.size() >= 0){
			String json = gson.toJson(listpic);
			Logx.e("im_sumbitcomplaint>>>>listpic>>>>"+json);
			params.put("listpic", json);
		}
		// This put replaces the logged JSON string, so "listpic" is posted as the ArrayList of
		// beans rather than as text.
		if (listpic != null && listpic.size() >= 0){
			params.put("listpic", listpic);
		}
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/sumbitcomplaint", params, handler, msgWhat);
	}

	/**
	 *投诉类别
	 *
	 * @param handler
	 */
	public static void im_getcomplainttypelist(Handler handler, int msgWhat, int type) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the type and language code are sent; no user id is needed for this lookup.
		params.put("type", type);
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getcomplainttypelist", params, handler, msgWhat);
	}

	/**
	 *置顶账户列表
	 *
	 * @param handler
	 */
	public static void im_gettoplist(Handler handler, int msgWhat, String userid) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The null user id becomes "", and the country and language codes go with it.
		userid = (userid == null) ? "" : userid;
		params.put("userId", userid);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/gettoplist", params, handler, msgWhat);
	}
	/**
	 *添加置顶
	 *
	 * @param handler
	 */
	public static void im_addtop(Handler handler, int msgWhat, String userid, String imaccount, int type) {
		// This call sends only the user, account and type, with no locale, IP or version fields.
		// im_removetop below builds the same map and differs only in the endpoint path.
		Map<String, Object> params = new HashMap<String, Object>();
		userid = (userid == null) ? "" : userid;
		params.put("userId", userid);
		params.put("imaccount", imaccount);
		params.put("type", type);
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/addtop", params, handler, msgWhat);
	}
	/**
	 *删除置顶
	 *
	 * @param handler
	 */
	public static void im_removetop(Handler handler, int msgWhat, String userid, String imaccount, int type) {
		// The parameters match im_addtop exactly, so one pair of values can be used for adding and
		// then removing the same entry.
		Map<String, Object> params = new HashMap<String, Object>();
		userid = (userid == null) ? "" : userid;
		params.put("userId", userid);
		params.put("imaccount", imaccount);
		params.put("type", type);
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/removetop", params, handler, msgWhat);
	}
	/**
	 *加群成员
	 *
	 * @param handler
	 */
	public static void im_addgroupmember(Handler handler, int msgWhat, String groupid, String owneruserid, String frienduserid, int entertype) {
		Map<String, Object> params = new HashMap<String, Object>();

		// owneruserid and frienduserid are both passed in by the caller; neither is read from
		// UserController or EMClient here.
		params.put("groupid", groupid);
		params.put("owneruserid", owneruserid);
		params.put("frienduserid", frienduserid);
		// entertype is stored as an Integer.
		params.put("entertype", entertype);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		String ip = BasicUtils.GetIp(MyApplication.getContext());
		ip = TextUtils.isEmpty(ip) ? "" : ip;
		/** 用户ip地址 */
		params.put("ip", ip);
		/** 当前应用版本信息 */
		params.put("version", DUtils.getAppVersion());
		params.put("applicationType", "1");
		params.put("platformType", "1");
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/addgroupmember", params, handler, msgWhat);
	}
	/**
	 *批量加群成员
	 *
	 * @param handler
	 */
	public static void im_batchaddgroupmember(Handler handler, int msgWhat, String groupid, String owneruserid, List<String> frienduserids, int entertype) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("groupid", groupid);
		params.put("owneruserid", owneruserid);
		// The friend id list is stored directly under "frienduserids", with no JSON logging. A
		// null list leaves out the key, and an empty list is still sent.
		if (frienduserids != null && frienduserids.size() >= 0){
			params.put("frienduserids", frienduserids);
		}
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		String ip = BasicUtils.GetIp(MyApplication.getContext());
		ip = TextUtils.isEmpty(ip) ? "" : ip;
		/** 用户ip地址 */
		params.put("ip", ip);
		/** 当前应用版本信息 */
		params.put("version", DUtils.getAppVersion());
		params.put("applicationType", "1");
		params.put("platformType", "1");
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/batchaddgroupmember", params, handler, msgWhat);
	}
	/**
	 *修改群成员信息
	 *
	 * @param handler
	 */
	public static void im_updategroupmember(Handler handler, int msgWhat, String groupid, String userid, String content) {
		Map<String, Object> params = new HashMap<String, Object>();

		// userid goes in as given, with no null substitution, unlike im_getgroupsinglemember
		// below, which turns null into "".
		params.put("groupid", groupid);
		params.put("userId", userid);
		params.put("content", content);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		String ip = BasicUtils.GetIp(MyApplication.getContext());
		ip = TextUtils.isEmpty(ip) ? "" : ip;
		/** 用户ip地址 */
		params.put("ip", ip);
		/** 当前应用版本信息 */
		params.put("version", DUtils.getAppVersion());
		params.put("applicationType", "1");
		params.put("platformType", "1");
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/updategroupmember", params, handler, msgWhat);
	}
	/**
	 *获取群成员信息
	 *
	 * @param handler
	 */
	public static void im_getgroupsinglemember(Handler handler, int msgWhat, String groupid, String userid) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Null becomes "" here, so a missing id reaches the server as an empty userId instead of a
		// null value.
		userid = (userid == null) ? "" : userid;
		params.put("userId", userid);
		params.put("groupid", groupid);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getgroupsinglemember", params, handler, msgWhat);
	}
	/**
	 *获取群邀请宣传语和二维码信息
	 *
	 * @param handler
	 */
	public static void im_getgroupqrcodecontent(Handler handler, int msgWhat, String groupid) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the group id is sent, with no locale or user fields.
		params.put("groupid", groupid);
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getgroupqrcodecontent", params, handler, msgWhat);
	}
	/**
	 *上传剪切板邀请码
	 *
	 * @param handler
	 */
	public static void im_pushclipboardcontent(Handler handler, int msgWhat, String token) {
		String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		Map<String, Object> params = new HashMap<String, Object>();

		userid = (userid == null) ? "" : userid;
		// In this call the key is spelled in lowercase, "userid", while most others use "userId".
		// Keys are matched as written, so each method's spelling must be kept when copying code
		// between methods.
		params.put("userid", userid);
		params.put("token", token);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/pushclipboardcontent", params, handler, msgWhat);
	}
	/**
	 *转移群组
	 *
	 * @param handler
	 */
	public static void im_transfergroup(Handler handler, int msgWhat, String groupid, String userid, String newuserid) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("groupid", groupid);
		// The caller's userid becomes the current owner and newuserid the new owner, and neither
		// is checked for null.
		params.put("owneruserid", userid);
		params.put("newowneruserid", newuserid);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		String ip = BasicUtils.GetIp(MyApplication.getContext());
		ip = TextUtils.isEmpty(ip) ? "" : ip;
		/** 用户ip地址 */
		params.put("ip", ip);
		/** 当前应用版本信息 */
		params.put("version", DUtils.getAppVersion());
		params.put("applicationType", "1");
		params.put("platformType", "1");
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/transfergroup", params, handler, msgWhat);
	}
	/**
	 *群聊天设置
	 *
	 * @param handler
	 */
	public static void im_getmemberwithoutowner(Handler handler, int msgWhat, String groupid) {
		Map<String, Object> params = new HashMap<String, Object>();

		// This sends the same fields as im_getgroupmember, except that no user-specific data is
		// included; only the endpoint path differs.
		params.put("groupid", groupid);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getmemberwithoutowner", params, handler, msgWhat);
	}

	/**
	 * 接口名称	添加频道免打扰列表
	 * @param handler
	 */
	public static void im_addmutenotification(Handler handler, int msgWhat, String userId, String imaccount, int type) {
		Map<String, Object> params = new HashMap<String, Object>();

		// The key is written "imAccout" and holds the userId argument, while the other account
		// goes under "muteAccount".
		params.put("imAccout", userId);
		params.put("muteAccount", imaccount);
		// type is stored as an Integer, so 0 and 1 reach the request manager as numbers.
		params.put("type", type); //	对方用户（群）账户	类型:  0 = 用户 1 = 群
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/addmutenotification", params, handler, msgWhat);
	}

	/**
	 * 接口名称	删除频道免打扰列表
	 *
	 * @param handler
	 */
	public static void im_delmutenotification(Handler handler, int msgWhat, String userId, String imaccount, int type) {
		Map<String, Object> params = new HashMap<String, Object>();

		// The keys and value types are identical to im_addmutenotification; only the endpoint path
		// differs.
		params.put("imAccout", userId);															//	用户ID	账户类型ID
		params.put("muteAccount", imaccount);													//	对方用户（群）账户
		params.put("type", type); 																//	类型:  0 = 用户 1 = 群
		IMOkHttpRequestManager.getInstance().postAsyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/delmutenotification", params, handler, msgWhat);
	}

	/**
	 * 接口名称	获取频道免打扰列表
	 * @param handler
	 */
	public static void im_getmutenotificationlist(Handler handler, int msgWhat, String userId) {
		Map<String, Object> params = new HashMap<String, Object>();

		// The list query puts the same kind of user id under a different key, "imaccount", than
		// the add and delete calls above.
		params.put("imaccount", userId);																//	用户ID	账户类型ID
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getmutenotificationlist", params, handler, msgWhat);
	}

	/**
	 * 获取未读最新的通知列表
	 *
	 * @param handler
	 */
	public static void getlateststationletterlist(Handler handler, int msgWhat) {
		String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		Map<String, Object> map = new HashMap<>();
		// A null stored id is sent as an empty userId.
		userId = (userId == null) ? "" : userId;
		map.put("userId", userId);
		/** 当前用户使用的国家码 */
		map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));

		/** 当前应用类型 */
		map.put("applicationType", "1");
		// Of the fixed flags, only applicationType is sent here; there is no platformType, IP or
		// version.
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getlateststationletterlist", map, handler, msgWhat);
	}

	/**
	 * 获取私信通知列表
	 *
	 * @param handler
	 */
	public static void getservicestationletterlist(Handler handler, int msgWhat, int pageIndex, int pageSize, String lastcreatetime) {
		String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		Map<String, Object> params = new HashMap<String, Object>();
		// The stored user id is normalised from null to "" before paging parameters are added.
		userId = (userId == null) ? "" : userId;
		params.put("userId", userId);
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		// isEmpty skips both null and "", so a missing value sends no time cursor at all. The
		// value travels under the key "lastNoticeTime", not under the parameter's own name.
		if (!TextUtils.isEmpty(lastcreatetime)){
			params.put("lastNoticeTime", lastcreatetime);
		}
		// This getByASyn overload also receives pageIndex after the message code, so the request
		// manager gets the page number along with the Handler target.
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getservicestationletterlist", params, handler, msgWhat,pageIndex);
	}

	/**
	 * 获取用户个人新闻通知
	 *
	 * @param handler
	 */
	public static void getusernewsstationletterlist(Handler handler, int msgWhat, int pageIndex, int pageSize, String lastpublishtime) {
		String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		Map<String, Object> params = new HashMap<String, Object>();

		userId = (userId == null) ? "" : userId;
		params.put("userId", userId);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));

		// This list and the remind list below send applicationType but not platformType.
		params.put("applicationType", "1");
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		// As in the service list, null and empty both leave out the cursor; here the key matches
		// the parameter name, "lastpublishtime".
		if (!TextUtils.isEmpty(lastpublishtime)){
			params.put("lastpublishtime", lastpublishtime);
		}
		// pageIndex is passed again as an extra argument, the same way the service-letter list
		// does it.
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getusernewsstationletterlist", params, handler, msgWhat,pageIndex);
	}

	/**
	 * 获取用户个人新闻通知/系统通知
	 *
	 * @param handler
	 */
	public static void getuserremindstationletterlist(Handler handler, int msgWhat, int pageIndex, int pageSize, String lastpublishtime) {
		String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		Map<String, Object> params = new HashMap<String, Object>();

		userId = (userId == null) ? "" : userId;
		// The map is identical to getusernewsstationletterlist, so these two calls differ only in
		// their endpoint path.
		params.put("userId", userId);
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));

		params.put("applicationType", "1");
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		if (!TextUtils.isEmpty(lastpublishtime)){
			params.put("lastpublishtime", lastpublishtime);
		}
		// pageIndex is passed both in the map and as the extra overload argument.
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getuserremindstationletterlist", params, handler, msgWhat,pageIndex);
	}
	/**
	 * 获取用户信息
	 *
	 * @param handler
	 */
	public static void getuserinfo(Handler handler, int msgWhat, String ownerid, String userId) {
		Map<String, Object> map = new HashMap<>();
		// Both ids come from the caller and are sent without null checks, together with the locale
		// codes.
		map.put("ownerid", ownerid);
		map.put("userId", userId);
		map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getuserinfo", map, handler, msgWhat);
	}
	/**
	 * 获取好友信息
	 *
	 * @param handler
	 */
	public static void getuserownerinfo(Handler handler, int msgWhat, String ownerid) {
		Map<String, Object> map = new HashMap<>();
		// Only the owner id and locale are sent, with no second user id as in getuserinfo.
		map.put("ownerid", ownerid);
		map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getuserownerinfo", map, handler, msgWhat);
	}
	/**
	 * 接口名称	校验会话对象是否开户
	 * @param handler
	 */
	public static void validateaccount(Handler handler, int msgWhat, String imAccout, String muteAccounr) {
		// The two caller ids go in under the keys ownerid and userId, unchanged.
		Map<String, Object> map = new HashMap<>();
		/** 用户id  */
		map.put("ownerid", imAccout);
		/** 对方用户   */
		map.put("userId", muteAccounr);
		/** 当前用户使用的国家码 */
		map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/validateaccount", map, handler, msgWhat);
	}

	/**
	 * 接口名称	校验指定ID 能否IM
	 * @param handler
	 */
	public static void validatecanchat(Handler handler, int msgWhat, String userId, String imaccount, String chattype) {
		// chattype is kept as a string rather than an int, so callers pass the numeric type code
		// as text.
		Map<String, Object> map = new HashMap<>();
		/** 当前登录id  	账户类型ID	必填 */
		map.put("userId", userId);
		/** 对方用户	账户类型ID	必填 */
		map.put("imaccount", imaccount);
		/** 频道类型	类型ID;  0 = 私信 1 = 群会话 2 = 讨论组  3 = 频道 4= 精英空间   5 = 共享	必填 */
		map.put("chattype", chattype);
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/validatecanchat", map, handler, msgWhat);
	}
	/**
	 * 是否是临时对话
	 * /IMAPI/im/valdiatecansend
	 *	接口名称	临时对话
	 * @param handler
	 */
	public static void temp_conversation_validate(Handler handler, int msgWhat, String userId, String objectId) {
		// The user and object ids are sent as given, with the locale codes added.
		Map<String, Object> map = new HashMap<>();
		/**  用户ID    	账户类型ID        	必填 */
		map.put("userId", userId);
		/**  对方用户ID/群组ID    	账户类型ID        	必填 */
		map.put("objectId", objectId);
		/** 当前用户使用的国家码 */
		map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		// The endpoint path must stay exactly as written here, because the server is reached by
		// this literal path.
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/valdiatecansend", map, handler, msgWhat);
	}
	/**
	 * 是否是好友
	 *
	 * 接口名称	校验是否是自己的朋友
	 * @param handler
	 */
	public static void validateismyfriend(Handler handler, int msgWhat, String userId, String muteAccounr) {
		// The second argument is sent under the key "friendId".
		Map<String, Object> map = new HashMap<>();
		/**  当前用户id  	账户类型ID	必填 */
		map.put("userId", userId);
		/** 对方用户  	账户类型ID	必填 */
		map.put("friendId", muteAccounr);
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/validateismyfriend", map, handler, msgWhat);
	}
	/**
	 * 获取分享外链的打开类型
	 *
	 * 接口名称	获取分享外链的打开类型
	 * @param handler
	 */
	public static void getshareopentype(Handler handler, int msgWhat, int type, int orgintype) {
		Map<String, Object> map = new HashMap<>();
		/**  分享的信息类型 */
		map.put("type", type);
		// orgintype is passed through as an Integer, just like type.
		map.put("orgintype", orgintype);
		// projecttype is always 0 for this request.
		map.put("projecttype", 0);
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getshareopentype", map, handler, msgWhat);
	}

	/*获取新闻*/
	public static void GetUltimateEveryDayNews(final Handler mHandler, final int handlerType, final int index, final int size) {
		// index doubles as the page number that is later echoed back in the reply message.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("index", index);
		params.put("size", size);
		// The pattern value depends on AboutController.getAppThreeDayLock(): true sends pattern 2
		// and false sends pattern 1.
		if (AboutController.getAppThreeDayLock()) {
			params.put("pattern", 2);
		}else{
			params.put("pattern", 1);
		}
		String url = UrlProxy.getInstance().newsHistory();
		// Like the token request, this uses the callback overload instead of a Handler code, so
		// the Message is built here with extra fields.
		IMOkHttpRequestManager.getInstance().getByASyn(url, params, new IMOkHttpRequestManager.ReqCallBack<String>() {
			// 请求成功回调方法：
			@Override
			public void onSuccess(String data) {
				Message msg = new Message();
				msg.obj = data;
				msg.what = handlerType;
				// arg1 is set to HTTP_OK (200) only on success. A failure leaves arg1 at the new
				// Message's default of 0, so the handler can also tell the two apart by arg1.
				msg.arg1 = HttpURLConnection.HTTP_OK;
				// arg2 carries the requested index in both outcomes, so the handler can match the
				// reply to its page; for example, index 3 gives arg2 = 3.
				msg.arg2 = index;
				if (mHandler != null) {
					mHandler.sendMessage(msg);
				}
			}

			// 请求失败回调方法
			@Override
			public void onFailed(String msgFail) {
				Message msg1 = new Message();
				msg1.obj = msgFail;
				// On failure the code is the negated handlerType, following the same rule as
				// api_Permission_Login.
				msg1.what = -handlerType;
				msg1.arg2 = index;
				if (mHandler != null) {
					mHandler.sendMessage(msg1);
				}
			}
		});
	}

	/** 查询监管周刊 */
	public static void getRegulatoryReview(Handler handler, int handlerType){
		Map<String, Object> params = new HashMap<>();
		// The stored user id is read inline, and a null id is sent as an empty string.
		String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		/**  当前用户id  	账户类型ID	必填 */
		params.put("userId", userid == null ? "" : userid);
		/** 当前用户使用的国家码 */
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getmonitoringcenter/weekly", params, handler, handlerType);
	}
	/** 查询监管快讯 */
	public static void getRegulatoryList(Handler handler, int handlerType,int pageindex,int pagesize){
		// Passing null means the overload below leaves out lastcreatetime, so the request asks for
		// a page with no time cursor.
		getRegulatoryList( handler,  handlerType, pageindex, pagesize, null);
	}
	/** 查询监管快讯 */
	public static void getRegulatoryList(Handler handler, int handlerType,int pageindex,int pagesize,String lastcreatetime){
		Map<String, Object> params = new HashMap<>();
		String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		/**  当前用户id  	账户类型ID	必填 */
		params.put("userId", userid == null ? "" : userid);
		/** 当前用户使用的国家码 */
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));
		/** 当前用户使用的语言 */
		params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getInstance()));
		// Only null is checked here, so an empty string is still sent as lastcreatetime="". This
		// differs from the station-letter lists, which skip empty values through
		// TextUtils.isEmpty.
		if (lastcreatetime != null){
			params.put("lastcreatetime",lastcreatetime);
		}
		/** 当前页面*/
		params.put("pageIndex", pageindex);
		/** 当前页面大小*/
		params.put("pageSize", pagesize);
		// Unlike the station-letter lists, this call uses the plain getByASyn overload without the
		// extra pageIndex argument.
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getmonitoringcenter/list", params, handler, handlerType);
	}
	/** 查询监管未读快讯数量 */
	public static void getRegulatoryUnreadCount(Handler handler, int handlerType){
		Map<String, Object> params = new HashMap<>();
		// A null stored id is replaced by "" inline.
		String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
		/**  当前用户id  	账户类型ID	必填 */
		params.put("userId", userid == null ? "" : userid);
		/** 当前用户使用的国家码 */
		params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getInstance()));

		// Only the user id and country code are sent here, with no languageCode, unlike the weekly
		// and list queries above.
		IMOkHttpRequestManager.getInstance().getByASyn(UrlProxy.getInstance().getHuibaUrl() + "/IMAPI/im/getmonitoringcenter/unreadcount", params, handler, handlerType);
	}
}
