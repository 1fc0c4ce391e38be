/*
 * Gson model for the Attentive settings: page copy and a custom image, a frequency, per-country
 * opt-in details, an unsupported-countries toggle with apology header texts, and a coupon code.
 * Schema repeats each JSON key as a constant, so other code can refer to fields by key.
 */
package co.belvirex.app.models.settings.integrations.attentive

import co.belvirex.commondomain.integrations.Integration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; keys missing from
 * the JSON then keep these defaults, such as false or an empty list. frequency, supportedCountries
 * and unsupportedCountriesToggle are var and can change after parsing.
 */
class AttentiveIntegration(
    @SerializedName("custom-image")
    @Expose
    val customImage: String? = null,
    @SerializedName("page-title")
    @Expose
    val pageTitle: String? = null,
    @SerializedName("header")
    @Expose
    val header: String? = null,
    @SerializedName("sub-header")
    @Expose
    val subHeader: String? = null,
    @SerializedName("button-copy")
    @Expose
    val buttonCopy: String? = null,
    @SerializedName("frequency")
    @Expose
    var frequency: Int? = null,
    @SerializedName("supported-countries")
    @Expose
    var supportedCountries: List<SupportedCountry> = emptyList(),
    @SerializedName("unsupported-countries-toggle")
    @Expose
    var unsupportedCountriesToggle: Boolean = false,
    @SerializedName("apology-header")
    @Expose
    val apologyHeader: String? = null,
    @SerializedName("apology-sub-header")
    @Expose
    val apologySubHeader: String? = null,
    @SerializedName("coupon-code")
    @Expose
    val couponCode: String? = null,

    ): Integration() {

    object Schema {
        const val CUSTOM_IMAGE = "custom-image"
        const val PAGE_TITLE = "page-title"
        const val HEADER = "header"
        const val SUB_HEADER = "sub-header"
        const val BUTTON_COPY = "button-copy"
        const val FREQUENCY = "frequency"
        const val SUPPORTED_COUNTRIES = "supported-countries"
        const val UNSUPPORTED_COUNTRIES_TOGGLE = "unsupported-countries-toggle"
        const val APOLOGY_HEADER = "apology-header"
        const val APOLOGY_SUB_HEADER =
            "apology-sub-header"
        const val COUPON_CODE = "coupon-code"
    }
}
