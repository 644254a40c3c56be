/*
 * Decides whether logging is on for a tag by checking it against one process-wide list of tags,
 * built once from properties files, and passes permitted messages to a formatter. The list is
 * loaded lazily on the first setTag call, which the constructor makes. It merges up to three files
 * with the same package-based name, read from assets, the external files directory and the
 * internal files directory. setTag caches the lookup in enabled, so isLoggable only checks level
 * bits and that flag, and log strips the level's high nibble before forwarding.
 */
package com.getui.gtc.base.log.controller;

import android.content.Context;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.log.ILogController;
import com.getui.gtc.base.log.ILogFormatter;
import com.getui.gtc.base.log.util.LogDestinations;
import com.getui.gtc.base.log.formatter.DateStackLogFormatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import protect.strings.StringDecoder;

/**
 * <p>基于配置的日志记录器，根据{@link #tag 日志标签}是否在 assets、外部目录或内部目录的配置文件中启用，决定日志记录是否生效。</p>
 * <p>默认格式化：{@linkplain DateStackLogFormatter}</p>
 */
public class WhitelistLogController implements ILogController {

    /**
     * The constructor hands this initial value to setTag, so the whitelist lookup runs for it
     * during construction.
     */
    private String tag = StringDecoder.decode("BBMcWRMSFQIQ");
    private boolean enabled; // 当前标签是否允许记录日志
    private ILogFormatter formatter;

    public WhitelistLogController() {
        this(new DateStackLogFormatter());
    }

    /**
     * @param formatter 日志内容格式化具体实现
     */
    public WhitelistLogController(ILogFormatter formatter) {
        this.formatter = LogDestinations.resolve(formatter);
        // This must run after the field initializer so that enabled reflects the current tag; the
        // first call anywhere also triggers the one-time whitelist load.
        setTag(tag);
    }

    /**
     * 从 assets、外部目录、内部目录加载白名单
     */
    private static List<String> loadWhitelist(Context context) {
        final List<String> whitelist = new ArrayList<>();
        final String fileName = context.getPackageName() + StringDecoder.decode("WQcFGAcSBQMeEgQ");

        // The passes are 0 for assets, 1 for external storage and 2 for internal storage. A
        // failure in one pass, such as a missing asset throwing, is swallowed by the catch below
        // and the next source is still tried. The result is the union of all readable files.
        for (int i = 0; i < 3; i++) {
            InputStream in = null;
            try {
                if (i == 0) { // 尝试加载 assets 目录中的白名单文件
                    in = context.getAssets().open(fileName);
                } else {
                    File file;
                    if (i == 1) { // 尝试加载外部存储目录中的白名单文件
                        file = new File(context.getExternalFilesDir(null), fileName);
                    } else { // 尝试加载内部存储目录中的白名单文件
                        file = new File(context.getFilesDir(), fileName);
                    }
                    // The finally block still runs on continue, but in is null there, so nothing
                    // is closed.
                    if (!file.exists() || !file.canRead()) continue;
                    in = new FileInputStream(file); // 文件格式采用 Properties 格式
                }

                final Properties pro = new Properties();
                pro.load(in);
                final Enumeration<?> keys = pro.keys();
                while (keys.hasMoreElements()) {
                    final String key = (String) keys.nextElement();
                    final String value = pro.getProperty(key);
                    // Only values that parse as true after trimming enable a tag: " TRUE " counts,
                    // "yes" or "1" do not. A false entry is simply skipped, so one file cannot
                    // disable a tag that another file enables.
                    if (value != null && Boolean.parseBoolean(value.trim())
                            && !whitelist.contains(key))
                        whitelist.add(key);
                }
            } catch (Throwable ignore) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }
        return whitelist;
    }

    private static List<String> whitelist;

    /**
     * The first caller loads the list under the class lock. If no context is available, it returns
     * false and leaves whitelist null, so a later call tries again. Any exception also yields
     * false.
     */
    private static boolean isWhitelisted(String tag) {
        try {
            if (whitelist == null) {
                synchronized (WhitelistLogController.class) {
                    if (whitelist == null) {
                        final Context context = GtcProvider.context();
                        return context != null &&
                                (whitelist = Collections.unmodifiableList(loadWhitelist(context))).contains(tag);
                    }
                }
            }
            return whitelist.contains(tag);
        } catch (Throwable ignore) {
        }
        return false;
    }

    public final void setTag(final String tag) {
        this.tag = tag;
        enabled = isWhitelisted(tag);
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        // The tag argument is ignored in favour of the flag computed in setTag. The high nibble
        // must be 0x00 or 0x20: for example 0x23 passes, while 0x13 is rejected.
        return ((level & 0xF0) == 0x0 || (level & 0xF0) == 0x20) && enabled;
    }

    @Override
    public void log(int level, String tag, String msg, Throwable throwable) {
        // For example, 0x23 becomes 0x03; a level whose high nibble is already zero is passed
        // through unchanged.
        if ((level & 0xF0) != 0x0) level = (level & 0x0F);
        formatter.log(level, tag, msg, throwable);
    }
}
