/*
 * Turns lists of market-data entities into JSON text and back: fastjson converts each entity, and
 * an org.json object holds each array under a fixed decoded key. realPackageJSON pairs with
 * getRealMap, trendaPackageJson pairs with getTrendaPackages, and TimeShareToJson writes the key
 * that getTimeShares and getZhuShares read. org.json errors are printed and swallowed, so callers
 * receive an empty map, a null list or an object missing fields rather than an exception.
 */
package com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TimeShare;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TimeShareTrendaPackage;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TrendaPackage;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.ZhuTuiTimeShareTrendaPackage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

public class EntityToJson {
	/**
	 * realMap must hold both lists under the two decoded keys, or size() throws
	 * NullPointerException; the output reuses the same keys so that getRealMap can read it back.
	 */
	public static String realPackageJSON(Map<String,Object> realMap){
		List<RealDate> listReal = (List<RealDate>) realMap.get(StringDecoder.decode("ExYDEgQ"));
		List<RealTime2> realTime2s = (List<RealTime2>) realMap.get(StringDecoder.decode("Ax4aEkUE"));
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for(int i =0;i<listReal.size();i++){
			jsonArray.add(JSON.toJSON(listReal.get(i)));
		}
		JSONArray jsonArray2 = new JSONArray();
		for(int i =0;i<realTime2s.size();i++){
			jsonArray2.add(JSON.toJSON(realTime2s.get(i)));
		}
		try {
			jsonObject.put(StringDecoder.decode("ExYDEgQ"), jsonArray);
			jsonObject.put(StringDecoder.decode("Ax4aEkUE"), jsonArray2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
	/**
	 * Both lists are parsed before either is stored, so invalid text or a missing key leaves the
	 * returned map empty rather than half filled.
	 */
	public static Map<String,Object> getRealMap(String realPackageJSON){
		Map<String,Object> map = new HashMap<>();
		try {
			JSONObject jsonObject = new JSONObject(realPackageJSON);
			List<RealDate> realDates = JSON.parseArray(jsonObject.getString(StringDecoder.decode("ExYDEgQ")),RealDate.class);
			List<RealTime2> realTime2s = JSON.parseArray(jsonObject.getString(StringDecoder.decode("Ax4aEkUE")).toString(),RealTime2.class);
			map.put(StringDecoder.decode("ExYDEgQ"),realDates);
			map.put(StringDecoder.decode("Ax4aEkUE"),realTime2s);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	/**
	 * Wraps a single list the same way; an empty list gives an empty array under the key.
	 */
	public static String trendaPackageJson(List<TrendaPackage> trendaPackage){
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for(int i =0;i<trendaPackage.size();i++){
			jsonArray.add(JSON.toJSON(trendaPackage.get(i)));
		}
		try {
			jsonObject.put(StringDecoder.decode("AwUSGRMWJxYUHBYQEgQ"), jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
	/**
	 * Returns the JSONObject itself rather than its text, so callers must call toString to get
	 * what getTimeShares parses.
	 */
	public static JSONObject TimeShareToJson(List<TimeShare> timeShares){
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for(int i =0;i<timeShares.size();i++){
			jsonArray.add(JSON.toJSON(timeShares.get(i)));
		}
		try {
			jsonObject.put(StringDecoder.decode("Ax4aEiQfFgUSBA"), jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	/**
	 * Returns null, not an empty list, when the text is invalid or lacks the key that
	 * trendaPackageJson writes.
	 */
	public static List<TrendaPackage> getTrendaPackages(String trentaJson){
		List<TrendaPackage> list = null;
		try {
			JSONObject jsonObject = new JSONObject(trentaJson);
			list = JSON.parseArray(jsonObject.getString(StringDecoder.decode("AwUSGRMWJxYUHBYQEgQ")),TrendaPackage.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	public static List<TimeShareTrendaPackage> getTimeShares(String timeShares){
		List<TimeShareTrendaPackage>  list = null;
		try {
			JSONObject jsonObject = new JSONObject(timeShares);
			list = JSON.parseArray(jsonObject.getString(StringDecoder.decode("Ax4aEiQfFgUSBA")),TimeShareTrendaPackage.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Reads the same key as getTimeShares but binds each element to ZhuTuiTimeShareTrendaPackage.
	 */
	public static List<ZhuTuiTimeShareTrendaPackage> getZhuShares(String timeShares) {
		List<ZhuTuiTimeShareTrendaPackage>  list = null;
		try {
			JSONObject jsonObject = new JSONObject(timeShares);
			list = JSON.parseArray(jsonObject.getString(StringDecoder.decode("Ax4aEiQfFgUSBA")),ZhuTuiTimeShareTrendaPackage.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
