/*
 * Gson model of the payment_responsible JSON object inside a route protection quote.
 */
package co.belvirex.app.models.cart.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentResponsible (

    @Expose
    @SerializedName("type")
    val type: String? = null,

    @Expose
    @SerializedName("toggle_state")
    val toggleState: ToggleState? = null
) {
    /**
     * Key names match the SerializedName values above, so change both together.
     */
    object Schema {
        const val TYPE = "type"
        const val TOGGLE_STATE = "toggle_state"
    }
}
