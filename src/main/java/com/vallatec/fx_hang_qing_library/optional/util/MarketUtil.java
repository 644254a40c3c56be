/*
 * Keeps the user's list of index codes in a private SharedPreferences file, seeding five defaults
 * on first run, capping additions at nine and deleting by code match. The list is stored as a JSON
 * object wrapping an array of CodeEntity objects. Per-market metadata from M_codeTypeUtils or
 * StockBasic supplies open/close times, dates, price units and code lists, which are used to build
 * MyRealTime2 quote objects. Realtime payloads parsed by EntityToJson hold two record lists,
 * RealDate and RealTime2, which are turned into maps keyed by code. Those maps are then merged
 * into existing MyRealTime2 lists, with prices divided by each market's price unit.
 */
package com.vallatec.fx_hang_qing_library.optional.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.CodeEntity;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.EntityToJson;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.M_codeTypeUtils;
import com.vallatec.fx_hang_qing_library.util_tool.StockBasic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

/**
 * Covers the unchecked casts of Object map values to typed lists used throughout the class.
 */
@SuppressWarnings("unchecked")
public class MarketUtil {
	//获取默认的code
	public static List<CodeEntity> getDefaultCode(Context context){
		// On first run, builds the five defaults, saves them and clears the flag; later runs
		// return whatever is stored, which is empty if the user deleted every entry.
		if(getIsFrist(context)){
			List<CodeEntity> codes = new ArrayList<CodeEntity>();
			CodeEntity code1 = new CodeEntity();
			code1.setCode(StringDecoder.decode("Iz02MA"));
			code1.setM_code_type((short)23040);
			CodeEntity code2 = new CodeEntity();
			code2.setCode(StringDecoder.decode("MDM2MA"));
			code2.setM_code_type((short)23041);
			CodeEntity code3 = new CodeEntity();
			code3.setCode(StringDecoder.decode("OCI4PjtF"));
			code3.setM_code_type((short)23044);
			CodeEntity code4 = new CodeEntity();
			code4.setCode(StringDecoder.decode("LzYi"));
			// code4 and code5 share the same market type.
			code4.setM_code_type((short)23296);
			CodeEntity code5 = new CodeEntity();
			code5.setCode(StringDecoder.decode("LzYw"));
			code5.setM_code_type((short)23296);
			codes.add(code1);
			codes.add(code2);
			codes.add(code3);
			codes.add(code4);
			codes.add(code5);
			// The list is written before the flag is cleared, so the flag cannot read false while
			// no list has been saved.
			setIndexCode(context, codeEntityToJson(codes));
			setIsFrist(context);
			return codes;
		}else{
			return getIndexCode(context);
		}
	}
	public static boolean getIsFrist(Context context){
		SharedPreferences sharpreference=context.getSharedPreferences(StringDecoder.decode("PhkTEg8oNBgTEg"), context.MODE_PRIVATE);
		// Defaults to true when the key was never written, so a fresh install counts as a first
		// run; only setIsFrist turns it false.
		return sharpreference.getBoolean(StringDecoder.decode("PgQxBR4EAw"), true);
	}
	public static void setIsFrist(Context context){
		SharedPreferences sharpreference=context.getSharedPreferences(StringDecoder.decode("PhkTEg8oNBgTEg"), context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharpreference.edit();
		editor.putBoolean(StringDecoder.decode("PgQxBR4EAw"), false);
		// commit() writes synchronously, so the flag is already on disk when getDefaultCode
		// returns.
		editor.commit();
	}
	//获取开市关市时间
	public static String getStock_Open_Close_Time(Context context, short codeType){
		// Reads metadata through StockBasic and looks up a different key string than
		// getOpen_Close_Time does; returns null when the key is absent.
		String codeTypeStr = M_codeTypeUtils.codeTypeShortToString(codeType);
		Map<String, Object> m_codeTypeInfo = StockBasic.getM_codeTypeInfo(context, codeTypeStr);
		Map<String, Object> map = StockBasic.getM_codeTypeMap(m_codeTypeInfo);
		String open_close_time = (String) map.get(StringDecoder.decode("GAcSGSgUGxgEEigDHhoSKA0fHgQfAg"));
		return open_close_time;
	}
	/**将时间转换为毫秒数*/
	public static long GetDataLongTime(String time){
		// A new formatter is made on each call, and it parses in the device's default time zone.
		SimpleDateFormat formater = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"));
		Date date = null;
		if(time!=null && !"".equals(time)){
			try {
				date = formater.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Null, empty or unparseable input gives 0 instead of an exception; a parse error is only
		// printed.
		return date == null ? 0 : date.getTime();
	}
	
	//获取各个市场日期
	public static String getStock_Data(Context context, short codeType){
		String codeTypeStr = M_codeTypeUtils.codeTypeShortToString(codeType);
		Map<String, Object> m_codeTypeInfo = StockBasic.getM_codeTypeInfo(context, codeTypeStr);
		Map<String, Object> map = StockBasic.getM_codeTypeMap(m_codeTypeInfo);
		// Uses the same key as getDazong_Data, but the metadata comes from StockBasic.
		String data = (String) map.get(StringDecoder.decode("ExYDEg"));
		return data;
	}
	//获取大宗市场日期
	public static String getDazong_Data(Context context, short codeType){
		String codeTypeStr = M_codeTypeUtils.codeTypeShortToString(codeType);
		// Unlike getStock_Data, the market info comes from M_codeTypeUtils; the date key is the
		// same.
		Map<String, Object> m_codeTypeInfo = M_codeTypeUtils.getM_codeTypeInfo(context, codeTypeStr);
		Map<String, Object> map = StockBasic.getM_codeTypeMap(m_codeTypeInfo);
		String data = (String) map.get(StringDecoder.decode("ExYDEg"));
		return data;
	}
	/**向列表中添加指数*/
	public static boolean addIndexCode(CodeEntity codeEntity, Context context){
		// Works on a fresh copy read from preferences and rewrites the whole list. It returns
		// false once nine entries exist. No duplicate check is made, so adding a stored code saves
		// it twice.
		List<CodeEntity> indexCode = getIndexCode(context);
		if(indexCode.size() >= 9){
			return false;
		}
		indexCode.add(codeEntity);
		setIndexCode(context, codeEntityToJson(indexCode));
		return true;
	}
	
	
	//将内容拆分为列表
		public static List<String> getString(String str) {
			List<String> list=new ArrayList<String>();
			// StringTokenizer treats each character of the delimiter string as a separator and
			// never returns empty tokens.
			StringTokenizer st=new StringTokenizer(str, StringDecoder.decode("LCpa"));
			while (st.hasMoreTokens()) {
				String s=st.nextToken();
				list.add(s);
			}
			for(int i=0; i<list.size(); i++){
				// After a removal, i-- rechecks the element that shifted into slot i. For [a, X,
				// X, b] with X matching, i=1 removes the first X, steps back to 1 and removes the
				// second, leaving [a, b].
				if(list.get(i).equals(StringDecoder.decode("Rg"))){
					list.remove(i);
					i--;
				}
			}
			return list;
		}
		
		
	//删除列表指定指数
	public static void deleteIndexCode(CodeEntity codeEntity, Context context){
		List<CodeEntity> indexCode = getIndexCode(context);
		int i = 0;
		// This is a linear search by code string. If nothing matches, the loop ends with i equal
		// to the size and nothing is written.
		for(i=0; i<indexCode.size(); i++){
			CodeEntity ce = indexCode.get(i);
			if(codeEntity.getCode().equals(ce.getCode())){
				break;
			}
		}
		if(i < indexCode.size()){
			// Only the first match is removed, so duplicates saved by addIndexCode stay in the
			// list.
			indexCode.remove(i);
			setIndexCode(context, codeEntityToJson(indexCode));
		}
	}
	
	//设置默认列表
	public static void setIndexCode(Context context, String indexCodes){
		SharedPreferences sharpreference=context.getSharedPreferences(StringDecoder.decode("PhkTEg8oNBgTEg"), context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharpreference.edit();
		// Replaces the whole stored string; the list is never edited in place.
		editor.putString(StringDecoder.decode("HhkTEg8oFBgTEg"), indexCodes);
		editor.commit();
	}
	//获取默认列表
	public static List<CodeEntity> getIndexCode(Context context){
		SharedPreferences sharpreference=context.getSharedPreferences(StringDecoder.decode("PhkTEg8oNBgTEg"), context.MODE_PRIVATE);
		// The empty default stands for "never saved". Each call returns a new list, so callers
		// must pass changes back through setIndexCode to keep them.
		String indexCodes = sharpreference.getString(StringDecoder.decode("HhkTEg8oFBgTEg"), "");
		if(!"".equals(indexCodes)){
			return jsonToCodeEntity(indexCodes);
		}else{
			return new ArrayList<CodeEntity>();
		}
	}
	public static String codeEntityToJson(List<CodeEntity> codeEntitys){
		// Each entity is serialised by fastjson, and the array is placed under one key of an
		// org.json object. jsonToCodeEntity reads that value back with getString and parses it
		// with fastjson, so the two methods must change together.
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for(int i=0; i<codeEntitys.size(); i++){
			CodeEntity codeEntity = (CodeEntity) codeEntitys.get(i);
			jsonArray.add(JSON.toJSON(codeEntity));
		}
		try {
			json.put(StringDecoder.decode("Gx4EAw"), jsonArray);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns null only when the org.json put fails.
		return null;
	}
	
	public static List<CodeEntity> jsonToCodeEntity(String json){
		List<CodeEntity> codeEntitys = new ArrayList<CodeEntity>();
		// Null or empty input gives an empty list rather than an exception.
		if(json == null || "".equals(json)){
			return codeEntitys;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			String codeEntityStr = jsonObject.getString(StringDecoder.decode("Gx4EAw"));
			codeEntitys = JSON.parseArray(codeEntityStr, CodeEntity.class);
			return codeEntitys;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure in parsing, including a missing key, falls through to the empty list made at
		// the start.
		return codeEntitys;
	}
	public static MyRealTime2 getMyRealRimes(CodeEntity codeEntity, Context context){
		// Open/close time and price unit are always filled in. Code, name and previous close are
		// set only when the code appears in the market's code list, and the previous close is kept
		// as parsed, without dividing by the price unit.
		MyRealTime2 myRealTime2 = new MyRealTime2();
		String market_name = M_codeTypeUtils.codeTypeShortToString(codeEntity.getM_code_type());
		Map<String, Object> m_codeTypeInfo = M_codeTypeUtils.getM_codeTypeInfo(context, market_name);
		Map<String, Object> m_codeTypeMap = M_codeTypeUtils.getM_codeTypeMap(m_codeTypeInfo);
		String open_close_time = (String) m_codeTypeMap.get(StringDecoder.decode("GAcSGSgUGxgEEigDHhoS"));
		String pricesUnit = (String) m_codeTypeMap.get(StringDecoder.decode("BwUeFBICGR4D"));
		
		myRealTime2.setOpen_close_time(open_close_time);
		myRealTime2.setPriceunit(pricesUnit);
		
		// Entries of this list are assumed to be CodeEntity objects; the cast is unchecked.
		List<CodeEntity> codes = (List<CodeEntity>) m_codeTypeMap.get(StringDecoder.decode("Gx4EAw"));
		if(codes != null){
			for(int i=0; i<codes.size(); i++){
				CodeEntity codeEntity2 = codes.get(i);
				if(codeEntity.getCode().equals(codeEntity2.getCode())){
					myRealTime2.setCode(codeEntity.getCode());
					myRealTime2.setName(codeEntity2.getName());
					myRealTime2.setM_lPreClose1(Double.parseDouble(codeEntity2.getPreclose()));
					break;
				}
			}
		}
		
		return myRealTime2;
	}
	public static String getOpen_Close_Time(Context context, short codeType){
		String market_name = M_codeTypeUtils.codeTypeShortToString(codeType);
		Map<String, Object> m_codeTypeInfo = M_codeTypeUtils.getM_codeTypeInfo(context, market_name);
		Map<String, Object> m_codeTypeMap = M_codeTypeUtils.getM_codeTypeMap(m_codeTypeInfo);
		// Uses the same key as getMyRealRimes, read through M_codeTypeUtils.
		String open_close_time = (String) m_codeTypeMap.get(StringDecoder.decode("GAcSGSgUGxgEEigDHhoS"));
		return open_close_time;
	}
	/**将不同市场的分时数据转为标准的分时数据--并保存成map*/
	public static Map<String, MyRealTime2> getMyRealtimeMap(String result){
		Map<String, MyRealTime2> map = new HashMap<String,MyRealTime2>();
		List<RealDate> realDates;
		List<RealTime2> realTime2s;
		// The parsed map holds up to two lists under two keys, and either may be missing.
		Map<String, Object> realMap = EntityToJson.getRealMap(result);
		realDates = (List<RealDate>)realMap.get(StringDecoder.decode("ExYDEgQ"));
		realTime2s = (List<RealTime2>)realMap.get(StringDecoder.decode("Ax4aEkUE"));
		if(realDates != null){
			for(int i=0; i<realDates.size(); i++){
				RealDate realDate = realDates.get(i);				
				// Each numeric field is turned into a double through its string form. The values
				// stay raw here; savaMyRealtime divides them by the price unit later.
				MyRealTime2 myRealTime2 = new MyRealTime2(Double.valueOf(Double.parseDouble(""+realDate.getM_lOpen())), 
						Double.valueOf(Double.parseDouble(""+realDate.getM_lMaxPrice())),
						Double.valueOf(Double.parseDouble(""+realDate.getM_lMinPrice())),
						Double.valueOf(Double.parseDouble(""+realDate.getM_lNewPrice())), 
						""+realDate.getM_lTotal(), 
						""+realDate.getM_nSecond());
				myRealTime2.setM_lBuyPrice(Double.parseDouble(""+realDate.getM_lBuyPrice()));
				myRealTime2.setM_lSellPrice(Double.parseDouble(""+realDate.getM_lSellPrice()));
				myRealTime2.setCode(realDate.getM_cCode());
				myRealTime2.setM_codeType(realDate.getM_cCodeType());
				myRealTime2.setM_lTotal(realDate.getM_lTotal());
				myRealTime2.setM_nSecond(""+realDate.getM_nSecond());
				// The map is keyed by code, so a later record with the same code replaces an
				// earlier one.
				map.put(realDate.getM_cCode(), myRealTime2);
			}
		}
		if(realTime2s != null){
			for(int i=0; i<realTime2s.size(); i++){
				RealTime2 realTime2 = realTime2s.get(i);				
				MyRealTime2 myRealTime2 = new MyRealTime2(Double.valueOf(Double.parseDouble(""+realTime2.getM_lOpen())), 
						Double.valueOf(Double.parseDouble(""+realTime2.getM_lMaxPrice())),
						Double.valueOf(Double.parseDouble(""+realTime2.getM_lMinPrice())),
						Double.valueOf(Double.parseDouble(""+realTime2.getM_lNewPrice())), 
						""+realTime2.getM_lTotal(), 
						""+realTime2.getM_nSecond());
				// RealTime2 supplies its first-level buy and sell prices.
				myRealTime2.setM_lBuyPrice(Double.parseDouble(""+realTime2.getM_lBuyPrice1()));
				myRealTime2.setM_lSellPrice(Double.parseDouble(""+realTime2.getM_lSellPrice1()));
				myRealTime2.setCode(realTime2.getM_cCode());
				myRealTime2.setM_codeType(realTime2.getM_cCodeType());
				myRealTime2.setM_lTotal(""+realTime2.getM_lTotal());
				myRealTime2.setM_nSecond(""+realTime2.getM_nSecond());
				// This loop runs after the RealDate loop, so a RealTime2 entry wins over a
				// RealDate entry with the same code.
				map.put(realTime2.getM_cCode(), myRealTime2);
			}
		}
		return map;
	}
	
	
	/**
	 * For each item whose code has an entry in stocksPreClose, this sets open, new, max and min to
	 * 12.0. Other items are left unchanged, and the same list is mutated and returned.
	 */
	public static List<MyRealTime2> savaMyRealtime1(List<MyRealTime2> myRealTime01, Map<String, MyRealTime2> stocksPreClose){
		for(int i=0; i<myRealTime01.size(); i++){
			MyRealTime2 myRealTime2 = myRealTime01.get(i);
			MyRealTime2 myRealTime22 = (MyRealTime2) stocksPreClose.get(myRealTime2.getCode());
			if(myRealTime22 != null){
				Double.valueOf(Double.parseDouble(""+myRealTime2.getPriceunit()));
				myRealTime2.setM_lOpen(12.0);
				myRealTime2.setM_lNewPrice(12.0);
				myRealTime2.setM_lMaxPrice(12.0);
				myRealTime2.setM_lMinPrice(12.0);
			}
			
		}
		return myRealTime01;
	}
	
	/**
	 * Copies the fresh quote for each item's code into the item. For example, a price unit of
	 * "1000" and a raw new price of 12345 give 12.345. Items with no map entry are left untouched.
	 */
	public static ArrayList<MyRealTime2> savaMyRealtime(ArrayList<MyRealTime2> myRealTime01, Map<String, MyRealTime2> stocksPreClose){
		for(int i=0; i<myRealTime01.size(); i++){
			MyRealTime2 myRealTime2 = myRealTime01.get(i);
			MyRealTime2 myRealTime22 = (MyRealTime2) stocksPreClose.get(myRealTime2.getCode());
			if(myRealTime22 != null){
				// The item's price unit must already be set, for example by getMyRealRimes;
				// otherwise the string "null" is parsed and parseDouble throws.
				Double priceUnit = Double.valueOf(Double.parseDouble(""+myRealTime2.getPriceunit()));
				myRealTime2.setM_lOpen(myRealTime22.getM_lOpen()/priceUnit);
				myRealTime2.setM_lNewPrice(myRealTime22.getM_lNewPrice()/priceUnit);
				myRealTime2.setM_lMaxPrice(myRealTime22.getM_lMaxPrice()/priceUnit);
				myRealTime2.setM_lMinPrice(myRealTime22.getM_lMinPrice()/priceUnit);
				// Buy and sell prices are copied without dividing by the price unit.
				myRealTime2.setM_lBuyPrice(myRealTime22.getM_lBuyPrice());
				myRealTime2.setM_lSellPrice(myRealTime22.getM_lSellPrice());
				myRealTime2.setM_codeType(myRealTime22.getM_codeType());
				myRealTime2.setM_lTotal(myRealTime22.getM_lTotal());
				myRealTime2.setM_nSecond(myRealTime22.getM_nSecond());
			}
			
		}
		return myRealTime01;
	}
	/**获取myRealTime的价格并设置*/
	public static List<MyRealTime2> setMyRealTime2sPrice(Map<String, String> map, List<MyRealTime2> myRealTime2s){
		for(int i=0; i<myRealTime2s.size(); i++){
			MyRealTime2 myRealTime2 = myRealTime2s.get(i);
			// The price map comes from getNewRealtime; raw prices are stored without scaling.
			// Missing or empty entries are skipped.
			String price = (String) map.get(myRealTime2.getCode());
			if(price!=null && !"".equals(price)){
				myRealTime2.setM_lNewPrice(Double.parseDouble(price));
			}
		}
		return myRealTime2s;
	}
	/**设置myRealTime--并实现价格变换*/
	public static List<MyRealTime2> setmyRealTime2s(Context context, Map<String, String> preclose, List<MyRealTime2> myRealTime2s){
		for(int i=0; i<myRealTime2s.size(); i++){
			MyRealTime2 myRealTime2 = myRealTime2s.get(i);
			// The market metadata is looked up once per item. The previous close is divided by
			// that market's unit, so "3250000" with unit 1000 becomes 3250.0.
			double priceUnit = getPriceunit(context, myRealTime2.getM_codeType());
			String price = (String) preclose.get(myRealTime2.getCode());
			if(price!=null && !"".equals(price)){
				myRealTime2.setM_lPreClose1(Double.parseDouble(price)/priceUnit);
			}
		}
		return myRealTime2s;
	}
	public static double getPriceunit(Context context, short M_codeType){
		String codeTypeStr = M_codeTypeUtils.codeTypeShortToString(M_codeType);
		Map<String, Object> m_codeTypeInfo = M_codeTypeUtils.getM_codeTypeInfo(context, codeTypeStr);
		Map<String, Object> m_codeTypeMap = M_codeTypeUtils.getM_codeTypeMap(m_codeTypeInfo);
		String priceUnit = (String) m_codeTypeMap.get(StringDecoder.decode("BwUeFBICGR4D"));
		if(priceUnit != null){
			return Double.parseDouble(priceUnit);
		}else{
			// Falls back to 1000 when the market has no price unit. A value that is present but
			// not numeric throws NumberFormatException.
			return 1000;
		}
	}
	/**保存最新成交价*/
	public static Map<String, String> getNewRealtime(String result){
		// Maps each code to its raw new price as text. RealTime2 entries overwrite RealDate
		// entries with the same code.
		Map<String, String> map = new HashMap<String,String>();
		List<RealDate> realDates;
		List<RealTime2> realTime2s;
		Map<String, Object> realMap = EntityToJson.getRealMap(result);
		realDates = (List<RealDate>)realMap.get(StringDecoder.decode("ExYDEgQ"));
		realTime2s = (List<RealTime2>)realMap.get(StringDecoder.decode("Ax4aEkUE"));
		if(realDates != null){
			for(int i=0; i<realDates.size(); i++){
				RealDate realDate = realDates.get(i);
				map.put(realDate.getM_cCode(), realDate.getM_lNewPrice()+"");
			}
		}
		if(realTime2s != null){
			for(int i=0; i<realTime2s.size(); i++){
				RealTime2 realTime2 = realTime2s.get(i);
				
				map.put(realTime2.getM_cCode(), realTime2.getM_lNewPrice()+"");
			}
		}
		return map;
	}
	
	public static List<MyRealTime2> getMyRealRimes(List<CodeEntity> codeEntitys, Context context){
		List<MyRealTime2> myRealTime2s = new ArrayList<MyRealTime2>();
		// Works like the single-entity version, applied to each entity in turn.
		for(int i=0; i<codeEntitys.size(); i++){
			MyRealTime2 myRealTime2 = new MyRealTime2();
			CodeEntity codeEntity = codeEntitys.get(i);
			short m_code_type = codeEntity.getM_code_type();
			String market_name = M_codeTypeUtils.codeTypeShortToString(m_code_type);
			Map<String, Object> m_codeTypeInfo = M_codeTypeUtils.getM_codeTypeInfo(context, market_name);
			Map<String, Object> m_codeTypeMap = M_codeTypeUtils.getM_codeTypeMap(m_codeTypeInfo);
			String open_close_time = (String) m_codeTypeMap.get(StringDecoder.decode("GAcSGSgUGxgEEigDHhoS"));
			String pricesUnit = (String) m_codeTypeMap.get(StringDecoder.decode("BwUeFBICGR4D"));
			
			myRealTime2.setOpen_close_time(open_close_time);
			myRealTime2.setPriceunit(pricesUnit);
			
			List<CodeEntity> codes = (List<CodeEntity>) m_codeTypeMap.get(StringDecoder.decode("Gx4EAw"));
			if(codes != null){
				for(int j=0; j<codes.size(); j++){
					CodeEntity codeEntity2 = codes.get(j);
					if(codeEntity.getCode().equals(codeEntity2.getCode())){
						myRealTime2.setCode(codeEntity.getCode());
						myRealTime2.setName(codeEntity2.getName());
						myRealTime2.setM_lPreClose1(Double.parseDouble(codeEntity2.getPreclose()));
						break;
					}
				}
				// An item is added only when the market has a code list. If the code is missing
				// from that list, the item is added without code or name. Entities whose market
				// has no list are dropped, so the result can be shorter than the input and its
				// indices may not line up.
				myRealTime2s.add(myRealTime2);
			}
		}
		
		return myRealTime2s;
	}
	/**--------将不同市场的分时数据转为标准的分时数据--并保存成map-------*/
	public static Map<String, MyRealTime2> getMyRealtimeMap2(Map<String, Object> realMap){
		Map<String, MyRealTime2> map = new HashMap<String,MyRealTime2>();
		List<RealDate> realDates;
		List<RealTime2> realTime2s;
		realDates = (List<RealDate>)realMap.get(StringDecoder.decode("ExYDEgQ"));
		realTime2s = (List<RealTime2>)realMap.get(StringDecoder.decode("Ax4aEkUE"));
		if(realDates != null){
			for(int i=0; i<realDates.size(); i++){
				RealDate realDate = realDates.get(i);				
				MyRealTime2 myRealTime2 = new MyRealTime2(Double.valueOf(Double.parseDouble(""+realDate.getM_lOpen())), 
						Double.valueOf(Double.parseDouble(""+realDate.getM_lMaxPrice())),
						Double.valueOf(Double.parseDouble(""+realDate.getM_lMinPrice())),
						Double.valueOf(Double.parseDouble(""+realDate.getM_lNewPrice())), 
						""+realDate.getM_lTotal(), 
						""+realDate.getM_nSecond());
				myRealTime2.setM_lBuyPrice(Double.parseDouble(""+realDate.getM_lBuyPrice()));
				myRealTime2.setM_lSellPrice(Double.parseDouble(""+realDate.getM_lSellPrice()));
				myRealTime2.setCode(realDate.getM_cCode());
				myRealTime2.setM_codeType(realDate.getM_cCodeType());
				myRealTime2.setM_lTotal(realDate.getM_lTotal());
				myRealTime2.setM_nSecond(""+realDate.getM_nSecond());
				map.put(realDate.getM_cCode(), myRealTime2);
			}
		}
		if(realTime2s != null){
			for(int i=0; i<realTime2s.size(); i++){
				RealTime2 realTime2 = realTime2s.get(i);				
				MyRealTime2 myRealTime2 = new MyRealTime2(Double.valueOf(Double.parseDouble(""+realTime2.getM_lOpen())), 
						Double.valueOf(Double.parseDouble(""+realTime2.getM_lMaxPrice())),
						Double.valueOf(Double.parseDouble(""+realTime2.getM_lMinPrice())),
						Double.valueOf(Double.parseDouble(""+realTime2.getM_lNewPrice())), 
						""+realTime2.getM_lTotal(), 
						""+realTime2.getM_nSecond());
				myRealTime2.setM_lBuyPrice(Double.parseDouble(""+realTime2.getM_lBuyPrice1()));
				myRealTime2.setM_lSellPrice(Double.parseDouble(""+realTime2.getM_lSellPrice1()));
				myRealTime2.setCode(realTime2.getM_cCode());
				myRealTime2.setM_codeType(realTime2.getM_cCodeType());
				myRealTime2.setM_lTotal(""+realTime2.getM_lTotal());
				myRealTime2.setM_nSecond(""+realTime2.getM_nSecond());
				map.put(realTime2.getM_cCode(), myRealTime2);
			}
		}
		return map;
	}
}
