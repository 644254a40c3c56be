package com.vallatec.fx_hang_qing_library.controller;

import android.os.Handler;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;
import com.vallatec.fx_hang_qing_library.util_tool.okhttps.OkHttp;
import com.vallatec.fx_hang_qing_library.util_tool.okhttps.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import protect.strings.StringDecoder;

/**
 * Every method builds a fresh parameter list per call and hands it to OkHttp together with
 * mHandler and requestCode, so no state is shared between calls and nothing is returned here.
 */
public class UserController {

	/**
	 * 不同支付方式进行支付获取数据
	 */
	public static void NewPay(String money, String currency_type, int payway, Handler mHandler, int requestCode) {
		// Sends a POST to the user endpoint. The key added at 36, the secret used at 41 and the
		// URL used at 43 are the user set; keep the three in step.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("IgQSBTQSGQMSBScWDg")));
		// The user id is turned into text by string concatenation. If getNewBDUserInfo returns
		// null, this line throws before any request is made.
		params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), "" + getNewBDUserInfo(FXMyApplication.getContext()).getUserId()));
		params.add(new BasicNameValuePair(StringDecoder.decode("BxsWAxEYBRo"), StringDecoder.decode("Rw")));
		// payway is sent as its decimal text, for example 3 becomes "3". money and currency_type
		// are passed on exactly as the caller gives them.
		params.add(new BasicNameValuePair(StringDecoder.decode("BxYOGhIZAw"), "" + payway));
		params.add(new BasicNameValuePair(StringDecoder.decode("BwUYEwIUAzQYExI"), money));
		params.add(new BasicNameValuePair(StringDecoder.decode("BwUYEwIUAyMOBxI"), currency_type));
		params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
		// A new nonce and timestamp are made on every call and added before signing, so they are
		// covered by the signature.
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		// The signature is computed over every pair added so far. The signature pair itself is
		// appended afterwards, so it is not part of its own input. Any pair added after this line
		// is not signed.
		String signature = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
		params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature));
		// This is the only method here that uses OkHttpPostMethod. The second argument passed to
		// getToken here also differs from the one used by the GET methods.
		new OkHttp().OkHttpPostMethod(params, mHandler, requestCode, UrlUtil.TEST_URL_USER);

	}


	/**
	 * 获取国家列表
	 */
	public static void Get_Shouhuo_CountryData(Handler mHandler, int requestCode) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("IgQSBTQSGQMSBTASAyIEEgUlEhQSHgEeGRA0GAIZAwUO")));
		params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), BasicUtils.GetLanguageString(FXMyApplication.getContext())));
		params.add(new BasicNameValuePair(StringDecoder.decode("Hgc"), BasicUtils.GetIp(FXMyApplication.getContext())));
		params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")));
		params.add(new BasicNameValuePair(StringDecoder.decode("ARIFBB4YGQ"), AboutController.getAppVersionName(FXMyApplication.getContext())));

		// This method and NewPay use the user key, secret and URL. The other methods use TEST_KEY,
		// TEST_Secret and TEST_URL.
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		// Signs everything added above, including the nonce and timestamp. Add new pairs before
		// this line if they must be covered.
		String signature = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_SECRET_USER);
		params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature));
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL_USER);
	}

	// 根据汇率 和 美元 计算出对应的 人民币

	public static void GetCNYExchangeList(String rmb_num, Handler mHandler, int requestCode) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("MBIDJgIYAxYDHhgZ")));
		// rmb_num is passed through unchanged, with no number check.
		params.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"),rmb_num));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("HhoHGx4UHgM")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		// Unlike GetExchangeList, no signature pair is added in this method before sending.
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL);

	}
	/**
	 * 获外汇汇率
	 */
	public static void GetExchangeList(Handler mHandler, int requestCode) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("MBIDNAIFBRIZFA47HgQD")));
		params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), BasicUtils.GetCountryString(FXMyApplication.getContext())));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		String signature = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_Secret);
		params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature));
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL);
	}
	/**
	 * 获外汇汇率 牌价
	 */
	public static void GetPaiJiaList(Handler mHandler, int requestCode) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("MBIDJgIYAxYDHhgZNAIFBRIZFB4SBA")));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("HhoHGx4UHgM")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		// As in GetCNYExchangeList, the request goes out without a signature pair.
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL);
	}
	/**
	 * 获外汇兑换比率
	 */
	public static void GetExchangeRate(String exchangeType,String orExchangeType, Handler mHandler, int requestCode) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("MBIDNAIFBRIZFA4")));
		params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"),BasicUtils.GetCountryString(FXMyApplication.getContext())));
		// exchangeType and orExchangeType are added under two different keys in the order given,
		// so swapping the arguments swaps the two values sent.
		params.add(new BasicNameValuePair(StringDecoder.decode("GAUeEB4ZFhs"), exchangeType));
		params.add(new BasicNameValuePair(StringDecoder.decode("ExIEAw"), orExchangeType));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		String signature = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_Secret);
		params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature));
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL);
	}

	/*
	* 获取用户报单信息
	* */
	public static void GetUserBaoDan(String userid, int page, int type, Handler mHandler, int requestCode) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),   StringDecoder.decode("MBIDMD0iBBIFMgcU")));
		params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), BasicUtils.GetLanguageString(FXMyApplication.getContext())));//语言
		params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), BasicUtils.GetCountryString(FXMyApplication.getContext())));//国家

		// userid is sent as given. Language and country come from the application context rather
		// than from the caller.
		params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBR4T"), userid));
		// page and type are sent as decimal text with no range check. Zero and negative values go
		// out unchanged.
		params.add(new BasicNameValuePair(StringDecoder.decode("HhkTEg8"), page + ""));
		params.add(new BasicNameValuePair(StringDecoder.decode("BB4NEg"), type + ""));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		String signature = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_Secret);
		params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature));
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL);
	}


}
