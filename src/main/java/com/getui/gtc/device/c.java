/*
 * Runs as a scheduled task that keeps and periodically flushes a stored list of device records. It
 * first reads config that can disable it or change the flush interval, and a disabled run returns
 * before touching storage. It then clears the stored list if its oldest record is over seven days
 * old or the list holds more than 300 entries. Next it appends a record of the current time,
 * client id, package name and UTC offset in hours. Once c_3 milliseconds have passed since the
 * stored last-flush time, it passes the whole list with code 301 to com.getui.gtc.h.a_2.a, saves
 * the time and empties the list.
 */
package com.getui.gtc.device;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import protect.strings.StringDecoder;

public final class c implements b {
    /**
     * Enabled flag, true by default; a config value replaces it on each run.
     */
    private boolean b_3;
    /**
     * Minimum milliseconds between flushes, 10000 by default; the config gives seconds.
     */
    private long c_3;
    private String a;

    public c() {
        super();
        this.b_3 = true;
        this.c_3 = 10L * 1000L;
    }

    @Override  // com.getui.gtc.a.b
    public final void run() {
        String intervalKey = StringDecoder.decode("BBMcWRADFFkDDgcSREdGWR4ZAxIFARYb");
        String enabledKey = StringDecoder.decode("BBMcWRADFFkDDgcSREdGWRIZFhUbEg");
        Map<String, String> map_config = com.getui.gtc.f.b.a(null);
        if(map_config != null && map_config.size() > 0) {
            try {
                // Each key is read in its own try block, so a bad value for one key keeps the
                // other key's previous setting.
                if(map_config.containsKey(enabledKey)) {
                    this.b_3 = Boolean.parseBoolean(map_config.get(enabledKey));
                }
            }
            catch(Exception e) {
                com.getui.gtc.i.c.a_2.a(e);
            }

            try {
                if(map_config.containsKey(intervalKey)) {
                    // For example, a config value of "60" gives 60 × 1000 = 60000 ms.
                    this.c_3 = Long.parseLong(map_config.get(intervalKey)) * 1000L;
                }
            }
            catch(Exception e1) {
                com.getui.gtc.i.c.a_2.a(e1);
            }
        }
        if(!this.b_3) {
            com.getui.gtc.i.c.a_2.b(StringDecoder.decode("Aw4HEldER0ZXHgRXGRgDVxIZFhUbEhM"));
            return;
        }
        String storedRecords = com.getui.gtc.e.c.a_2.a().a.a;
        String recordSeparator = StringDecoder.decode("fQ");
        String datePattern = StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA");
        if(!TextUtils.isEmpty(storedRecords)) {
            try {
                String[] entries = storedRecords.split(recordSeparator);
                // Only the first record's date is checked, because new records are appended at the
                // end and so the first is the oldest.
                String firstDate = entries[0].split(StringDecoder.decode("Kws"))[0];
                // clear records older than seven days or too many of them
                if(System.currentTimeMillis() - new SimpleDateFormat(datePattern, Locale.CHINA).parse(firstDate).getTime() > 604800000L || entries.length > 300) {
                    // If the date fails to parse, the catch below only logs the error and the
                    // records are kept.
                    com.getui.gtc.e.c.a_2.a().a.d("");
                    com.getui.gtc.i.c.a_2.a(StringDecoder.decode("Aw4HEldER0ZXFBsSFhlXBAMYBRITVwQWGgcbEgQ"));
                }
            }
            catch(Exception e2) {
                com.getui.gtc.i.c.a_2.b(new StringBuilder(StringDecoder.decode("Aw4HEldER0ZXFBsSFhlXBBYaBxsSBFcSBQUYBU1X")).append(e2.toString()).toString());
            }
        }

        // The timestamp goes through the sanitizer like the other fields, so the separator cannot
        // appear inside it.
        String timeField = a_2.a(new SimpleDateFormat(datePattern, Locale.CHINA).format(new Date()));
        String fieldSeparator = StringDecoder.decode("Cw");
        String clientId = a_2.a(com.getui.gtc.c.b.d);
        String packageName = a_2.a(com.getui.gtc.c.b.a);
        String offsetLabel = StringDecoder.decode("CxYZEwUYHhML");
        com.getui.gtc.i.d.a_2.a_3.a();
        Calendar c = Calendar.getInstance();
        // zone offset plus daylight saving offset, in milliseconds
        double offset = ((double)(c.get(15) + c.get(16)));
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        // For example, UTC+5:30 gives 19800000 / 3600000 = 5.5; at most two fraction digits are
        // kept, in the default locale's number format.
        String offsetHours = format.format(offset / 3600000);
        // No field separator is placed before offsetLabel; it follows the package name directly.
        String record = timeField + fieldSeparator + clientId + fieldSeparator + packageName + offsetLabel + a_2.a(offsetHours);
        com.getui.gtc.e.d store = com.getui.gtc.e.c.a_2.a().a;
        if(!TextUtils.isEmpty(record)) {
            if(!TextUtils.isEmpty(store.a)) {
                record = store.a + recordSeparator + record;
            }

            // The in-memory copy is updated only when store.a(7, record) reports success.
            if(store.a(7, record)) {
                store.a = record;
            }
        }
        this.a = com.getui.gtc.e.c.a_2.a().a.a;

        try {
            long now = System.currentTimeMillis();
            // The list is kept and grows until c_3 has elapsed since the last saved flush time.
            if(now - com.getui.gtc.e.c.a_2.a().a.b < this.c_3) {
                return;
            }
            com.getui.gtc.h.a_2.a(this.a, 301);
            com.getui.gtc.e.d store_t = com.getui.gtc.e.c.a_2.a().a;
            // The flush time is saved before the list is cleared; if anything above throws, the
            // catch logs the error and the records stay for the next run.
            if(store_t.a(6, now)) {
                store_t.b = now;
            }
            com.getui.gtc.e.c.a_2.a().a.d("");
        }
        catch(Exception e) {
            com.getui.gtc.i.c.a_2.c(new StringBuilder(StringDecoder.decode("Aw4HEldER0ZXBRIHGAUDVxIFBRgFTVc")).append(e.toString()).toString());
        }
    }
}
