/*
 * Keeps the app's settings, user session and integration keys in one private SharedPreferences
 * file through a few typed helpers. Strings, booleans and longs are stored as they are, and enums
 * by name. Writing null through a nullable setter removes the key, so those getters can tell
 * "never set" from a stored value. Observers are wrapped in platform listeners held in a map,
 * logout removes only the user keys, and one shared instance is built lazily from the application.
 */
package co.belvirex.app.utils.helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.analytics.enums.AdTrackingOptIn
import co.belvirex.app.analytics.enums.AppLauncherSourceType
import co.belvirex.app.analytics.models.UTMParams
import co.belvirex.app.models.RecentlyViewedItem
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.cart.PersistableCartItem
import co.belvirex.app.models.checkout.LocalCheckout
import co.belvirex.app.models.settings.integrations.radar.MetadataMappings
import co.belvirex.commondomain.commerce.UserTokens
import co.belvirex.datamodel.models.wishlist.Wishlist
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * [PreferencesHelperInterface] kept in the app's SharedPreferences; objects are stored as JSON.
 */
class PreferencesHelper(
    context: Context,
    private val gson: Gson = Gson(),
) : PreferencesHelperInterface {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /* SharedPreferences holds its listeners weakly: keep them here. */
    private val observers = mutableMapOf<(String) -> Unit, SharedPreferences.OnSharedPreferenceChangeListener>()

    /* Per app process, not stored. */
    private var hasSyncedCart = false

    /**
     * Null when the key is absent, because the default passed is null.
     */
    private fun string(key: String): String? = preferences.getString(key, null)
    /**
     * The androidx edit extension applies rather than commits, so a read right after sees the new
     * value in memory while the file is written later.
     */
    private fun putString(key: String, value: String?) =
        preferences.edit { if (value == null) remove(key) else putString(key, value) }

    /**
     * An absent key reads as the default, false unless another is given, so these getters cannot
     * tell "unset" from false.
     */
    private fun boolean(key: String, default: Boolean = false) = preferences.getBoolean(key, default)
    private fun putBoolean(key: String, value: Boolean) = preferences.edit { putBoolean(key, value) }

    /**
     * contains is checked first because getLong needs a default, and 0 could be a real value; an
     * absent key reads as null.
     */
    private fun long(key: String): Long? = if (preferences.contains(key)) preferences.getLong(key, 0L) else null
    private fun putLong(key: String, value: Long?) =
        preferences.edit { if (value == null) remove(key) else putLong(key, value) }

    /**
     * The reified T and an anonymous TypeToken keep generic arguments such as
     * List<PersistableCartItem> at runtime, so Gson builds the real element types instead of
     * generic maps. A stored string that is not valid JSON for T makes fromJson throw, and nothing
     * here catches it.
     */
    private inline fun <reified T> json(key: String): T? =
        string(key)?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }
    /**
     * Null removes the key through putString; any other value is written as its JSON text.
     */
    private fun putJson(key: String, value: Any?) = putString(key, value?.let(gson::toJson))

    override fun getAppId(): String? = string(APP_ID_KEY)
    override fun setAppId(appId: String?) = putString(APP_ID_KEY, appId)

    override fun getRegistrationToken(): String? = string(REGISTRATION_TOKEN_KEY)
    override fun setRegistrationToken(token: String?) = putString(REGISTRATION_TOKEN_KEY, token)

    /**
     * Defaults to true, so a fresh install counts as a first launch until the flag is set to
     * false.
     */
    override fun isFirstLaunch(): Boolean = boolean(FIRST_LAUNCH_KEY, true)
    override fun setFirstLaunch(firstLaunch: Boolean) = putBoolean(FIRST_LAUNCH_KEY, firstLaunch)
    /**
     * Dates are stored as strings in whatever format the caller writes.
     */
    override fun getFirstLaunchDate(): String? = string(FIRST_LAUNCH_DATE_KEY)
    override fun setFirstLaunchDate(date: String?) = putString(FIRST_LAUNCH_DATE_KEY, date)
    override fun getFlexibleUpdateCancelledDate(): String? = string(FLEXIBLE_UPDATE_CANCELLED_DATE_KEY)
    override fun setFlexibleUpdateCancelledDate(date: String?) = putString(FLEXIBLE_UPDATE_CANCELLED_DATE_KEY, date)
    override fun getLastPushDeclinedMillis(): Long? = long(LAST_PUSH_DECLINED_KEY)
    override fun setLastPushDeclinedMillis(millis: Long?) = putLong(LAST_PUSH_DECLINED_KEY, millis)
    override fun getLastLocationDeclinedMillis(): Long? = long(LAST_LOCATION_DECLINED_KEY)
    override fun setLastLocationDeclinedMillis(millis: Long?) = putLong(LAST_LOCATION_DECLINED_KEY, millis)
    /**
     * contains keeps three states apart: unset gives null, otherwise the stored true or false.
     */
    override fun getLastPushNotificationsEnabled(): Boolean? =
        if (preferences.contains(LAST_PUSH_ENABLED_KEY)) boolean(LAST_PUSH_ENABLED_KEY) else null
    override fun setLastPushNotificationsEnabled(enabled: Boolean?) =
        preferences.edit { if (enabled == null) remove(LAST_PUSH_ENABLED_KEY) else putBoolean(LAST_PUSH_ENABLED_KEY, enabled) }
    override fun getSmsOptInCloseDate(): String? = string(SMS_OPT_IN_CLOSE_DATE_KEY)
    override fun setSmsOptInCloseDate(date: String?) = putString(SMS_OPT_IN_CLOSE_DATE_KEY, date)
    override fun getHasAlreadyOptedInToSMS(): Boolean = boolean(SMS_OPTED_IN_KEY)
    override fun setHasAlreadyOptedInToSMS(optedIn: Boolean) = putBoolean(SMS_OPTED_IN_KEY, optedIn)
    override fun setLaunchedFromPushNotification(launchedFromPush: Boolean) =
        putBoolean(LAUNCHED_FROM_PUSH_KEY, launchedFromPush)

    /**
     * Stored by enum name; a stored name that matches no entry reads as null.
     */
    override fun getAppLauncherSourceType(): AppLauncherSourceType? =
        string(APP_LAUNCHER_SOURCE_KEY)?.let { name -> AppLauncherSourceType.entries.firstOrNull { it.name == name } }
    override fun setAppLauncherSourceType(type: AppLauncherSourceType?) = putString(APP_LAUNCHER_SOURCE_KEY, type?.name)
    override fun getUtmParams(): UTMParams? = json(UTM_PARAMS_KEY)
    override fun setUtmParams(params: UTMParams?) = putJson(UTM_PARAMS_KEY, params)
    /**
     * An unset or unknown name falls back to ASK_FOR_CONSENT, so setting null also restores that
     * default.
     */
    override fun getAdTrackingOptIn(): AdTrackingOptIn =
        AdTrackingOptIn.entries.firstOrNull { it.name == string(AD_TRACKING_OPT_IN_KEY) } ?: AdTrackingOptIn.ASK_FOR_CONSENT
    override fun setAdTrackingOptIn(optIn: AdTrackingOptIn?) = putString(AD_TRACKING_OPT_IN_KEY, optIn?.name)
    override fun isOptedOutOfThirdPartyTracking(): Boolean = boolean(OPTED_OUT_OF_TRACKING_KEY)
    override fun setOptedOutOfThirdPartyTracking(optedOut: Boolean) = putBoolean(OPTED_OUT_OF_TRACKING_KEY, optedOut)
    override fun getSelectedCountryCode(): String? = string(SELECTED_COUNTRY_CODE_KEY)
    override fun setSelectedCountryCode(countryCode: String?) = putString(SELECTED_COUNTRY_CODE_KEY, countryCode)
    /**
     * Unset reads as an empty string, not null.
     */
    override fun getFeatureFlagUserGroup(): String = string(FEATURE_FLAG_USER_GROUP_KEY).orEmpty()
    override fun setFeatureFlagUserGroup(group: String?) = putString(FEATURE_FLAG_USER_GROUP_KEY, group)

    /**
     * The local checkout, cart note and custom attributes are removed by logout; the cart items
     * below are not.
     */
    override fun getLocalCheckout(): LocalCheckout? = json(LOCAL_CHECKOUT_KEY)
    override fun setLocalCheckout(checkout: LocalCheckout?) = putJson(LOCAL_CHECKOUT_KEY, checkout)
    override fun getCartNote(): String? = string(CART_NOTE_KEY)
    override fun setCartNote(note: String?) = putString(CART_NOTE_KEY, note)
    /**
     * Gson stores each Pair reflectively as an object with first and second fields.
     */
    override fun getCartCustomAttributes(): List<Pair<String, String>>? = json(CART_CUSTOM_ATTRIBUTES_KEY)
    override fun setCartCustomAttributes(attributes: List<Pair<String, String>>?) =
        putJson(CART_CUSTOM_ATTRIBUTES_KEY, attributes)
    /**
     * An unset cart reads as an empty list rather than null.
     */
    override fun getCartItems(): List<PersistableCartItem> = json(CART_ITEMS_KEY) ?: emptyList()
    override fun setCartItems(items: List<PersistableCartItem>?) = putJson(CART_ITEMS_KEY, items)
    /**
     * Read and written without touching the file; logout also sets it back to false.
     */
    override fun getHasSyncedCartInSession(): Boolean = hasSyncedCart
    override fun setHasSyncedCartInSession(synced: Boolean) {
        hasSyncedCart = synced
    }
    /**
     * The purchase and review flags default to false and survive logout.
     */
    override fun getHasMadeFirstPurchase(): Boolean = boolean(FIRST_PURCHASE_KEY)
    override fun setHasMadeFirstPurchase(made: Boolean) = putBoolean(FIRST_PURCHASE_KEY, made)
    override fun getHasSeenInAppReviewDialog(): Boolean = boolean(IN_APP_REVIEW_SEEN_KEY)
    override fun setHasSeenInAppReviewDialog(seen: Boolean) = putBoolean(IN_APP_REVIEW_SEEN_KEY, seen)

    /**
     * The email, tokens, account creation time, auth token and hash below are all removed by
     * logout.
     */
    override fun getUserEmail(): String? = string(USER_EMAIL_KEY)
    override fun setUserEmail(email: String?) = putString(USER_EMAIL_KEY, email)
    override fun getUserTokens(): UserTokens? = json(USER_TOKENS_KEY)
    override fun setUserTokens(tokens: UserTokens?) = putJson(USER_TOKENS_KEY, tokens)
    override fun getUserAccountCreationTime(): Long? = long(USER_ACCOUNT_CREATION_TIME_KEY)
    override fun setUserAccountCreationTime(millis: Long?) = putLong(USER_ACCOUNT_CREATION_TIME_KEY, millis)
    override fun getBelvirexAuthToken(): String? = string(BELVIREX_AUTH_TOKEN_KEY)
    override fun setBelvirexAuthToken(token: String?) = putString(BELVIREX_AUTH_TOKEN_KEY, token)
    override fun getCtkHash(): String? = string(CTK_HASH_KEY)
    override fun setCtkHash(hash: String?) = putString(CTK_HASH_KEY, hash)
    /**
     * An unset wishlist reads as an empty one with a blank name, so callers never get null.
     */
    override fun getBelvirexWishlist(): Wishlist =
        json(BELVIREX_WISHLIST_KEY) ?: Wishlist(items = emptyList(), listName = "")
    override fun setBelvirexWishlist(wishlist: Wishlist?) = putJson(BELVIREX_WISHLIST_KEY, wishlist)
    override fun getRecentlyViewedItems(): List<RecentlyViewedItem> = json(RECENTLY_VIEWED_KEY) ?: emptyList()
    override fun setRecentlyViewedItems(items: List<RecentlyViewedItem>?) = putJson(RECENTLY_VIEWED_KEY, items)
    /**
     * The favorite store and recently viewed items survive logout.
     */
    override fun getFavoriteStore(): StoreLocation? = json(FAVORITE_STORE_KEY)
    override fun setFavoriteStore(store: StoreLocation?) = putJson(FAVORITE_STORE_KEY, store)
    /**
     * The applied reward id is removed by logout; the unclaimed rewards map is not.
     */
    override fun getAppliedRewardId(): Long? = long(APPLIED_REWARD_ID_KEY)
    override fun setAppliedRewardId(rewardId: Long?) = putLong(APPLIED_REWARD_ID_KEY, rewardId)
    /**
     * Keyed by email, with each value a list of JSON strings; unset reads as an empty map.
     */
    override fun getUnclaimedRewardsJsons(): Map<String, List<String>> = json(UNCLAIMED_REWARDS_KEY) ?: emptyMap()
    override fun setUnclaimedRewardsJsons(rewardsByEmail: Map<String, List<String>>?) =
        putJson(UNCLAIMED_REWARDS_KEY, rewardsByEmail)

    /**
     * Integration flags read false and integration keys read null until set; logout removes none
     * of them except the one email key listed in USER_KEYS.
     */
    override fun isBranchEnabled(): Boolean = boolean(BRANCH_ENABLED_KEY)
    override fun setBranchEnabled(enabled: Boolean) = putBoolean(BRANCH_ENABLED_KEY, enabled)
    override fun isIterableEnabled(): Boolean = boolean(ITERABLE_ENABLED_KEY)
    override fun setIterableEnabled(enabled: Boolean) = putBoolean(ITERABLE_ENABLED_KEY, enabled)
    override fun getIterableApiKey(): String? = string(ITERABLE_API_KEY)
    override fun setIterableApiKey(key: String?) = putString(ITERABLE_API_KEY, key)
    override fun getIterableEmail(): String? = string(ITERABLE_EMAIL_KEY)
    override fun setIterableEmail(email: String?) = putString(ITERABLE_EMAIL_KEY, email)
    override fun getHasIterableDeviceToken(): Boolean = boolean(ITERABLE_DEVICE_TOKEN_KEY)
    override fun setHasIterableDeviceToken(hasToken: Boolean) = putBoolean(ITERABLE_DEVICE_TOKEN_KEY, hasToken)
    override fun isKlaviyoEnabled(): Boolean = boolean(KLAVIYO_ENABLED_KEY)
    override fun setKlaviyoEnabled(enabled: Boolean) = putBoolean(KLAVIYO_ENABLED_KEY, enabled)
    override fun getKlaviyoApiKey(): String? = string(KLAVIYO_API_KEY)
    override fun setKlaviyoApiKey(key: String?) = putString(KLAVIYO_API_KEY, key)
    override fun isOmetriaEnabled(): Boolean = boolean(OMETRIA_ENABLED_KEY)
    override fun setOmetriaEnabled(enabled: Boolean) = putBoolean(OMETRIA_ENABLED_KEY, enabled)
    override fun getOmetriaApiKey(): String? = string(OMETRIA_API_KEY)
    override fun setOmetriaApiKey(key: String?) = putString(OMETRIA_API_KEY, key)
    override fun isBrazeEnabled(): Boolean = boolean(BRAZE_ENABLED_KEY)
    override fun setBrazeEnabled(enabled: Boolean) = putBoolean(BRAZE_ENABLED_KEY, enabled)
    override fun getBrazeApiKey(): String? = string(BRAZE_API_KEY)
    override fun setBrazeApiKey(key: String?) = putString(BRAZE_API_KEY, key)
    override fun getBrazeDomain(): String? = string(BRAZE_DOMAIN_KEY)
    override fun setBrazeDomain(domain: String?) = putString(BRAZE_DOMAIN_KEY, domain)
    override fun getBrazeCustomExternalId(): String? = string(BRAZE_EXTERNAL_ID_KEY)
    override fun setBrazeCustomExternalId(id: String?) = putString(BRAZE_EXTERNAL_ID_KEY, id)
    override fun isCordialEnabled(): Boolean = boolean(CORDIAL_ENABLED_KEY)
    override fun setCordialEnabled(enabled: Boolean) = putBoolean(CORDIAL_ENABLED_KEY, enabled)
    /**
     * Unlike the other integration flags, this one defaults to true when unset.
     */
    override fun isCordialSendPurchaseEventEnabled(): Boolean = boolean(CORDIAL_PURCHASE_EVENT_KEY, true)
    override fun setCordialSendPurchaseEventEnabled(enabled: Boolean) = putBoolean(CORDIAL_PURCHASE_EVENT_KEY, enabled)
    override fun getCordialAccountKey(): String? = string(CORDIAL_ACCOUNT_KEY)
    override fun setCordialAccountKey(key: String?) = putString(CORDIAL_ACCOUNT_KEY, key)
    override fun getCordialChannelKey(): String? = string(CORDIAL_CHANNEL_KEY)
    override fun setCordialChannelKey(key: String?) = putString(CORDIAL_CHANNEL_KEY, key)
    override fun getCordialEventsStreamUrl(): String? = string(CORDIAL_EVENTS_STREAM_URL_KEY)
    override fun setCordialEventsStreamUrl(url: String?) = putString(CORDIAL_EVENTS_STREAM_URL_KEY, url)
    override fun getCordialMessageHubUrl(): String? = string(CORDIAL_MESSAGE_HUB_URL_KEY)
    override fun setCordialMessageHubUrl(url: String?) = putString(CORDIAL_MESSAGE_HUB_URL_KEY, url)
    override fun getCordialAnonymousId(): String? = string(CORDIAL_ANONYMOUS_ID_KEY)
    override fun setCordialAnonymousId(id: String?) = putString(CORDIAL_ANONYMOUS_ID_KEY, id)
    override fun isRadarEnabled(): Boolean = boolean(RADAR_ENABLED_KEY)
    override fun setRadarEnabled(enabled: Boolean) = putBoolean(RADAR_ENABLED_KEY, enabled)
    override fun getRadarPublishableKey(): String? = string(RADAR_PUBLISHABLE_KEY)
    override fun setRadarPublishableKey(key: String?) = putString(RADAR_PUBLISHABLE_KEY, key)
    override fun getRadarAnonymousId(): String? = string(RADAR_ANONYMOUS_ID_KEY)
    override fun setRadarAnonymousId(id: String?) = putString(RADAR_ANONYMOUS_ID_KEY, id)
    /**
     * Unset reads as null, not as an empty list, unlike the cart and recently viewed lists.
     */
    override fun getRadarMetadataMappings(): List<MetadataMappings>? = json(RADAR_METADATA_MAPPINGS_KEY)
    override fun setRadarMetadataMappings(mappings: List<MetadataMappings>?) =
        putJson(RADAR_METADATA_MAPPINGS_KEY, mappings)

    /**
     * The platform listener drops a null key, which the platform can send, before calling the
     * observer. The listener is stored under the lambda itself, so removeObserver must be given
     * that same lambda instance to find it.
     */
    override fun registerObserver(observer: (String) -> Unit) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> key?.let(observer) }
        observers[observer] = listener
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun removeObserver(observer: (String) -> Unit) {
        // Only a lambda previously passed to registerObserver is found; for any other lambda this
        // does nothing.
        observers.remove(observer)?.let(preferences::unregisterOnSharedPreferenceChangeListener)
    }

    /**
     * Clears the session flag and the USER_KEYS entries in one edit. The app id, integration
     * settings, cart items, wishlist, favorite store and the other keys stay.
     */
    override fun logout() {
        hasSyncedCart = false
        preferences.edit { USER_KEYS.forEach(::remove) }
    }

    companion object {
        /**
         * Renaming this opens a different file, so existing installs would lose every stored
         * value.
         */
        private const val PREFERENCES_NAME = "belvirex_preferences"

        /**
         * These strings are the names on disk: changing one makes its stored value unreachable.
         * Where a constant's name differs from its string, as for the push, tracking, external id
         * and purchase event keys, the string is what counts.
         */
        private const val APP_ID_KEY = "APP_ID_KEY"
        private const val REGISTRATION_TOKEN_KEY = "REGISTRATION_TOKEN_KEY"
        private const val FIRST_LAUNCH_KEY = "FIRST_LAUNCH_KEY"
        private const val FIRST_LAUNCH_DATE_KEY = "FIRST_LAUNCH_DATE_KEY"
        private const val FLEXIBLE_UPDATE_CANCELLED_DATE_KEY = "FLEXIBLE_UPDATE_CANCELLED_DATE_KEY"
        private const val LAST_PUSH_DECLINED_KEY = "LAST_PUSH_DECLINED_KEY"
        private const val LAST_LOCATION_DECLINED_KEY = "LAST_LOCATION_DECLINED_KEY"
        private const val LAST_PUSH_ENABLED_KEY = "LAST_PUSH_NOTIFICATIONS_ENABLED_KEY"
        private const val SMS_OPT_IN_CLOSE_DATE_KEY = "SMS_OPT_IN_CLOSE_DATE_KEY"
        private const val SMS_OPTED_IN_KEY = "SMS_OPTED_IN_KEY"
        private const val LAUNCHED_FROM_PUSH_KEY = "LAUNCHED_FROM_PUSH_NOTIFICATION_KEY"
        private const val APP_LAUNCHER_SOURCE_KEY = "APP_LAUNCHER_SOURCE_KEY"
        private const val UTM_PARAMS_KEY = "UTM_PARAMS_KEY"
        private const val AD_TRACKING_OPT_IN_KEY = "AD_TRACKING_OPT_IN_KEY"
        private const val OPTED_OUT_OF_TRACKING_KEY = "OPTED_OUT_OF_THIRD_PARTY_TRACKING_KEY"
        private const val SELECTED_COUNTRY_CODE_KEY = "SELECTED_COUNTRY_CODE_KEY"
        private const val FEATURE_FLAG_USER_GROUP_KEY = "FEATURE_FLAG_USER_GROUP_KEY"
        private const val LOCAL_CHECKOUT_KEY = "LOCAL_CHECKOUT_KEY"
        private const val CART_NOTE_KEY = "CART_NOTE_KEY"
        private const val CART_CUSTOM_ATTRIBUTES_KEY = "CART_CUSTOM_ATTRIBUTES_KEY"
        private const val CART_ITEMS_KEY = "CART_ITEMS_KEY"
        private const val FIRST_PURCHASE_KEY = "FIRST_PURCHASE_KEY"
        private const val IN_APP_REVIEW_SEEN_KEY = "IN_APP_REVIEW_SEEN_KEY"
        private const val USER_EMAIL_KEY = "USER_EMAIL_KEY"
        private const val USER_TOKENS_KEY = "USER_TOKENS_KEY"
        private const val USER_ACCOUNT_CREATION_TIME_KEY = "USER_ACCOUNT_CREATION_TIME_KEY"
        private const val BELVIREX_AUTH_TOKEN_KEY = "BELVIREX_AUTH_TOKEN_KEY"
        private const val CTK_HASH_KEY = "CTK_HASH_KEY"
        private const val BELVIREX_WISHLIST_KEY = "BELVIREX_WISHLIST_KEY"
        private const val RECENTLY_VIEWED_KEY = "RECENTLY_VIEWED_KEY"
        private const val FAVORITE_STORE_KEY = "FAVORITE_STORE_KEY"
        private const val APPLIED_REWARD_ID_KEY = "APPLIED_REWARD_ID_KEY"
        private const val UNCLAIMED_REWARDS_KEY = "UNCLAIMED_REWARDS_KEY"
        private const val BRANCH_ENABLED_KEY = "BRANCH_ENABLED_KEY"
        private const val ITERABLE_ENABLED_KEY = "ITERABLE_ENABLED_KEY"
        private const val ITERABLE_API_KEY = "ITERABLE_API_KEY"
        private const val ITERABLE_EMAIL_KEY = "ITERABLE_EMAIL_KEY"
        private const val ITERABLE_DEVICE_TOKEN_KEY = "ITERABLE_DEVICE_TOKEN_KEY"
        private const val KLAVIYO_ENABLED_KEY = "KLAVIYO_ENABLED_KEY"
        private const val KLAVIYO_API_KEY = "KLAVIYO_API_KEY"
        private const val OMETRIA_ENABLED_KEY = "OMETRIA_ENABLED_KEY"
        private const val OMETRIA_API_KEY = "OMETRIA_API_KEY"
        private const val BRAZE_ENABLED_KEY = "BRAZE_ENABLED_KEY"
        private const val BRAZE_API_KEY = "BRAZE_API_KEY"
        private const val BRAZE_DOMAIN_KEY = "BRAZE_DOMAIN_KEY"
        private const val BRAZE_EXTERNAL_ID_KEY = "BRAZE_CUSTOM_EXTERNAL_ID_KEY"
        private const val CORDIAL_ENABLED_KEY = "CORDIAL_ENABLED_KEY"
        private const val CORDIAL_PURCHASE_EVENT_KEY = "CORDIAL_SEND_PURCHASE_EVENT_KEY"
        private const val CORDIAL_ACCOUNT_KEY = "CORDIAL_ACCOUNT_KEY"
        private const val CORDIAL_CHANNEL_KEY = "CORDIAL_CHANNEL_KEY"
        private const val CORDIAL_EVENTS_STREAM_URL_KEY = "CORDIAL_EVENTS_STREAM_URL_KEY"
        private const val CORDIAL_MESSAGE_HUB_URL_KEY = "CORDIAL_MESSAGE_HUB_URL_KEY"
        private const val CORDIAL_ANONYMOUS_ID_KEY = "CORDIAL_ANONYMOUS_ID_KEY"
        private const val RADAR_ENABLED_KEY = "RADAR_ENABLED_KEY"
        private const val RADAR_PUBLISHABLE_KEY = "RADAR_PUBLISHABLE_KEY"
        private const val RADAR_ANONYMOUS_ID_KEY = "RADAR_ANONYMOUS_ID_KEY"
        private const val RADAR_METADATA_MAPPINGS_KEY = "RADAR_METADATA_MAPPINGS_KEY"

        /* What belongs to the signed-in user; [logout] forgets it. */
        private val USER_KEYS = listOf(
            USER_EMAIL_KEY, USER_TOKENS_KEY, USER_ACCOUNT_CREATION_TIME_KEY, BELVIREX_AUTH_TOKEN_KEY,
            LOCAL_CHECKOUT_KEY, CART_NOTE_KEY, CART_CUSTOM_ATTRIBUTES_KEY, APPLIED_REWARD_ID_KEY, ITERABLE_EMAIL_KEY, CTK_HASH_KEY,
        )

        /**
         * Built on first use from the application instance. Every caller of getInstance shares
         * this one object, and with it the observer map and the session flag.
         */
        val instance: PreferencesHelperInterface by lazy { PreferencesHelper(BelvirexBaseApplication.instance) }

        /**
         * The instance property already generates getInstance() on the companion for the JVM, so
         * this function needs another JVM name; Java callers use sharedInstance().
         */
        @JvmName("sharedInstance")
        fun getInstance(): PreferencesHelperInterface = instance
    }
}
