package com.velsania.wikibit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braredex.foreignexchangeeye";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ziji_qudao";
  public static final int VERSION_CODE = 260;
  public static final String VERSION_NAME = "2.6.0";
}
