/*
 * Generic wrapper around a single result field of type T, null when absent.
 */
package co.belvirex.commondomain.integrations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IntegrationResponse<T>(
    @SerializedName(Schema.RESULT)
    @Expose
    val result: T? = null
) {
    object Schema {
        const val RESULT = "result"
    }
}
