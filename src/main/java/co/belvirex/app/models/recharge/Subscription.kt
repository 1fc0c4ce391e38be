/*
 * Recharge subscription read from JSON by Gson and passed between components as a Parcelable
 * generated by @Parcelize. Every JSON field is mutable and nullable, so a partial response still
 * builds an object. imageUrl and charges carry no JSON names, and charges starts as an empty list
 * rather than null. The two charge getters derive their values from charges on every read.
 */
package co.belvirex.app.models.recharge

import android.os.Parcelable
import co.belvirex.app.utils.enums.recharge.ChargeStatus
import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit
import co.belvirex.app.utils.enums.recharge.SubscriptionStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A Recharge subscription; [charges] and [imageUrl] are filled in by the subscriptions repository. */
@Parcelize
data class Subscription(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("address_id") var addressId: Int? = null,
    @Expose @SerializedName("customer_id") var customerId: Int? = null,
    @Expose @SerializedName("status") var status: SubscriptionStatus? = null,
    @Expose @SerializedName("price") var price: Double? = null,
    @Expose @SerializedName("quantity") var quantity: Int? = null,
    @Expose @SerializedName("product_title") var productTitle: String? = null,
    @Expose @SerializedName("shopify_product_id") var shopifyProductId: String? = null,
    @Expose @SerializedName("order_interval_frequency") var orderIntervalFrequency: Int? = null,
    @Expose @SerializedName("order_interval_unit") var orderIntervalUnit: RechargeOrderIntervalUnit? = null,
    @Expose @SerializedName("charge_interval_frequency") var chargeIntervalFrequency: Int? = null,
    @Expose @SerializedName("next_charge_scheduled_at") var nextChargeScheduledAt: String? = null,
    var imageUrl: String? = null,
    var charges: List<Charge> = emptyList()
) : Parcelable {

    /**
     * Has no backing field, so it is not written to the Parcel; it is the first QUEUED charge in
     * list order, or null when charges is empty or none is queued.
     */
    val queuedCharge: Charge?
        get() = charges.firstOrNull { it.status == ChargeStatus.QUEUED }

    /**
     * Same lookup for SKIPPED: with charges [QUEUED, SKIPPED, SKIPPED] it returns the second
     * element.
     */
    val skippedCharge: Charge?
        get() = charges.firstOrNull { it.status == ChargeStatus.SKIPPED }
}
