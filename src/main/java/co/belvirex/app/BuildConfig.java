package co.belvirex.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.belvirex.app.id_OpkE2OQ0Rk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "installed";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Field from build type: release
  public static final boolean BELVIREX_PROD = true;
  // Fields from default config.
  public static final String ADDITIONAL_DOMAINS = "";
  public static final String APPSFLYER_DEV_KEY = "";
  public static final boolean APPSFLYER_ENABLED = false;
  public static final String APPSFLYER_ONE_LINK_URL = "";
  public static final String APP_ID = "OpkE2OQ0Rk";
  public static final String APP_STORE_VERSION = "1.0.0";
  public static final boolean BRANCH_ENABLED = true;
  public static final String DEEP_LINK_DOMAINS = "belvirex-demo.myshopify.com";
  public static final String FACEBOOK_APP_ID = "";
  public static final String GIT_COMMIT_HASH = "";
  public static final String GOOGLE_ECOMMERCE_ID = "";
  public static final int INTERNAL_VERSION_CODE = 1;
  public static final String INTERNAL_VERSION_NAME = "1.0.0";
  public static final boolean ITERABLE_ENABLED = true;
  public static final boolean KLAVIYO_ENABLED = true;
  public static final String PARSE_APPLICATION_ID = "belvirex-demo-parse";
  public static final String PARSE_CLIENT_KEY = "belvirex-demo-client";
  public static final String PARSE_SERVER = "https://parse.belvirex.example/parse/";
  public static final String ROOT_PARSE_SERVER = "https://api.belvirex.example/";
  public static final String STORE_DOMAIN = "belvirex-demo.myshopify.com";
}
