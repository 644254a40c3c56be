/*
 * Stores text per mark in a private SharedPreferences file, turns a JSON string into a map of
 * three string fields plus a list of CodeEntity objects, and converts type codes between string
 * and short forms. The save and get methods open the same preferences file, whose name
 * StringDecoder produces from the same literal in both. A value written by saveM_codeTypeInfo
 * under a mark is therefore what getM_codeTypeInfo returns for that mark. The two conversion
 * methods hold the same 46 encoded-literal and number pairs in opposite directions, so a pair
 * added to one belongs in the other.
 */
package com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.CodeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

/**
 * Only static methods and no fields, so the class keeps no state of its own; stored data lives in
 * the preferences reached through the Context each caller passes in.
 */
public class M_codeTypeUtils {
    /**
    * 保存对应市场类型商品类型信息
    * */
    public static void saveM_codeTypeInfo(Context context,String mark,String codeTypeInfo){
        // MODE_PRIVATE limits the file to this app. The decoded name must match the one in
        // getM_codeTypeInfo, or reads would open a different, empty file.
        SharedPreferences codeMsgInfo = context.getSharedPreferences(StringDecoder.decode("Oig0GBMSIw4HEj4ZERg"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = codeMsgInfo.edit();
        // A value already saved under the same mark is replaced, not merged.
        edit.putString(mark,codeTypeInfo);
        // commit finishes the write before returning, so a read made right after this call sees
        // the new value.
        edit.commit();
    }

    /**
     * 获取对应获取对应市场类型商品类型信息
     * */
    public static String getM_codeTypeInfo(Context context,String mark){
        SharedPreferences codeMsgInfo = context.getSharedPreferences(StringDecoder.decode("Oig0GBMSIw4HEj4ZERg"), Context.MODE_PRIVATE);
       // Returns an empty string when nothing has been saved under mark, so callers must treat ""
       // as absent.
       return codeMsgInfo.getString(mark,"");
    }

    /**
     * JSONObject --> Map<String,Object>
     */
    public static Map<String, Object> getM_codeTypeMap(String jsonString) {
        // The four keys are decoded on every call. Each decoded string is both the JSON field name
        // read here and the key written into the result, so callers look values up with the same
        // decoded keys.
        final String thirdFieldKey = StringDecoder.decode("GAcSGSgUGxgEEigDHhoS");
        final String secondFieldKey = StringDecoder.decode("BwUeFBICGR4D");
        final String firstFieldKey = StringDecoder.decode("ExYDEg");
        final String codeListKey = StringDecoder.decode("Gx4EAw");
        // Stays null when jsonString is null, so a null input gives a null result rather than an
        // empty map.
        Map<String, Object> m = null;
        JSONObject jsonObj = null;
        if (jsonString != null) {
            m = new HashMap<String, Object>();
            try {
                // The constructor throws JSONException on malformed text, which jumps to the catch
                // while m is still empty.
                jsonObj = new JSONObject(jsonString);
                // getString throws when the field is absent and turns non-string values such as
                // numbers into text. Fields are read in the order first, second, third, then list,
                // so a missing later field leaves the earlier ones already in m.
                m.put(firstFieldKey, jsonObj.getString(firstFieldKey));
                m.put(secondFieldKey, jsonObj.getString(secondFieldKey));
                m.put(thirdFieldKey, jsonObj.getString(thirdFieldKey));
                List<CodeEntity> rtn_list_menu_bean = null;
                rtn_list_menu_bean = new ArrayList<CodeEntity>();
                // The list field is read as a string and then parsed by fastjson into CodeEntity
                // objects; for example, a field holding [] yields an empty list.
                rtn_list_menu_bean = JSON.parseArray(jsonObj.getString(codeListKey), CodeEntity.class);
                m.put(codeListKey, rtn_list_menu_bean);
            } catch (JSONException e) {
                e.printStackTrace();
                // After an org.json failure the map keeps whatever fields were put before it, plus
                // an empty list under the list key, so on this path the list entry is never null.
                m.put(codeListKey, new ArrayList<CodeEntity>());
            }
        }
        // Null for null input; otherwise a map of up to four entries, depending on how far parsing
        // got.
        return m;
    }


    /*将各交易所的商品类型（字符串）转换为二进制数字*/
    public static short codeTypeStringToShort(String codeType){

        // Starts at 0 and keeps it when no literal matches, so an unknown string returns 0.
        // codeType must not be null, because equals is called on it in the first test.
        int BYTE = 0;
        // Branches are tried top to bottom and each decodes its literal afresh, so strings near
        // the end of the chain cost the most comparisons.
        if (codeType.equals(StringDecoder.decode("RkZHRw"))) {
            BYTE = 4352;
        } else if (codeType.equals(StringDecoder.decode("RkZHRg"))) {
            BYTE = 4353;
        } else if (codeType.equals(StringDecoder.decode("RkZHRQ"))) {
            BYTE = 4354;
        } else if (codeType.equals(StringDecoder.decode("RkZHRA"))) {
            BYTE = 4355;
        } else if (codeType.equals(StringDecoder.decode("RkZHQw"))) {
            BYTE = 4356;
        } else if (codeType.equals(StringDecoder.decode("RkZHTg"))) {
            BYTE = 4361;
        } else if (codeType.equals(StringDecoder.decode("RkZHFA"))) {
            BYTE = 4364;
        } else if (codeType.equals(StringDecoder.decode("RkVHQQ"))) {
            BYTE = 4614;
        } else if (codeType.equals(StringDecoder.decode("QkZGRw"))) {
            BYTE = 20752;
        } else if (codeType.equals(StringDecoder.decode("QkZFRw"))) {
            BYTE = 20768;
        } else if (codeType.equals(StringDecoder.decode("QkZERw"))) {
            BYTE = 20784;
        } else if (codeType.equals(StringDecoder.decode("QkZDRw"))) {
            BYTE = 20800;
        } else if (codeType.equals(StringDecoder.decode("QkZBRw"))) {
            BYTE = 20832;
        } else if (codeType.equals(StringDecoder.decode("QkZARw"))) {
            BYTE = 20848;
        } else if (codeType.equals(StringDecoder.decode("QkZORw"))) {
            BYTE = 20880;
        } else if (codeType.equals(StringDecoder.decode("QkVGRw"))) {
            BYTE = 21008;
        } else if (codeType.equals(StringDecoder.decode("QkYWRw"))) {
            BYTE = 20896;
        } else if (codeType.equals(StringDecoder.decode("QkNHRw"))) {
            BYTE = 21504;
        } else if (codeType.equals(StringDecoder.decode("QkJHRw"))) {
            BYTE = 21760;
        } else if (codeType.equals(StringDecoder.decode("QkBHRw"))) {
            BYTE = 22272;
        } else if (codeType.equals(StringDecoder.decode("Qk5HRw"))) {
            BYTE = 22784;
        } else if (codeType.equals(StringDecoder.decode("QhVHRw"))) {
            BYTE = 23296;
        } else if (codeType.equals(StringDecoder.decode("T0ZHRw"))) {
            // -32512 is the signed reading of the 16-bit value 33024, and -32256 that of 33280, so
            // both keep their bit patterns after the cast to short.
            BYTE = -32512;
        } else if (codeType.equals(StringDecoder.decode("T0VHRw"))) {
            BYTE = -32256;
        } else if (codeType.equals(StringDecoder.decode("RkVHRw"))) {
            BYTE = 4608;
        } else if (codeType.equals(StringDecoder.decode("RkVHRg"))) {
            BYTE = 4609;
        } else if (codeType.equals(StringDecoder.decode("RkVHRQ"))) {
            BYTE = 4610;
        } else if (codeType.equals(StringDecoder.decode("RkVHRA"))) {
            BYTE = 4611;
        } else if (codeType.equals(StringDecoder.decode("RkVHQw"))) {
            BYTE = 4612;
        } else if (codeType.equals(StringDecoder.decode("RkVHFg"))) {
            BYTE = 4618;
        } else if (codeType.equals(StringDecoder.decode("RkVHFQ"))) {
            BYTE = 4619;
        } else if (codeType.equals(StringDecoder.decode("RkVHFA"))) {
            BYTE = 4620;
        } else if (codeType.equals(StringDecoder.decode("QhZHRw"))) {
            BYTE = 23040;
        } else if (codeType.equals(StringDecoder.decode("QhZHRg"))) {
            BYTE = 23041;
        } else if (codeType.equals(StringDecoder.decode("QhZHRQ"))) {
            BYTE = 23042;
        } else if (codeType.equals(StringDecoder.decode("QhZHRA"))) {
            BYTE = 23043;
        } else if (codeType.equals(StringDecoder.decode("QhZHQw"))) {
            BYTE = 23044;
        } else if (codeType.equals(StringDecoder.decode("QhZHQg"))) {
            BYTE = 23045;
        } else if (codeType.equals(StringDecoder.decode("QhZHQQ"))) {
            BYTE = 23046;
        } else if (codeType.equals(StringDecoder.decode("QhZHQA"))) {
            BYTE = 23047;
        } else if (codeType.equals(StringDecoder.decode("QhZHTw"))) {
            BYTE = 23048;
        } else if (codeType.equals(StringDecoder.decode("QhZHTg"))) {
            BYTE = 23049;
        } else if (codeType.equals(StringDecoder.decode("QhZHFg"))) {
            BYTE = 23050;
        } else if (codeType.equals(StringDecoder.decode("QhZHFQ"))) {
            BYTE = 23051;
        } else if (codeType.equals(StringDecoder.decode("QhZHFA"))) {
            BYTE = 23052;
        } else if (codeType.equals(StringDecoder.decode("QhZHEw"))) {
            BYTE = 23053;
        }

        // Every constant lies between -32512 and 23296, inside the short range of -32768 to 32767,
        // so the cast changes no value; for example, 4352 stays 4352 and -32512 stays -32512.
        return (short) BYTE;
    }

    /*将各交易所的商品类型（二进制数字）转换为字符串*/
    public static String codeTypeShortToString(short code){

        // Stays null for any code not listed below. Unlike the reverse method, which falls back to
        // 0, an unknown input here yields null, so callers must check for it.
        String codeType = null;
        // A short switch matches against int constants, and all of them fit in a short. Each case
        // returns the literal whose branch in codeTypeStringToShort produces the same number; for
        // example, 4352 maps back to the literal that gives 4352 there.
        switch (code){
            case -32512:
                codeType = StringDecoder.decode("T0ZHRw");
                break;
            case -32256:
                codeType = StringDecoder.decode("T0VHRw");
                break;
            case 4352:
                codeType = StringDecoder.decode("RkZHRw");
                break;
            case 4353:
                codeType = StringDecoder.decode("RkZHRg");
                break;
            case 4354:
                codeType = StringDecoder.decode("RkZHRQ");
                break;
            case 4355:
                codeType = StringDecoder.decode("RkZHRA");
                break;
            case 4356:
                codeType = StringDecoder.decode("RkZHQw");
                break;
            case 4361:
                codeType = StringDecoder.decode("RkZHTg");
                break;
            case 4364:
                codeType = StringDecoder.decode("RkZHFA");
                break;
            case 4608:
                codeType = StringDecoder.decode("RkVHRw");
                break;
            case 4609:
                codeType = StringDecoder.decode("RkVHRg");
                break;
            case 4610:
                codeType = StringDecoder.decode("RkVHRQ");
                break;
            case 4611:
                codeType = StringDecoder.decode("RkVHRA");
                break;
            case 4612:
                codeType = StringDecoder.decode("RkVHQw");
                break;
            case 4614:
                codeType = StringDecoder.decode("RkVHQQ");
                break;
            case 4618:
                codeType = StringDecoder.decode("RkVHFg");
                break;
            case 4619:
                codeType = StringDecoder.decode("RkVHFQ");
                break;
            case 4620:
                codeType = StringDecoder.decode("RkVHFA");
                break;
            // Cases are ordered by numeric value, not by the order of the string chain. When
            // editing, match pairs by value: 20896 comes before 21008 here but after it in the
            // other method.
            case 20752:
                codeType = StringDecoder.decode("QkZGRw");
                break;
            case 20768:
                codeType = StringDecoder.decode("QkZFRw");
                break;
            case 20784:
                codeType = StringDecoder.decode("QkZERw");
                break;
            case 20800:
                codeType = StringDecoder.decode("QkZDRw");
                break;
            case 20832:
                codeType = StringDecoder.decode("QkZBRw");
                break;
            case 20848:
                codeType = StringDecoder.decode("QkZARw");
                break;
            case 20880:
                codeType = StringDecoder.decode("QkZORw");
                break;
            case 20896:
                codeType = StringDecoder.decode("QkYWRw");
                break;
            case 21008:
                codeType = StringDecoder.decode("QkVGRw");
                break;
            case 21504:
                codeType = StringDecoder.decode("QkNHRw");
                break;
            case 21760:
                codeType = StringDecoder.decode("QkJHRw");
                break;
            case 22272:
                codeType = StringDecoder.decode("QkBHRw");
                break;
            case 22784:
                codeType = StringDecoder.decode("Qk5HRw");
                break;
            // The run from 23040 to 23053 is fourteen consecutive values. Its literals differ only
            // in their last characters, as in the matching run of the other method.
            case 23040:
                codeType = StringDecoder.decode("QhZHRw");
                break;
            case 23041:
                codeType = StringDecoder.decode("QhZHRg");
                break;
            case 23042:
                codeType = StringDecoder.decode("QhZHRQ");
                break;
            case 23043:
                codeType = StringDecoder.decode("QhZHRA");
                break;
            case 23044:
                codeType = StringDecoder.decode("QhZHQw");
                break;
            case 23045:
                codeType = StringDecoder.decode("QhZHQg");
                break;
            case 23046:
                codeType = StringDecoder.decode("QhZHQQ");
                break;
            case 23047:
                codeType = StringDecoder.decode("QhZHQA");
                break;
            case 23048:
                codeType = StringDecoder.decode("QhZHTw");
                break;
            case 23049:
                codeType = StringDecoder.decode("QhZHTg");
                break;
            case 23050:
                codeType = StringDecoder.decode("QhZHFg");
                break;
            case 23051:
                codeType = StringDecoder.decode("QhZHFQ");
                break;
            case 23052:
                codeType = StringDecoder.decode("QhZHFA");
                break;
            case 23053:
                codeType = StringDecoder.decode("QhZHEw");
                break;
            case 23296:
                codeType = StringDecoder.decode("QhVHRw");
                break;

        }
        // Returns the decoded literal for a known code, or null when the switch matched no case.
        return codeType;
    }

}
