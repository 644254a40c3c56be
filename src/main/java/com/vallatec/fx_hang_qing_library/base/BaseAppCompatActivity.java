package com.vallatec.fx_hang_qing_library.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.vallatec.fx_hang_qing_library.controller.language.MultiLanguageUtil;

/**
 * Base of the library's screens: each one starts in the language chosen in the app
 * (MultiLanguageUtil). AppCompat is the support one, the same that owns the app's decor layouts.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }
}
