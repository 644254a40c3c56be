package com.braredex.foreignexchangeeye.tcpservice.tcp.utils;

import com.braredex.foreignexchangeeye.util_tool.UrlProxy;

/**
 * Socket常用常量类
 *
 */
public class ConstUtils {

	/**
	 * The feed host as the UrlProxy setting gave it at class load; the feed service sets ISA from
	 * UrlProxy again each time it connects.
	 */
	public static String ISA = UrlProxy.getInstance().getMarkSocketUrl();

	public static String ISA1 = UrlProxy.getInstance().getMarkSocketUrl();

	public static String ISA3 = UrlProxy.getInstance().getMarkSocketUrl();

	public static String ISA4 = UrlProxy.getInstance().getMarkSocketUrl();



	/**
	 * The init-file base; the feed service rebuilds it from UrlProxy before each download. The name
	 * contains the character "＿", not an ASCII underscore, and must be typed exactly.
	 */
	public static String INIT_CODETYPE＿URL ="http://"+ISA+":8010/initinfo/stock/" ;

	public static String INIT_CODETYPE＿URL1 ="http://"+ISA4+":8010/initinfo/stock/" ;

	/**
	 * Matches the four-byte tag returned by DataByteUtil.getPackageHread, as does
	 * PACKAGE_HERAD_ZHANGFU.
	 */
	public static String PACKAGE_HERAD = "ZJHR";

	public static String LOGIN_NAME = "YOUR_LOGIN_NAME";

	public static String LOGIN_PWD = "YOUR_LOGIN_PASSWORD";

	public static String PACKAGE_HERAD_ZHANGFU = "SERV";

	public static String SERVICE = "com.example.foreignexchangeeye.tcpservice.tcp.service.MarketTCPConnServiceWHTY";
	//市场模块发送广播
	public static String BORDCAST_SERVICE_ACTION ="com.huanrong.hrwealthrough.service.sendmessagevip_tt";
	//详情界面接受广播action=BORDCAS_DETAILS_ACTIVITY
	public static String BORDCAS_DETAILS_ACTIVITY="com.huanrong.hrwealthrough.bodrcast.details_activityvip_tt";
	//市场下拉刷新接受广播
	public static String BORDCAS_MARKET_FRAGMENT ="com.huanrong.hrwealthrough.bodrcast.marketfragmentvip_tt";
	//更过市场界面接受广播action=BORDCAS_MORE_ACTIVITY
	public static String BORDCAS_MORE_ACTIVITY="com.huanrong.hrwealthrough.bodrcast.more_activityvip_tt";

	public static String TEMPORAL_PLANNING ="http://www.baidu.com";

	public static String IMAGE_URL ="http://image.example/images/country.json";


	public static String INIT_STOCK_URL="http://newsapi.example/Json/";

	public static String UPDATA_NAME ="updata" ;

	public static String DOWNLOAD_SUCCESSFUL_STOCK = "initStock";

	public static String SSO = "SSO";
}
