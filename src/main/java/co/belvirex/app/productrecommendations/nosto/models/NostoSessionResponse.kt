/*
 * Gson wrapper for the session response, whose session object sits under "data".
 */
package co.belvirex.app.productrecommendations.nosto.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NostoSessionResponse(
    @Expose @SerializedName("data") val data: NostoSession
)
