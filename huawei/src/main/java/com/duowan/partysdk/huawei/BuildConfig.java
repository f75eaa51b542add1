package com.duowan.partysdk.huawei;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.duowan.partysdk.huawei";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googlePlayBill";
  public static final int VERSION_CODE = 2379;
  public static final String VERSION_NAME = "";
  public static final String FLAVOR_channel = "googlePlay";
  public static final String FLAVOR_pay = "bill";
  public static final Integer type = 1;
  public static final String[] EXCLUDE_COMPILE_MODULES = new String[] {
  };
}
