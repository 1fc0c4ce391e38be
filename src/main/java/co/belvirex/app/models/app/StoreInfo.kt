/*
 * Gson model for basic store details; each field is a nullable string, so a key missing from the
 * JSON leaves that field null.
 */
package co.belvirex.app.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StoreInfo {

    @SerializedName("domain")
    @Expose
    var domain: String? = null

    @SerializedName("plan_display_name")
    @Expose
    var planDisplayName: String? = null

    @SerializedName("country_name")
    @Expose
    var countryName: String? = null

    @SerializedName("country_code")
    @Expose
    var countryCode: String? = null

    @SerializedName("currency")
    @Expose
    var currency: String? = null

    @SerializedName("timezone")
    @Expose
    var timezone: String? = null
}
