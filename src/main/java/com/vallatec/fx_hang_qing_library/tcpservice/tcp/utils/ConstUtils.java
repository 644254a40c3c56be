/*
 * Holds shared string constants for the TCP market-data layer: a service identifier, broadcast
 * action names, host names, and values that StringDecoder.decode produces when the class is first
 * loaded. Every field is public, static and not final, so any code may reassign them at runtime,
 * but a value built from other fields is computed only once, during class initialization.
 */
package com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils;

import protect.strings.StringDecoder;

public class  ConstUtils {
	public static String
	//服务:
	 SERVICE = "com.example.foreignexchangeeye.tcpservice.tcp.service.MarketTCPConnServiceVELSANIA";
	/**
	 * 通讯相关
	 */
	// 通讯广播
	public static String
	BORDCAST_SERVICE_ACTION="com.huanrong.hrwealthrough.service.sendmessagevip_tt";
	// 通讯广播
	public static String
	BORDCAS_MORE_ACTIVITY="com.huanrong.hrwealthrough.bodrcast.more_activityvip_tt";
	public static String
	BORDCAS_MARKET_FRAGMENT="com.huanrong.hrwealthrough.bodrcast.marketfragmentvip_tt";
	public static String
	BORDCAS_DETAILS_ACTIVITY="com.huanrong.hrwealthrough.bodrcast.details_activityvip_tt";
	//下载完成广播
	public static String
	DOWNLOAD_SUCCESSFUL_STOCK="initStock";
	//更新广播
	public static String
	UPDATA_NAME="updata";
	
	public static String
	TEMPORAL_PLANNING = "http://www.baidu.com";
	public static String
	ISA= "quotes.example";
	public static String
	ISA1= "quotes.example";
	public static String
	ISA3= "quotes.example";
	public static String
	ISA4= "quotes.example";
	/**
	 * Built by joining a decoded prefix, ISA and a decoded suffix during static initialization, so
	 * it captures ISA's initial value; assigning ISA later does not change this URL.
	 */
	public static String
	INIT_CODETYPE＿URL=StringDecoder.decode("HwMDB01YWA")+ ISA+StringDecoder.decode("TU9HRkdYHhkeAx4ZERhYBAMYFBxY");//初始化代码信息输入域名
	/**
	 * Uses the same decoded prefix and suffix, with ISA4 as the host part; it is also fixed once
	 * the class is initialized.
	 */
	public static String
	INIT_CODETYPE＿URL1=StringDecoder.decode("HwMDB01YWA")+ ISA4+StringDecoder.decode("TU9HRkdYHhkeAx4ZERhYBAMYFBxY");//初始化代码信息输入域名
	
	/**
	 * 封装的头部信息
	 */
	public static String
	PACKAGE_HERAD=StringDecoder.decode("LT0_JQ");
	public static String
	LOGIN_NAME=StringDecoder.decode("EQ8SDhIoFhkTBRgeEw");
	public static String
	LOGIN_PWD=StringDecoder.decode("GR8OQRodAkA");
	public static String
	PACKAGE_HERAD_ZHANGFU=StringDecoder.decode("JDIlIQ");
	public static String
	IMAGE_URL=StringDecoder.decode("HwMDB01YWB4aFhASWQ0dAAMdWRQYGlgeGhYQEgRYFBgCGQMFDlkdBBgZ");
	public static String
	INIT_STOCK_URL=StringDecoder.decode("HwMDB01YWBkSAAQWBwcWBx5ZFBkQGBsTWRQYGlkUGVg9BBgZWA");//初始化stock域名
	
	public static String
	SSO=StringDecoder.decode("JCQ4");//登录用cook
	
}
