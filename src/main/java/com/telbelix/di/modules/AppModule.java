/*
 * Supplies the app's default SharedPreferences to Dagger, looked up from MyApplication as the
 * Context; @Reusable lets the graph return a cached instance.
 */
package com.telbelix.di.modules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.braredex.foreignexchangeeye.MyApplication;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

@Module
public class AppModule {

    /**
     * 一些公共方法提供依赖
     */

    @Provides
    @Reusable
    SharedPreferences providesSharedPreferences(MyApplication application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

}
