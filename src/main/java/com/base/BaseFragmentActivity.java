package com.base;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the app's FragmentActivity screens.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
