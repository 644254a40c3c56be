/*
 * Formats a log record as a tag and a message body and passes both to a wrapped destination,
 * without a time or process prefix. The tag joins the given or fallback tag with the caller's
 * class and method, found at index stackDepth of the current thread's stack. The message body gets
 * the same treatment as in the date variant: a throwable's trace is added, fixed text replaces an
 * empty message, and JSON is reindented. When there is no throwable, the caller's file and line
 * are appended.
 */
package com.getui.gtc.base.log.formatter;

import android.text.TextUtils;

import com.getui.gtc.base.log.ILogDestination;
import com.getui.gtc.base.log.ILogFormatter;
import com.getui.gtc.base.log.destination.AltLogDestination;
import com.getui.gtc.base.log.util.LogDestinations;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import protect.strings.StringDecoder;

/**
 * 带方法堆栈信息的日志格式化对象
 */
public final class StackLogFormatter implements ILogFormatter {
    /**
     * Set once from the wrapped constructor argument; the no-argument constructor uses an
     * AltLogDestination.
     */
    private ILogDestination destination;
    public String tag;
    /**
     * Stack index for the caller frame, 8 by default. If it is out of range, the caller and
     * location texts end up empty instead of throwing.
     */
    public int stackDepth;

    public StackLogFormatter() {
        this(new AltLogDestination());
    }

    public StackLogFormatter(ILogDestination destination) {
        this.tag = "";
        this.stackDepth = 8;
        this.destination = LogDestinations.wrap(destination);
    }

    /**
     * Keeps the text after the last separator in the class name (the whole name if there is none)
     * and formats it with the method name. Any failure returns an empty string.
     */
    private String getCallerMethod() {
        String caller = "";

        try {
            StackTraceElement element = Thread.currentThread().getStackTrace()[this.stackDepth];
            String clsName = element.getClassName();
            clsName = clsName.substring(clsName.lastIndexOf(StringDecoder.decode("WQ")) + 1);
            caller = String.format(StringDecoder.decode("UgRZUgQ"), clsName, element.getMethodName());
        } catch (Throwable ignored) {
        }

        return caller;
    }

    /**
     * A null throwable with an empty or null message gets fixed text. The result is trimmed before
     * the JSON checks.
     */
    private String buildMessage(String message, Throwable throwable) {
        if (throwable != null && message != null) {
            message = message + StringDecoder.decode("V01X") + getStackTraceString(throwable);
        }

        if (throwable != null && message == null) {
            message = getStackTraceString(throwable);
        }

        message = TextUtils.isEmpty(message) ? StringDecoder.decode("MhoHAw5YOSI7O1cbGBBXGhIEBBYQEg") : message;
        message = message.trim();

        if (message.startsWith(StringDecoder.decode("DA")) && message.endsWith(StringDecoder.decode("Cg"))) {
            try {
                message = new JSONObject(message).toString(2);
            } catch (Throwable ignored) {
            }
        }

        if (message.startsWith(StringDecoder.decode("LA")) && message.endsWith(StringDecoder.decode("Kg"))) {
            try {
                message = new JSONArray(message).toString(2);
            } catch (Throwable ignored) {
            }
        }

        // When there is a throwable, the trace already ends the text, so no file and line is
        // appended.
        return throwable == null ? message + StringDecoder.decode("Vw") + getCallerLocation() : message;
    }

    /**
     * The trace is printed through printStackTrace, which includes nested causes, and decoded with
     * the platform default charset.
     */
    private static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        } else {
            Throwable t = tr;

            while (t != null) {
                t = t.getCause();
            }

            String string;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            PrintWriter pw = new PrintWriter(out, false);
            tr.printStackTrace(pw);
            pw.flush();
            string = out.toString();
            return string;
        }
    }

    /**
     * Reads the frame one above stackDepth and formats its class name plus a suffix with its line
     * number. The line number may be negative when it is unknown.
     */
    private String getCallerLocation() {
        String caller = "";

        try {
            // This is reached through buildMessage, one frame deeper than getCallerMethod, so
            // the index is one more.
            StackTraceElement element = Thread.currentThread().getStackTrace()[this.stackDepth + 1];
            String fileName = element.getClassName();
            fileName = fileName.substring(fileName.lastIndexOf(StringDecoder.decode("WQ")) + 1);
            fileName += StringDecoder.decode("WR0WARY");
            int line = element.getLineNumber();
            caller = String.format(StringDecoder.decode("X1IETVITXg"), fileName, line);
        } catch (Throwable ignored) {
        }

        return caller;
    }

    @Override
    public final void log(int level, String tag, String message, Throwable throwable) {
        String realTag = this.getCallerMethod();
        // The parameter is replaced with the instance tag when it is empty, so the next line sees
        // the resolved value.
        tag = TextUtils.isEmpty(tag) ? this.tag : tag;
        realTag = TextUtils.isEmpty(tag) ? realTag : (tag + StringDecoder.decode("Wg") + realTag);
        message = this.buildMessage(message, throwable);
        // Unlike the date variant, the destination gets the combined tag, and no terminator is
        // appended to the message.
        this.destination.log(level, realTag, message);
    }
}
