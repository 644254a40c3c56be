/*
 * Keeps code-type info strings in a private SharedPreferences file named "M_CodeTypeInfo" and
 * turns such a string into a map. It also maps four-digit hex code-type strings to and from short
 * values. The save and get methods share that file, keyed by the caller's string. getM_codeTypeMap
 * expects "date", "priceunit", "open_close_time" and a "list" array of CodeEntity.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.CodeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易时间
 *
 */
public class M_codeTypeUtils {

	public static void saveM_codeTypeInfo(Context context, String string, String info) {
		// Uses the same file name as getM_codeTypeInfo, so a key saved here can be read back
		// there.
		SharedPreferences sp = context.getSharedPreferences("M_CodeTypeInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// commit() writes synchronously before it returns, so a read that follows sees the value.
		editor.putString(string, info);
		//提交数据
		editor.commit();
	}

	/**
	 * Gives the empty string, not null, when the key was never saved.
	 */
	public static String getM_codeTypeInfo(Context context, String string) {
		//获取对应的拥护偏好设置文件对象
		SharedPreferences sp = context.getSharedPreferences("M_CodeTypeInfo", Context.MODE_PRIVATE);
		//获取对应键的值
		String info = sp.getString(string, "");
		//返回信息
		return info;
	}

	/**
	 * Returns null only for null input. The empty string from getM_codeTypeInfo still reaches the
	 * parser, fails, and gives a map holding only an empty "list".
	 */
	public static Map<String, Object> getM_codeTypeMap(String info){
		Map<String, Object> maps = null;
		if (info != null) {
			maps = new HashMap<String, Object>();
			try {
				JSONObject json = new JSONObject(info);
				// Keys are put one at a time, so a later missing key keeps the earlier ones. For
				// example, text with "date" but no "priceunit" gives "date" plus an empty "list".
				maps.put("date", json.getString("date"));
				maps.put("priceunit", json.getString("priceunit"));
				maps.put("open_close_time", json.getString("open_close_time"));
				List<CodeEntity> dataInfo = new ArrayList<CodeEntity>();
				dataInfo = JSON.parseArray(json.getString("list"),CodeEntity.class);
				maps.put("list", dataInfo);
			} catch (JSONException e) {
				e.printStackTrace();
				// Makes sure the map has a "list" entry after any parse failure.
				maps.put("list", new ArrayList<CodeEntity>());
			}
		}
		return maps;
	}

	public static short codeTypeStringToShort(String codeType) {
		int nType = 0;
		// Matching is exact and case sensitive. "5A00" or any unlisted string leaves nType at 0,
		// and a null codeType throws NullPointerException at the switch.
		switch (codeType) {
		case "5a00":
			nType = 0x5a00;
			break;
		case "5a01":
			nType = 0x5a01;
			break;
		case "5a02":
			nType = 0x5a02;
			break;
		case "5a03":
			nType = 0x5a03;
			break;
		case "5a04":
			nType = 0x5a04;
			break;
		case "5a05":
			nType = 0x5a05;
			break;
		case "5a06":
			nType = 0x5a06;
			break;
		case "5a07":
			nType = 0x5a07;
			break;
		case "5a08":
			nType = 0x5a08;
			break;
		case "5a09":
			nType = 0x5a09;
			break;
		case "5a0a":
			nType = 0x5a0a;
			break;
		case "5a0b":
			nType = 0x5a0b;
			break;
		case "5a0c":
			nType = 0x5a0c;
			break;
		case "5a0d":
			nType = 0x5a0d;
			break;
		case "5b00":
			nType = 0x5b00;
			break;
		case "5400":
			nType = 0x5400;
			break;
		case "5700":
			nType = 0x5700;
			break;
		case "5900":
			nType = 0x5900;
			break;

		case "8100":
			// Codes of 0x8000 and above don't fit in a short, so the final cast wraps them: "8100"
			// (33024) returns -32512.
			nType = 0x8100;
			break;
		case "8200":
			nType = 0x8200;
			break;
		case "5500":

			nType = 0x5500;
			break;
		case "1200":
			nType = 0x1200;
			break;
		case "1201":
			nType = 0x1201;
			break;
		case "1202":
			nType = 0x1202;
			break;
		case "1203":
			nType = 0x1203;
			break;
		case "1204":
			nType = 0x1204;
			break;

		case "120a":
			nType = 0x120a;
			break;
		case "120b":
			nType = 0x120b;
			break;
		case "120c":
			nType = 0x120c;
			break;

		case "1206":
			nType = 0x1206;
			break;
		case "1100":
			nType = 0x1100;
			break;
		case "1101":
			nType = 0x1101;
			break;
		case "1102":
			nType = 0x1102;
			break;
		case "1103":
			nType = 0x1103;
			break;
		case "1104":
			nType = 0x1104;
			break;
		case "1109":
			nType = 0x1109;
			break;
		case "110c":
			nType = 0x110c;
			break;
		case "5210":
			nType = 0x5210;
			break;
		case "5120":
			nType = 0x5120;
			break;

		case "5160":
			nType = 0x5160;
			break;
		case "5170":
			nType = 0x5170;
			break;

		case "51a0":
			nType = 0x51a0;
			break;
		case "5110":
			nType = 0x5110;
			break;
		case "5140":
			nType = 0x5140;
			break;
		case "5130":
			nType = 0x5130;
			break;
		case "5190":
			nType = 0x5190;
			break;
		}
		return (short) nType;
	}

	/**
	 * Values that are not listed give null.
	 */
	public static String codeTypeShortToString(short codeType) {
		String nType = null;
		switch (codeType) {
		case 0x5a00:
			nType = "5a00";
			break;
		case 0x5a01:
			nType = "5a01";
			break;
		case 0x5a02:
			nType = "5a02";
			break;
		case 0x5a03:
			nType = "5a03";
			break;
		case 0x5a04:
			nType = "5a04";
			break;
		case 0x5a05:
			nType = "5a05";
			break;
		case 0x5a06:
			nType = "5a06";
			break;
		case 0x5a07:
			nType = "5a07";
			break;
		case 0x5a08:
			nType = "5a08";
			break;
		case 0x5a09:
			nType = "5a09";
			break;
		case 0x5a0a:
			nType = "5a0a";
			break;
		case 0x5a0b:
			nType = "5a0b";
			break;
		case 0x5a0c:
			nType = "5a0c";
			break;
		case 0x5a0d:
			nType = "5a0d";
			break;
		case 0x5b00:
			nType = "5b00";
			break;
		case 0x5400:
			nType = "5400";
			break;
		case 0x5700:
			nType = "5700";
			break;
		case 0x5900:
			nType = "5900";
			break;

		// A short switch can't use 33024 as a label, so the label is cast: (short) 0x8100 is
		// -32512, the same value codeTypeStringToShort returns for "8100".
		case (short) 0x8100:
			nType = "8100";
			break;
		case (short) 0x8200:
			nType = "8200";
			break;
		// "8300" has no case in codeTypeStringToShort, so that method returns 0 for it.
		case (short) 0x8300:
			nType = "8300";
			break;
		case 0x5500:

			nType = "5500";
			break;
		case 0x1200:
			nType = "1200";
			break;
		case 0x1201:
			nType = "1201";
			break;
		case 0x1202:
			nType = "1202";
			break;
		case 0x1203:
			nType = "1203";
			break;
		case 0x1204:
			nType = "1204";
			break;

		case 0x120a:
			nType = "120a";
			break;
		case 0x120b:
			nType = "120b";
			break;
		case 0x120c:
			nType = "120c";
			break;

		case 0x1206:
			nType = "1206";
			break;
		case 0x1100:
			nType = "1100";
			break;
		case 0x1101:
			nType = "1101";
			break;
		case 0x1102:
			nType = "1102";
			break;
		case 0x1103:
			nType = "1103";
			break;
		case 0x1104:
			nType = "1104";
			break;
		case 0x1109:
			nType = "1109";
			break;
		// The label is written in upper case, but the result is lower case "110c", the form
		// codeTypeStringToShort accepts.
		case 0x110C:
			nType = "110c";
			break;
		case 0x5210:
			nType = "5210";
			break;
		case 0x5120:
			nType = "5120";
			break;

		case 0x5160:
			nType = "5160";
			break;
		case 0x5170:
			nType = "5170";
			break;

		case 0x51a0:
			nType = "51a0";
			break;
		case 0x5110:
			nType = "5110";
			break;
		case 0x5140:
			nType = "5140";
			break;
		case 0x5130:
			nType = "5130";
			break;
		case 0x5190:
			nType = "5190";
			break;
		}
		return nType;
	}
}
