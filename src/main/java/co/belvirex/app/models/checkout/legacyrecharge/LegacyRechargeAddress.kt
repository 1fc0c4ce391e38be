/*
 * Maps between an address in Gson's snake_case JSON shape and the app's BelvirexAddress, in both
 * directions. Every property carries @Expose, so it is still serialized when Gson is set to skip
 * fields without that annotation. The companion's toRechargeAddress builds an instance from a
 * BelvirexAddress and drops its email. asBelvirexAddress converts back and takes the email as an
 * argument.
 */
package co.belvirex.app.models.checkout.legacyrecharge

import co.belvirex.commondomain.commerce.BelvirexAddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LegacyRechargeAddress(
        @Expose
        @SerializedName("id")
        val id: Int? = null,

        @Expose
        @SerializedName("first_name")
        val firstName: String? = null,

        @Expose
        @SerializedName("last_name")
        val lastName: String? = null,

        @Expose
        @SerializedName("address1")
        val street: String = "",

        @Expose
        @SerializedName("address2")
        val unit: String? = null,

        @Expose
        @SerializedName("city")
        val city: String? = null,

        @Expose
        @SerializedName("province")
        val state: String? = null,

        @Expose
        @SerializedName("country")
        val countryName: String? = null,

        @Expose
        @SerializedName("country_code")
        val countryCode: String? = null,

        @Expose
        @SerializedName("zip")
        val zipcode: String? = null,

        @Expose
        @SerializedName("phone")
        val phone: String? = null,

        @Expose
        @SerializedName("company")
        val company: String? = null,

        @Expose
        @SerializedName("customer_id")
        val customerId: Int? = null
) {
    companion object {
        /**
         * Copies fields one-for-one; a null id stays null, and a non-null one is converted by
         * toInt, so it has to be representable as an Int.
         */
        fun toRechargeAddress(belvirexAddress: BelvirexAddress) = LegacyRechargeAddress(
                id = belvirexAddress.id?.toInt(),
                firstName = belvirexAddress.firstName,
                lastName = belvirexAddress.lastName,
                street = belvirexAddress.street,
                unit = belvirexAddress.unit,
                city = belvirexAddress.city,
                state = belvirexAddress.state,
                countryName = belvirexAddress.countryName,
                countryCode = belvirexAddress.countryCode,
                zipcode = belvirexAddress.zipcode,
                phone = belvirexAddress.phone,
                company = belvirexAddress.company,
                customerId = belvirexAddress.customerId
        )
    }

    /**
     * Country name and code become empty strings through orEmpty when null, while the other
     * nullable fields pass through unchanged.
     */
    fun asBelvirexAddress(
            userEmail: String? = null
    ): BelvirexAddress {
        // The unnamed null argument is positional, so it fills the ninth BelvirexAddress
        // constructor parameter, the one after state.
        return BelvirexAddress(
                id = id.toString(),
                firstName = firstName,
                lastName = lastName,
                email = userEmail,
                street = street,
                unit = unit,
                city = city,
                state = state,
                null,
                countryName = countryName.orEmpty(),
                countryCode = countryCode.orEmpty(),
                zipcode = zipcode,
                phone = phone,
                company = company,
                customerId = customerId
        )
    }
}
