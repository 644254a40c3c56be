/*
 * Loads one market's code list from a JSON text into the local database. It takes the market code
 * type from the hex string at `index` in `markets` and deletes that market's existing AllData and
 * SouGuData rows. It then builds fresh rows from each "list" entry and registers every AllData
 * entry with ExRightController. The code type lives in a static field, so an index outside
 * `markets` reuses the value left by an earlier call. The method returns true only when parsing
 * and both saves finish without an exception.
 */
package com.braredex.foreignexchangeeye.util_tool;

import com.alibaba.fastjson.JSON;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.CodeEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.SouGuData;
import com.libs.view.optional.controller.ExRightController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.litepal.LitePal;

public class MyStockBasic {
    /**
     * 存储市场代码类型
     */
    private static short codetype;
    private static short codetype2;

    /**
     * 获取初始化数据
     *
     */
    public static boolean getChushihuaData(String resultText,int index,List<String> markets){
        boolean isok=false;
        if (resultText==null){
            return false;
        }
        try {
            JSONObject jsonObject=new JSONObject(resultText);
            for (int i=0;i<markets.size();i++){
                if (index==i){
                    // The market string is read as hex and narrowed to short, e.g. "1A" gives 26,
                    // while "8000" wraps to -32768.
                    codetype= (short) Integer.valueOf(markets.get(i),16).intValue();
                }
            }
            List<CodeEntity> codeEntities=new ArrayList<>();
            codeEntities= JSON.parseArray(jsonObject.getString("list"),CodeEntity.class);
            String priceunit=jsonObject.getString("priceunit");
            String open_close_time=jsonObject.getString("open_close_time");
            // Old rows for this code type are removed first, so reloading a market replaces its
            // rows instead of adding duplicates. The short is compared in its decimal string form.
            LitePal.deleteAll(AllData.class, " stock_codetype = ?",codetype+"");
            LitePal.deleteAll(SouGuData.class," stock_codetype = ?",codetype+"");
            List<AllData> allDatas=new ArrayList<>();
            List<SouGuData> souGuDatas=new ArrayList<>();
            //插入代码 名称 昨收
            for (int i=0;i<codeEntities.size();i++){
                AllData allData=new AllData();
                String stock_code=codeEntities.get(i).getCode();
                allData.setStock_code(stock_code);
                allData.setStock_name(codeEntities.get(i).getName());
                allData.setPreclose(codeEntities.get(i).getPreclose());
                allData.setStock_codetype(codetype);
                allData.setPriceunit(priceunit);
                allData.setOpen_close_time(open_close_time);
                allDatas.add(allData);
                /**
                 * 放入map 保存
                 */
                ExRightController.getInstance().putAllData(stock_code,allData);
            }
            //插入代码 名称 昨收 汉字 和拼音
            for (int i=0;i<codeEntities.size();i++){
                SouGuData souGuData=new SouGuData();
                souGuData.setStock_code(codeEntities.get(i).getCode());
                souGuData.setStock_name(codeEntities.get(i).getName());
                souGuData.setPreclose(codeEntities.get(i).getPreclose());
                souGuData.setStock_codetype(codetype);
                // The first letters and the full pinyin of the name are stored alongside the name,
                // so a stock can be found by either spelling.
                souGuData.setStock_name_pinyin_shouzimu(FirstLetter.getSpells(codeEntities.get(i).getName()));
                souGuData.setStock_namne_pinyin(MyBasic.getPinyin(codeEntities.get(i).getName()));
                souGuDatas.add(souGuData);
            }
            // Both lists are written only after both loops complete. An exception before this
            // point leaves the market's rows deleted with nothing saved.
            LitePal.saveAll(allDatas);
            LitePal.saveAll(souGuDatas);
            isok=true;
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception ex){
                String ee=ex.toString();
            }
        }
        return isok;
    }


}
