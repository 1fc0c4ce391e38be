/*
 * Gson wrappers for replies whose payload sits under one top-level key, such as {"charge": {...}}.
 * When that key is absent, the field stays null; AddressesResponse then holds null, not an empty
 * list.
 */
package co.belvirex.app.models.recharge.responses

import co.belvirex.app.models.checkout.legacyrecharge.LegacyRechargeAddress
import co.belvirex.app.models.recharge.Charge
import co.belvirex.app.models.recharge.Subscription
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubscriptionResponse(@Expose @SerializedName("subscription") val subscription: Subscription? = null)

class ChargeResponse(@Expose @SerializedName("charge") val charge: Charge? = null)

class AddressResponse(@Expose @SerializedName("address") val address: LegacyRechargeAddress? = null)

class AddressesResponse(@Expose @SerializedName("addresses") val addresses: List<LegacyRechargeAddress>? = null)
