package com.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's AppCompat screens.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
}
