/*
 * Wraps Android SharedPreferences so each call opens the named file in private mode and either
 * writes an int or String under a key or reads it back with a default. Every put goes through
 * getEditor and then commit, which writes synchronously on the calling thread, so a read made
 * straight after a put sees the new value.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 *
 * desc   : 项目中关于SharedPreferences的应用类
 *
 */
public class SharedPreferencesUtils {

	public static void putValue(Context context, String fileNameStr, String key, int value) {
		SharedPreferences.Editor sp = getEditor(context, fileNameStr);
		sp.putInt(key, value);
		sp.commit();
	}
	/**
	 * Only reads the stored int; value is the default returned when key is missing, so
	 * checkFlagValue(ctx, f, k, 0) gives 0 before anything is stored.
	 */
	public static int checkFlagValue(Context context, String fileNameStr, String key, int value) {
		SharedPreferences sp = getSharedPreferences(context, fileNameStr);
		return sp.getInt(key, value);
	}
	private static SharedPreferences.Editor getEditor(Context context, String fileNameStr) {
		return getSharedPreferences(context, fileNameStr).edit();
	}

	private static SharedPreferences getSharedPreferences(Context context, String fileName) {
		return context.getSharedPreferences(fileName, context.MODE_PRIVATE);
	}
	public static  void putStringValue(Context context, String fileNameStr, String key, String value) {
		SharedPreferences.Editor sp = getEditor(context, fileNameStr);
		sp.putString(key, value);
		sp.commit();
	}
	/**
	 * pDefault is returned only when key is absent from the file.
	 */
	public static String getStringValue(Context context, String fileNameStr, String key, String pDefault) {
		SharedPreferences sp = getSharedPreferences(context, fileNameStr);
		return sp.getString(key, pDefault);
	}
}
