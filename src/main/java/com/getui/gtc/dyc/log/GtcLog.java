/*
 * Wraps one Logger that is configured once with a global tag, a file-enable property name, a file
 * name suffix and a stack offset, with logcat output turned off. The static methods forward
 * messages and throwables to it.
 */
package com.getui.gtc.dyc.log;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.log.Logger;

import protect.strings.StringDecoder;

public class GtcLog {
    private Logger logger;

    private GtcLog() {
        // GtcProvider.context() is read only when the holder class first initializes, so a context
        // must be available before the first logging call.
        logger = new Logger(GtcProvider.context());
        logger.setGlobalTag(StringDecoder.decode("EAMUWRMOFA"));
        logger.setFileEnableProperty(StringDecoder.decode("Ew4UWREeGxI7GBA"));
        logger.setLogcatEnable(false);
        logger.setLogFileNameSuffix(StringDecoder.decode("EAMU"));
        logger.setStackOffset(1);
    }

    public static Logger getLogger() {

        return InstanceHolder.INSTANCE.logger;
    }

    public static void logError(String message) {
        InstanceHolder.INSTANCE.logger.e(message);
    }

    public static void logWarn(Throwable throwable) {

        InstanceHolder.INSTANCE.logger.w(throwable);
    }

    public static void logError(Throwable throwable) {

        InstanceHolder.INSTANCE.logger.e(throwable);
    }

    // Lazily created singleton holder
    static class InstanceHolder {
        /**
         * The JVM runs this initializer once, on first access to InstanceHolder, even when several
         * threads reach it at the same time.
         */
        private static GtcLog INSTANCE = new GtcLog();
    }
}
