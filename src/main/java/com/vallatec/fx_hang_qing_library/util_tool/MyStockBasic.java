/*
 * Replaces the locally stored stock list for one code type with the entries of a JSON payload. The
 * code type is parsed from a hex string picked by index, kept in a static field, and stamped on
 * every row. Old AllData and SouGuData rows for that type are deleted through LitePal. New rows
 * are built from the parsed CodeEntity list, each AllData entry is also passed to
 * ExRightController, and both lists are then saved in bulk.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import com.alibaba.fastjson.JSON;
import com.vallatec.fx_hang_qing_library.optional.controller.ExRightController;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.CodeEntity;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.SouGuData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.litepal.LitePal;

import protect.strings.StringDecoder;

/**
 * @des 基础数据初始化：解析基础数据并保存到本地数据库
 */

public class MyStockBasic {

    /**
     * Shared across calls and stamped on every new row; if no list entry matches the index, it
     * keeps the previous call's value.
     */
    private static short codetype;
    private static short codetype2;

    /**
     * Returns false when basiclist is null or when anything throws, such as a bad hex entry or a
     * missing JSON key; otherwise it returns true.
     */
    public static boolean getChushihuaData(String basiclist, int i, List<String> mystockdzbs) {
        boolean my_result = true;
        try {
            if (basiclist != null) {
                JSONObject jsonObject = new JSONObject(basiclist);
                for (int j = 0; j < mystockdzbs.size(); j++) {
                    if (i == j) {
                        // Parses the entry as base 16 and narrows it to short, so "1101" gives
                        // 4353 and "FFFF" gives 65535, which becomes -1.
                        codetype = (short) Integer.valueOf(mystockdzbs.get(j), 16).intValue();
                    }
                }
                List<CodeEntity> list = new ArrayList<>();
                // All four reads happen before the deletes, so a missing key fails without
                // touching the stored rows.
                list = JSON.parseArray(jsonObject.getString(StringDecoder.decode("Gx4EAw")), CodeEntity.class);
                String priceunit = jsonObject.getString(StringDecoder.decode("BwUeFBICGR4D"));
                String open_close_time = jsonObject.getString(StringDecoder.decode("GAcSGSgUGxgEEigDHhoS"));
                String date = jsonObject.getString(StringDecoder.decode("ExYDEg"));
                // From here on, a thrown exception leaves the old rows removed and the new ones
                // unsaved.
                LitePal.deleteAll(AllData.class, StringDecoder.decode("VwQDGBQcKBQYExIDDgcSV0pXSA"), codetype + "");
                LitePal.deleteAll(SouGuData.class, StringDecoder.decode("VwQDGBQcKBQYExIDDgcSV0pXSA"), codetype + "");
                List<AllData> all_data_list = new ArrayList<>();
                List<SouGuData> sougu_data_list = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    AllData data = new AllData();
                    String stock_code = list.get(j).getCode();
                    data.setStock_code(stock_code);
                    data.setStock_name(list.get(j).getName());
                    data.setPreclose(list.get(j).getPreclose());
                    data.setStock_codetype(codetype);
                    data.setPriceunit(priceunit);
                    data.setOpen_close_time(open_close_time);
                    data.setDate(date);
                    all_data_list.add(data);
                    ExRightController.getInstance().putAllData(stock_code, data);
                }
                for (int j = 0; j < list.size(); j++) {
                    SouGuData data = new SouGuData();
                    data.setStock_code(list.get(j).getCode());
                    data.setStock_name(list.get(j).getName());
                    data.setPreclose(list.get(j).getPreclose());
                    data.setStock_codetype(codetype);
                    // SouGuData rows also carry the name's initial-letter spelling from
                    // FirstLetter and its pinyin from MyBasic.
                    data.setStock_name_pinyin_shouzimu(FirstLetter.getSpells(list.get(j).getName()));
                    data.setStock_namne_pinyin(MyBasic.getPinyin(list.get(j).getName()));
                    sougu_data_list.add(data);
                }
                LitePal.saveAll(all_data_list);
                LitePal.saveAll(sougu_data_list);

            } else {
                my_result = false;
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.toString();
            }
            my_result = false;
        }
        return my_result;
    }

}
