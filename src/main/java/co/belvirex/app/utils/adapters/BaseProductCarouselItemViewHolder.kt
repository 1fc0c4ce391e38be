/*
 * Abstract carousel product holder that inflates the base carousel layout by default and passes
 * its display options on to ProductViewHolder. It exposes its views to that class by key and sets
 * the row width to a fixed percentage after each product is set up.
 */
package co.belvirex.app.utils.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setWidthPercentage
import co.belvirex.commonui.databinding.ItemBaseProductCarouselItemBinding
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

@Deprecated(
    message = "Will move to commonui library",
    level = DeprecationLevel.WARNING,
    replaceWith = ReplaceWith(
        "co.belvirex.communui.<subPackage>.<nameOfThisFile>",
        imports = arrayOf()
    )
)
/**
 * A supplied view must hold the views of ItemBaseProductCarouselItemBinding, because it is bound
 * here as well as given to the base class.
 */
abstract class BaseProductCarouselItemViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    imageFill: Boolean? = null,
    filterPlusSizeImages: Boolean = false,
    view: View = parent.inflate(R.layout.item_base_product_carousel_item),
    showBadges: Boolean = false,
    collectionImageTagMetafield: String? = null,
    collectionLowestCostMetafield: Boolean = false
) :
    ProductViewHolder(
        glideManager,
        view,
        imageFill,
        filterPlusSizeImages,
        showBadges = showBadges,
        collectionImageTagMetafield = collectionImageTagMetafield,
        collectionLowestCostMetafield = collectionLowestCostMetafield,
    ) {
    private val binding = ItemBaseProductCarouselItemBinding.bind(view)

    private val defaultWidthPercentage = 40

    // Exposes the name view from this binding to subclasses.
    protected val itemName: TextView by lazy { binding.itemName }

    // Builds a new map on every read, with each key naming one view. The two price views come from
    // the nested itemPrices binding.
    override val viewsList: Map<String, View>
        get() = mapOf(
            "itemPrice" to binding.itemPrices.itemPrice,
            "itemComparePrice" to binding.itemPrices.itemComparePrice,
            "itemName" to binding.itemName,
            "image" to binding.image,
            "soldOut" to binding.soldOut,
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
        )

    override fun setupProductView(product: Storefront.Product) {
        super.setupProductView(product)
        // Runs after the base setup, so the width is set again, to 40 percent, each time a product
        // is shown.
        itemView.setWidthPercentage(defaultWidthPercentage)
    }
}
