/*
 * Reads a market type's price unit from M_codeTypeUtils metadata and returns 1000 when none is
 * stored. This is the same logic as MarketUtil.getPriceunit, so the two must be kept in step.
 */
package com.vallatec.fx_hang_qing_library.optional.util;

import android.content.Context;

import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.M_codeTypeUtils;

import java.util.Map;

import protect.strings.StringDecoder;

public class MoreUtils {
	public static double getPriceunit(Context context, short M_codeType){
		String codeTypeStr = M_codeTypeUtils.codeTypeShortToString(M_codeType);
		Map<String, Object> m_codeTypeInfo = M_codeTypeUtils.getM_codeTypeInfo(context, codeTypeStr);
		Map<String, Object> m_codeTypeMap = M_codeTypeUtils.getM_codeTypeMap(m_codeTypeInfo);
		String priceUnit = (String) m_codeTypeMap.get(StringDecoder.decode("BwUeFBICGR4D"));
		if(priceUnit != null){
			return Double.parseDouble(priceUnit);
		}else{
			return 1000;
		}
	}
}
