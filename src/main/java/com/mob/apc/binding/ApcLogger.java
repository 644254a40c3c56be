/*
 * Process-wide singleton that forwards SDK log lines to MobLog, adding a fixed decoded prefix to
 * debug and info messages formatted with String.format.
 */
package com.mob.apc.binding;

import com.mob.tools.MobLog;

import protect.strings.StringDecoder;

public class ApcLogger {
    private static ApcLogger instance=new ApcLogger();

    private ApcLogger(){

    }

    public static ApcLogger getInstance(){
        return instance;
    }

    /**
     * Errors go out at debug level with the throwable attached.
     */
    public void logError(Throwable t){
        MobLog.getInstance().d(t,StringDecoder.decode("UgQ"),new Object[]{StringDecoder.decode("LDo0Kiw2JzQq")});
    }

    public void debug(String format,Object... input){
        MobLog.getInstance().d(StringDecoder.decode("LDo0Kiw2JzQq")+ String.format(format, input));
    }

    public void info(String format,Object... input){
        MobLog.getInstance().i(StringDecoder.decode("LDo0Kiw2JzQq") + String.format(format, input));
    }
}
