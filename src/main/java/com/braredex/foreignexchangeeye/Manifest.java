/*
 * Holds the app's permission names as string constants in a nested permission class, so code can
 * refer to them without repeating the literals.
 */
package com.braredex.foreignexchangeeye;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String ACCESS_NETWORK_STATE="android.permission.ACCESS_NETWORK_STATE";
    public static final String C2D_MESSAGE="com.braredex.foreignexchangeeye.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.braredex.foreignexchangeeye.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.braredex.foreignexchangeeye.permission.MIPUSH_RECEIVE";
  }
}
