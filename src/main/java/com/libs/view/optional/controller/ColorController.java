/*
 * Caches one boolean read from private shared preferences, defaulting to true on the first read;
 * setUpRed updates the cache and writes it back with commit, which blocks until the write
 * finishes.
 */
package com.libs.view.optional.controller;

import android.content.Context;
import android.content.SharedPreferences;

public class ColorController {
  /**
   * Null until the first read or set.
   */
  private static Boolean mUpRed = null;

  public static boolean isUpRed(Context context){
    if (mUpRed == null){
      SharedPreferences perPrefs = context.getApplicationContext().getSharedPreferences("is_UpRed", Context.MODE_PRIVATE);
      mUpRed = perPrefs.getBoolean("is_UpRed", true);
    }

    return mUpRed;
  }

  public static void setUpRed(Context context, boolean isUpRed){
    mUpRed = isUpRed;
    SharedPreferences perPrefs = context.getApplicationContext().getSharedPreferences("is_UpRed", Context.MODE_PRIVATE);
    perPrefs.edit().putBoolean("is_UpRed", isUpRed).commit();
  }
}
