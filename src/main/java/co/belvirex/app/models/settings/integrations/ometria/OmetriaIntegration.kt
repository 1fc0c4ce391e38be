/*
 * Integration settings with one optional namespace string, read from the JSON key of the same
 * name.
 */
package co.belvirex.app.models.settings.integrations.ometria

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OmetriaIntegration(
    @SerializedName("namespace")
    @Expose
    var namespace: String? = null,
) : Integration()
