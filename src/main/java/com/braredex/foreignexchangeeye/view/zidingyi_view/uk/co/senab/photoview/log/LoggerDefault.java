/*
 * Forwards each Logger call to android.util.Log with the same tag, message and throwable, and
 * returns Log's result unchanged.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.uk.co.senab.photoview.log;

import android.util.Log;

/**
 * Helper class to redirect {@link LogManager#logger} to {@link Log}
 */
public class LoggerDefault implements Logger {

	/**
	 * No level check is made here. Every call is passed to Log, and the int returned is Log's
	 * count of bytes written.
	 */
	@Override
	public int v(String tag, String msg) {
		return Log.v(tag, msg);
	}

	@Override
	public int v(String tag, String msg, Throwable tr) {
		return Log.v(tag, msg, tr);
	}

	@Override
	public int d(String tag, String msg) {
		return Log.d(tag, msg);
	}

	@Override
	public int d(String tag, String msg, Throwable tr) {
		return Log.d(tag, msg, tr);
	}

	@Override
	public int i(String tag, String msg) {
		return Log.i(tag, msg);
	}

	@Override
	public int i(String tag, String msg, Throwable tr) {
		return Log.i(tag, msg, tr);
	}

	@Override
	public int w(String tag, String msg) {
		return Log.w(tag, msg);
	}

	@Override
	public int w(String tag, String msg, Throwable tr) {
		return Log.w(tag, msg, tr);
	}

	@Override
	public int e(String tag, String msg) {
		return Log.e(tag, msg);
	}

	@Override
	public int e(String tag, String msg, Throwable tr) {
		return Log.e(tag, msg, tr);
	}
}
