/*
 * Turns item label JSON and score lists into maps and display strings for list rows. Label objects
 * keyed by numeric strings are parsed into maps re-keyed 0..n-1 in ascending key order and stored
 * on each RegulatorItem by position. The string builders then read those dense keys with get(0),
 * get(1) and so on, and join the values with " | ". Empty input yields "--" or null. getGradeStr
 * formats a score as short decimal text.
 */
package com.braredex.foreignexchangeeye.controller.fristpage;

import com.braredex.foreignexchangeeye.entity.firstpage_entity.RegulatorItem;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.TransactionListEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegulatorController {
    /**
     * Pairs entry i of jsonArray with resultBeans.get(i), so resultBeans must hold at least as
     * many items as the array; the result is the same list cast to ArrayList.
     */
    public static ArrayList<? extends RegulatorItem> saveLabelList(List<? extends RegulatorItem> resultBeans, JSONArray jsonArray) throws JSONException {

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject labelsJSONObject = jsonArray.getJSONObject(i).getJSONObject("labels");
            HashMap<Integer, List<String>> getmap = getIntegerListHashMap(labelsJSONObject);
            resultBeans.get(i).setLabelsMap(getmap);
        }

        return (ArrayList<? extends RegulatorItem>) resultBeans;
    }


    /**
     * Returns null when the labels object is empty. Otherwise each key is parsed as an int, and a
     * non-numeric key throws NumberFormatException. Keys are then renumbered in sorted order, e.g.
     * keys "3" and "1" give {0: list of "1", 1: list of "3"}.
     */
    public static HashMap<Integer, List<String>> getIntegerListHashMap(JSONObject labelsJSONObject) throws JSONException {
        boolean isNull = labelsJSONObject.length() == 0;
        //转成HashMap对象
        Iterator<String> itKeys;
        ArrayList<Integer> intList = new ArrayList<>();
        HashMap<Integer, List<String>> stringHashMap = new HashMap<>();
        HashMap<Integer, List<String>> integerListHashMap = null;
        if (!isNull) {
            integerListHashMap = new HashMap<>();
            itKeys = labelsJSONObject.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                stringHashMap.put(Integer.parseInt(next), GsonUtil.stringToList(labelsJSONObject.getJSONArray(next).toString(), String.class));
                intList.add(Integer.parseInt(next));
            }
            DUtils.logI("labels = stringHashMap = " + stringHashMap);
        }

        Collections.sort(intList);

        // When the labels are empty, stringHashMap has no entries, so this loop never touches the
        // null map.
        for (int j = 0; j < stringHashMap.size(); j++) {
            integerListHashMap.put(j, stringHashMap.get(intList.get(j)));
        }
        return integerListHashMap;
    }

    //判断数据是否为空并拼接  StringBuilder
    public static StringBuilder getStringByLabelHashMap(HashMap<Integer, List<String>> akey) {
        StringBuilder sb = new StringBuilder();
        if(akey==null||akey.isEmpty()){
            return  sb.append("--");
        }
        // Relies on keys 0..size-1 as produced by getIntegerListHashMap, and uses only the first
        // string of each non-empty list, e.g. {0:["A","B"],1:["C"]} gives "A | C".
        for (int n = 0; n < akey.size(); n++) {
            List<String> list = akey.get(n);
            if (list != null && list.size() > 0) {
                if (n == akey.size() - 1) {
                    sb.append(list.get(0));
                } else {
                    sb.append(list.get(0));
                    sb.append(" | ");
                }
            }
        }
        return sb;

    }


    public static StringBuilder GetTopData_list(List<String> list) {
        StringBuilder toptabstringBufferlist = new StringBuilder();
        List<String> topTabldata = null;
        if (list==null||list.size()==0) {
            return  toptabstringBufferlist.append("--");
        } else {
            topTabldata = list;
            // Joins every string, e.g. ["x","y","z"] gives "x | y | z".
            for (int j = 0; j < topTabldata.size(); j++) {
                if (list != null && list.size() > 0) {
                    if (j == list.size() - 1) {
                        toptabstringBufferlist.append(list.get(j));
                    } else {
                        toptabstringBufferlist.append(list.get(j));
                        toptabstringBufferlist.append(" | ");
                    }
                }
            }
            return toptabstringBufferlist;
        }
    }

    public static StringBuilder getJiaoyilHashMap(HashMap<Integer, List<String>> image_list) {
        if(image_list==null||image_list.size()==0){
            return  null;
        }
        StringBuilder jiaoyistringBuffer = new StringBuilder();
        // Unlike getStringByLabelHashMap, this appends each whole list value in its string form
        // rather than its first element.
        for (int i = 0; i < image_list.size(); i++) {
            if (i == image_list.size() - 1) {
                jiaoyistringBuffer.append(image_list.get(i));
            } else {
                jiaoyistringBuffer.append(image_list.get(i));
                jiaoyistringBuffer.append(" | ");
            }

        }
        return jiaoyistringBuffer;

    }


    public static StringBuilder getJiaoyiListData(List<TransactionListEntity.ContentBean.ResultBean.ScoresBean> scores_list) {
        if(scores_list==null||scores_list.size()==0){
            return null;
        }else {
            StringBuilder item_newsbuffererlsit = new StringBuilder();
            // Index 0 is skipped, so only scores from the second onward appear, as "name value"; a
            // one-element list returns an empty builder, not null.
            if (scores_list.size() > 1) {
                for (int b = 1; b < scores_list.size(); b++) {
                    if (b == scores_list.size() - 1) {
                        item_newsbuffererlsit.append(scores_list.get(b).getName() + " " + scores_list.get(b).getValue());
                    } else {
                        item_newsbuffererlsit.append(scores_list.get(b).getName() + " " + scores_list.get(b).getValue());
                        item_newsbuffererlsit.append(" | ");
                    }

                }

            }
            return item_newsbuffererlsit;
        }
    }

    /**
     * Does the same parsing as getIntegerListHashMap inline for each item; an item with an empty
     * labels object gets a null map.
     */
    public static <T extends  RegulatorItem> List<? extends RegulatorItem> saveLabelList(List<? extends RegulatorItem> resultBeans, JSONArray jsonArray, Class<T> tClass) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            ArrayList<Integer> intList = new ArrayList<>();
            HashMap<Integer, List<String>> integerListHashMap = null;
            HashMap<Integer, List<String>> stringHashMap = new HashMap<>();
            JSONObject labelsJSONObject = jsonArray.getJSONObject(i).getJSONObject("labels");
            boolean isNull = labelsJSONObject.length() == 0;
            //转成HashMap对象
            Iterator<String> itKeys;
            if (!isNull) {
                integerListHashMap = new HashMap<Integer, List<String>>();
                itKeys = labelsJSONObject.keys();
                while (itKeys.hasNext()) {
                    String next = itKeys.next();
                    stringHashMap.put(Integer.parseInt(next), GsonUtil.stringToList(labelsJSONObject.getJSONArray(next).toString(), String.class));
                    intList.add(Integer.parseInt(next));
                }
                DUtils.logI("labels = stringHashMap = " + stringHashMap);
            }

            Collections.sort(intList);

            for (int j = 0; j < stringHashMap.size(); j++) {
                integerListHashMap.put(j, stringHashMap.get(intList.get(j)));
            }
            resultBeans.get(i).setLabelsMap(integerListHashMap);
        }

        return resultBeans;
    }

    public static String getGradeStr(double grade) {
        String gradeStr = "";
        // Below 10 two decimals are kept, e.g. 7.456 gives "7.46"; from 10 upward one decimal is
        // kept, e.g. 12.34 gives "12.3".
        if(grade < 10){
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            gradeStr = decimalFormat.format(grade);
        }else {
            DecimalFormat decimalFormat = new DecimalFormat("##.0");
            gradeStr = decimalFormat.format(grade);
        }

        // The '#' pattern drops a leading zero, so 0.5 formats as ".50" and becomes "0.50" here.
        if (grade < 0.999999){
            gradeStr = "0" + gradeStr;
        }
        // Rounding can reach 1 below the threshold: 0.999995 formats as "1.00", gains a "0" to
        // give "01.00", and this strips it back to "1.00".
        return "01".equals(gradeStr.substring(0,2)) ? gradeStr.substring(1) : gradeStr;
    }
}
