/*
 * Gson-mapped request body that pairs CartSyncItem lines with a token, a user id and a sign-in
 * flag, keyed by Schema.
 */
package co.belvirex.app.models.settings.integrations.cartsync.postCart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CartSyncPostRequest(
    @SerializedName(Schema.ITEMS)
    @Expose
    val items: List<CartSyncItem>,

    @SerializedName(Schema.TOKEN)
    @Expose
    val token: String,

    @SerializedName(Schema.USER_ID)
    @Expose
    val userId: String,

    @SerializedName(Schema.SIGN_IN)
    @Expose
    val signIn: Boolean,
) {

    object Schema {
        const val ITEMS = "items"
        const val TOKEN = "token"
        /**
         * These keys are camel case, unlike the snake_case variant_id inside each item.
         */
        const val USER_ID = "userId"
        const val SIGN_IN = "signIn"
    }

}
