/*
 * Formats a log line and hands it to a sink wrapped by LogSinkFactory. Each line carries a
 * timestamp, the process and thread ids, and a one-letter priority code. Next come the tag, the
 * caller's class and method, and the message, with any stack trace appended. JSON text is
 * pretty-printed. The file and line number follow unless a throwable was given. The caller is
 * found by indexing Thread.getStackTrace at stackDepth.
 */
package com.zx.a.storage;

import android.os.Process;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import protect.strings.StringDecoder;

public class LogPrinter implements LogSink {
    public FileStore sink;
    public SimpleDateFormat dateFormat;
    public String defaultTag;
    // index of the caller's frame in the current stack trace
    public int stackDepth;

    public LogPrinter(FileStore sink) {
        dateFormat = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"), Locale.getDefault());
        defaultTag = "";
        // The stack array includes getStackTrace's own frames and this method's frame, so 8 only
        // points at the real caller for a fixed chain of wrapper calls; adding or removing a layer
        // between the caller and println shifts the reported frame.
        stackDepth = 8;
        this.sink = LogSinkFactory.create(sink);
    }

    @Override
    public void println(int priority, String tag, String msg, Throwable tr) {
        // prefix
        StringBuilder builder = new StringBuilder();
        builder.append(dateFormat.format(new Date()))
                .append(StringDecoder.decode("Vw"))
                .append(Process.myPid())
                .append(StringDecoder.decode("WA"))
                .append(Process.myTid())
                .append(StringDecoder.decode("Vw"));
        // Only priorities 1 to 5 have their own code; any other value, such as 0 or 6, falls to
        // the default code.
        switch (priority) {
            case 1:
                builder.append(StringDecoder.decode("IQ"));
                break;
            case 2:
                builder.append(StringDecoder.decode("Mw"));
                break;
            case 3:
                builder.append(StringDecoder.decode("Pg"));
                break;
            case 4:
                builder.append(StringDecoder.decode("IA"));
                break;
            case 5:
                builder.append(StringDecoder.decode("Mg"));
                break;
            default:
                builder.append(StringDecoder.decode("SA"));
                break;
        }
        builder.append(StringDecoder.decode("WA"));

        // calling class and method
        String location = "";
        try {
            // If stackDepth is past the end of the array, the exception is swallowed and location
            // stays "".
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[stackDepth];
            final String className = stackTraceElement.getClassName();
            // When the separator is absent, lastIndexOf returns -1 and substring(0) keeps the
            // whole class name.
            final String clsName = className.substring(className.lastIndexOf(StringDecoder.decode("WQ")) + 1);
            final String methodName = stackTraceElement.getMethodName();
            location = String.format(StringDecoder.decode("UgRZUgQ"), clsName, methodName);
        } catch (Throwable ignored) {
        }

        // tag and location
        String shownTag = TextUtils.isEmpty(tag) ? defaultTag : tag;
        // An empty tag falls back to defaultTag, which starts as "". When both are empty, only the
        // location is written, without the joining separator.
        builder.append(!TextUtils.isEmpty(shownTag) ? shownTag + StringDecoder.decode("Wg") + location : location).append(StringDecoder.decode("TVc"));
        // A throwable with a message appends its trace after a separator; with a null message the
        // trace becomes the whole message.
        if (tr != null && msg != null) {
            msg += StringDecoder.decode("V01X") + stackTraceToString(tr);
        }
        if (tr != null && msg == null) {
            msg = stackTraceToString(tr);
        }
        // Empty text, whether null or "", is replaced by a fixed placeholder, so the trim below
        // never sees null.
        if (TextUtils.isEmpty(msg)) {
            msg = StringDecoder.decode("MhoHAw5YOSI7O1cbGBBXGhIEBBYQEg");
        }
        msg = msg.trim();
        // The text is parsed only when both its first and last characters match the markers. A
        // parse failure leaves the trimmed text unchanged; success re-renders it with an indent of
        // 2.
        if (msg.startsWith(StringDecoder.decode("DA")) && msg.endsWith(StringDecoder.decode("Cg"))) {
            try {
                msg = new JSONObject(msg).toString(2);
            } catch (Throwable ignored) {
            }
        }
        if (msg.startsWith(StringDecoder.decode("LA")) && msg.endsWith(StringDecoder.decode("Kg"))) {
            try {
                msg = new JSONArray(msg).toString(2);
            } catch (Throwable ignored) {
            }
        }

        // source file and line of the caller
        String fileLine = "";
        try {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[stackDepth];
            final String className = stackTraceElement.getClassName();
            final String filename = className.substring(className.lastIndexOf(StringDecoder.decode("WQ")) + 1)
                    + StringDecoder.decode("WR0WARY");
            // getLineNumber returns a negative value when line information is unavailable, and
            // that number is printed as is.
            final int lineNumber = stackTraceElement.getLineNumber();
            fileLine = String.format(StringDecoder.decode("X1IETVITXg"), filename, lineNumber);
        } catch (Throwable ignored) {
        }
        // The file and line suffix is added only when no throwable was passed.
        if (tr != null) {
            builder.append(msg);
        } else {
            builder.append(msg).append(StringDecoder.decode("Vw")).append(fileLine);
        }
        msg = builder.toString();

        // A terminator is added only when one is missing, so a message that already ends with it
        // is not doubled.
        if (!msg.endsWith(StringDecoder.decode("fQ"))) {
            msg += StringDecoder.decode("fQ");
        }
        // The sink receives the original tag, not the defaultTag fallback used in the text.
        sink.write(priority, tag, msg);
    }

    public static String stackTraceToString(Throwable throwable) {
        Throwable cause = throwable;
        while (cause != null) {
            cause = cause.getCause();
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(os, false);
        // printStackTrace writes the trace and its cause chain. The writer has autoflush off, so
        // the flush is needed before the buffer is read. os.toString decodes with the platform
        // default charset.
        throwable.printStackTrace(pw);
        pw.flush();
        return os.toString();
    }
}
