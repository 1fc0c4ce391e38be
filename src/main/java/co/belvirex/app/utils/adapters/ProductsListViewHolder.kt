/*
 * Binds one product tile of a grid list: the product or variant view, a quick-add label, a
 * favorite button and a vendor logo, with item clicks forwarded to an ItemsClickListener.
 * setupProduct stores the product, adapter position and source, which the item-click handler set
 * up in init reads later, so a click before the first bind does nothing. setupQuickAdd decides the
 * label state and may attach a countdown-timer observer. onAppear and onDisappear attach and
 * detach that observer through the shared lifecycleOwner. Because the view is reused across binds,
 * each setup step overwrites the listeners and state left by the previous product.
 */
package co.belvirex.app.utils.adapters

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import co.belvirex.app.R
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.models.vendor.VendorLogoLocation
import co.belvirex.app.utils.extensions.setAccessibilityAction
import co.belvirex.app.utils.extensions.setAlignment
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.listeners.CountdownTimerListener
import co.belvirex.app.utils.listeners.FavoriteProductListener
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.pokos.CountdownTimerData
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.app.utils.repositories.vendor.DynamicVendorLogosRepository
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.setClickActionAccessibilityText
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commonui.databinding.ItemProductsGridBinding
import co.belvirex.commonui.extensions.themes.applyFavoritesTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.listeners.FavoriteButtonListener
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

/**
 * The view defaults to inflating item_products_grid into the parent, and filterPlusSizeImages is
 * the collection's isPlusSize flag, or false when the collection is null.
 */
class ProductsListViewHolder constructor(
    private val glideManager: RequestManager,
    parent: ViewGroup,
    private val itemsClickListener: ItemsClickListener? = null,
    private val showQuickAdd: Boolean = false,
    private val favoriteProductListener: FavoriteProductListener? = null,
    private val collection: BelvirexCollection?,
    private val countdownTimerListener: CountdownTimerListener? = null,
    private val dynamicVendorLogosRepository: DynamicVendorLogosRepository = DynamicVendorLogosRepository(),
    view: View = parent.inflate(R.layout.item_products_grid),
    private val collectionImageTag: String? = null,
    private val collectionHasLowestCostEnabled: Boolean = false,
    override val showBadges: Boolean,
    private val lifecycleOwner: LifecycleOwner
) : ProductViewHolder(
    glideManager = glideManager,
    view = view,
    filterPlusSizeImages = collection?.isPlusSize.orFalse(),
    showBadges = showBadges,
    collectionImageTagMetafield = collectionImageTag,
    collectionLowestCostMetafield = collectionHasLowestCostEnabled
) {

    /**
     * Null until setupProduct runs; it is passed unchanged into the click params.
     */
    private var adapterPosition: Int? = null
    private val binding = ItemProductsGridBinding.bind(view)
    private var productWithVariant: ProductWithVariant? = null
    private var countdownTimerData: CountdownTimerData? = null
    /**
     * When still null at click time, the click reports ProductViewSource.collections_page.
     */
    private var source: ProductViewSource? = null

    init {
        itemView.setSafeOnClickListener {
            // The lambda uses both values as non-null, so the click is forwarded only when a
            // product has been bound.
            safeLet(productWithVariant, productWithVariant?.product) { productWithVariant, product ->
                // Dynamic product settings variants open the product on that specific variant
                val variantId =
                    if (productWithVariant.isDynamicProductSettingsVariant) productWithVariant.variant?.let { RawIdHelper.rawId(it) } else null
                itemsClickListener?.onProductClicked(
                    ProductWithIntentParams(
                        product = product,
                        source = source ?: ProductViewSource.collections_page,
                        collection = collection,
                        variantRawId = variantId,
                        adapterPosition = adapterPosition
                    )
                )
            }
        }
    }

    /**
     * Rebuilt as a new map on every read. soldOut is included only when quick add is hidden,
     * because with quick add shown the quick-add label carries the sold-out text instead (see
     * setupQuickAdd).
     */
    override val viewsList: Map<String, View?> get() = mutableMapOf<String, View?>(
        "itemPrice" to binding.itemPrices.itemPrice,
        "itemComparePrice" to binding.itemPrices.itemComparePrice,
        "itemPriceDescription" to binding.itemPriceDescription,
        "itemName" to binding.itemName,
        "image" to binding.image,
        "promoBannerImageOverlay" to binding.promoBannerImageOverlay,
        "badgeBelow" to binding.badgeBelow,
        "badgeBelowIcon" to binding.badgeBelowIcon,
        "badgeBelowTitle" to binding.badgeBelowTitle,
        "badgeBottom" to binding.badgeBottom,
        "badgeBottomIcon" to binding.badgeBottomIcon,
        "badgeBottomTitle" to binding.badgeBottomTitle,
        "badgeTop" to binding.badgeTop,
        "badgeTopIcon" to binding.badgeTopIcon,
        "badgeTopTitle" to binding.badgeTopTitle
    ).also { map ->
        if (showQuickAdd.not()) {
            map["soldOut"] = binding.soldOut
        }
    }

    /**
     * Safe to call repeatedly: observeCountdownTimer removes existing observers before adding one,
     * so observers do not stack.
     */
    fun onAppear() {
        observeCountdownTimer()
    }

    /**
     * Detaches only the observer on the current countdownTimerData; countdownTimerData itself is
     * kept, so a later onAppear can observe it again.
     */
    fun onDisappear() {
        removeCountdownTimerObserver()
    }

    fun setupProduct(
        product: ProductWithVariant,
        productsListFavoriteSettingsData: ProductsListFavoriteSettingsData?,
        adapterPosition: Int,
        source: ProductViewSource
    ) {
        productWithVariant = product
        this.adapterPosition = adapterPosition
        this.source = source

        // The variant view is used only when the collection has an image tag or lowest cost
        // enabled and a variant is present. For example, with an image tag set but a null variant,
        // the plain product view is shown.
        if ((collectionImageTag.isNotNull() || collectionHasLowestCostEnabled) && product.variant.isNotNull()) {
            product.variant?.let { setupVariantView(product.product, it) }
        } else {
            setupProductView(product.product)
        }
        // setupQuickAdd runs after productWithVariant is replaced, and it also resets the
        // countdown timer state from the previous bind.
        setupQuickAdd(product)
        setupFavorites(product, productsListFavoriteSettingsData)
        setVendorLogo(product.product)
    }

    fun animateFavorite() {
        // Passes true, the same value setFavoriteButtonState passes for a product that is a
        // favorite.
        binding.favoriteButton.setAccessibilityAction(true)
    }

    private fun setupQuickAdd(product: ProductWithVariant) {
        val context = binding.root.context
        // The old observer must be removed while countdownTimerData still refers to the old
        // LiveData. Otherwise that observer would stay attached, and because it reads
        // productWithVariant only when it fires, it would report the newly bound product.
        removeCountdownTimerObserver()
        countdownTimerData = null
        binding.quickAddLabel.apply {
            // The visibility and theme are set on every bind, so a recycled view hidden or shown
            // earlier follows the current showQuickAdd value.
            setVisible(showQuickAdd)
            applyPrimaryTheme(themeV2Colors)
        }
        if (showQuickAdd) {
            // The order gives priority to the countdown state. A product that has a timer holder
            // and is also sold out shows "coming soon", not "sold out".
            when {
                product.countdownTimerStateHolder.isNotNull() -> {
                    binding.quickAddLabel.apply {
                        isEnabled = false
                        text = context.getString(R.string.common_coming_soon)
                        // Clears any quick-add click listener left by a previous bind of this
                        // recycled view.
                        setOnClickListener(null)
                    }
                    countdownTimerData = product.countdownTimerStateHolder?.data
                    observeCountdownTimer()
                }

                isProductSoldOut(product.product) -> {
                    binding.quickAddLabel.apply {
                        isEnabled = false
                        text = context.getString(R.string.common_sold_out)
                        setOnClickListener(null)
                    }
                }

                else -> {
                    binding.quickAddLabel.apply {
                        isEnabled = true
                        // The primary fill tint is forced only without themes v2. With themes v2,
                        // the colors from applyPrimaryTheme above are kept.
                        if (!FeatureFlagRepository.isThemesV2Enabled()) {
                            backgroundTintList = ColorStateList.valueOf(
                                context.getColor(R.color.button_primary_fill))
                        }
                        text = context.getString(R.string.collection_quick_add_plus)
                        setSafeOnClickListener {
                            itemsClickListener?.onQuickAddClicked(product.product, collection)
                        }
                    }
                }
            }
        }
    }

    private fun setupFavorites(
        product: ProductWithVariant,
        productsListFavoriteSettingsData: ProductsListFavoriteSettingsData?
    ) {
        if (productsListFavoriteSettingsData != null && productsListFavoriteSettingsData.isWishlistEnabled) {
            binding.favoriteButton.apply {
                visible()
                setFavoriteButtonState(
                    isLoggedOut = productsListFavoriteSettingsData.userTokenIsExpired,
                    isFavorite = product.favorite
                )
                applyFavoritesTheme(themeV2Colors)
                // The listener is replaced on each bind and captures this bind's product, so
                // favorite events always refer to the product currently shown.
                setEventListener(object : FavoriteButtonListener {
                    override fun onEvent(buttonState: Boolean) {
                        favoriteProductListener?.onFavoriteClicked(
                            buttonState,
                            product.product
                        )
                    }
                })
            }
        }
    }

    private fun setFavoriteButtonState(isLoggedOut: Boolean, isFavorite: Boolean) {
        // A logged-out user always sees an unchecked button with the sign-in accessibility text,
        // whatever the product's favorite flag is.
        if (isLoggedOut) {
            binding.favoriteButton.apply {
                setChecked(false)
                setClickActionAccessibilityText(R.string.wishlist_a11y_favorite_button_sign_in_action)
            }
        } else {
            binding.favoriteButton.apply {
                setChecked(isFavorite)
                setAccessibilityAction(isFavorite)
            }
        }
    }

    private fun setVendorLogo(product: Storefront.Product) {
        binding.vendorLogo.apply {
            // There are three outcomes. If the repository is disabled, the view is gone and takes
            // no space. If it is enabled but has no logo for this product, the view is invisible
            // and keeps its space. If a logo is found, it is shown with its URL, alignment and
            // name.
            if (dynamicVendorLogosRepository.isEnabled) {
                dynamicVendorLogosRepository.getLogoForLocation(
                    product,
                    VendorLogoLocation.COLLECTION
                )?.let { logo ->
                    visible()
                    setUrlWithOwner(glideManager, logo.url, null)
                    setAlignment(logo.alignment)
                    contentDescription = logo.name
                } ?: run {
                    invisible()
                }
            } else {
                gone()
            }
        }
    }

    private fun observeCountdownTimer() {
        removeCountdownTimerObserver()
        // The callback acts only on a true value, and it reads the bound product at the moment the
        // timer finishes. If countdownTimerData or its hasFinished is null, nothing is observed.
        countdownTimerData?.hasFinished?.observe(lifecycleOwner) { hasFinished ->
            if (hasFinished) {
                productWithVariant?.product?.let { product ->
                    countdownTimerListener?.onCountdownTimerFinished(product)
                }
            }
        }
    }

    private fun removeCountdownTimerObserver() {
        // LiveData.removeObservers(owner) removes every observer registered with this
        // lifecycleOwner on that LiveData, not just the one added above.
        countdownTimerData?.hasFinished?.removeObservers(lifecycleOwner)
    }
}
