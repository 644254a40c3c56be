/*
 * Formats doubles as fixed-decimal strings: each method rounds with Math.round at a set scale,
 * then formats with a DecimalFormat pattern that pads to that many decimals.
 */
package com.braredex.foreignexchangeeye.util_tool;

import java.text.DecimalFormat;

public class DoubleUtil {
	/**
	 * Shared by every call of getDoubleToStringFour, which is why that method is synchronized.
	 */
	private static String vlaueString;

	/**
	 * 保留两位小数
	 * 
	 * @param value
	 * @return
	 */
	public static String getDoubleToString(double value) {
		// Example: 3.14159 becomes 314.159, rounds to 314 and formats as 3.14; 5 formats as 5.00.
		value = (double) Math.round(value * 100) / 100;
		DecimalFormat df = new DecimalFormat("##0.00");
		return df.format(value);
	}

	/**
	 * 保留三位小数
	 * 
	 * @param value
	 * @return
	 */
	public static String getDoubleToStringThree(double value) {
		value = (double) Math.round(value * 1000) / 1000;
		DecimalFormat df = new DecimalFormat("##0.000");
		return df.format(value);
	}

	/**
	 * Double转String
	 * 
	 * @param value
	 *            小于10保留四位小数，10到100保留三位小数，100到1000保留两位小数，1000到5万保留两位小数，5万以上保留一位小数
	 * @return
	 */
	public static synchronized String getDoubleToStringFour(double value) {
		// Decimals fall as the value grows: 9.87654 gives 9.8765, 123.456 gives 123.46 and
		// 123456.78 gives 123456.8. Negative values take this first branch and get four decimals.
		if (value < 10) {
			value = (double) Math.round(value * 10000) / 10000;
			DecimalFormat df = new DecimalFormat("##0.0000");
			vlaueString = df.format(value);

		} else if (value < 100) {
			value = (double) Math.round(value * 1000) / 1000;
			DecimalFormat df = new DecimalFormat("##0.000");
			vlaueString = df.format(value);
		} else if (value < 1000) {
			value = (double) Math.round(value * 100) / 100;
			DecimalFormat df = new DecimalFormat("##0.00");
			vlaueString = df.format(value);
		} else if (value < 50000) {
			value = (double) Math.round(value * 100) / 100;
			DecimalFormat df = new DecimalFormat("##0.00");
			vlaueString = df.format(value);
		} else {
			value = (double) Math.round(value * 100) / 100;
			DecimalFormat df = new DecimalFormat("##0.0");
			vlaueString = df.format(value);
		}
		return vlaueString;
	}

}
