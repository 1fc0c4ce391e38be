/*
 * One supported country's Attentive opt-in data: the country code, the opt-in phone number and
 * message, and the terms, privacy and contact details.
 */
package co.belvirex.app.models.settings.integrations.attentive

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class it compares and copies by value. Because every field defaults to null, a
 * no-argument constructor exists and keys missing from the JSON stay null.
 */
data class SupportedCountry(
    @SerializedName("country-code")
    @Expose
    val countryCode: String? = null,
    @SerializedName("opt-in-phone-number")
    @Expose
    val optInPhoneNumber: String? = null,
    @SerializedName("opt-in-message")
    @Expose
    val optInMessage: String? = null,
    @SerializedName("terms-link")
    @Expose
    val termsLink: String? = null,
    @SerializedName("terms-copy")
    @Expose
    val termsCopy: String? = null,
    @SerializedName("privacy-link")
    @Expose
    val privacyLink: String? = null,
    @SerializedName("contact-link")
    @Expose
    val contactLink: String? = null,
    @SerializedName("contact-address")
    @Expose
    val contactAddress: String? = null
)
