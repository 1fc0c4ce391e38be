/*
 * Binds a Shopify product, or a cart line, into one product-list cell whose views a subclass
 * supplies through the `viewsList` map. Every view lookup is a key plus a safe cast, so a missing
 * key or a view of another type gives null and that part of the binding is skipped. For products,
 * `setupProductView` asks the dynamic-settings use case for a variant. It then loads the image and
 * runs `setupView`, which fills title, price, flash-sale timer, compare-at description, sold-out
 * label, promo banner and badges. For cart lines, `updatePrice` hides the subscription and
 * discount views, then picks exactly one pricing branch from the item's flags.
 */
package co.belvirex.app.utils.adapters

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.models.promobanner.PromoBannerPosition
import co.belvirex.app.models.recharge.LegacyRechargeProduct
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.utils.customviews.FlashSaleCountdownView
import co.belvirex.app.utils.extensions.applyThemedProductImageAspectRatio
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.setComparePrice
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setProductPrice
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.getAvailableVariant
import co.belvirex.app.utils.extensions.shopify.availableVariants
import co.belvirex.app.utils.extensions.shopify.getCollectionHandles
import co.belvirex.app.utils.extensions.shopify.currency
import co.belvirex.app.utils.extensions.shopify.currencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.extensions.shopify.flashSaleData
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.price
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelperInterface
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.usecases.GetDynamicProductSettingsVariantUseCase
import co.belvirex.app.utils.usecases.GetPriceCompareAtUseCase
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.pokos.FlashSaleData
import co.belvirex.commonui.customviews.SubscriptionView
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.bumptech.glide.RequestManager
import com.google.android.material.card.MaterialCardView
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * The two collection settings are passed to the variant use case and also switch on the
 * dynamic-settings flag in `setupView`. `showBadges` and `hideBottomBadgeWhenSoldOut` drive the
 * badge cards. Default arguments are evaluated only when the caller omits them, but
 * `themeV2Colors` below always reads the application instance, so that instance must exist before
 * any holder is built.
 */
abstract class ProductViewHolder(
    private val glideManager: RequestManager,
    private val view: View,
    private val imageFill: Boolean? = null,
    private val filterPlusSizeImages: Boolean = false,
    private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface = PDPCountdownTimerHelper(),
    private val getDynamicProductSettingsVariantUseCase: GetDynamicProductSettingsVariantUseCase = GetDynamicProductSettingsVariantUseCase(),
    private val getPriceCompareAtUseCase: GetPriceCompareAtUseCase = GetPriceCompareAtUseCase(),
    open val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    open val showBadges: Boolean = false,
    open val hideBottomBadgeWhenSoldOut: Boolean = false,
    open val collectionImageTagMetafield: String? = null,
    open val collectionLowestCostMetafield: Boolean = false,
    open val enableCompareAtDisplay: Boolean = true
) : RecyclerView.ViewHolder(view) {

    /**
     * Gives the colours used for the title, secondary text, disabled background and sold-out text
     * on every bind.
     */
    open val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

    /**
     * These are lazy because `viewsList` is abstract and set by the subclass, whose initialisers
     * run after this base constructor. Reading it eagerly here would see an uninitialised map.
     * After the first access each result is cached, so later changes to the map are not seen.
     */
    private val itemNameView: TextView? by lazy { getTextView("itemName") }
    private val priceView: TextView? by lazy { getTextView("itemPrice") }
    private val comparePriceView: TextView? by lazy { getTextView("itemComparePrice") }
    private val priceDescription: TextView? by lazy { getTextView("itemPriceDescription") }
    private val discountView: TextView? by lazy { getTextView("itemDiscount") }
    /**
     * Safe casts: an entry of another view type yields null and the timer or subscription step is
     * silently skipped.
     */
    private val flashSaleTimer: FlashSaleCountdownView? by lazy { viewsList["priceTimer"] as? FlashSaleCountdownView }
    private val subscriptionView: SubscriptionView? by lazy { viewsList["itemSubscription"] as? SubscriptionView }

    /**
     * Keys read by this class include itemName, itemPrice, itemComparePrice, itemPriceDescription,
     * itemDiscount, priceTimer, itemSubscription, image, soldOut, promoBannerImageOverlay and the
     * badgeTop/Bottom/Below card, title and icon keys.
     */
    abstract val viewsList: Map<String, @JvmSuppressWildcards View?>
    /**
     * Set only when the use case returns a variant and never cleared here, so after a bind without
     * one it still holds the id from an earlier bind.
     */
    open var dynamicProductSettingsVariantId: String? = null

    open fun setupProductView(product: Storefront.Product) {
        val variant = getDynamicProductSettingsVariantUseCase(
            product,
            collectionImageTagMetafield,
            collectionLowestCostMetafield
        )
        // No chosen variant: image and prices are bound from the product alone, with every variant
        // argument left at its default.
        if (variant == null) {
            setupFirstVariantView(product)
        } else {
            setupVariantView(product, variant)
            // Recorded after the views are bound, as the raw id of the variant actually shown.
            dynamicProductSettingsVariantId = RawIdHelper.rawId(variant)
        }
    }

    /**
     * The compare-at price from `getPriceCompareAtUseCase` wins over the variant's own compare-at
     * price, and its prefix and description fall back to empty strings. For example, a use-case
     * result of 30 is shown even when the variant's compare-at is 25. Only when the use case
     * returns null does the variant's value, possibly null, go through.
     */
    protected fun setupVariantView(product: Storefront.Product, variant: Storefront.ProductVariant) {
        setupImage(product, variant)

        val priceCompareAt = getPriceCompareAtUseCase(variant)
        val compareAtPrice = priceCompareAt?.price ?: variant.currencyCompareAtPrice
        setupView(
            product,
            variant.currencyPrice,
            compareAtPrice,
            priceCompareAt?.prefix ?: "",
            variant.currency,
            priceCompareAt?.description ?: "",
            product.flashSaleData
        )
    }

    /**
     * Finds the variant whose raw id equals `variantId`. When there is no such variant, the whole
     * product path runs instead and the returned pair carries no variant. That lets callers see
     * which variant was really bound.
     */
    protected fun setupVariantView(
        product: Storefront.Product,
        variantId: String? = null
    ): ProductWithVariant {
        val variant = product.variantsObjects
            ?.find { RawIdHelper.rawId(it) == variantId }
        return if (variant != null) {
            setupVariantView(product, variant)
            ProductWithVariant(product, variant)
        } else {
            setupProductView(product)
            ProductWithVariant(product)
        }
    }

    /**
     * Both optional views are hidden first, so a recycled holder never keeps a subscription label
     * or discount message from a previous item.
     */
    protected fun updatePrice(item: CartItem) {
        subscriptionView?.gone()
        discountView?.gone()

        // Order is the priority: subscription beats free gift, and free gift beats a plain
        // discount. The strikethrough flag only applies when none of those hold. If nothing
        // matches, the price views keep whatever text they already had.
        when {
            item.isSubscription -> setupSubscriptionDiscount(item)
            item.isFreeGift -> setupFreeGiftDiscount(item)
            item.isDiscounted -> setupDiscount(item)
            FeatureFlagRepository.isCartPriceStrikethroughEnabled() -> useCostForPricing(item)
        }
    }

    /**
     * Shows the line's cost and cost compare-at price, rather than the product price, with the
     * variant's currency.
     */
    private fun useCostForPricing(item: CartItem) {
        priceView?.let {
            it.setProductPrice(
                item.product,
                item.costPrice,
                item.costCompareAtPrice,
                variantCurrency = item.variant.currency,
                comparePriceTextView = comparePriceView,
                enableCompareAtDisplay = enableCompareAtDisplay
            )
        }
    }

    /**
     * Sold out means the product has no available variants at all, however many variants it lists.
     */
    protected fun isProductSoldOut(product: Storefront.Product): Boolean {
        return product.availableVariants.isEmpty()
    }

    /**
     * A variant counts as sold out when its id is not found among the product's available
     * variants.
     */
    protected fun isProductVariantSoldOut(product: Storefront.Product, variantId: String): Boolean {
        return product.getAvailableVariant(variantId) == null
    }

    /**
     * Coming soon needs both a countdown-timer block and a valid future date on the product.
     * Without the block the date is never checked.
     */
    protected fun isComingSoon(product: Storefront.Product): Boolean {
        return if (pdpCountdownTimerHelper.hasCountdownTimerBlock()) {
            pdpCountdownTimerHelper.hasValidFutureMetafieldDate(product)
        } else {
            false
        }
    }

    private fun getDynamicProductSettingsVariant(product: Storefront.Product): Storefront.ProductVariant? {
        return when {
            collectionImageTagMetafield.isNullOrEmpty().not() -> {
                product.variantsObjects
                    ?.find { it.image?.altText == collectionImageTagMetafield }
            }

            collectionLowestCostMetafield -> {
                product.availableVariants.minByOrNull { it.currencyPrice }
            }

            else -> null
        }
    }

    /**
     * Uses the product's default image, because the variant argument is null, and default prices.
     */
    private fun setupFirstVariantView(product: Storefront.Product) {
        setupImage(product)
        setupView(product)
    }

    /**
     * Always shows the subscription frequency first, then chooses the price display. Null costs
     * count as zero in the comparison: cost 20 with compare-at 25 shows 20 against a struck 25,
     * while cost 25 with compare-at 25 falls to `setProductPrice`.
     */
    private fun costBasedSetupSubscriptionDiscount(item: CartItem) {
        // The `is` checks smart-cast the subscription to a non-null value, so the text helpers
        // receive an instance here. Any other type gives empty text, but the view is still made
        // visible.
        subscriptionView?.setText(
            when (val subscription = item.subscriptionProduct) {
                is LegacyRechargeProduct -> {
                    getSubscriptionTextForRecharge(subscription)
                }

                is ShopifySubscriptionProduct -> {
                    getSubscriptionTextForShopifyProduct(subscription)
                }

                else -> ""
            }
        )
        subscriptionView?.visible()

        if (item.costPrice.orZero() < item.costCompareAtPrice.orZero()) {
            safeLet(item.costPrice?.asCurrency(), item.costCompareAtPrice?.asCurrency()) { discountedPrice, initialPrice ->
                priceView?.setComparePrice(discountedPrice, initialPrice, "", comparePriceView)
            }
        } else {
            priceView?.setProductPrice(
                item.product,
                item.costPrice,
                item.costCompareAtPrice,
                variantCurrency = item.variant.currency,
                comparePriceTextView = comparePriceView,
                enableCompareAtDisplay = enableCompareAtDisplay
            )
        }
    }

    /**
     * With strikethrough off, the line's discounted price is shown against its full item price,
     * not the cost figures.
     */
    private fun setupSubscriptionDiscount(item: CartItem) {
        if (FeatureFlagRepository.isCartPriceStrikethroughEnabled()) {
            costBasedSetupSubscriptionDiscount(item)
        } else {
            subscriptionView?.setText(
                when (val subscription = item.subscriptionProduct) {
                    is LegacyRechargeProduct -> {
                        getSubscriptionTextForRecharge(subscription)
                    }

                    is ShopifySubscriptionProduct -> {
                        getSubscriptionTextForShopifyProduct(subscription)
                    }

                    else -> ""
                }
            )
            subscriptionView?.visible()

            safeLet(item.discountedPrice?.asCurrency(), item.price.asCurrency()) { discountedPrice, initialPrice ->
                priceView?.setComparePrice(discountedPrice, initialPrice, "", comparePriceView)
            }
        }
    }

    /**
     * Fills the Recharge frequency string with the selected interval count and the interval unit's
     * `toString` form.
     */
    private fun getSubscriptionTextForRecharge(legacyRechargeProduct: LegacyRechargeProduct?): String {
        return itemView.context.getString(
            R.string.subscriptions_recharge_frequency,
            legacyRechargeProduct?.selectedIntervalFrequency,
            legacyRechargeProduct?.orderIntervalUnit.toString()
        )
    }

    /**
     * A null selection is passed as an empty string, so the format argument is never null.
     */
    private fun getSubscriptionTextForShopifyProduct(shopifySubscriptionProduct: ShopifySubscriptionProduct?): String {
        return itemView.context.getString(
            R.string.subscriptions_shopify_frequency,
            shopifySubscriptionProduct?.selectedShopifySubscription.orEmpty()
        )
    }

    /**
     * A free gift shows zero against the product price, where a null product price becomes zero.
     * For example, a product at 15 shows 0 with 15 struck.
     */
    private fun setupFreeGiftDiscount(item: CartItem) {
        priceView?.setComparePrice(
            BigDecimal.ZERO.asCurrency(),
            item.product.price.orZero().asCurrency(),
            "",
            comparePriceView
        )
    }

    /**
     * The discount message is shown only when it is not blank, in the secondary text colour.
     */
    private fun setupDiscount(item: CartItem) {
        discountView?.let {
            if (item.discountMessage.isNullOrBlank()) {
                it.gone()
            } else {
                it.text = item.discountMessage
                it.setTextColor(themeV2Colors.secondaryTextColor(it.context))
                it.visible()
            }
        }

        val cost = item.costPrice
        val compareAtCost = item.costCompareAtPrice
        // Cost figures win only when the flag is on and both are present with cost lower: for
        // example, 18 against 24. Otherwise a non-null discounted price is shown against the
        // product price, and if neither holds the price views are left unchanged.
        if (FeatureFlagRepository.isCartPriceStrikethroughEnabled() && cost != null && compareAtCost != null && cost < compareAtCost) {
            priceView?.setComparePrice(
                cost.asCurrency(),
                compareAtCost.asCurrency(),
                "",
                comparePriceView
            )
        } else if (item.discountedPrice != null) {
            safeLet(
                item.discountedPrice?.asCurrency(),
                item.product.price.orZero().asCurrency()
            ) { finalPrice, initialPrice ->
                priceView?.setComparePrice(finalPrice, initialPrice, "", comparePriceView)
            }
        }
    }

    /**
     * The defaults serve the first-variant path, where no variant price, currency, description or
     * flash-sale data exists.
     */
    private fun setupView(
        product: Storefront.Product,
        variantPrice: BigDecimal? = null,
        variantComparedAtPrice: BigDecimal? = null,
        variantComparedAtPrefix: String? = "",
        variantCurrency: String? = null,
        variantCompareAtDescription: String? = null,
        flashSaleData: FlashSaleData? = null
    ) {
        // Looked up once per bind and shared by the price text and the overlay banner, so both
        // reflect the same promo config.
        val promoBannerConfig = PromoEngineRepository.getPromoConfig(product.getCollectionHandles())
        // True when either dynamic product setting is configured.
        val hasDynamicProductSettings = collectionImageTagMetafield.isNotNull() || collectionLowestCostMetafield
        itemNameView?.text = product.getFormattedTitle()
        priceView?.setProductPrice(
            product = product,
            variantPrice = variantPrice,
            variantComparedAtPrice = variantComparedAtPrice,
            variantComparedAtPrefix = variantComparedAtPrefix.orEmpty(),
            variantCurrency = variantCurrency,
            promoBannerConfig = promoBannerConfig,
            collectionShopifyMetafieldIsAvailable = hasDynamicProductSettings,
            comparePriceTextView = comparePriceView,
            enableCompareAtDisplay = enableCompareAtDisplay
        )

        // Runs on every bind, including with null data on the first-variant path.
        flashSaleTimer?.setFlashSaleData(flashSaleData)

        // The description row is hidden when the text is null or blank, so a recycled row drops an
        // old description.
        priceDescription?.apply {
            if (variantCompareAtDescription.isNullOrBlank().not()) {
                setVisible(true)
                setTextColor(themeV2Colors.secondaryTextColor(context))
                text = variantCompareAtDescription
            } else {
                setVisible(false)
            }
        }

        itemNameView?.setTextColor(themeV2Colors.productTitleColor(view.context))

        // Not cached like the lazy views: it is read from `viewsList` on each bind.
        getTextView("soldOut")?.apply {
            this.backgroundTintList =
                ColorStateList.valueOf(themeV2Colors.disabledColor(view.context))
            setVisible(isProductSoldOut(product))
            setTextColor(themeV2Colors.pageColor(view.context))
        }

        setupPromoBanner(promoBannerConfig)
        // Badges are hidden explicitly when turned off, so a recycled cell does not keep badges
        // from another product.
        if (showBadges) setupProductBadges(product) else hideProductBadges()
    }

    /**
     * The image URL depends on the variant, if any, and on the plus-size filter. The aspect ratio
     * is set after loading, whether or not an image view exists.
     */
    private fun setupImage(product: Storefront.Product, variant: Storefront.ProductVariant? = null) {
        getImageView("image")?.let { view ->
            val imageUrl = product.getImageUrl(
                variant,
                filterPlusSizeImages,
                400
            )
            view.setImageScale()
            view.setUrlWithOwner(glideManager, imageUrl)
        }
        setImageAspectRatio()
    }

    /**
     * Open so a subclass can replace the themed aspect ratio. By default it only touches the
     * "image" entry.
     */
    open fun setImageAspectRatio() {
        getImageView("image")?.let { view ->
            view.applyThemedProductImageAspectRatio()
        }
    }

    /**
     * The overlay appears only when the promo engine is on, a config exists and its position is
     * `IMAGE_OVERLAY`. Every other case hides it.
     */
    private fun setupPromoBanner(promoBannerConfig: PromoBannerConfig?) {
        val promoBannerOverlayView: TextView? = getTextView("promoBannerImageOverlay")

        if (PromoEngineRepository.isEnabled && promoBannerConfig != null) {
            when (promoBannerConfig.position) {
                PromoBannerPosition.IMAGE_OVERLAY -> {
                    setPromoBannerLabel(promoBannerConfig, promoBannerOverlayView)
                    promoBannerOverlayView?.visible()
                }
                // Other positions are not shown on this view
                else -> promoBannerOverlayView?.gone()
            }
        } else {
            promoBannerOverlayView?.gone()
        }
    }

    private fun setPromoBannerLabel(
        promoBannerConfig: PromoBannerConfig,
        promoBannerLabel: TextView?
    ) {
        promoBannerLabel?.apply {
            this.text = promoBannerConfig.text
            this.setTextColor(promoBannerConfig.textColorInt)
            this.setBackgroundColor(promoBannerConfig.backgroundColorInt)
        }
    }

    /**
     * Badge data comes from the product's tags for the list page. Each of the three slots passes
     * its title view, card, badge data, icon view and a closure object to `safeLet`.
     */
    private fun setupProductBadges(product: Storefront.Product) {
        val productBadge =
            ProductBadgesRepository.getBadges(UIBadgePage.LIST_OF_PRODUCTS, product.tags)

        productBadge.let { badges ->
            safeLet(
                getTextView("badgeTopTitle"),
                getMaterialCardView("badgeTop"),
                badges.top,
                getImageView("badgeTopIcon"),
                ProductViewHolderSetupProductBadgesClosure
            )

            safeLet(
                getTextView("badgeBottomTitle"),
                getMaterialCardView("badgeBottom"),
                badges.bottom,
                getImageView("badgeBottomIcon"),
                ProductViewHolderSetupProductBadgesClosure2
            )

            safeLet(
                getTextView("badgeBelowTitle"),
                getMaterialCardView("badgeBelow"),
                badges.below,
                getImageView("badgeBelowIcon"),
                ProductViewHolderSetupProductBadgesClosure3
            )

            // Visibility is set apart from `safeLet`, so a slot with no badge data is hidden even
            // though its views exist.
            getMaterialCardView("badgeTop")?.apply { setVisible(badges.top.isNotNull()) }
            getMaterialCardView("badgeBottom")?.apply {
                // With `hideBottomBadgeWhenSoldOut`, a sold-out product never shows the bottom
                // badge, even when badge data exists.
                setVisible(
                    if (hideBottomBadgeWhenSoldOut) {
                        badges.bottom.isNotNull() && !isProductSoldOut(product)
                    } else {
                        badges.bottom.isNotNull()
                    }
                )
            }
            getMaterialCardView("badgeBelow")?.apply { setVisible(badges.below.isNotNull()) }
        }
    }

    /**
     * Only the cards are hidden; their titles and icons keep old content until the next bind shows
     * them.
     */
    private fun hideProductBadges() {
        getMaterialCardView("badgeTop")?.setVisible(false)
        getMaterialCardView("badgeBottom")?.setVisible(false)
        getMaterialCardView("badgeBelow")?.setVisible(false)
    }

    /**
     * Each helper returns null when the key is absent or the entry is not that view type.
     */
    private fun getTextView(key: String): TextView? = viewsList[key] as? TextView
    private fun getImageView(key: String): ImageView? = viewsList[key] as? ImageView
    private fun getCardView(key: String): CardView? = viewsList[key] as? CardView
    private fun getMaterialCardView(key: String): MaterialCardView? =
        viewsList[key] as? MaterialCardView

    companion object {
        private const val CENTER_BADGE_BELOW_HORIZONTAL_MARGIN = 0f
        private const val CENTER_BADGE_MARGIN = 8f
    }
}
