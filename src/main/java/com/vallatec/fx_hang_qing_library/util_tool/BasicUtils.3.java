package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import com.vallatec.fx_hang_qing_library.controller.UserController;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.GeneralAgent;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.GeneralTrader;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.OrdinaryTrader;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.SearchData;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.Tourists;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.UnknownUser;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.VipAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

import protect.strings.StringDecoder;

public class BasicUtils {
	/**
	 * 将图片裁剪为圆形
	 * @param bitmap
	 * @return
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float radius;
		float srcRight;
		float size;
		float srcLeft;
		if (width <= height) {
			// Taller or square: src runs from row 0 to row width, so the top square is kept. The
			// int division floors the radius, for example width 101 gives 50.
			radius = width / 2;
			srcRight = width;
			size = srcRight;
			srcLeft = 0.0F;
		} else {
			// 宽大于高时取中间的正方形
			radius = height / 2;
			// Wider than tall: the middle square is kept. For 300x200, srcLeft = 50 and srcRight =
			// 250, giving a 200x200 output.
			srcLeft = (width - height) / 2;
			size = height;
			srcRight = width - srcLeft;
			width = height;
		}
		Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect src = new Rect((int) srcLeft, (int) 0.0F, (int) srcRight, (int) size);
		Rect dst = new Rect((int) 0.0F, (int) 0.0F, (int) size, (int) size);
		RectF rectF = new RectF(dst);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// The round rect must be drawn before SRC_IN is set. SRC_IN then keeps bitmap pixels only
		// where this shape already has alpha, and the corners stay transparent from drawARGB.
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * 获取宿主IP
	 * @param context
	 * @return
	 */
	public static String getIPAddress( Context context )
	{
		NetworkInfo info = ( (ConnectivityManager)context.getSystemService( StringDecoder.decode("FBgZGRIUAx4BHgMO") ) ).getActiveNetworkInfo();
		// Null is also returned for connection types other than mobile and Wi-Fi.
		if ( info != null && info.isConnected() )
		{
			if ( info.getType() == ConnectivityManager.TYPE_MOBILE )//当前使用移动网络
			{
				try
				{
					// Returns the first non-loopback IPv4 address found on any interface, not
					// necessarily the mobile one. Null is returned when none is found or when
					// enumeration throws.
					for ( Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces() ; en.hasMoreElements() ; )
					{
						NetworkInterface intf = en.nextElement();
						for ( Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses() ; enumIpAddr.hasMoreElements() ; )
						{
							InetAddress inetAddress = enumIpAddr.nextElement();
							if ( !inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address )
							{
								return inetAddress.getHostAddress();
							}
						}
					}
				}
				catch ( SocketException e )
				{
					e.printStackTrace();
				}

			}
			else if ( info.getType() == ConnectivityManager.TYPE_WIFI )//当前使用无线网络
			{
				WifiManager wifiManager = (WifiManager)context.getSystemService( StringDecoder.decode("AB4RHg") );
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				String ipAddress = intIP2StringIP( wifiInfo.getIpAddress() );//得到IPV4地址
				return ipAddress;
			}
		}
		else
		{
			//当前无网络连接
			return null;
		}
		return null;
	}


	/**
	 * 将得到的int类型的IP转换为String类型
	 * @param ip
	 * @return
	 */
	public static String intIP2StringIP( int ip )
	{
		// Octets are taken low byte first, because WifiInfo stores the address in that order. For
		// example 0x0101A8C0 yields the octets 192, 168, 1, 1 in that order.
		return ( ip & 0xFF ) + StringDecoder.decode("WQ") + ( ip >> 8 & 0xFF ) + StringDecoder.decode("WQ") + ( ip >> 16 & 0xFF ) + StringDecoder.decode("WQ") + ( ip >> 24 & 0xFF );
	}

	/**
	 * 获取系统当前日期
	 *
	 * @return
	 */
	public static String getSystemData() {
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);// 获取年份
		int month = ca.get(Calendar.MONTH);// 获取月份
		int day = ca.get(Calendar.DATE);// 获取日
		// Calendar.MONTH is zero-based, hence the +1. No zero padding is added, so a one-digit
		// month or day adds only one character.
		String data = year + "" + (month + 1) + "" + day;
		return data;
	}

	/**
	 * 取当前遍历字符串
	 */
	public static String getBiaoshi(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("FR4WGAQfHigTFgMW"), Context.MODE_PRIVATE);
		// Returns "" until setBiaoshi has stored a value.
		return preferences.getString(StringDecoder.decode("FR4WGAQfHigTFgMWKB4ZExIP"), "");

	}

	/**
	 * 取当前时间
	 *
	 * @return
	 */
	public static String getDataChuoString(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("MxYDFigkHxgCDhI"), Context.MODE_PRIVATE);
		// This file also holds the key read by getDataString under a different key, so the two
		// values are kept separately. Returns "" when nothing has been stored.
		return preferences.getString(StringDecoder.decode("ExYDEiMeGhI"), "");
	}

	/**
	 * 返回当前的的小时
	 */
	public static int getTimeShi(String time) {
		SimpleDateFormat df = new SimpleDateFormat(
				StringDecoder.decode("Pz9NGhpNBAQ"));//设置日期格式
		int datashi = 0;
		try {
			// On a parse failure this returns 0, which looks the same as hour 0. A null time
			// throws NullPointerException, which is not caught. getHours uses the default time
			// zone.
			Date temp = df.parse(time);
			datashi = temp.getHours();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return datashi;
	}

	/**
	 * 返回当前的的分钟
	 */
	public static int getTimefen(String time) {
		SimpleDateFormat df = new SimpleDateFormat(
				StringDecoder.decode("Pz9NGhpNBAQ"));//设置日期格式
		int datafen = 0;
		try {
			// As above, a parse failure returns 0, the same as minute 0.
			Date temp = df.parse(time);
			datafen=temp.getMinutes();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return datafen;
	}

	/**
	 * 返回当前的的时间
	 */
	public static String saveDate() {
		SimpleDateFormat df = new SimpleDateFormat(
				StringDecoder.decode("Pz9NGhpNBAQ"));//设置日期格式
		String data = df.format(new Date(System.currentTimeMillis()));
		return data;

	}

	/**
	 * 取得时间
	 */
	public static String getDataString(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("MxYDFigkHxgCDhI"), Context.MODE_PRIVATE);
		return preferences.getString(StringDecoder.decode("ER4ZHgQfKBMWAxIjHhoS"), "");

	}

	/**
	 * 储存时间
	 *
	 * @param context
	 * @param data
	 */
	public static void setDataString(Context context, String data) {
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("MxYDFigkHxgCDhI"), Context.MODE_PRIVATE);
		Editor editor = preferences.edit();

		editor.putString(StringDecoder.decode("ER4ZHgQfKBMWAxIjHhoS"), data);
		// commit writes to disk synchronously on the calling thread, and its boolean result is
		// ignored.
		editor.commit();

	}

	/**
	 * 储存当前时间
	 *
	 * @param context
	 * @param data
	 */
	public static void setDataChuoString(Context context, String data) {
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("MxYDFigkHxgCDhI"), Context.MODE_PRIVATE);
		Editor editor = preferences.edit();

		editor.putString(StringDecoder.decode("ExYDEiMeGhI"), data);
		editor.commit();

	}

	/**
	 * 获取网络数据
	 *
	 * @param url
	 * @return
	 */
	public static String getString(String url) {
		InputStream is = getInputStream(url);
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		if (is != null) {
			try {
				br = new BufferedReader(new InputStreamReader(is, StringDecoder.decode("MDU8")));
				String tmpString = "";
				// readLine strips line breaks, so the lines come back joined with no separator. On
				// any failure the text read so far, or "", is returned.
				while ((tmpString = br.readLine()) != null) {
					sb.append(tmpString);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The reader is closed before the underlying stream. Both closes run even if reading
		// threw.
		if (br != null) {
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	/**
	 * 获取网络输入流
	 *
	 * @param url
	 * @return
	 */
	public static InputStream getInputStream(String url) {
		InputStream is = null;
		try {
			URL myURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myURL
					.openConnection();
			// Both connect and read are limited to 5000 ms. Any exception, including the
			// IOException HttpURLConnection throws for error status codes, gives null.
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(5000);
			is = conn.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * 储存当前遍历字符串
	 *
	 * @param context
	 * @param data
	 */
	public static void setBiaoshi(Context context, String data) {
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("FR4WGAQfHigTFgMW"), Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(StringDecoder.decode("FR4WGAQfHigTFgMWKB4ZExIP"), data);
		editor.commit();

	}

	/**
	 * 根据手机的分别率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive values to the nearest pixel. For example, 11 dp at density
		// 1.5 is 16.5, and 16.5 + 0.5 gives 17.
		return (int) (dpValue * scale + 0.5f);
	}

	private static long lastClickTime;

	public static boolean ShouYeisFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Only an accepted click moves lastClickTime, so the 800 ms window is measured from the
		// last click that got through. If timeD is zero or negative, for example after the clock
		// moves back, the click is accepted. The state is static, so every caller shares one
		// window.
		if (0 < timeD && timeD < 800) {
			return true;
		} else {
			lastClickTime = time;
		}
		return false;
	}

	/**
	 * 截取分割字符串
	 *
	 * @param strTime
	 * @return
	 */
	public static String GetBaodanDataTime(String strTime) {
		// split takes a regex and drops trailing empty strings. With no separator the whole string
		// is returned. A string made only of separators yields an empty array, and index 0 then
		// throws.
		String DataTime = (strTime.split(StringDecoder.decode("Iw")))[0];
		return DataTime;
	}


	public static boolean isCunzai(String code){
		String wrap = StringDecoder.decode("Ug");
		List<SearchData> searchDataList = LitePal
				.where(StringDecoder.decode("Px4EAxgFDigDEg8DVxseHBJXSA"), wrap + code + wrap)
				.find(SearchData.class);
		if(searchDataList!=null && searchDataList.size()>0){
			return true;
		}else{
			return false;
		}

	}

	/**
	 * 插入新的浏览记录
	 */
	public static boolean InsertZixuan_histroy(String text,String code){
		// 开启事务来提升批量插入效率
		SQLiteDatabase db = Connector.getDatabase();
		db.beginTransaction(); //开启事务
		boolean boo = false;
		SearchData zixuan = new SearchData();
		zixuan.setHistory_text(text);
		zixuan.setHistory_code(code);
		// The transaction is marked successful whether or not save returned true, and the result
		// of save is passed back to the caller. No duplicate check is made here; isCunzai is
		// separate.
		boo = zixuan.save();
		db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
		db.endTransaction();//插入结束
		return boo;
	}

	/**删除搜索
	 */
	public static boolean DeleteSousu(String code){
		// Returns true only when at least one row matched and was deleted.
		int RowsDeleted = LitePal.deleteAll(SearchData.class, StringDecoder.decode("Px4EAxgFDigDEg8DV0pXSFc"), code);
		if ("".equals(RowsDeleted) || 0==RowsDeleted){
			return false;
		}else{
			return true;
		}
	}

    /**
     * 进入商品详情页面的权限
     */
    public static int Whether_To_Enter(Context context,String code){
        if(UserController.isNewUserLogin(context)) { //用户登录
            //获取 BDuserId
            String identity = "" + UserController.getNewBDUserInfo(context).getIdentity();
            String BDuserId = UserController.getNewBDUserId(context);
            if (identity == null || TextUtils.isEmpty(identity)) {
                return -1;
            }
            if (identity.equals(StringDecoder.decode("GQIbGw"))) {
                return -1;
            }

            String userCondition = StringDecoder.decode("AgQSBSgeE1cbHhwSV0g");
            String wrap = StringDecoder.decode("Ug");
            // Throws NumberFormatException if the identity is not numeric. Identity values 100 and
            // 600 share the GeneralTrader table, and 101, 301, 601 and 901 share the VipAgent
            // table with a higher cap of 500.
            switch (Integer.parseInt(identity)) {
                case 0:
                    List<UnknownUser> UnknownUserList  = LitePal
                            .where(userCondition, wrap + BDuserId + wrap)
                            .find(UnknownUser.class);  //根据userid 查询浏览记录表 -- 看是否 达到 上限
                    // Existing codes are looked up before the cap is applied, so a code already
                    // recorded is always allowed, even once the list is full. Only a new code is
                    // refused when the count has reached 200.
                    if(UnknownUserList.size()<200) {
                        // This lookup binds only the code, never BDuserId, so a matching row saved
                        // under any user id counts as already recorded.
                        if (IsOrNo_UnknownUser(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果没有就添加
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction(); //开启事务
                            UnknownUser UnknownUser = new UnknownUser();
                            UnknownUser.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                            UnknownUser.setUser_id(BDuserId);
                            UnknownUser.setCode(code);
                            UnknownUser.save();
                            db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                            db.endTransaction();//插入结束
                            return 0;
                        }
                    } else {
                        if (IsOrNo_UnknownUser(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果数据库中没有
                            return -1;
                        }
                    }
                case 100:
                case 600:
                    List<GeneralTrader> GeneralTraderList  = LitePal
                            .where(userCondition, wrap + BDuserId + wrap)
                            .find(GeneralTrader.class);  //根据userid 查询浏览记录表 -- 看是否 达到 200条数据的 上限
                    if(GeneralTraderList.size()<200) {
                        if (IsOrNo_GeneralTrader(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果没有就添加
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction(); //开启事务
                            GeneralTrader GeneralTrader = new GeneralTrader();
                            GeneralTrader.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                            GeneralTrader.setUser_id(BDuserId);
                            GeneralTrader.setCode(code);
                            GeneralTrader.save();
                            db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                            db.endTransaction();//插入结束
                            return 0;
                        }
                    } else {
                        if (IsOrNo_GeneralTrader(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果数据库中没有
                            return -1;
                        }
                    }
                case 300:
                    List<GeneralAgent> GeneralAgentList  = LitePal
                            .where(userCondition, wrap + BDuserId + wrap)
                            .find(GeneralAgent.class);  //根据userid 查询浏览记录表 -- 看是否 达到 200条数据的 上限
                    if(GeneralAgentList.size()<200) {
                        if (IsOrNo_GeneralAgent(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果没有就添加
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction(); //开启事务
                            GeneralAgent GeneralAgent = new GeneralAgent();
                            GeneralAgent.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                            GeneralAgent.setUser_id(BDuserId);
                            GeneralAgent.setCode(code);
                            GeneralAgent.save();
                            db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                            db.endTransaction();//插入结束
                            return 0;
                        }
                    } else {
                        if (IsOrNo_GeneralAgent(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果数据库中没有
                            return -1;
                        }
                    }

                case 900:
                    List<OrdinaryTrader> OrdinaryTraderList = LitePal
                            .where(userCondition, wrap + BDuserId + wrap)
                            .find(OrdinaryTrader.class);  //根据userid 查询浏览记录表 -- 看是否 达到 200条数据的 上限
                    if(OrdinaryTraderList.size()<200) {
                        if (IsOrNo_OrdinaryTrader(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果没有就添加
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction(); //开启事务
                            OrdinaryTrader OrdinaryTrader = new OrdinaryTrader();
                            OrdinaryTrader.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                            OrdinaryTrader.setUser_id(BDuserId);
                            OrdinaryTrader.setCode(code);
                            OrdinaryTrader.save();
                            db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                            db.endTransaction();//插入结束
                            return 0;
                        }
                    } else {
                        if (IsOrNo_OrdinaryTrader(code,BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果数据库中没有
                            return -1;
                        }
                    }

                case 101:
                case 301:
                case 601:
                case 901:
                    List<VipAgent> VipAgentList = LitePal
                            .where(userCondition, wrap + BDuserId + wrap)
                            .find(VipAgent.class);  //根据userid 查询浏览记录表 -- 看是否 达到 500条数据的 上限
                    if(VipAgentList.size()<500) {
                        if (IsOrNo_VipAgent(code,BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果没有就添加
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction(); //开启事务
                            VipAgent VipAgent = new VipAgent();
                            VipAgent.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                            VipAgent.setUser_id(BDuserId);
                            VipAgent.setCode(code);
                            VipAgent.save();
                            db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                            db.endTransaction();//插入结束
                            return 0;
                        }
                    } else {
                        if (IsOrNo_VipAgent(code,BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果数据库中没有
                            return -1;
                        }
                    }
                default:
                    return -1;
            }
        } else { //游客
            // Tourist rows carry no user id, so this counts every tourist record on the device,
            // with a cap of 10. A refused tourist gets -2, which callers can tell apart from the
            // -1 that logged-in users get.
            List<Tourists> TouristsList = LitePal.findAll(Tourists.class);
            if(TouristsList.size()<10) {
                if (IsOrNo_Tourists(code)) {//查询商品表 中是否有 该条数据
                    return 0;
                }else{
                    SQLiteDatabase db = Connector.getDatabase();
                    db.beginTransaction(); //开启事务
                    Tourists t = new Tourists();
                    t.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                    t.setCode(code);
                    t.save();
                    db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                    db.endTransaction();//插入结束
                    return 0;
                }
            } else {
                if (IsOrNo_Tourists(code)) {//查询商品表 中是否有 该条数据
                    return 0;
                } else { //如果数据库中没有
                    return  -2;
                }
            }
        }
    }

    /**
     * 获取系统时间
     */
    public static String GetSystime(Context context){
        String BDuserId = UserController.getNewBDUserId(context);
        // BDuserId is read above but does not affect the formatted time.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBFkkJCQ"));
        return sdf.format(new Date());
    }


    /**
     * 确认 UnknownUser 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_UnknownUser(String code,String BDuserId){
        String wrap = StringDecoder.decode("Ug");
        List<UnknownUser> UnknownUserList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0g"), wrap + code + wrap)
                .find(UnknownUser.class);
        if(UnknownUserList!=null && UnknownUserList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 确认 OrdinaryTrader 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_OrdinaryTrader(String code,String BDuserId){
        String wrap = StringDecoder.decode("Ug");
        List<OrdinaryTrader> OrdinaryTraderList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0hXFhkTVwIEEgUoHhNXGx4cEldI"), wrap + code + wrap, wrap + BDuserId + wrap)
                .find(OrdinaryTrader.class);
        if(OrdinaryTraderList!=null && OrdinaryTraderList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 确认 GeneralTrader 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_GeneralTrader(String code,String BDuserId){
        String wrap = StringDecoder.decode("Ug");
        List<GeneralTrader> GeneralTraderList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0hXFhkTVwIEEgUoHhNXGx4cEldI"), wrap + code + wrap, wrap + BDuserId + wrap)
                .find(GeneralTrader.class);
        if(GeneralTraderList!=null && GeneralTraderList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 确认 GeneralAgent 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_GeneralAgent(String code,String BDuserId){
        String wrap = StringDecoder.decode("Ug");
        List<GeneralAgent> GeneralAgentList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0hXFhkTVwIEEgUoHhNXGx4cEldI"), wrap + code + wrap, wrap + BDuserId + wrap)
                .find(GeneralAgent.class);
        if(GeneralAgentList!=null && GeneralAgentList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 确认 VipAgent 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_VipAgent(String code,String BDuserId){
        String wrap = StringDecoder.decode("Ug");
        List<VipAgent> VipAgentList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0hXFhkTVwIEEgUoHhNXGx4cEldI"), wrap + code + wrap, wrap + BDuserId + wrap)
                .find(VipAgent.class);
        if(VipAgentList!=null && VipAgentList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 确认 Tourists 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_Tourists(String code){
        String wrap = StringDecoder.decode("Ug");
        List<Tourists> TouristsList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0g"), wrap + code + wrap)
                .find(Tourists.class);
        if(TouristsList!=null && TouristsList.size()>0){
            return true;
        }else{
            return false;
        }

    }
}
