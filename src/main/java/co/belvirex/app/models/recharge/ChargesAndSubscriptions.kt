/*
 * Pairs a list of charges with a list of subscriptions, which Gson maps from the "charges" and
 * "subscriptions" keys.
 */
package co.belvirex.app.models.recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChargesAndSubscriptions(

    @SerializedName ("charges")
    @Expose
    val charges: List<Charge> = emptyList(),

    @SerializedName ("subscriptions")
    @Expose
    val subscriptions: List<Subscription> = emptyList()
)
