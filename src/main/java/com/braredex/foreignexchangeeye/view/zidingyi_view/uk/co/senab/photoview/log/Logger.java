/*
 * Logging contract used through LogManager: each method takes a tag and a message, each has an
 * overload that adds a Throwable, and each returns an int.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.uk.co.senab.photoview.log;

/**
 * Simple Logging interface
 */
public interface Logger {
	int v(String tag, String msg);

	int v(String tag, String msg, Throwable tr);

	int d(String tag, String msg);

	int d(String tag, String msg, Throwable tr);

	int i(String tag, String msg);

	int i(String tag, String msg, Throwable tr);

	int w(String tag, String msg);

	int w(String tag, String msg, Throwable tr);

	int e(String tag, String msg);

	int e(String tag, String msg, Throwable tr);
}
