/*
 * Answers store-specific questions for the running app from shared configuration. Most flags
 * compare the configured store name against a fixed name, a constant set or an enum's store names,
 * while others ask AppSwitchRepository whether a given app id is current. Cart wording picks one
 * of two string resources from the theme's cart-name option, and the message getters prefer a
 * configured theme text over a bundled string. Every value is recomputed on each read, so it
 * follows configuration changes. The two reset overloads swap the resource and configuration
 * sources that some getters read through private fields.
 */
package co.belvirex.app.utils.repositories.shopifystore

import co.belvirex.app.R
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.app.utils.enums.CartLanguage
import co.belvirex.app.utils.enums.CultureKingsCountry
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

object ShopifyStoreRepository : ShopifyStoreRepositoryInterface {
    /**
     * Mutable so the reset overloads can substitute other implementations; both start out as the
     * global singletons.
     */
    private var resourceRepository: ResourceRepositoryInterface = ResourceRepository
    private var belviRexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration

    /**
     * Null when the configuration has no app or no store name, in which case the single-name
     * equality checks below return false.
     */
    private val shopifyStore: String?
        get() = belviRexConfiguration.app?.shopifyStore

    /**
     * Retrieves the current [CartLanguage] option for this app.
     */
    private val cartLanguage: CartLanguage
        get() = CartLanguage.getCartLanguage(belviRexConfiguration.themeOptions?.languageOptions?.cartName)

    /**
     * Any cart language other than CART selects the bag wording; the value is a resource id, not
     * text.
     */
    override val myCartRes: Int
        get() = if (cartLanguage == CartLanguage.CART) R.string.common_my_cart else R.string.common_my_bag

    override val addToCartRes: Int
        get() = if (cartLanguage == CartLanguage.CART) R.string.common_add_to_cart else R.string.common_add_to_bag

    /**
     * A configured message is returned even if it is empty; the bundled string is used only when
     * the option or the theme options are null.
     */
    override val addCheckoutNotesMessage: String
        get() = BelvirexConfiguration.themeOptions?.checkoutNotesMessage
            ?: ResourceRepository.getString(R.string.checkout_notes_add_order_notes)


    override val foursixtyHeaderMessage: String
        get() = BelvirexConfiguration.themeOptions?.foursixtyHeaderMessage
            ?: resourceRepository.getString(R.string.ugc_header_message)

    override val accountURL: String
        get() = "${storeBaseURL}account"

    /**
     * The trailing slash lets accountURL append a path directly.
     */
    override val storeBaseURL: String
        get() = "https://$storeDomain/"

    /**
     * Null without a store name; otherwise the name gains the .myshopify.com suffix, so "shop"
     * becomes shop.myshopify.com.
     */
    override val storeDomain: String?
        get() = BelvirexConfiguration.app?.shopifyStore?.plus(".myshopify.com")

    override val isDoseOfColors: Boolean
        get() = shopifyStore == "sample-store-a"

    override val isUrbanPlanet: Boolean
        get() = shopifyStore == "sample-store-b"

    /**
     * Decided by the current app id rather than the store name, so it can disagree with the
     * store-name flag above.
     */
    override val isUrbanPlanetEnglishStore: Boolean
        get() = AppSwitchRepository().isCurrentApp("APP_ID_PLACEHOLDER_1")

    override val isUrbanPlanetFrenchStore: Boolean
        get() = AppSwitchRepository().isCurrentApp("APP_ID_PLACEHOLDER_2")

    override val isDressBarn: Boolean
        get() = shopifyStore == "sample-store-c"

    override val isFashionNovaProd: Boolean
        get() = shopifyStore == "sample-store-d"
    override val isFashionNovaDev: Boolean
        get() = shopifyStore == "sample-store-e"
    /**
     * True for either the production or the development store name.
     */
    override val isAnyFashionNova: Boolean
        get() = isFashionNovaDev || isFashionNovaProd

    override val isKirill: Boolean
        get() = shopifyStore == "sample-store-f"

    override val isUberChic: Boolean
        get() = shopifyStore == "sample-store-g"

    /**
     * Matches the store name against a set of names rather than a single one.
     */
    override val isPetalAndPup: Boolean
        get() = ShopifyConstants.PETAL_AND_PUP_SHOPIFY_STORES.contains(shopifyStore)

    override val isISawItFirst: Boolean
        get() = shopifyStore == "sample-store-h"

    override val isTheAyurvedaExperience: Boolean
        get() = shopifyStore == "sample-store-i"

    override val isLeClubLeaderPrice: Boolean
        get() = shopifyStore == "sample-store-j"

    override val isClarosa: Boolean
        get() = shopifyStore == "sample-store-k"

    /**
     * True when either of two app ids is current; each check builds a new AppSwitchRepository.
     */
    override val isZulily: Boolean
        get() = (AppSwitchRepository().isCurrentApp("APP_ID_PLACEHOLDER_3") ||
                AppSwitchRepository().isCurrentApp("APP_ID_PLACEHOLDER_4"))

    override val isCultureKings: Boolean
        get() = cultureKingsCountry != null

    /**
     * Takes the first enum entry, in declaration order, whose storeName equals the configured
     * name; null when none match.
     */
    override val cultureKingsCountry: CultureKingsCountry?
        get() = CultureKingsCountry.values().firstOrNull { it.storeName == shopifyStore }

    /**
     * Replaces the [ResourceRepositoryInterface] instance used by this repository.
     */
    fun reset(resourceRepository: ResourceRepositoryInterface) {
        // Only the header-message getter reads this field, so only it sees the substitute.
        this.resourceRepository = resourceRepository
    }

    /**
     * Replaces the [BelvirexConfigurationInterface] instance used by this repository.
     */
    fun reset(belvirexConfiguration: BelvirexConfigurationInterface) {
        // The store name and the cart language read through this field, so every store-name flag
        // and both cart resources follow the substitute.
        belviRexConfiguration = belvirexConfiguration
    }
}
