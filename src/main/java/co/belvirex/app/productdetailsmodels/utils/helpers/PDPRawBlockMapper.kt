/*
 * Turns the raw product page block settings into typed page block models, one output block per
 * input block and in the same order. The public entry point sends each raw block through a
 * dispatcher that first gives it an id. The dispatcher then picks a builder by the block's type.
 * Each builder reads its settings out of the block's metadata, features, vendor or route. It fills
 * in defaults where a key is missing. Optional replacements on some blocks are built through the
 * same custom block builder.
 */
package co.belvirex.app.productdetailsmodels.utils.helpers

import co.belvirex.app.productdetailsmodels.models.blocks.CustomTag
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.productdetailsmodels.models.blocks.ImageBannerDestination
import co.belvirex.app.productdetailsmodels.models.blocks.InstallmentProviderVendor
import co.belvirex.app.productdetailsmodels.models.blocks.LinkSourceType
import co.belvirex.app.productdetailsmodels.models.blocks.PDPBlock
import co.belvirex.app.productdetailsmodels.models.blocks.SubscriptionVendor
import co.belvirex.app.productrecommendations.models.ProductRecommendationsVendor
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.settings.RawPDPBlock
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import co.belvirex.utilities.extensions.kotlin.orFalse
import java.util.UUID

/**
 * Maps [RawPDPBlock] list from PDPSettings into domain [PDPBlock] list.
 */
object PDPRawBlockMapper {
    /**
     * Keeps input order and size, because every raw block yields exactly one block, including
     * Unknown for unhandled types.
     */
    fun map(rawPDPBlocks: List<RawPDPBlock>): List<PDPBlock> =
        rawPDPBlocks.map { convert(it) }

    /**
     * Gives the block an id and routes it to the builder for its type; simple types are built here
     * from the id and tags alone.
     */
    private fun convert(rawPDPBlockUnsafe: RawPDPBlock): PDPBlock {
        // A missing id gets a fresh random UUID on every call, so a block without an id receives a
        // different id each time the list is mapped.
        val id = rawPDPBlockUnsafe.id ?: UUID.randomUUID().toString()
        // The copy carries the resolved id, so the builders' id.orEmpty() calls see the same value
        // passed to the inline constructors below.
        val rawPDPBlock = rawPDPBlockUnsafe.copy(
            id = id
        )

        // Only the inline branches use this list; the builders read tags from the block themselves
        // with orEmpty, which gives the same empty list when tags are null.
        val tags = rawPDPBlock.tags ?: emptyList()

        return when (rawPDPBlock.type) {
            RawPDPBlockType.GALLERY -> PDPBlock.Gallery(id, tags)
            RawPDPBlockType.PRODUCT_INFORMATION -> productInfo(rawPDPBlock)
            RawPDPBlockType.PRODUCT_DESCRIPTION -> productDescription(rawPDPBlock)
            RawPDPBlockType.PAYMENT_BUTTONS -> paymentButtons(rawPDPBlock)
            RawPDPBlockType.IMAGE_BANNER -> imageBanner(rawPDPBlock)
            RawPDPBlockType.VIDEO_BANNER -> videoBanner(rawPDPBlock)
            RawPDPBlockType.PRODUCT_VIDEO -> PDPBlock.ProductVideo(id, tags)
            RawPDPBlockType.LINK -> link(rawPDPBlock)
            RawPDPBlockType.SHARE -> PDPBlock.Share(id, tags)
            RawPDPBlockType.VARIANT_SELECTION_DROPDOWN -> variantSelectionDropdown(rawPDPBlock)
            RawPDPBlockType.VARIANT_SELECTION_INLINE -> variantSelectionInline(rawPDPBlock)
            RawPDPBlockType.INSTALLMENT_PROVIDER -> installmentProvider(rawPDPBlock)
            RawPDPBlockType.PRODUCT_TAGS -> tags(rawPDPBlock)
            RawPDPBlockType.SHOPPABLE_INSTAGRAM -> ugcBlock(rawPDPBlock)
            RawPDPBlockType.SUBSCRIPTION -> subscription(rawPDPBlock)
            RawPDPBlockType.REVIEWS -> PDPBlock.Reviews(id, tags)
            RawPDPBlockType.RECENTLY_VIEWED -> PDPBlock.RecentlyViewed(id, tags)
            // Both recommendation types share one builder, which tells them apart by comparing the
            // type again to set isGridLayout.
            RawPDPBlockType.PRODUCT_RECOMMENDATIONS,
            RawPDPBlockType.PRODUCT_RECOMMENDATIONS_GRID -> productRecommendations(rawPDPBlock)
            RawPDPBlockType.SISTER_PRODUCTS -> PDPBlock.SisterProducts(id, tags)
            RawPDPBlockType.COUNTDOWN_TIMER -> countdownTimer(rawPDPBlock)
            RawPDPBlockType.CUSTOM -> customBlock(rawPDPBlock)
            else -> PDPBlock.Unknown
        }
    }

    /**
     * Builds a custom block. The id, block id, url and version fall back to an empty string, while
     * multiplier, integrations and config are passed on as the metadata lookups return them. A
     * replacement block goes straight to this builder without passing through convert. So a
     * replacement with no id ends up with "" rather than a random UUID.
     */
    private fun customBlock(rawPDPBlock: RawPDPBlock): PDPBlock.CustomBlock = PDPBlock.CustomBlock(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        blockId = rawPDPBlock.getFromMetadata("customBlockId").orEmpty(),
        url = rawPDPBlock.getFromMetadata("source").orEmpty(),
        multiplier = rawPDPBlock.getFromMetadataAsFloat("multiplier"),
        version = rawPDPBlock.getFromMetadata("version").orEmpty(),
        availableIntegrations = rawPDPBlock.getFromMetadataAsListOfStrings("availableIntegrations"),
        blockConfig = rawPDPBlock.getFromMetadataAsJsonObject("blockConfig")
    )

    /**
     * The CTA title is whatever "ctaCopy" holds in metadata, possibly null; a replacement, when
     * present, is mapped as a custom block.
     */
    private fun paymentButtons(rawPDPBlock: RawPDPBlock): PDPBlock.PaymentButtons = PDPBlock.PaymentButtons(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        ctaTitle = rawPDPBlock.getFromMetadata("ctaCopy"),
        replacement = rawPDPBlock.replacement?.let { customBlock(it) }
    )

    /**
     * Both display flags are read from features and default to false when the key is absent.
     */
    private fun productInfo(rawPDPBlock: RawPDPBlock): PDPBlock.ProductInfo = PDPBlock.ProductInfo(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        displayVendor = rawPDPBlock.getFromFeaturesAsBoolean("displayVendor", false),
        displayCustomPriceRange = rawPDPBlock.getFromFeaturesAsBoolean("displayCustomPriceRange", false),
        replacement = rawPDPBlock.replacement?.let { customBlock(it) }
    )

    /**
     * displayOnOpen is true only when the "accordion" metadata object exists and its
     * "displayOnOpen" key is true. A missing object or key yields false through orFalse.
     */
    private fun productDescription(rawPDPBlock: RawPDPBlock) = PDPBlock.ProductDescription(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        displayMethod = DisplayMethod.fromString(rawPDPBlock.getFromFeatures("displayMethod")),
        title = rawPDPBlock.getFromMetadata("title"),
        displayOnOpen = rawPDPBlock.getFromMetadataAsJsonObject("accordion")?.get("displayOnOpen")?.asBoolean.orFalse()
    )

    /**
     * The destination is resolved from the "destination" feature together with the block's route
     * converted via toDestination. A null route is passed on as null.
     */
    private fun imageBanner(rawPDPBlock: RawPDPBlock) = PDPBlock.ImageBanner(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        destination = ImageBannerDestination.fromString(
            rawPDPBlock.getFromFeatures("destination"),
            rawPDPBlock.route?.toDestination()
        ),
        destinationSource = rawPDPBlock.getFromMetadata("destinationSource"),
        source = rawPDPBlock.getFromMetadata("source"),
        ratioMultiplier = rawPDPBlock.getFromMetadataAsFloat("multiplier"),
    )

    /**
     * The source, thumbnail and multiplier are copied from metadata without defaults.
     */
    private fun videoBanner(rawPDPBlock: RawPDPBlock) = PDPBlock.VideoBanner(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        source = rawPDPBlock.getFromMetadata("source"),
        thumbnailSource = rawPDPBlock.getFromMetadata("thumbnailSource"),
        multiplier = rawPDPBlock.getFromMetadataAsFloat("multiplier"),
    )

    /**
     * The source type and display method are parsed from feature strings, while the title, source
     * and multiplier come straight from metadata.
     */
    private fun link(rawPDPBlock: RawPDPBlock) = PDPBlock.Link(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        sourceType = LinkSourceType.fromString(rawPDPBlock.getFromFeatures("sourceType")),
        displayMethod = DisplayMethod.fromString(rawPDPBlock.getFromFeatures("displayMethod")),
        title = rawPDPBlock.getFromMetadata("title"),
        source = rawPDPBlock.getFromMetadata("source"),
        ratioMultiplier = rawPDPBlock.getFromMetadataAsFloat("multiplier"),
    )

    /**
     * Lists the option names whose dropdowns should show images, taken as a list of strings from
     * metadata.
     */
    private fun variantSelectionDropdown(rawPDPBlock: RawPDPBlock) = PDPBlock.VariantSelectionDropdown(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        optionsToDisplayImagesInDropdown = rawPDPBlock.getFromMetadataAsListOfStrings("optionsToDisplayImagesInDropdown"),
        replacement = rawPDPBlock.replacement?.let { customBlock(it) }
    )

    /**
     * Carries only the id, the tags and an optional custom block replacement.
     */
    private fun variantSelectionInline(rawPDPBlock: RawPDPBlock) = PDPBlock.VariantSelectionInline(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        replacement = rawPDPBlock.replacement?.let { customBlock(it) }
    )

    /**
     * Carries only the metadata title, which may be null.
     */
    private fun ugcBlock(rawPDPBlock: RawPDPBlock) = PDPBlock.UGC(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        title = rawPDPBlock.getFromMetadata("title")
    )

    /**
     * The vendor, relationship and category come from the vendor section. slotId keeps only the
     * first entry of "slotIds", so ["a","b"] gives "a", and a missing or empty list gives null.
     */
    private fun productRecommendations(rawPDPBlock: RawPDPBlock) = PDPBlock.RelatedProducts(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        title = rawPDPBlock.getFromMetadata("title"),
        vendor = ProductRecommendationsVendor.fromString(rawPDPBlock.getFromVendor("name")),
        relationship = RelationshipType.fromString(rawPDPBlock.getFromVendor("relationshipType")),
        isGridLayout = rawPDPBlock.type == RawPDPBlockType.PRODUCT_RECOMMENDATIONS_GRID,
        slotId = rawPDPBlock.getFromVendorAsListOfStrings("slotIds")?.firstOrNull(),
        category = rawPDPBlock.getFromVendor("category")
    )

    /**
     * The subscription vendor is parsed from the vendor section's "name" entry.
     */
    private fun subscription(rawPDPBlock: RawPDPBlock) =
        PDPBlock.Subscription(
            id = rawPDPBlock.id.orEmpty(),
            tags = rawPDPBlock.tags.orEmpty(),
            vendor = SubscriptionVendor.fromString(rawPDPBlock.getFromVendor("name"))
        )

    /**
     * Unlike the feature flags in productInfo, this metadata flag defaults to true when absent.
     */
    private fun installmentProvider(rawPDPBlock: RawPDPBlock) =
        PDPBlock.InstallmentProvider(
            id = rawPDPBlock.id.orEmpty(),
            tags = rawPDPBlock.tags.orEmpty(),
            vendor = InstallmentProviderVendor.fromString(rawPDPBlock.getFromVendor("name")),
            showInstallmentPayWhenDefaultCurrencySelected = rawPDPBlock.getFromMetadataAsBoolean(
                "showInstallmentPayWhenDefaultCurrencySelected", true
            )
        )

    /**
     * Each custom tag object maps its "tags" JSON array to strings, or to an empty list when
     * missing. The display name stays a raw string, and the two color strings are parsed with
     * getAsColor. A missing color field yields null.
     */
    private fun tags(rawPDPBlock: RawPDPBlock) = PDPBlock.ProductTags(
        id = rawPDPBlock.id.orEmpty(),
        tags = rawPDPBlock.tags.orEmpty(),
        productTags = rawPDPBlock.getFromMetadataAsListOfStrings("productTags"),
        customTags = rawPDPBlock.getFromMetadataAsListOfObjects("customTags").map { tagObject ->
            CustomTag(
                tags = tagObject["tags"]?.asJsonArray?.map { it.asString } ?: emptyList(),
                displayName = tagObject["displayName"]?.asString,
                textColor = tagObject["textColor"]?.asString?.getAsColor(),
                backgroundColor = tagObject["backgroundColor"]?.asString?.getAsColor()
            )
        }
    )

    /**
     * The namespace and key default to an empty string. The headline and background color stay
     * nullable strings, and the color is not parsed, unlike the custom tag colors.
     */
    private fun countdownTimer(rawPDPBlock: RawPDPBlock) =
        PDPBlock.CountdownTimer(
            id = rawPDPBlock.id.orEmpty(),
            tags = rawPDPBlock.tags.orEmpty(),
            namespace = rawPDPBlock.getFromMetadata("namespace").orEmpty(),
            key = rawPDPBlock.getFromMetadata("key").orEmpty(),
            headline = rawPDPBlock.getFromMetadata("headlineCopy"),
            backgroundColor = rawPDPBlock.getFromMetadata("backgroundColor")
        )

}
