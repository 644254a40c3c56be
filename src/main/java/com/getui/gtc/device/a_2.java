/*
 * Keeps two background tasks, c and d, and a sanitizer for record fields. a() hands both tasks to
 * ScheduleQueue with 10 × 1000 = 10000, and does this only once per process. a(String) prepares
 * each field that c joins into a record.
 */
package com.getui.gtc.device;

import android.text.TextUtils;

import com.getui.gtc.base.util.ScheduleQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import protect.strings.StringDecoder;

public final class a_2 {
    private static List<b> a;
    private static AtomicBoolean b;

    static {
        a_2.a = new ArrayList<>();
        a_2.b = new AtomicBoolean(false);
        a_2.a.add(new c());
        a_2.a.add(new d());
    }

    /**
     * Returns "" for null or empty input and replaces every occurrence of the same encoded string
     * that c uses as its field separator. As a result, a value cannot break the record's field
     * layout.
     */
    public static String a(String s) {
        if(TextUtils.isEmpty(s)) {
            return "";
        }
        else if(s.contains(StringDecoder.decode("Cw"))) {
            s = s.replace(StringDecoder.decode("Cw"), StringDecoder.decode("Uw"));
        }
        return s;
    }

    public static void a() {
        // getAndSet makes only the first call schedule the tasks, even when calls race.
        if(a_2.b.getAndSet(true)) {
            return;
        }
        for(b task : a_2.a) {
            ScheduleQueue.getInstance().addSchedule(task, 10L * 1000L);
        }
    }
}
