/*
 * Wraps one SQLite database holding browsing history (title, URL and a day stamp), blog search
 * keys and shopping-cart tables, and offers query, insert, update and delete helpers over them. A
 * caller builds a DBHelper, calls open() to create the inner DatabaseHelper and get a writable
 * database, runs the helpers, then calls close(). Every helper reads mSqLiteDatabase, which only
 * open() sets, so calling one before open() fails. History rows carry a yyyyMMdd day string that
 * add and update write and that the day, week and month queries filter on. Rows come back as lists
 * of HashMaps whose keys are fixed strings chosen per method.
 */
package com.vallatec.exposure.framework.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库操作类
 * 
 */
public class DBHelper {
	/**
	 * _cretime stores only a yyyyMMdd day string, so the time of day of a visit is not kept.
	 */
	private static final String DATABASE_CREATE = "create table history (_id integer primary key autoincrement,"
			+ "_title text not null, _url text not null, _cretime text not null)";

	/**
	 * Static and non-final: the constructor may overwrite it, and the new name then applies to
	 * every DatabaseHelper built afterwards in the process, not just to one DBHelper instance.
	 */
	private static String DATABASE_NAME = "eyeBusiness.db";
	private static final String DATABASE_TABLE_NAME = "history";
	/**
	 * Raising this makes SQLiteOpenHelper run onUpgrade on an existing file, which drops and
	 * rebuilds every table.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TAG = "DBHelper";

	static final String blogSearchKeyTableString = "create table  blog_search_keys (id integer PRIMARY KEY AUTOINCREMENT, keystr varchar(50))";

	static final String shopping_cart = "create table  shopping_cart (id integer PRIMARY KEY AUTOINCREMENT, "
			+ "sp_id integer, sp_mc text, sp_sl integer, sp_jg text, sp_bz text, sp_jg_list text, small_num text, "
			+ "logo_url text, product_property text, market_code text, user_id text)";

	/*** 表 商家 ***/
	static final String shopping_cart_shop = "create table  shopping_cart_shop (id integer PRIMARY KEY AUTOINCREMENT, "
			+ "shop_id integer,shop_userid text,shop_name text,user_id text)";
	/**
	 * Each product row points at a shop through shopid; the cascade clauses remove or renumber
	 * products when the referenced shop_id changes, but SQLite applies them only while foreign-key
	 * enforcement is switched on for the connection.
	 */
	static final String shopping_cart_product = "create table  shopping_cart_product ("
			+ "id integer PRIMARY KEY AUTOINCREMENT, "
			+ "sp_id integer ,"
			+ "sp_mc text, "
			+ " isJuPianYi text, "
			+ "juendTime text, "
			+ "juprice text, "
			+ "jugoodsNum text, "
			+ "justartNum text, "
			+ "jumaxNum text, " // 聚品易 属性
			+ " logo_url text, "
			+ "market_code text,"+

			"shopid integer,"
			+ "foreign key (shopid) references  shopping_cart_shop(shop_id) on delete cascade on update cascade " + " )";
	/**
	 * to_pay is 0 when an insert leaves it out; sp_id ties each property row to a product in
	 * shopping_cart_product, with the same cascade behaviour as the product table.
	 */
	static final String shopping_cart_product_property = "create table  shopping_cart_product_property ("
			+ "id integer PRIMARY KEY AUTOINCREMENT, "
			+ "to_pay  integer DEFAULT 0,"
			+ "sp_sl integer, " + "sp_bz text, " + "sp_jg text," + "sp_jg_list text, "
			+ "small_num text, " + "big_num text, " + "product_property text," +
			"sp_id integer," + "foreign key (sp_id) references  shopping_cart_product(sp_id) on delete cascade on update cascade " +
			" )";

	private final Context mContext;
	/**
	 * Both are set by open(); close() and every query helper depend on them being non-null.
	 */
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mSqLiteDatabase;

	/**
	 * Opens or creates the file named by DATABASE_NAME as it stands when this object is built, at
	 * version DATABASE_VERSION with the default cursor factory.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * This runs only when the database file does not exist yet. It creates history,
		 * blog_search_keys, shopping_cart, shopping_cart_product and shopping_cart_product_property.
		 */
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
			db.execSQL(blogSearchKeyTableString);
			db.execSQL(shopping_cart);
			db.execSQL(shopping_cart_product); // 以上为普通购物车
			db.execSQL(shopping_cart_product_property);
		}

		/**
		 * All stored rows are lost: every listed table, including ones onCreate does not build, is
		 * dropped before onCreate rebuilds the schema.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("drop table if exists history");
			db.execSQL("drop table if exists blog_search_keys");
			db.execSQL("drop table if exists shopping_cart");
			db.execSQL("drop table if exists shopping_cart_shop");
			db.execSQL("drop table if exists shopping_cart_product");
			db.execSQL("drop table if exists shopping_cart_product_property");
			db.execSQL("drop table if exists shopping_cart_shop_buynow");
			db.execSQL("drop table if exists shopping_cart_product_buynow");
			db.execSQL("drop table if exists shopping_cart_product_property_buynow");
			onCreate(db);
		}
	}

	/**
	 * @描述 初始化DBHelper
	 * @param ctx
	 *            上下文信息
	 * @param dbname
	 *            数据库名称
	 */
	public DBHelper(Context ctx, String dbname) {
		this.mContext = ctx;

		// Null or names of up to two characters keep the current name; for example "ab" is ignored
		// while "abc" becomes "abc.db".
		if (dbname != null && dbname.length() > 2) {
			DATABASE_NAME = dbname + ".db";
		}
	}

	/**
	 * 打开一个数据库
	 * 
	 * @return DBHelper
	 * @throws SQLException
	 */
	public DBHelper open() {
		// A new DatabaseHelper is built on each call, so DATABASE_NAME is read here, not in the
		// constructor; getWritableDatabase creates or upgrades the file on first use.
		mDbHelper = new DatabaseHelper(mContext);
		mSqLiteDatabase = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		// mDbHelper.close() below runs without a null check, so open() must have run before
		// close().
		if (mSqLiteDatabase != null) {
			mSqLiteDatabase.close();
		}
		mDbHelper.close();
	}

	/**
	 * False before open() has run and after close().
	 */
	public boolean isopen() {
		if (mSqLiteDatabase != null) {
			return mSqLiteDatabase.isOpen();
		} else {
			return false;
		}
	}

	/**
	 * Returns true when no shopping_cart row matches both sp_id and user_id, and false when one
	 * does, so the result means "absent".
	 */
	public boolean chkSpIdExist(String sp_id, String user_id) {
		boolean isNull = true;
		Cursor c = mSqLiteDatabase.query("shopping_cart", null, "sp_id=? and user_id=?", new String[] { sp_id, user_id },
				null, null, null);
		if (c.moveToFirst()) {
			isNull = false;
			c.close();
		}
		return isNull;
	}

	public static final String KEY_ID = "_id";
	public static final String KEY_TITLE = "_title";
	public static final String KEY_URL = "_url";
	public static final String KEY_CRETIME = "_cretime";

	/**
	 * 获得购物车记录
	 * 
	 * @param user_id
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> shoppingCartList(String user_id) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// One user's rows in insertion order (ascending id); columns are read as strings even
		// where declared integer, except id, and map keys are renamed to camel case apart from
		// jg_list and product_property.
		Cursor cursor = mSqLiteDatabase.rawQuery("select * from shopping_cart where user_id=? order by id asc ",
				new String[] { String.valueOf(user_id) });
		while (cursor.moveToNext()) {
			HashMap<String, Object> item = null;
			int i = cursor.getInt(cursor.getColumnIndex("id"));
			String spId = cursor.getString(cursor.getColumnIndex("sp_id"));
			String spMc = cursor.getString(cursor.getColumnIndex("sp_mc"));
			String spSl = cursor.getString(cursor.getColumnIndex("sp_sl"));
			String spJg = cursor.getString(cursor.getColumnIndex("sp_jg"));
			String spBz = cursor.getString(cursor.getColumnIndex("sp_bz"));
			String jg_list = cursor.getString(cursor.getColumnIndex("sp_jg_list"));
			String smallNum = cursor.getString(cursor.getColumnIndex("small_num"));
			String logoUrl = cursor.getString(cursor.getColumnIndex("logo_url"));
			String prop = cursor.getString(cursor.getColumnIndex("product_property"));
			String marketCode = cursor.getString(cursor.getColumnIndex("market_code"));
			item = new HashMap<String, Object>();
			item.put("id", i);
			item.put("spId", spId);
			item.put("spMc", spMc);
			item.put("spSl", spSl);
			item.put("spJg", spJg);
			item.put("spBz", spBz);
			item.put("jg_list", jg_list);
			item.put("smallNum", smallNum);
			item.put("logoUrl", logoUrl);
			item.put("product_property", prop);
			item.put("marketCode", marketCode);
			list.add(item);
		}
		cursor.close();
		return list;
	}

	/**
	 * 获得购物车产品数总和
	 * 
	 * @return
	 */
	public int shoppingCartCount() {
		// Sums sp_sl over the whole table for all users, with no user_id filter; the aggregate
		// always yields one row, so moveToFirst succeeds even when the table is empty.
		Cursor cursor = mSqLiteDatabase.rawQuery("select sum(sp_sl) as sp_sum from shopping_cart", null);
		int total = 0;
		if (cursor.moveToFirst()) {
			total = cursor.getInt(cursor.getColumnIndex("sp_sum"));
		}
		cursor.close();
		return total;
	}

	/**
	 * 获得博客搜索记录
	 * 
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> blogKeysList() {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Newest key first by descending id; each map holds "id" and the key text under "keys".
		Cursor cursor = mSqLiteDatabase.rawQuery("select * from blog_search_keys order by id desc ", null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> item = null;
			int i = cursor.getInt(cursor.getColumnIndex("id"));
			String keystr = cursor.getString(cursor.getColumnIndex("keystr"));
			item = new HashMap<String, Object>();
			item.put("id", i);
			item.put("keys", keystr);
			list.add(item);
		}
		cursor.close();
		return list;
	}

	/**
	 * @描述 添加一项数据
	 * @param title
	 *            网站标题
	 * @param url
	 *            网站url
	 * @return long 新行ID，失败返回-1
	 */
	public long add(String title, String url) {
		// Today's day string is built in the device's default time zone, so all visits added on
		// one calendar day share the same _cretime.
		long date = new Date().getTime();// 日期时间类型长整形
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date d1 = new Date(date);
		String cretime = sdf.format(d1);
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_TITLE, title);
		initialValues.put(KEY_URL, url);
		initialValues.put(KEY_CRETIME, cretime);
		// insert returns the new _id, or -1 when the row cannot be written, for example when title
		// or url is null and breaks a not null column.
		return mSqLiteDatabase.insert(DATABASE_TABLE_NAME, null, initialValues);
	}

	/**
	 * @描述 检索数据库中是否存在标定的条目
	 * 
	 * @param strURL
	 *            检索的条件
	 * @return 没有找到该条目:返回-1;URL为NULL:返回-2，找到该条目则返回ID
	 */
	public long isExist(String strURL) {
		// Null gets -2 before any query so it stays distinct from -1 (no row) and from real ids,
		// which autoincrement gives from 1 upward.
		if (strURL == null) {
			return -2;
		}
		Cursor c = mSqLiteDatabase.query(DATABASE_TABLE_NAME, null, KEY_URL + " =?", new String[] { strURL }, null,
				null, null);
		if (c.moveToFirst()) {
			// If several rows share the URL, the id of whichever row the query returns first is
			// used.
			long i = c.getLong(c.getColumnIndex(KEY_ID));
			c.close();
			return i;
		}
		c.close();
		return -1;
	}

	public boolean KeyExist(String KeyName) {
		boolean isNull = true;
		// The query is skipped for a null or empty key or a closed database, and true is returned;
		// false comes back only when a history row has exactly this _title.
		if (KeyName != null && !"".equals(KeyName) && mSqLiteDatabase.isOpen()) {
			Cursor c = mSqLiteDatabase.query(DATABASE_TABLE_NAME, null, KEY_TITLE + " =?", new String[] { KeyName },
					null, null, null);
			if (c.moveToFirst()) {
				isNull = false;
			}
			c.close();
		}
		return isNull;
	}

	public String getTitleByUrl(String strURL) {
		// Null when no history row has this URL; with duplicates the first returned row's title is
		// used.
		Cursor c = mSqLiteDatabase.query(DATABASE_TABLE_NAME, null, KEY_URL + " =?", new String[] { strURL }, null,
				null, null);
		if (c.moveToFirst()) {
			String title = c.getString(c.getColumnIndex(KEY_TITLE));
			c.close();
			return title;
		} else {
			c.close();
			return null;
		}
	}

	public int getIdByUrl(String strURL) {
		Cursor c = mSqLiteDatabase.query(DATABASE_TABLE_NAME, null, KEY_URL + " =?", new String[] { strURL }, null,
				null, null);
		if (c.moveToFirst()) {
			// _id is read as a string and parsed; 0 signals no match and cannot clash with an
			// autoincrement id, which starts at 1.
			String id = c.getString(c.getColumnIndex(KEY_ID));
			c.close();
			return Integer.parseInt(id);
		} else {
			c.close();
			return 0;
		}
	}

	/**
	 * @描述 更新一项数据
	 * @param rowId
	 *            需要更新的项目ID
	 * @param title
	 *            标题串
	 * @param url
	 *            URL
	 * @return true表示成功,false失败
	 */
	public boolean update(long rowId, String title, String url) {
		ContentValues args = new ContentValues();
		long date = new Date().getTime();// 日期时间类型长整形
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date d1 = new Date(date);
		String cretime = sdf.format(d1);
		args.put(KEY_TITLE, title);
		args.put(KEY_URL, url);
		args.put(KEY_CRETIME, cretime);
		// All three columns are rewritten, with _cretime set to today, so an updated row moves
		// into today's history lists; true only when a row with that _id existed.
		return mSqLiteDatabase.update(DATABASE_TABLE_NAME, args, KEY_ID + "=?", new String[] { rowId + "" }) > 0;
	}

	/**
	 * @描述 删除一项数据
	 * @param rowId
	 *            根据ID删除一项
	 * @return true删除成功，flase删除失败
	 */
	public boolean delete(long rowId) {
		// The id is placed in the SQL as a number; delete(String) binds it as an argument instead.
		// Both act only on history.
		return mSqLiteDatabase.delete(DATABASE_TABLE_NAME, KEY_ID + "=" + rowId, null) > 0;
	}

	/**
	 * @描述 删除一项数据
	 * @param rowId
	 *            根据ID删除一项
	 * @return true删除成功，flase删除失败
	 */
	public boolean delete(String rowId) {
		return mSqLiteDatabase.delete(DATABASE_TABLE_NAME, KEY_ID + "=?", new String[] { String.valueOf(rowId) }) > 0;
	}

	/**
	 * @描述 删除选中项数据
	 * @param hm
	 *            <Integer,Boolean> key选择的ID value表示是否选中
	 * @return
	 */
	public boolean delete(HashMap<Integer, Boolean> hm) {
		boolean result = true;
		// Entries mapped to false are skipped and leave result as it was; the loop stops at the
		// first checked id whose row could not be deleted, leaving later entries untouched.
		// HashMap order is unspecified, so which rows go before a stop varies; an empty map
		// returns true.
		for (Map.Entry<Integer, Boolean> entry : hm.entrySet()) {
			if (entry.getValue()) {
				// The Integer key unboxes to int, which widens to long and so selects
				// delete(long).
				result = delete(entry.getKey().intValue());
			}
			if (!result)
				break;
		}
		return result;
	}

	/**
	 * 删除所有
	 */
	public void deleteall() {
		// Empties history only; the other tables are untouched and the autoincrement sequence for
		// _id carries on.
		mSqLiteDatabase.execSQL("DELETE FROM " + DATABASE_TABLE_NAME);
	}

	/**
	 * 返回当天历史记录
	 * 
	 * @return List<HashMap<String, Object>>
	 */
	public List<HashMap<String, Object>> getonedayHistorys() {
		long date = new Date().getTime();// 日期时间类型长整形
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date d1 = new Date(date);
		String cretime = sdf.format(d1);
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// like with no wildcard here works as an equality test against today's string, since
		// _cretime holds only the day.
		Cursor cursor = mSqLiteDatabase.rawQuery("select * from history where _cretime like '" + cretime
				+ "' order by _id desc", null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> item = null;
			int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
			String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
			String adress = cursor.getString(cursor.getColumnIndex(KEY_URL));
			String cretime2 = cursor.getString(cursor.getColumnIndex(KEY_CRETIME));
			item = new HashMap<String, Object>();
			item.put("id", id);
			item.put("title", title);
			item.put("address", adress);
			item.put("cretime", cretime2);
			list.add(item);
		}
		cursor.close();
		return list;
	}

	/**
	 * 获取最新历史记录
	 * 
	 * @return String
	 */
	public String getNewHistorys() {
		// Limit 1 means the loop body runs at most once; an empty history returns "".
		Cursor cursor = mSqLiteDatabase.rawQuery("select * from history order by _id desc Limit 1 Offset 0 ", null);
		String title = "";
		while (cursor.moveToNext()) {
			title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
		}
		cursor.close();
		return title;
	}

	/**
	 * 返回七天历史记录
	 * 
	 * @return List<HashMap<String, Object>>
	 */
	public List<HashMap<String, Object>> getWeekHistorys() {
		long date = new Date().getTime();// 日期时间类型长整形
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date d1 = new Date(date);
		String now = sdf.format(d1);
		// 630,000,000 ms is 7 days 7 hours, and between is inclusive, so the list spans today plus
		// the seven days before it from 07:00 on, and nine calendar days when called before 07:00.
		Date d2 = new Date(date - 630000000L);
		String week = sdf.format(d2);

		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Both bounds go in as unquoted eight-digit numbers; against the text column SQLite
		// compares them as text, and fixed-width yyyyMMdd strings sort in date order either way.
		Cursor cursor = mSqLiteDatabase.rawQuery("select * from history where _cretime between " + week + " and " + now
				+ " order by _id desc", null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> item = null;
			int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
			String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
			String adress = cursor.getString(cursor.getColumnIndex(KEY_URL));
			String cretime = cursor.getString(cursor.getColumnIndex(KEY_CRETIME));
			item = new HashMap<String, Object>();
			item.put("id", id);
			item.put("title", title);
			item.put("address", adress);
			item.put("cretime", cretime);
			list.add(item);
		}
		cursor.close();
		return list;
	}

	/**
	 * 返回一个月历史记录
	 * 
	 * @return List<HashMap<String, Object>>
	 */
	public List<HashMap<String, Object>> getMonthHistory() {
		long date = new Date().getTime();// 日期时间类型长整形
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date d1 = new Date(date);
		String now = sdf.format(d1);
		// Subtracting 2,700,000,000 ms moves the lower bound back about 31 days and 6 hours.
		Date d2 = new Date(date - 2700000000L);
		String month = sdf.format(d2);
		// Prints the lower and upper day bounds to standard output; with the inclusive between the
		// span is 32 calendar days, or 33 when called before 06:00.
		System.out.println(month + "!!!!!" + now);

		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = mSqLiteDatabase.rawQuery("select * from history where _cretime between " + month + " and "
				+ now + " order by _id desc", null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> item = null;
			int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
			String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
			String adress = cursor.getString(cursor.getColumnIndex(KEY_URL));
			String cretime = cursor.getString(cursor.getColumnIndex(KEY_CRETIME));
			item = new HashMap<String, Object>();
			item.put("id", id);
			item.put("title", title);
			item.put("address", adress);
			item.put("cretime", cretime);
			list.add(item);
		}
		cursor.close();
		return list;
	}

	/**
	 * 返回全部历史记录
	 * 
	 * @return List<HashMap<String, Object>>
	 */
	public List<HashMap<String, Object>> getAllHistory() {

		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Every history row, newest first, with the same map keys as the day, week and month
		// lists.
		Cursor cursor = mSqLiteDatabase.rawQuery("select * from history order by _id desc", null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> item = null;
			int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
			String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
			String adress = cursor.getString(cursor.getColumnIndex(KEY_URL));
			String cretime = cursor.getString(cursor.getColumnIndex(KEY_CRETIME));
			item = new HashMap<String, Object>();
			item.put("id", id);
			item.put("title", title);
			item.put("address", adress);
			item.put("cretime", cretime);
			list.add(item);
		}
		cursor.close();
		return list;
	}

	/**
	 * 指定表中是否有指定产品存在..
	 * 
	 * @param sp_id
	 * @param user_id
	 * @return
	 */
	public boolean chkKeyIdExist(String dbName, String sp_id, String user_id) {
		boolean isExist = false;
		// sp_id is put into the SQL as a column name and user_id is the bound value, so this
		// checks whether table dbName has a row where that column equals user_id; for example
		// ("shopping_cart_shop", "shop_id", "7") checks for a shop with shop_id 7.
		Cursor c = mSqLiteDatabase.query(dbName, null, sp_id + "=?", new String[] { user_id }, null, null, null);
		if (c.moveToFirst()) {
			isExist = true;
		}
		c.close();
		return isExist;
	}

	/***
	 * 仅对于表shopping_cart_product ,根据商品ID和用户ID查询数量。
	 * 
	 * @param dbName
	 * @param sp_id
	 * @param user_id
	 * @return 0 :不存在
	 */
	public int chkKeyIdExist2By(String dbName, String sp_id, String user_id, String colum3, String value) {

		int count = 0;
		// Returns sp_sl from the first row where column sp_id equals user_id and column colum3
		// equals value, else 0; for example ("shopping_cart_product_property", "sp_id", "42",
		// "product_property", "red") gives that row's quantity, and a stored 0 looks the same as
		// no row.
		Cursor c = mSqLiteDatabase.query(dbName, new String[] { "sp_sl" }, sp_id + "=? and " + colum3 + "=?",
				new String[] { user_id, value }, null, null, null);
		if (c.moveToFirst()) {
			count = c.getInt(c.getColumnIndex("sp_sl"));
		}
		c.close();
		return count;
	}

	/***
	 * 指定表中是否有指定产品存在。
	 * 
	 * @param dbName
	 * @param sp_id
	 * @param user_id
	 * @return false:不存在
	 */
	public boolean chkKeyIdExist_buynow(String dbName, String sp_id, String user_id) {
		boolean isExist = false;
		// Same lookup as chkKeyIdExist: sp_id names the column and user_id is the value compared
		// against it.
		Cursor c = mSqLiteDatabase.query(dbName, null, sp_id + "=?", new String[] { user_id }, null, null, null);
		if (c.moveToFirst()) {
			isExist = true;
		}
		c.close();
		return isExist;
	}

	/***
	 * 仅对于表shopping_cart_product ,根据商品ID和用户ID查询数量。
	 * 
	 * @param dbName
	 * @param sp_id
	 * @param user_id
	 * @return 0 :不存在
	 */
	public int chkKeyIdExist2By_buynow(String dbName, String sp_id, String user_id, String colum3, String value) {

		int count = 0;
		// Same lookup as chkKeyIdExist2By: the quantity from the first matching row, or 0 when
		// there is none.
		Cursor c = mSqLiteDatabase.query(dbName, new String[] { "sp_sl" }, sp_id + "=? and " + colum3 + "=?",
				new String[] { user_id, value }, null, null, null);
		if (c.moveToFirst()) {
			count = c.getInt(c.getColumnIndex("sp_sl"));
		}
		c.close();
		return count;
	}

	/**
	 * Pairs a shop id with a product id.
	 */
	private class delete_order {
		public int shopId;
		public int productId;
	}

}
