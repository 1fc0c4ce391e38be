/*
 * Name and optional enabled flag of one integration action. Schema holds the JSON keys, which
 * Integration also uses to read actions.
 */
package co.belvirex.commondomain.integrations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IntegrationAction(name: String? = null, enabled: Boolean? = null) {
    object Schema {
        const val NAME = "name"
        const val ENABLED = "enabled"
    }
    @SerializedName(Schema.NAME)
    @Expose
    var name: String? = name

    @SerializedName(Schema.ENABLED)
    @Expose
    var enabled: Boolean? = enabled
}
