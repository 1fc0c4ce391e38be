/*
 * Wraps a YotpoUGCStatus under the "status" key and the YotpoUGCResponse payload under "response";
 * both are required constructor arguments.
 */
package co.belvirex.app.ugc.data.integrations.yotpo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoUGCResult(
    @Expose
    @SerializedName("status")
    val status: YotpoUGCStatus,

    @Expose
    @SerializedName("response")
    val response: YotpoUGCResponse,
) {
    object Schema {
        const val STATUS = "status"
        const val RESPONSE = "response"
    }
}
