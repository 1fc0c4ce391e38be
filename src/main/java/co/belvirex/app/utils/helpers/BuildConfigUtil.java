/*
 * Exposes the constants of the generated BuildConfig class as instance getters of an injectable
 * class. Each getter returns its constant unchanged, except the additional and deep-link domain
 * lists, which are split from one comma-separated string on every call.
 */
package co.belvirex.app.utils.helpers;

import co.belvirex.app.BuildConfig;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;

/**
 * The app's build settings ({@link BuildConfig}) behind an injectable object.
 */
public class BuildConfigUtil {

  @Inject
  public BuildConfigUtil() {
  }

  public String getAppId() { return BuildConfig.APP_ID; }
  public String getPackageId() { return BuildConfig.APPLICATION_ID; }
  public String getRootParseServer() { return BuildConfig.ROOT_PARSE_SERVER; }
  public String getParseServer() { return BuildConfig.PARSE_SERVER; }
  public String getParseApplicationId() { return BuildConfig.PARSE_APPLICATION_ID; }
  public String getParseClientKey() { return BuildConfig.PARSE_CLIENT_KEY; }
  public String getStoreDomain() { return BuildConfig.STORE_DOMAIN; }
  public List<String> getAdditionalDomains() { return split(BuildConfig.ADDITIONAL_DOMAINS); }
  public List<String> getDeepLinkDomains() { return split(BuildConfig.DEEP_LINK_DOMAINS); }
  public String getInternalVersionName() { return BuildConfig.INTERNAL_VERSION_NAME; }
  public int getInternalVersionCode() { return BuildConfig.INTERNAL_VERSION_CODE; }
  public String getAppStoreVersion() { return BuildConfig.APP_STORE_VERSION; }
  public String getExternalVersionName() { return BuildConfig.VERSION_NAME; }
  public String getGitCommitHash() { return BuildConfig.GIT_COMMIT_HASH; }
  public boolean isDebugBuild() { return BuildConfig.DEBUG; }
  public boolean isBelvirexProd() { return BuildConfig.BELVIREX_PROD; }
  public boolean isAppsFlyerEnabled() { return BuildConfig.APPSFLYER_ENABLED; }
  public String getAppsFlyerDevKey() { return BuildConfig.APPSFLYER_DEV_KEY; }
  public String getAppsFlyerOneLinkUrl() { return BuildConfig.APPSFLYER_ONE_LINK_URL; }
  public String getFacebookAppId() { return BuildConfig.FACEBOOK_APP_ID; }
  public String getGoogleEcommerceId() { return BuildConfig.GOOGLE_ECOMMERCE_ID; }
  public boolean getKlaviyoEnabled() { return BuildConfig.KLAVIYO_ENABLED; }
  public boolean getBranchEnabled() { return BuildConfig.BRANCH_ENABLED; }
  public boolean isIterableEnabled() { return BuildConfig.ITERABLE_ENABLED; }

  /* A list setting is one comma-separated string. */
  private static List<String> split(String value) {
    List<String> items = new ArrayList<>();
    // Pieces are trimmed and blank ones dropped: "a, ,b ," gives [a, b]. An empty setting gives an
    // empty list. Each call returns a new list.
    for (String item : value.split(",")) {
      if (!item.trim().isEmpty()) items.add(item.trim());
    }
    return items;
  }
}
