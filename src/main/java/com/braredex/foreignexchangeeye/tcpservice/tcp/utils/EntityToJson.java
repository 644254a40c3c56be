/*
 * Converts parsed market-feed entities to and from JSON text. fastjson serialises each entity and
 * parses arrays back into entity lists, while org.json's JSONObject is the outer wrapper. Each
 * writer stores its list under a key that a reader reads back: "dates" and "time2s" link
 * realPackageJSON with getRealMap, and "trendaPackages" links trendaPackageJson with
 * getTrendaPackages. "timeShares" is written by TimeShareToJson and read by both getTimeShares and
 * getZhuShares. The readers catch JSONException instead of throwing it.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TimeShare;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TimeShareTrendaPackage;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TrendaPackage;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.ZhuTuiTimeShareTrendaPackage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityToJson {

	/**
	 * 解析实时数据
	 * @param data
	 * @return
	 */
	public static String realPackageJSON(Map<String,Object> data) {
		//把map的list转化成对应的类型集合
		List<RealDate> dates = (List<RealDate>) data.get("dates");
		// Both entries must be present, because a missing key gives null and the size() call below
		// then throws NullPointerException. The casts are unchecked, so a list of another type
		// only fails when one of its elements is read as RealDate or RealTime2.
		List<RealTime2>  time2s = (List<RealTime2>) data.get("time2s");
		//生成json 
		JSONObject json = new JSONObject();
		//把集合转换成json格式
		JSONArray dateJson = new JSONArray();
		// Each entity becomes a fastjson JSON value, and the array keeps the list order.
		for (int i =0;i < dates.size();i++) {
			RealDate cur = dates.get(i);
			dateJson.add(JSON.toJSON(cur));
		}
		JSONArray arry = new JSONArray();
		for (int i = 0; i < time2s.size(); i++) {
			RealTime2 cur = time2s.get(i);
			arry.add(JSON.toJSON(cur));
		}
		try {
			//把json数组的对象加到json对象里面
			json.put("dates", dateJson);
			json.put("time2s", arry);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//返回对应的字符串
		return json.toString();
	}
	
	/**
	 * 给定字符串 解出实时类型的集合 map
	 * @param jsonInfo
	 * @return
	 */
	public static Map<String, Object> getRealMap(String jsonInfo){
		//json对象
		JSONObject json;
		//定义map
		Map<String,Object> data = new HashMap<String,Object>();
		// Both lists are parsed before either is put. If either key is missing or the text is not
		// a JSON object, the catch therefore leaves the map empty rather than half filled.
		try {
			//实例化json对象
			json = new JSONObject(jsonInfo);
			//解析成对应的集合对象
			List<RealDate> dates = JSON.parseArray(json.getString("dates"),RealDate.class);
			List<RealTime2> time2s = JSON.parseArray(json.getString("time2s").toString(),RealTime2.class);
			//加入到map对象里面
			data.put("dates", dates);
			data.put("time2s", time2s);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Never null, so callers must check for the "dates" key instead.
		return data;
	}
	
	/**
	 * K 线数据 转化成json 字符串
	 * @param data
	 * @return
	 */
	public static String trendaPackageJson(List<TrendaPackage> data) {
		//实例json 对象
		JSONObject json = new JSONObject();
		//转换成 json 数组
		JSONArray array = new JSONArray();
		// An empty list gives an empty array, and a null list throws NullPointerException.
		for (int i =0;i< data.size();i++) {
			array.add(JSON.toJSON(data.get(i)));
		}
		try {
			//吧数组对象集合添加到json 对象中
			json.put("trendaPackages", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//返回字符串
		return json.toString();
	}
	
	/**
	 * 分时k线图
	 */
	public static JSONObject TimeShareToJson(List<TimeShare> data) {
		//添加json对象
		JSONObject json = new JSONObject();
		//分时k线图数据转换成json 数组
		JSONArray array = new JSONArray();
		for (int i =0;i< data.size();i++) {
			array.add(JSON.toJSON(data.get(i)));
		}
		try {
			//把对应的json 数组集合添加到 json 对象
			json.put("timeShares", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns the object itself, not its string as trendaPackageJson does.
		return json;
	}
	
	/**
	 * 根据对应的json 字符串获取对应 的集合
	 * @param jsonInfo
	 * @return
	 */
	public static List<TrendaPackage> getTrendaPackages(String jsonInfo){
		//声明长度不定的数组
		List<TrendaPackage> data;
		//声明json对象
		JSONObject json;
		try {
			//实例化 json 对象
			json = new JSONObject(jsonInfo);
			//把json对象转换成 对应的集合
			data = JSON.parseArray(json.getString("trendaPackages"),TrendaPackage.class);
		} catch (JSONException e) {
			e.printStackTrace();
			// Gives null, not an empty list, when the text or its "trendaPackages" key is missing
			// or invalid, so callers must check for null.
			data = null;
		}
		//返回
		return data;
	}
	
	
	/**
	 * 根据 json 字符串返回 分时k线集合
	 * @param jsonInfo
	 * @return
	 */
	public static List<TimeShareTrendaPackage> getTimeShares(String jsonInfo){
		// Reads the same "timeShares" key that TimeShareToJson writes and parses each element as
		// TimeShareTrendaPackage.
		List<TimeShareTrendaPackage> data;
		JSONObject json;
		try {
			//生成对应的json 对象
			json = new JSONObject(jsonInfo);
			//将生成对应 集合
			data = JSON.parseArray(json.getString("timeShares"),TimeShareTrendaPackage.class);
		} catch (JSONException e) {
			e.printStackTrace();
			data=null;
		}
		return data;
	}
	/**
	 * 根据json字符串返回对应主推k线数据
	 * @param jsonInfo
	 * @return
	 */
	public static List<ZhuTuiTimeShareTrendaPackage> getZhuShares(String jsonInfo){
		// Uses the same key and the same null-on-failure rule as getTimeShares; only the element
		// class that fastjson fills is different.
		List<ZhuTuiTimeShareTrendaPackage> data;
		JSONObject json;
		try {
			//生成对应的json 对象
			json = new JSONObject(jsonInfo);
			//将生成对应 集合
			data = JSON.parseArray(json.getString("timeShares"),ZhuTuiTimeShareTrendaPackage.class);
		} catch (JSONException e) {
			e.printStackTrace();
			data=null;
		}
		return data;
	}
}
