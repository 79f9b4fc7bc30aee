package cn.melreza.app.neimenggu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean DEBUG_SERVER = false;
  public static final String APPLICATION_ID = "cn.melreza.app.neimenggu";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.14";
  public static final int VERSION_CODE = 15;
  public static final String SERVER_URL = "https://www.nmgybggfw.org.cn/forward";
  public static final String WEB_H5_URL = "https://www.nmgybggfw.org.cn/nmBase";
}
