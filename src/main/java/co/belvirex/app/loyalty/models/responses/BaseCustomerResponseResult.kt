package co.belvirex.app.loyalty.models.responses

import co.belvirex.commondomain.models.Loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Base result for a customer response. It helps normalize the loyalty integration models
 * as a single one.
 */
abstract class BaseCustomerResponseResult(
    @Expose @SerializedName("token") val token: String? = null
) {

    /**
     * Exposes the loyalty data according to the specific integration
     *
     * @return the loyalty object according to the integration
     */
    abstract fun getLoyalty(): Loyalty?
}
