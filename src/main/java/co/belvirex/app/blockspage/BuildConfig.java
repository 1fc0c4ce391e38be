package co.belvirex.app.blockspage;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.belvirex.app.id_OpkE2OQ0Rk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "installed";
}
