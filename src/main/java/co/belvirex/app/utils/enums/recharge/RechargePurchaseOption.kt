/*
 * Maps the serialized purchase options, subscription only or subscription plus one-time, to two
 * constants.
 */
package co.belvirex.app.utils.enums.recharge

import com.google.gson.annotations.SerializedName

enum class RechargePurchaseOption {
    @SerializedName("subscription_only")
    SUBSCRIPTION_ONLY,
    @SerializedName("subscription_and_onetime")
    SUBSCRIPTION_AND_ONE_TIME
}
