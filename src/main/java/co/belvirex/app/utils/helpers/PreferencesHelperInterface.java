/*
 * Declares the app's stored key-value state as getter and setter pairs, grouped by concern:
 * install and launch facts, analytics context and consent, the local cart and checkout, the
 * signed-in user's account data, and the settings of outside marketing, messaging and location
 * integrations. Apart from the observer pair and logout, every member reads or writes a single
 * value. A component that calls registerObserver is handed the key of each value that changes, so
 * it can react to writes made by any other component through the same implementation.
 */
package co.belvirex.app.utils.helpers;

import co.belvirex.app.analytics.enums.AdTrackingOptIn;
import co.belvirex.app.analytics.enums.AppLauncherSourceType;
import co.belvirex.app.analytics.models.UTMParams;
import co.belvirex.app.models.RecentlyViewedItem;
import co.belvirex.app.models.app.StoreLocation;
import co.belvirex.app.models.cart.PersistableCartItem;
import co.belvirex.app.models.checkout.LocalCheckout;
import co.belvirex.app.models.settings.integrations.radar.MetadataMappings;
import co.belvirex.commondomain.commerce.UserTokens;
import co.belvirex.datamodel.models.wishlist.Wishlist;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's stored settings and state. Getter/setter pairs, so that callers can use either the
 * property form ({@code helper.cartNote = x}) or the accessor form ({@code helper.setCartNote(x)}).
 */
public interface PreferencesHelperInterface {

    String getAppId();
    void setAppId(String appId);

    String getRegistrationToken();
    void setRegistrationToken(String token);

    /**
     * isFirstLaunch returns a primitive, so it always has a value, while the first-launch date is
     * a String that an implementation may leave null until it is set.
     */
    boolean isFirstLaunch();
    void setFirstLaunch(boolean firstLaunch);
    String getFirstLaunchDate();
    void setFirstLaunchDate(String date);
    String getFlexibleUpdateCancelledDate();
    void setFlexibleUpdateCancelledDate(String date);
    /**
     * These boxed Long and Boolean getters can return null, unlike the primitive getters nearby,
     * which gives these times and flags an unset state distinct from zero or false.
     */
    Long getLastPushDeclinedMillis();
    void setLastPushDeclinedMillis(Long millis);
    Long getLastLocationDeclinedMillis();
    void setLastLocationDeclinedMillis(Long millis);
    Boolean getLastPushNotificationsEnabled();
    void setLastPushNotificationsEnabled(Boolean enabled);
    String getSmsOptInCloseDate();
    void setSmsOptInCloseDate(String date);
    boolean getHasAlreadyOptedInToSMS();
    void setHasAlreadyOptedInToSMS(boolean optedIn);
    /**
     * Only a setter is declared for this flag, so through this interface it can be recorded but
     * not read back.
     */
    void setLaunchedFromPushNotification(boolean launchedFromPush);

    AppLauncherSourceType getAppLauncherSourceType();
    void setAppLauncherSourceType(AppLauncherSourceType type);
    UTMParams getUtmParams();
    void setUtmParams(UTMParams params);
    AdTrackingOptIn getAdTrackingOptIn();
    void setAdTrackingOptIn(AdTrackingOptIn optIn);
    boolean isOptedOutOfThirdPartyTracking();
    void setOptedOutOfThirdPartyTracking(boolean optedOut);
    String getSelectedCountryCode();
    void setSelectedCountryCode(String countryCode);
    String getFeatureFlagUserGroup();
    void setFeatureFlagUserGroup(String group);

    LocalCheckout getLocalCheckout();
    void setLocalCheckout(LocalCheckout checkout);
    String getCartNote();
    void setCartNote(String note);
    /**
     * Attributes are held as a list of string pairs rather than a map, so their order is kept and
     * the same key may appear more than once.
     */
    List<Pair<String, String>> getCartCustomAttributes();
    void setCartCustomAttributes(List<Pair<String, String>> attributes);
    List<PersistableCartItem> getCartItems();
    void setCartItems(List<PersistableCartItem> items);
    boolean getHasSyncedCartInSession();
    void setHasSyncedCartInSession(boolean synced);
    boolean getHasMadeFirstPurchase();
    void setHasMadeFirstPurchase(boolean made);
    boolean getHasSeenInAppReviewDialog();
    void setHasSeenInAppReviewDialog(boolean seen);

    /**
     * Signed-in user data, the kind of state logout forgets; which of these members it clears is
     * decided by the implementation.
     */
    String getUserEmail();
    void setUserEmail(String email);
    UserTokens getUserTokens();
    void setUserTokens(UserTokens tokens);
    Long getUserAccountCreationTime();
    void setUserAccountCreationTime(Long millis);
    String getBelvirexAuthToken();
    void setBelvirexAuthToken(String token);
    String getCtkHash();
    void setCtkHash(String hash);
    Wishlist getBelvirexWishlist();
    void setBelvirexWishlist(Wishlist wishlist);
    List<RecentlyViewedItem> getRecentlyViewedItems();
    void setRecentlyViewedItems(List<RecentlyViewedItem> items);
    StoreLocation getFavoriteStore();
    void setFavoriteStore(StoreLocation store);
    Long getAppliedRewardId();
    void setAppliedRewardId(Long rewardId);
    /**
     * Each key maps to a list of strings, keyed by email as the setter's parameter name says, so
     * entries kept for different accounts stay apart.
     */
    Map<String, List<String>> getUnclaimedRewardsJsons();
    void setUnclaimedRewardsJsons(Map<String, List<String>> rewardsByEmail);

    /**
     * Per-integration switches, keys, ids and endpoints; each enabled flag sits next to the values
     * that integration reads once it is on.
     */
    boolean isBranchEnabled();
    void setBranchEnabled(boolean enabled);
    boolean isIterableEnabled();
    void setIterableEnabled(boolean enabled);
    String getIterableApiKey();
    void setIterableApiKey(String key);
    String getIterableEmail();
    void setIterableEmail(String email);
    boolean getHasIterableDeviceToken();
    void setHasIterableDeviceToken(boolean hasToken);
    boolean isKlaviyoEnabled();
    void setKlaviyoEnabled(boolean enabled);
    String getKlaviyoApiKey();
    void setKlaviyoApiKey(String key);
    boolean isOmetriaEnabled();
    void setOmetriaEnabled(boolean enabled);
    String getOmetriaApiKey();
    void setOmetriaApiKey(String key);
    boolean isBrazeEnabled();
    void setBrazeEnabled(boolean enabled);
    String getBrazeApiKey();
    void setBrazeApiKey(String key);
    String getBrazeDomain();
    void setBrazeDomain(String domain);
    String getBrazeCustomExternalId();
    void setBrazeCustomExternalId(String id);
    boolean isCordialEnabled();
    void setCordialEnabled(boolean enabled);
    boolean isCordialSendPurchaseEventEnabled();
    void setCordialSendPurchaseEventEnabled(boolean enabled);
    String getCordialAccountKey();
    void setCordialAccountKey(String key);
    String getCordialChannelKey();
    void setCordialChannelKey(String key);
    String getCordialEventsStreamUrl();
    void setCordialEventsStreamUrl(String url);
    String getCordialMessageHubUrl();
    void setCordialMessageHubUrl(String url);
    String getCordialAnonymousId();
    void setCordialAnonymousId(String id);
    boolean isRadarEnabled();
    void setRadarEnabled(boolean enabled);
    String getRadarPublishableKey();
    void setRadarPublishableKey(String key);
    String getRadarAnonymousId();
    void setRadarAnonymousId(String id);
    List<MetadataMappings> getRadarMetadataMappings();
    void setRadarMetadataMappings(List<MetadataMappings> mappings);

    /** Calls {@code observer} with the key of each stored value that changes. */
    void registerObserver(Function1<String, Unit> observer);
    /**
     * Takes the observer that was passed to registerObserver; Kotlin lambdas compare by identity,
     * so callers keep that reference instead of writing a new lambda here.
     */
    void removeObserver(Function1<String, Unit> observer);

    /** Forgets the signed-in user's data. */
    void logout();
}
