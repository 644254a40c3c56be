/*
 * Stores one value with no lifetime and one with a one-second lifetime, checks that both read
 * back, then checks that after a second only the short-lived one is gone.
 */
package com.braredex.foreignexchangeeye.util_tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.braredex.foreignexchangeeye.util_tool.acache.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The disk cache the screens keep their last answers in: what is put reads back until it expires. */
@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
    @Test
    public void valuesReadBackUntilTheyExpire() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ACache cache = ACache.get(context);
        cache.put("kept", "a");
        cache.put("short", "b", 1);
        assertEquals("a", cache.getAsString("kept"));
        assertEquals("b", cache.getAsString("short"));
        // The sleep lasts 1100 ms, 100 ms past the one-second lifetime, so "short" has lapsed
        // while "kept", stored with no lifetime, still reads back.
        Thread.sleep(1100);
        assertNull(cache.getAsString("short"));
        assertEquals("a", cache.getAsString("kept"));
    }
}
