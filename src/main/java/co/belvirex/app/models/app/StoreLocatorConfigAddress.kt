/*
 * Gson model for a store address in the store locator config: @SerializedName maps snake_case keys
 * such as state_code and country_code to the properties, @Expose keeps each field when Gson is
 * limited to exposed fields, and any key absent from the JSON leaves its property null.
 */
package co.belvirex.app.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreLocatorConfigAddress(
    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("line1")
    val line1: String? = null,

    @Expose
    @SerializedName("line2")
    val line2: String? = null,

    @Expose
    @SerializedName("city")
    val city: String? = null,

    @Expose
    @SerializedName("state_code")
    val stateCode: String? = null,

    @Expose
    @SerializedName("country_code")
    val countryCode: String? = null,

    @Expose
    @SerializedName("zip")
    val zip: String? = null,

    @Expose
    @SerializedName("latitude")
    val latitude: Double? = null,

    @Expose
    @SerializedName("longitude")
    val longitude: Double? = null,
)
