package com.brarivia;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.brarivia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3145729;
  public static final String VERSION_NAME = "1.0.0";
}
