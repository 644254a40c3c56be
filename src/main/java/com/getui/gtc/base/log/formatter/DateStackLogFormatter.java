/*
 * Formats each log record into one string and passes it to a wrapped destination. The string holds
 * the current time, the process id and name, a marker for the level, and a tag joined with the
 * calling class and method, followed by the message text. buildMessage produces that text: it adds
 * a throwable's stack trace, substitutes fixed text when the message is empty, and reindents JSON.
 * When there is no throwable it also appends the caller's file and line. Caller frames are chosen
 * by a fixed index, stackDepth, so it must match the number of calls between the logging call site
 * and this class.
 */
package com.getui.gtc.base.log.formatter;

import android.os.Process;
import android.text.TextUtils;

import com.getui.gtc.base.log.ILogDestination;
import com.getui.gtc.base.log.ILogFormatter;
import com.getui.gtc.base.log.destination.DefaultLogDestination;
import com.getui.gtc.base.log.util.LogDestinations;
import com.getui.gtc.base.util.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import protect.strings.StringDecoder;

/**
 * 带日期和方法堆栈信息的日志格式化对象
 */
public final class DateStackLogFormatter implements ILogFormatter {
    /**
     * Built once in the constructor with the default locale, then reused by every call to log.
     */
    private final SimpleDateFormat dateFormat;
    private final ILogDestination destination;
    /**
     * Fallback tag, used when log is called with an empty or null tag.
     */
    public String tag;
    private String processName;
    /**
     * Index into Thread.getStackTrace() that picks the caller frame; getCallerLocation reads the
     * next index up. If the index is past the end of the stack, the lookup throws, the throw is
     * caught, and the caller text stays empty.
     */
    public int stackDepth;

    public DateStackLogFormatter() {
        this(new DefaultLogDestination());
    }

    public DateStackLogFormatter(ILogDestination destination) {
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"), Locale.getDefault());
        this.tag = "";
        this.processName = "";
        this.stackDepth = 8;
        this.destination = LogDestinations.wrap(destination);
        // Read once here, replacing the empty default; every record after that reuses the cached
        // name.
        this.processName = CommonUtil.getProcessName();
    }

    /**
     * Returns the formatted class and method of the frame at stackDepth. The class name is cut
     * after the last separator; when there is none, lastIndexOf gives -1, so substring starts at 0
     * and keeps the whole name.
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
     * The cases are: message and throwable give message, separator and trace; throwable alone
     * gives the trace; no throwable and an empty or null message gives fixed text.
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

        // Text that begins and ends with the object delimiters is reindented with a two-space
        // indent. If parsing fails, the text stays as it was.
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

        // The caller location is appended only when there is no throwable.
        return throwable == null ? message + StringDecoder.decode("Vw") + getCallerLocation() : message;
    }

    /**
     * printStackTrace also writes the cause chain, so the string holds every nested cause.
     * out.toString() uses the platform default charset.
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
     * Builds the caller's class name plus a fixed suffix and its line number. getLineNumber can be
     * negative when the line is unknown.
     */
    private String getCallerLocation() {
        String caller = "";

        try {
            // This runs inside buildMessage, one frame deeper than getCallerMethod, so the index
            // is one larger to reach the same frame.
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
        StringBuilder strb = new StringBuilder();
        strb.append(this.dateFormat.format(new Date()))
                .append(StringDecoder.decode("Vw"))
                .append(Process.myPid())
                .append(StringDecoder.decode("WA"))
                .append(this.processName)
                .append(StringDecoder.decode("Vw"));

        // Levels 1 to 5 each get their own marker; any other value, including 0 or a negative
        // number, gets the default marker.
        switch (level) {
            case 1:
                strb.append(StringDecoder.decode("IQ"));
                break;
            case 2:
                strb.append(StringDecoder.decode("Mw"));
                break;
            case 3:
                strb.append(StringDecoder.decode("Pg"));
                break;
            case 4:
                strb.append(StringDecoder.decode("IA"));
                break;
            case 5:
                strb.append(StringDecoder.decode("Mg"));
                break;
            default:
                strb.append(StringDecoder.decode("SA"));
                break;
        }

        strb.append(StringDecoder.decode("WA"));

        String caller = getCallerMethod();
        // An explicit tag wins over the instance tag. If both are empty, the caller text alone is
        // used; otherwise it is joined after the tag.
        String resolvedTag = TextUtils.isEmpty(tag) ? this.tag : tag;
        String realTag = TextUtils.isEmpty(resolvedTag) ? caller : (resolvedTag + StringDecoder.decode("Wg") + caller);

        strb.append(realTag)
                .append(StringDecoder.decode("TVc"))
                .append(this.buildMessage(message, throwable));

        String combineMsg = strb.toString();
        // The terminator is added only when missing, so a message that already ends with it is not
        // doubled.
        if (!combineMsg.endsWith(StringDecoder.decode("fQ"))) {
            combineMsg = combineMsg + StringDecoder.decode("fQ");
        }

        // the destination receives the tag as passed in, not the resolved one
        this.destination.log(level, tag, combineMsg);
    }
}
