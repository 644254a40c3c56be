/*
 * Returns a code type's price unit from its M_codeTypeUtils metadata, defaulting to 1000 when
 * "priceunit" is absent.
 */
package com.libs.view.optional.util;

import android.content.Context;

import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.M_codeTypeUtils;

import java.util.Map;

/**
 * 更多列表
 */

public class MoreUtils {
    /**
     * 获取不同的价格单位
     *
     * @param context
     * @param m_codeType
     * @return
     */
    public static double getPriceunit(Context context, short m_codeType) {
        Map<String, Object> codetypeMap = M_codeTypeUtils.getM_codeTypeMap(M_codeTypeUtils.getM_codeTypeInfo(context,
                M_codeTypeUtils.codeTypeShortToString(m_codeType)));
        String priceunit = (String) codetypeMap.get("priceunit");
        double units = 1000;
        // A present but non-numeric value throws NumberFormatException.
        if (priceunit != null) {
            units = Double.parseDouble(priceunit);
        }
        return units;
    }
}
