/*
 * Gson model naming a metafield by namespace and key; both are nullable but have no defaults, so
 * Kotlin callers must pass them.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomProductTitle(
    @Expose
    @SerializedName("metafieldNamespace") val metafieldNamespace: String?,
    @Expose
    @SerializedName("metafieldKey") val metafieldKey: String?
)
