/*
 * Gson model with the same two nullable fields, "__type" and "className", read straight from JSON
 * keys.
 */
package co.belvirex.app.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Members {

    @SerializedName("__type")
    @Expose
    var type: String? = null

    @SerializedName("className")
    @Expose
    var className: String? = null
}
