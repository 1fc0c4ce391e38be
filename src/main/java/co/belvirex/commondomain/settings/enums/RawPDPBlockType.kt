/*
 * Lists the product detail page block kinds as they arrive in JSON, using camelCase strings rather
 * than the hyphenated strings of DashboardBlockType. A string not listed here is read by Gson as
 * null rather than as any constant. Some constant names reorder their words relative to the wire
 * string, so search by serialized name when matching incoming data.
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Enum to handle exactly what JSON sends
enum class RawPDPBlockType {
    @Expose
    @SerializedName("gallery")  GALLERY,

    @Expose
    @SerializedName("paymentButtons") PAYMENT_BUTTONS,

    @Expose
    @SerializedName("productInformation") PRODUCT_INFORMATION,

    @Expose
    @SerializedName("productDescription") PRODUCT_DESCRIPTION,

    @Expose
    @SerializedName("productVideo") PRODUCT_VIDEO,

    @Expose
    @SerializedName("imageBanner") IMAGE_BANNER,

    @Expose
    @SerializedName("videoBanner") VIDEO_BANNER,

    @Expose
    @SerializedName("link") LINK,

    @Expose
    @SerializedName("share") SHARE,

    /**
     * The wire string puts "dropdown" first, while the constant puts it last.
     */
    @Expose
    @SerializedName("dropdownVariantSelection") VARIANT_SELECTION_DROPDOWN,

    /**
     * Follows the same reversed naming as the dropdown entry above.
     */
    @Expose
    @SerializedName("inlineVariantSelection") VARIANT_SELECTION_INLINE,

    @Expose
    @SerializedName("installmentProvider") INSTALLMENT_PROVIDER,

    @Expose
    @SerializedName("productTags") PRODUCT_TAGS,

    @Expose
    @SerializedName("shoppableInstagram") SHOPPABLE_INSTAGRAM,

    @Expose
    @SerializedName("reviews") REVIEWS,

    @Expose
    @SerializedName("productRecommendations") PRODUCT_RECOMMENDATIONS,

    @Expose
    @SerializedName("productRecommendationsGrid") PRODUCT_RECOMMENDATIONS_GRID,

    @Expose
    @SerializedName("subscription") SUBSCRIPTION,

    @Expose
    @SerializedName("recentlyViewed") RECENTLY_VIEWED,

    @Expose
    @SerializedName("sisterProducts") SISTER_PRODUCTS,

    @Expose
    @SerializedName("countdownTimer") COUNTDOWN_TIMER,

    @Expose
    @SerializedName("custom") CUSTOM
}
