package com.braredex.foreignexchangeeye.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braredex.foreignexchangeeye.AppTestSupport;
import com.braredex.foreignexchangeeye.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The lock rules the start jobs rest on (J4): the app lock as the server answers it, the fresh install's locks. */
@RunWith(RobolectricTestRunner.class)
public class AboutControllerLockTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A fresh install is behind the three-day lock and not yet in thirty-day mode. */
    @Test
    public void freshInstallIsBehindTheThreeDayLock() {
        assertTrue(AboutController.getAppThreeDayLock());
        assertFalse(AboutController.isThirtyDayModeActive());
    }

    /**
     * startAppLockCheck re-shows the splash (MainActivity with my_index=kill) only while the server
     * reports a lock whose password differs from the local one.
     */
    @Test
    public void appLockRestartsOnlyWhileTheServerLocksWithAnotherPassword() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        AboutController.startAppLockCheck(host);       // the server's own setting: no lock
        AppTestSupport.settle(1500);
        assertNull(shadowOf(host).getNextStartedActivity());

        String before = StubServer.putData("settings", "appLock", "{\"enabled\":true,\"password\":\"2468\"}");
        try {
            AboutController.startAppLockCheck(host);
            AppTestSupport.waitFor("the lock's restart", () -> shadowOf(host).peekNextStartedActivity() != null);
            Intent restart = shadowOf(host).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            assertEquals("kill", restart.getStringExtra("my_index"));

            AboutController.setAppLockPwd("2468");      // the password entered matches: no restart
            AboutController.startAppLockCheck(host);
            AppTestSupport.settle(1500);
            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            StubServer.putData("settings", "appLock", before);
        }
    }
}
