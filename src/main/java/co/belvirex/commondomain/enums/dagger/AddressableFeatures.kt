/*
 * Holds, for each addressable feature, the fully qualified JVM name of a provider class as a plain
 * string, so the class can be resolved by name at runtime. The compiler does not check these
 * strings, so a provider class that is moved or renamed leaves a stale value here.
 */
package co.belvirex.commondomain.enums.dagger

enum class AddressableFeatures(private val className: String) {
    /**
     * The escaped dollar stops Kotlin from reading a string template. In a JVM binary name the
     * dollar separates a nested class from its outer class, so this names Provider inside
     * AccountFeatureImpl.
     */
    ACCOUNT_FEATURE("co.belvirex.app.account.modules.AccountFeatureImpl\$Provider"),
    /**
     * Unlike the other entries, this one names a top-level class, not a nested Provider.
     */
    BLOCKS_PAGE_FEATURE("co.belvirex.app.blockspage.view.di.BlocksPageProvider"),
    COLLECTION_LIST_FEATURE("co.belvirex.app.collectionlist.CollectionListFeatureImpl\$Provider"),
    CART_FEATURE("co.belvirex.app.cart.CartFeatureImpl\$Provider"),
    DASHBOARD_FEATURE("co.belvirex.app.dashboard.DashboardFeatureImpl\$Provider"),
    WEB_BRIDGE_PAGES_FEATURE("co.belvirex.webbridgepages.di.WebBridgePagesFeatureImpl\$Provider"),
    LOYALTY_FEATURE("co.belvirex.app.loyalty.modules.LoyaltyFeatureImpl\$Provider"),
    ORDER_FEATURE("co.belvirex.app.order.OrderFeatureImpl\$Provider"),
    NOTIFICATIONS_FEATURE("co.belvirex.app.notifications.modules.NotificationsFeatureImpl\$Provider"),
    PRODUCT_RECOMMENDATIONS_FEATURE("co.belvirex.app.productrecommendations.di.ProductRecommendationsFeatureImpl\$Provider"),
    REFERRAL_FEATURE("co.belvirex.app.referral.ReferralFeatureImpl\$Provider"),
    SEARCH_FEATURE("co.belvirex.app.search.modules.search.SearchFeatureImpl\$Provider"),
    SMS_OPT_IN_FEATURE("co.belvirex.app.smsoptin.SmsOptInFeatureImpl\$Provider"),
    STORE_LOCATOR_FEATURE("co.belvirex.app.storeLocator.modules.StoreLocatorFeatureImpl\$Provider"),
    UGC_FEATURE("co.belvirex.app.ugc.UGCFeatureImpl\$Provider")
    ;

    /**
     * Read-only view of the private class name.
     */
    val dynamicFeaturePath: String
        get() = className
}
