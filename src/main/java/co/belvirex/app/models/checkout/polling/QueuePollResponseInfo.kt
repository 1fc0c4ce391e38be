/*
 * Gson model of one queue poll result: token is declared non-null, while pollAfter,
 * queueEtaSeconds and the per-variant availability list may each be null.
 */
package co.belvirex.app.models.checkout.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QueuePollResponseInfo(
    @Expose
    @SerializedName("token")
    val token: String,
    @Expose
    @SerializedName("pollAfter")
    val pollAfter: String?,
    @Expose
    @SerializedName("queueEtaSeconds")
    val queueEtaSeconds: Int?,
    @Expose
    @SerializedName("productVariantAvailability")
    val productVariantAvailability: List<QueuePollProductVariantAvailability>?
)
