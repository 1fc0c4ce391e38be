/*
 * Gson model with non-null regId and sessionId strings; Gson can still leave them null when the
 * JSON omits them.
 */
package co.belvirex.datamodel.models.wishlist.swym

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymIntegrationResponse(
    @SerializedName("regId")
    @Expose
    val regId: String,
    @SerializedName("sessionId")
    @Expose
    val sessionId: String
)
