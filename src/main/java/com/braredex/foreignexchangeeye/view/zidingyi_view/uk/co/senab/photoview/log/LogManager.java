/*
 * Holds one static Logger, starting as a LoggerDefault, which setLogger replaces for every later
 * getLogger caller.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.uk.co.senab.photoview.log;

/**
 * Utility class to perform basic logging.
 */
public final class LogManager {
	private static Logger logger = new LoggerDefault();

	public static void setLogger(final Logger logger) {
		LogManager.logger = logger;
	}

	public static Logger getLogger() {
		return LogManager.logger;
	}
}
