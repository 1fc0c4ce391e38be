/*
 * Models a closed set of block kinds as immutable values, each carrying the shared id and tags
 * plus its own mostly nullable settings. Every data class gives tags an empty-list default, so
 * callers may omit it. Several kinds hold a CustomBlock in a replacement field, and CustomBlock is
 * itself a subclass, so one block can nest another. Unknown stands for a kind with no settings at
 * all.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

import co.belvirex.app.productrecommendations.models.ProductRecommendationsVendor
import co.belvirex.app.productrecommendations.models.RelationshipType
import com.google.gson.JsonObject

/**
 * Because the class is sealed, a when over PDPBlock can be exhaustive without an else branch.
 * Adding a subclass makes every such exhaustive when fail to compile until it handles the new
 * case.
 */
sealed class PDPBlock {
    /**
     * Every subclass must supply both properties. Data classes take them as constructor values,
     * while Unknown returns fixed values from getters.
     */
    abstract val id: String
    abstract val tags: List<String>

    /**
     * Data-class equality compares every constructor property, tags included. Two Gallery values
     * with the same id but different tags are therefore not equal.
     */
    data class Gallery(
        override val id: String,
        override val tags: List<String> = listOf()
    ) : PDPBlock()

    data class Link(
        override val id: String,
        override val tags: List<String> = listOf(),
        val sourceType: LinkSourceType?,
        val displayMethod: DisplayMethod?,
        val title: String?,
        val source: String?,
        val ratioMultiplier: Float?
    ) : PDPBlock()

    /**
     * The replacement field is typed as the CustomBlock subclass of this same hierarchy.
     */
    data class PaymentButtons(
        override val id: String,
        override val tags: List<String> = listOf(),
        val ctaTitle: String?,
        val replacement: CustomBlock?
    ) : PDPBlock()

    data class ProductDescription(
        override val id: String,
        override val tags: List<String> = listOf(),
        val displayMethod: DisplayMethod?,
        val title: String?,
        val displayOnOpen: Boolean
    ) : PDPBlock()

    data class ProductInfo(
        override val id: String,
        override val tags: List<String> = listOf(),
        val displayVendor: Boolean,
        val displayCustomPriceRange: Boolean,
        val replacement: CustomBlock?
    ) : PDPBlock()

    /**
     * productTags has no default and must always be passed. customTags defaults to an empty list.
     */
    data class ProductTags(
        override val id: String,
        override val tags: List<String> = listOf(),
        val productTags: List<String>,
        val customTags: List<CustomTag> = listOf()
    ) : PDPBlock()

    data class ProductVideo(
        override val id: String,
        override val tags: List<String> = listOf()
    ) : PDPBlock()

    /**
     * isGridLayout is nullable but defaults to false, so a caller can still pass null explicitly.
     * Code reading it must then handle three states: true, false and null.
     */
    data class RelatedProducts(
        override val id: String,
        override val tags: List<String> = listOf(),
        val title: String?,
        val vendor: ProductRecommendationsVendor?,
        val relationship: RelationshipType?,
        val isGridLayout: Boolean? = false,
        val slotId: String? = null,
        val category: String? = null
    ) : PDPBlock()

    data class RecentlyViewed(
        override val id: String,
        override val tags: List<String> = listOf()
    ) : PDPBlock()

    data class Reviews(
        override val id: String,
        override val tags: List<String> = listOf()
    ) : PDPBlock()

    data class Share(
        override val id: String,
        override val tags: List<String> = listOf()
    ) : PDPBlock()

    data class SisterProducts(
        override val id: String,
        override val tags: List<String> = listOf()
    ) : PDPBlock()

    data class UGC(
        override val id: String,
        override val tags: List<String> = listOf(),
        val title: String?
    ) : PDPBlock()

    /**
     * Unlike most string settings in this hierarchy, namespace and key are non-null and have no
     * defaults.
     */
    data class CountdownTimer(
        override val id: String,
        override val tags: List<String> = listOf(),
        val namespace: String,
        val key: String,
        val headline: String?,
        val backgroundColor: String?
    ) : PDPBlock()

    data class Subscription(
        override val id: String,
        override val tags: List<String> = listOf(),
        val vendor: SubscriptionVendor?
    ) : PDPBlock()

    data class ImageBanner(
        override val id: String,
        override val tags: List<String> = listOf(),
        val destination: ImageBannerDestination?,
        val destinationSource: String?,
        val source: String?,
        val ratioMultiplier: Float?
    ) : PDPBlock()

    data class VideoBanner(
        override val id: String,
        override val tags: List<String> = listOf(),
        val source: String?,
        val thumbnailSource: String?,
        val multiplier: Float?
    ) : PDPBlock()

    data class VariantSelectionInline(
        override val id: String,
        override val tags: List<String> = listOf(),
        val replacement: CustomBlock? = null
    ) : PDPBlock()

    /**
     * optionsToDisplayImagesInDropdown is required, while replacement defaults to null, as in
     * VariantSelectionInline.
     */
    data class VariantSelectionDropdown(
        override val id: String,
        override val tags: List<String> = listOf(),
        val optionsToDisplayImagesInDropdown: List<String>,
        val replacement: CustomBlock? = null
    ) : PDPBlock()

    /**
     * The same type serves both as a standalone block and as the replacement in PaymentButtons,
     * ProductInfo, VariantSelectionInline and VariantSelectionDropdown. blockConfig keeps its
     * settings as an untyped Gson JsonObject rather than fields.
     */
    data class CustomBlock(
        override val id: String,
        override val tags: List<String> = listOf(),
        val blockId: String,
        val url: String,
        val multiplier: Float?,
        val version: String,
        val availableIntegrations: List<String>,
        val blockConfig: JsonObject?
    ) : PDPBlock()

    data class InstallmentProvider(
        override val id: String,
        override val tags: List<String> = listOf(),
        val vendor: InstallmentProviderVendor?,
        val showInstallmentPayWhenDefaultCurrencySelected: Boolean
    ) : PDPBlock()

    /**
     * As an object, Unknown has a single shared instance, so equality is identity. Its getters
     * return the same constant values on every access.
     */
    object Unknown : PDPBlock() {
        override val id: String
            get() = ""
        override val tags: List<String>
            get() = listOf()
    }
}
