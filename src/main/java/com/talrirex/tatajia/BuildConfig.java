package com.talrirex.tatajia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrirex.tatajia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1002;
  public static final String VERSION_NAME = "1.0.2";
}
