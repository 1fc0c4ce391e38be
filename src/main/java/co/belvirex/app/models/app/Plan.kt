/*
 * Gson model of a billing plan record; every field is nullable, and prices and dates stay as the
 * raw strings sent in the JSON.
 */
package co.belvirex.app.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Plan {

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * The JSON key is capitalised "Id", unlike the snake_case keys around it, and Gson matches key
     * names exactly.
     */
    @SerializedName("Id")
    @Expose
    var id: Int? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("return_url")
    @Expose
    var returnUrl: String? = null

    @SerializedName("billing_on")
    @Expose
    var billingOn: String? = null

    @SerializedName("activated_on")
    @Expose
    var activatedOn: String? = null

    @SerializedName("trial_ends_on")
    @Expose
    var trialEndsOn: String? = null

    @SerializedName("api_client_id")
    @Expose
    var apiClientId: Int? = null

    @SerializedName("test")
    @Expose
    var test: Boolean? = null

    @SerializedName("trial_days")
    @Expose
    var trialDays: Int? = null

    @SerializedName("decorated_return_url")
    @Expose
    var decoratedReturnUrl: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

    /**
     * Typed as Any, so Gson stores whatever JSON value arrives here, for example a string, a
     * number or null.
     */
    @SerializedName("cancelled_on")
    @Expose
    var cancelledOn: Any? = null
}
