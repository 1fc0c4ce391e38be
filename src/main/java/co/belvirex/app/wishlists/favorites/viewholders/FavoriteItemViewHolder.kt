/*
 * Shows one wishlist entry in a list row. bind stores the item's product-with-variant and passes
 * its product to the base class's setupProductView, then setupView colours the text, shows the
 * variant title, wires the add-to-bag button, picks the status tag and moves the name to suit the
 * promo overlay. The stored favoriteItem is shared with the row click listener set up in init, so
 * taps always report the item from the latest bind.
 */
package co.belvirex.app.wishlists.favorites.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.app.utils.extensions.shopify.safeTitle
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.FavoritesListItemBinding
import co.belvirex.app.wishlists.favorites.listeners.FavoriteListener
import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import co.belvirex.commonandroid.extensions.recyclerview.getString
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.isVisible
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commonui.extensions.themes.applySecondaryTheme
import co.belvirex.commonui.utils.DrawableHelpers
import co.belvirex.utilities.extensions.kotlin.doIfNotNullOrBlank
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.RequestManager

/**
 * By default the row inflates favorites_list_item from the parent and uses the shared
 * ShopifyStoreRepository and BelvirexConfiguration objects.
 */
class FavoriteItemViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    private val listener: FavoriteListener,
    view: View = parent.inflate(R.layout.favorites_list_item),
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) : ProductViewHolder(
    glideManager,
    view
) {

    private val binding: FavoritesListItemBinding = FavoritesListItemBinding.bind(view)

    /**
     * Stays null until a non-null item is bound; taps on the row do nothing while it is null.
     */
    private var favoriteItem: ProductWithVariantId? = null

    /**
     * Both flags are read once, when the holder is built, and a missing settings object counts as
     * false.
     */
    private val customAddToCartEnabled = belvirexConfiguration.settings?.settingConfig?.hasCustomAddToCart
        .orFalse()

    private val customVariantSelectorEnabled =
        belvirexConfiguration.settings?.settingConfig?.hasCustomVariantSelector.orFalse()

    init {
        // The item is read when the tap happens, not when the listener is set, so a recycled row
        // reports its current item.
        itemView.setSafeOnClickListener {
            favoriteItem?.let { listener.onItemClick(it) }
        }
    }

    private fun setFavoriteItem(value: ProductWithVariantId?) {
        this.favoriteItem = value
        // A null value clears the stored item but leaves the views from the previous bind as they
        // were.
        if (null != value) setupProductView(value.product)
    }

    /**
     * Builds a new map on each read, linking the base class's key names to this layout's views;
     * "itemDiscount" points at the original-price view.
     */
    override val viewsList: Map<String, View?> get() = mutableMapOf(
        Pair("itemPrice", binding.itemActualPrice),
        Pair("itemName", binding.itemName),
        Pair("itemDiscount", binding.itemOriginalPrice),
        Pair("promoBannerImageOverlay", binding.promoBannerImageOverlay),
        Pair("image", binding.favVariantImg),
        Pair("soldOut", binding.unavailableTag)
    )

    private fun setupView(favoriteItem: ProductWithVariantId) {
        val context = binding.root.context
        binding.itemName.setTextColor(themeV2Colors.productTitleColor(context))
        binding.itemVariant.setTextColor(themeV2Colors.secondaryTextColor(context))
        binding.divider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))

        // The variant is found from the stored variantId; if it is null, the add-to-bag button
        // does nothing when tapped.
        val variant = setupVariantView(favoriteItem.product, favoriteItem.variantId).variant
        // A null or blank variant title hides the variant line, so an old title is not left
        // showing on a reused row.
        variant?.safeTitle.doIfNotNullOrBlank({
            binding.itemVariant.visible()
            binding.itemVariant.text = it
        }, {
            binding.itemVariant.gone()
        })
        binding.addFavToBagBtn.apply {
            applySecondaryTheme(themeV2Colors)
            setText(shopifyStoreRepository.addToCartRes)
            setSafeOnClickListener {
                variant?.let {
                    listener.onAddToBagClicked(
                        favoriteItem.product,
                        it
                    )
                }
            }
        }

        val productVariantSoldOut =
            isProductVariantSoldOut(favoriteItem.product, favoriteItem.variantId)
        val comingSoon = isComingSoon(favoriteItem.product)

        binding.unavailableTag.apply {
            setTextColor(themeV2Colors.pageColor(context))
            background = DrawableHelpers.createBorderedDrawable(
                itemView.context,
                themeV2Colors.disabledColor(context),
                themeV2Colors.disabledColor(context)
            )
        }

        when {
            comingSoon -> {
                binding.unavailableTag.text = getString(R.string.preorder_button_title)
                binding.unavailableTag.visible()
                binding.addFavToBagBtn.gone()
            }
            productVariantSoldOut -> {
                binding.unavailableTag.text =
                    getString(R.string.out_of_stock_button_title)
                binding.unavailableTag.visible()
                binding.addFavToBagBtn.gone()
            }
            else -> {
                binding.unavailableTag.gone()
                // An available item shows the button only when neither custom flag is set; for
                // example, hasCustomAddToCart true keeps it hidden.
                binding.addFavToBagBtn.setVisible(!customAddToCartEnabled && !customVariantSelectorEnabled)
            }
        }

        // Runs last because it reads the overlay's visibility as the earlier setup calls left it.
        managePromoVisibilityConstraints()
    }

    /**
     * Copies the container's current constraints and changes only the name's top edge. If the
     * overlay is visible, that edge lines up with the overlay's top; if not, it sits 12 pixels
     * below the image's top.
     */
    private fun managePromoVisibilityConstraints() {
        if (binding.promoBannerImageOverlay.isVisible) {
            ConstraintSet().apply {
                clone(binding.ctrContainer)
                connect(
                    binding.itemName.id,
                    ConstraintSet.TOP,
                    binding.promoBannerImageOverlay.id,
                    ConstraintSet.TOP
                )
                applyTo(binding.ctrContainer)
            }
        } else {
            ConstraintSet().apply {
                clone(binding.ctrContainer)
                connect(
                    binding.itemName.id,
                    ConstraintSet.TOP,
                    binding.favVariantImg.id,
                    ConstraintSet.TOP,
                    12
                )
                applyTo(binding.ctrContainer)
            }
        }
    }

    /**
     * A null item, or one without a product, leaves the views as they were and clears the stored
     * item.
     */
    fun bind(favoriteItem: FavoriteItem.Item?) {
        setFavoriteItem(favoriteItem?.product)
        favoriteItem?.product?.let { setupView(it) }
    }
}
