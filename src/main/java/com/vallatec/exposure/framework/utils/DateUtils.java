package com.vallatec.exposure.framework.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 描述：简单封装产生TimeTamp值
 */
public class DateUtils { // api类

	/**
	 * The 'Z' is quoted text, not a zone field, so it is only accurate while the formatter's zone
	 * is set to GMT.
	 */
	public static final String Data_TIMETAMP = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	public static final String Simple_DateTime_Format = "yyyy-MM-dd HH:mm:ss";
	/**
	 * This field shares its name with the class; in new SimpleDateFormat(SimpleDateFormat), the
	 * argument is this pattern string.
	 */
	public static final String SimpleDateFormat = "yyyyMMdd";
	public static final String DataBase_Format = "yyyyMMddHHmmss";
	public static final String Simple_Date_Format = "yyyy-MM-dd";
	public static final int Simple_Date_Format_Length = 10;
	public static final String CHINESE_DATETIME_FORMAT = "yyyy年MM月dd日 HH点mm分ss秒";
	public static final String CHINESE_DATETIME_FORMAT_R = "MM月dd日 HH:mm";
	public static final String TimeTransfor = "yyy-MM-dd HH:mm";
	public static final String Simple_DateTime = "MM-dd HH:mm";

	/**
	 * Formats in GMT with a literal 'Z' suffix, e.g. 2012-11-08 12:26:06 at UTC+8 gives
	 * "2012-11-08T04:26:06Z". Null gives null.
	 */
	public static String toDateTamp(Date date) {
		if (date == null) {
			return null;
		} else {
			SimpleDateFormat format = new SimpleDateFormat(Data_TIMETAMP);
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			return format.format(date);
		}
	}

	/**
	 * 
	 * 修改内容：获得时间的long形式的数据
	 * 
	 * @param date
	 * @return
	 * 
	 */
	public static long toDateTampL(Date date) {
		// Null gives 0. Otherwise the GMT wall-clock text is parsed back in the default zone at
		// second precision. The result therefore differs from date.getTime() by the zone offset,
		// minus any milliseconds.
		if (date == null) {
			return 0;
		} else {
			SimpleDateFormat format = new SimpleDateFormat(
					Simple_DateTime_Format);
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			String was = format.format(date);
			Date d = stringToUtilDate_(was);
			return d.getTime();
		}
	}

	public static Date stringToUtilDate(String strDate) {
		// Only '/' and '-' are stripped. Eight or fewer remaining characters parse as yyyyMMdd;
		// longer ones parse as yyyyMMddHHmmss. E.g. "2012/11/08" becomes "20121108". Parse failure
		// gives null.
		if (strDate == null)
			return null;
		strDate = strDate.replaceAll("/", "");
		strDate = strDate.replaceAll("-", "");
		if (strDate != null && strDate.length() > 0)
			try {
				if (strDate.length() <= 8)
					return new SimpleDateFormat(SimpleDateFormat)
							.parse(strDate);
				else
					return new SimpleDateFormat(DataBase_Format)
							.parse(strDate);
			} catch (ParseException e) {
				return null;
			}
		else
			return null;
	}

	public static Date stringToUtilTime(String strDate) {
		if (strDate == null)
			return null;
		strDate.replaceAll("/", "");
		strDate.replaceAll("-", "");
		if (strDate != null && strDate.length() > 0)
			try {
				if (strDate.length() <= 15)
					return new SimpleDateFormat(TimeTransfor).parse(strDate);
				else
					return new SimpleDateFormat(TimeTransfor).parse(strDate);
			} catch (ParseException e) {
				return null;
			}
		else
			return null;
	}

	/**
	 * 将 yyyy-MM-dd HH:mm:ss | -> MM-dd HH:mm形式的日期格式，注意返回的是当前时区的时间，而非UTC时间
	 * 
	 * @param strDate
	 * @return
	 */
	public static String stringToSimple(String strDate) {
		// Input is read as UTC and printed in the device zone. E.g. "2012-11-08 12:26:06" at UTC+8
		// gives "11-08 20:26". Null, empty or unparseable input gives null.
		if (strDate != null && strDate.length() > 0) {
			/** 这个是把输入的时间格式化，注意是UTC的时间,取到的值再转换成毫秒,然后sdf再转回日期 */
			SimpleDateFormat sdf = new SimpleDateFormat(Simple_DateTime_Format);
			// 设置时区为UTC
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date d = null;
			try {
				d = sdf.parse(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			/** 将sdf的时区换成当前的时区 */
			sdf = new SimpleDateFormat(Simple_DateTime);
			sdf.setTimeZone(TimeZone.getDefault());
			return sdf.format(new Date(d.getTime()));
		}
		return null;
	}

	public static Date stringToUtilDate_(String strDate) {
		if (strDate != null && strDate.length() > 0)
			try {
				return new SimpleDateFormat(Simple_DateTime_Format)
						.parse(strDate);
			} catch (Exception e) {
				return null;
			}
		else
			return null;
	}

	public static java.sql.Date stringToSqlDate(String strDate) {
		// The input is parsed twice, once for the check and once for the value.
		if (stringToUtilDate(strDate) != null) {
			if (strDate.length() >= 1)
				return new java.sql.Date(stringToUtilDate(strDate).getTime());
			else
				return null;
		} else
			return null;
	}

	public static String toDateTimeString(java.sql.Date date) {
		if (date == null) {
			return null;
		} else {
			return new SimpleDateFormat(Simple_DateTime_Format).format(date);
		}
	}

	public static String toDateTimeString() {

		return new SimpleDateFormat(Simple_Date_Format).format(new Date());
	}

	/**
	 * @Title: toDateTimeString
	 * @Description:将时间精确到秒
	 * @param @param date
	 * @param @return
	 * @return String 返回类型
	 * @throws
	 */
	public static String toDateTimeString(Date date) {
		if (date == null) {
			return null;
		} else {
			return new SimpleDateFormat(Simple_DateTime_Format).format(date);
		}
	}

	public static String toTimestampString(Timestamp date) {
		if (date == null) {
			return null;
		} else {
			// Only the date part is kept, e.g. 20121108; the time of day is dropped.
			return new SimpleDateFormat(SimpleDateFormat).format(date);
		}
	}

	public static String toDateString(java.sql.Date date) {
		if (date == null) {
			return null;
		} else {
			return new SimpleDateFormat(SimpleDateFormat).format(date);
		}
	}

	public static String toDateString(Date date) {
		if (date == null) {
			return null;
		} else {
			return new SimpleDateFormat(Simple_Date_Format).format(date);
		}
	}

	/**
	 * @Title: toDatabaseDateFormat
	 * @Description: 返回形如 20110101131212 数值
	 * @param @return
	 * @return Long 返回类型
	 * @throws
	 */
	public static Long toDatabaseDateFormat() {
		// A 14-digit value such as 20110101131212 fits in a long. It is taken in the device zone.
		return new Long(new SimpleDateFormat(DataBase_Format)
				.format(new Date()));
	}

	/**
	 * @Title: toDatabaseDateFormat
	 * @Description: 返回形如 20110101 数值
	 * @param @return
	 * @return Long 返回类型
	 * @throws
	 */
	public static Long toDatabaseDateFormat_s() {
		return new Long(new SimpleDateFormat(SimpleDateFormat)
				.format(new Date()));
	}

	/**
	 * @Title: toDatabaseDateFormat
	 * @Description: 返回形如 20110101121212 数值
	 * @param @return
	 * @return Long 返回类型
	 * @throws
	 */
	public static Long toDatabaseDateFormat(Date date) {
		return new Long(new SimpleDateFormat(DataBase_Format).format(date));
	}

	/**
	 * @Title: toDatabaseDateFormat
	 * @Description: 返回形如 20110101121212 数值
	 * @param @param date
	 * @param @param fieldNum
	 * @param @return
	 * @return Long 返回类型
	 * @throws
	 */
	public static Long toDatabaseDateFormat(Date date, int fieldNum) {
		// fieldNum is a day count, applied through addDate before formatting.
		return new Long(new SimpleDateFormat(DataBase_Format).format(addDate(
				date, fieldNum)));
	}

	/**
	 * @Title: toDatabaseDateFormat
	 * @Description: 返回形如 20110101121212 的数值 （由于加了fieldNum个日期）
	 * @param @param fieldNum
	 * @param @return
	 * @return Long 返回类型
	 * @throws
	 */
	public static Long toDatabaseDateFormat(int fieldNum) {
		return new Long(new SimpleDateFormat(DataBase_Format).format(addDate(
				new Date(), fieldNum)));
	}

	/**
	 * 修改内容：获得当前系统时间-返回sql类型
	 * 
	 * @return
	 * 
	 */
	public static java.sql.Date getCurrentDate() {
		return new java.sql.Date(new Date().getTime());
	}

	/**
	 * 获得系统当前时间-字符串型
	 * 
	 * @return
	 */
	public static String getNotMarkDate() {
		Date date = new Date();
		return toDateString(date);
	}

	/**
	 * The casts to long come before the multiplication so that large day counts do not overflow
	 * int. A day is a fixed 86,400,000 ms, so across a daylight-saving change the wall-clock hour
	 * shifts.
	 */
	public static Date addDate(Date date, int dayNum) {
		Calendar cur = Calendar.getInstance();
		cur.setTimeInMillis(getMillis(date) + (long) dayNum * 24L * 60L * 60L
				* 1000L);
		return cur.getTime();
	}

	public static Date reduceDate(Date date, int dayNum) {
		Calendar cur = Calendar.getInstance();
		cur.setTimeInMillis(getMillis(date) - (long) dayNum * 24L * 60L * 60L
				* 1000L);
		return cur.getTime();
	}

	public static long getMillis(Date date) {
		Calendar cur = Calendar.getInstance();
		cur.setTime(date);
		return cur.getTimeInMillis();
	}

	/**
	 * @Title: subtraction
	 * @Description: 日期时间差
	 * @param @param estimatedClosingTime
	 * @param @return
	 * @return int 返回类型
	 * @throws
	 */
	public static int subtraction(Long estimatedClosingTime) {
		if (estimatedClosingTime == null) {
			return 0;
		}
		Calendar cal = Calendar.getInstance();
		// Both values are epoch milliseconds. Integer division truncates toward zero, so 1.5 days
		// ahead gives 1 and 1.5 days past gives -1. Null gives 0.
		return (int) ((estimatedClosingTime - cal.getTimeInMillis()) / (1000 * 60 * 60 * 24));
	}

	// 获得周一和周日的日期
	public static String[] getFirstLastDayOfWeek() {
		String[] firstAndLast = new String[2];
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so stepping back (DAY_OF_WEEK + 5) % 7
		// days lands on this week's Monday, with Sunday as the week's last day. Calendar's default
		// leniency carries an out-of-range day of year into the
		// neighbouring year.
		cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR)
				- (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7);
		Date date_first = cal.getTime();
		firstAndLast[0] = DateUtils.toDateString(date_first);

		cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 6);
		Date date_last = cal.getTime();
		firstAndLast[1] = DateUtils.toDateString(date_last);
		return firstAndLast;
	}

	// 获得月初和月末
	public static String[] getFirstLastDayOfMonth() {
		String[] first_last = new String[2];
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		cal.set(Calendar.DATE, 1);
		Date date_first = cal.getTime();
		first_last[0] = sdf.format(date_first);

		// Starting from day 1, adding a month and stepping back a day gives the month's last day,
		// e.g. Jan 1 → Feb 1 → Jan 31.
		cal.add(Calendar.MONTH, 1);
		cal.add(Calendar.DATE, -1);
		Date date_last = cal.getTime();
		first_last[1] = sdf.format(date_last);

		return first_last;
	}

	public static void main(String[] args) {
		System.out.println(DateUtils.getDistDates(20130827l, 20140827l));
	}

	/**
	 * 将20121108122606类型的Object解析为 2012-11-08格式的String
	 * 
	 * @return String
	 */
	public static String parseToStringDate(Object obj) {
		// Any failure, including null input (which becomes the text "null"), gives null.
		String str = null;
		try {
			str = new SimpleDateFormat("yyyy-MM-dd")
					.format(new SimpleDateFormat("yyyyMMddHHmmss")
							.parse(String.valueOf(obj)));
		} catch (Exception e) {

		}
		return str;
	}

	/**
	 * 修改内容：输入yyyyMMddHHmmss形式的长整型时间,把他转换成字符串型yyyy年MM月dd日 HH点mm分ss秒的
	 * 
	 * @param obj
	 * @return
	 * 
	 */
	public static String parseToString(long obj) {
		String str = "";
		try {
			str = new SimpleDateFormat("yyyy年MM月dd日 HH点mm分ss秒")
					.format(new SimpleDateFormat("yyyyMMddHHmmss")
							.parse(String.valueOf(obj)));
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 修改内容：这个方法是输入yyyyMMddHHmmss形式的时间,默认格式化日期的格式为MM月dd日 HH:mm 的
	 * 
	 * @param obj
	 * @param style
	 * @return
	 * 
	 */
	public static String parseToStringStyle(String obj, String style) {
		// On parse failure the initial text is returned unchanged. A null style falls back to
		// "MM月dd日 HH:mm".
		String str = "未知时间";
		try {
			if (style == null) {
				style = "MM月dd日 HH:mm";
			}
			str = new SimpleDateFormat(style)
					.format(new SimpleDateFormat("yyyyMMddHHmmss").parse(obj));
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 修改内容：这个方法是输入yyyyMMddHHmmss形式的时间,默认格式化日期的格式为MM月dd日 HH:mm 的
	 * 
	 * @param obj
	 * @param style
	 * @return
	 * 
	 */
	public static String parseToStringStyle(long obj, String style) {
		// 0 gives "". Parse failure gives a single space. Input must be the 14-digit
		// yyyyMMddHHmmss form.
		if (obj == 0)
			return "";
		String str = " ";
		try {
			if (style == null) {
				style = "MM月dd日 HH:mm";
			}
			str = new SimpleDateFormat(style)
					.format(new SimpleDateFormat("yyyyMMddHHmmss")
							.parse(String.valueOf(obj)));
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 修改内容：输入一个格式的时间，格式化为另一个样式的字符串
	 * 
	 * @param str
	 * @param in_style
	 * @param out_style
	 * @return
	 * 
	 */
	public static String parseToStringStyle(String str, String in_style,
			String out_style) {
		String res = "";
		try {
			res = new SimpleDateFormat(out_style)
					.format(new SimpleDateFormat(in_style).parse(str));
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * @Title: lastDayOfWeek
	 * @Description: 获取日期所在星期的最后一天
	 * @param @param date
	 * @param @return
	 * @return Date 返回类型
	 * @throws
	 */
	public static Date lastDayOfWeek(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// With Sunday as 1, this moves forward to Saturday. E.g. a Wednesday (4) gets +3.
		cal.add(Calendar.DATE, 6 - (cal.get(Calendar.DAY_OF_WEEK) - 1));

		return cal.getTime();
	}

	/**
	 * @Title: firstDayOfWeek
	 * @Description: 获取日期所在星期的第一天
	 * @param @param date
	 * @param @return
	 * @return Date 返回类型
	 * @throws
	 */
	public static Date firstDayOfWeek(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// This moves back to Sunday. E.g. a Wednesday (4) gets -3.
		cal.add(Calendar.DATE, -(cal.get(Calendar.DAY_OF_WEEK) - 1));

		return cal.getTime();
	}

	/**
	 * 修改内容：将数据库存的20121108122606类型的时间转换成为普通使用时间如没有数到2012-11-08
	 * 12:26:06
	 * 
	 * @param obj
	 * @return
	 * 
	 */
	public static String parseToStringDateTime(Object obj) {
		// Failure gives "". parseToStringDateTime1 gives null for the same input.
		String str = "";
		try {
			str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new SimpleDateFormat("yyyyMMddHHmmss")
							.parse(String.valueOf(obj)));
		} catch (Exception e) {

		}
		return str;
	}

	/**
	 * 修改内容：将数据库存的20121108122606类型的时间转换成为普通使用时间如没有数到2012-11-08
	 * 12:26:06
	 * 
	 * @param obj
	 * @return
	 * 
	 */
	public static String parseToStringDateTime1(Object obj) {
		String str = null;
		try {
			str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new SimpleDateFormat("yyyyMMddHHmmss")
							.parse(String.valueOf(obj)));
		} catch (Exception e) {

		}
		return str;
	}

	/**
	 * 修改内容：将普通字符型的日期转换成长整型的日期如没有数到2012-11-08 12:26:06 转化成为 20121108
	 * 
	 * @param obj
	 * @return
	 * 
	 */
	public static Long parseToLongDate(String obj) {
		Long str = null;
		try {
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
			// "2012-11-08" gives 20121108. Failure gives null.
			str = Long.parseLong(format1.format(format2.parse(obj)));
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 修改内容：讲普通字符型的日期转化成常用的数据库长整型的日期 输入2012-11-08 转化成 20121108000000
	 * 
	 * @param obj
	 * @return
	 * 
	 */
	public static String parseToStrDate(String obj) {
		String str = "";
		try {
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
			str = format1.format(format2.parse(obj));
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 修改内容：输入一格式的时间如，转化成另外的格式字符串
	 * 
	 * @param obj
	 * @param formatIn
	 * @param formatOut
	 * @return
	 * 
	 */
	public static String parseToStrDate(String obj, String formatIn,
			String formatOut) {
		String str = "";
		if (obj == null) {
			return "";
		}
		try {
			SimpleDateFormat format2 = new SimpleDateFormat(formatIn);
			SimpleDateFormat format1 = new SimpleDateFormat(formatOut);
			str = format1.format(format2.parse(obj));
		} catch (Exception e) {

			Logger.getLogger(DateUtils.class).d("error parseToStrDate =%s",
					e.getMessage());
		}
		return str;
	}

	/**
	 * @Title: parseToLongDate
	 * @Description:(start_day + days).
	 * @param @param str
	 * @param @param days
	 * @param @return
	 * @return Long 返回类型
	 * @throws
	 */
	public static Long parseToLongDate(String obj, int days) {
		Long str = null;
		try {
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
			// The date is taken at midnight plus the days, e.g. "2012-11-08" with 1 gives
			// 20121109000000.
			str = Long.parseLong(format1.format(DateUtils.addDate(
					format2.parse(obj), days)));
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * @Title: getDistDates
	 * @Description: 计算两个日期之间相差的天数
	 * @param @param startDate
	 * @param @param endDate
	 * @param @return
	 * @return long 返回类型
	 * @throws
	 */
	public static long getDistDates(Long startDate, Long endDate) {
		long totalDate = 0;
		// Both dates are parsed at midnight GMT, so no daylight-saving change shortens a day. E.g.
		// 20130827 to 20140827 gives 365. Order does not matter because of Math.abs. Parse failure
		// gives 0.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(sdf.parse(String.valueOf(startDate)));
			long timestart = calendar.getTimeInMillis();
			calendar.setTime(sdf.parse(String.valueOf(endDate)));
			long timeend = calendar.getTimeInMillis();
			totalDate = Math.abs((timeend - timestart)) / (1000 * 60 * 60 * 24);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return totalDate;
	}

	/**
	 * @Title: compare
	 * @Description: 如果传入的时间大于等于当前日期，则返回Ture
	 * @param @param date
	 * @param @return
	 * @return boolean 返回类型
	 * @throws
	 */
	public static boolean compare(Long date) {
		// Compares against today as yyyyMMdd, so the argument must use the same 8-digit form; a
		// 14-digit value always compares greater. Null counts as today or later.
		Long currentDate = toDatabaseDateFormat_s();
		if (date == null) {
			return true;
		} else if (date > currentDate) {
			return true;
		} else if (date.longValue() == currentDate.longValue()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @Title: compare
	 * @Description: 如果传入的时间大于等于当前日期，则返回Ture
	 * @param @param date
	 * @param @return
	 * @return boolean 返回类型
	 * @throws
	 */
	public static boolean compare1(Long date) {
		Long currentDate = toDatabaseDateFormat_s();
		if (date == null) {
			return true;
		} else if (date > currentDate) {
			return true;
		} else if (date.longValue() == currentDate.longValue()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @Title: compare
	 * @Description: 如果传入的时间小于等于当前日期，则返回Ture
	 * @param @param date
	 * @param @return
	 * @return boolean 返回类型
	 * @throws
	 */
	public static boolean compare2(Long date) {
		Long currentDate = toDatabaseDateFormat_s();
		// Null gives false here, unlike compare and compare1.
		if (date == null) {
			return false;
		} else if (date < currentDate) {
			return true;
		} else if (date.longValue() == currentDate.longValue()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 修改内容：输入时间字符串，返回以绝对日期长整数型的返回
	 * 
	 * @param str_day
	 *            启始时间
	 * @param num
	 *            减少的天数
	 * @return
	 * 
	 */
	public static Long parseToLongByReduceDate(String str_day, String num) {
		Long str = null;
		try {
			// str_day is yyyyMMdd and num must be an integer string. E.g. "20121108","1" gives
			// 20121107000000. Any failure gives null.
			SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
			str = Long.parseLong(format1.format(DateUtils.reduceDate(
					format2.parse(str_day), Integer.parseInt(num))));
		} catch (Exception e) {
		}
		return str;
	}

	public static String toSimpleDateFormat() {
		return new SimpleDateFormat(SimpleDateFormat).format(new Date());
	}

	/**
	 * 根据传递来的秒数（乘以1000换算成毫秒）算出新的日期字符串，格式 yyyy-MM-dd HH:mm:ss
	 * 
	 * @param seconds
	 * @return
	 */
	public static final String getDateBy1970(long seconds) {
		// 创建日历
		Calendar cal = Calendar.getInstance();
		// Seconds since the epoch are converted to milliseconds and printed in the device zone.
		cal.setTimeInMillis(seconds * 1000);
		return toDateTimeString(new Date(cal.getTimeInMillis()));
	}

	/**
	 * 根据传递来的毫秒数算出新的日期字符串，格式 yyyy-MM-dd HH:mm:ss
	 * 
	 * @param millis
	 * @return
	 */
	public static final String getDateByNew(long millis) {
		// 创建日历
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		return toDateTimeString(new Date(cal.getTimeInMillis()));
	}
}
