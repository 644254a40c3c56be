package com.braredex.foreignexchangeeye;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code in tests (registered in robolectric.properties). Robolectric's
 * built-in TabHost shadow keeps the tabs in a list of its own and never adds their indicator views
 * to the TabWidget, so MainActivity's getTabWidget().getChildTabViewAt(i) would find no tab.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    /** The tab specs as Android makes them (the built-in shadow would keep the indicator to itself). */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
