/*
 * Gson model with one optional message identifier, serialized and exposed as messageId.
 */
package co.belvirex.app.utils.iterable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IterableData(
    @Expose
    @SerializedName("messageId")
    val messageId: String? = null
)
