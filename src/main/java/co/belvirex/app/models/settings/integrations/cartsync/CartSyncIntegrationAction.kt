/*
 * Holds an action name plus an untyped parameter map, both null by default.
 */
package co.belvirex.app.models.settings.integrations.cartsync

import com.google.gson.annotations.SerializedName

data class CartSyncIntegrationAction(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("params")
    val params: Map<String, Any>? = null
) {
    /**
     * Mirrors the serialized key names.
     */
    object Schema {
        const val NAME = "name"
        const val PARAMS = "params"
    }
}
