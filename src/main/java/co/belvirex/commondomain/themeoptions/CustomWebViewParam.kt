/*
 * Gson model for one web view parameter, given as a key and a type string.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomWebViewParam (
        @Expose
        @SerializedName("key")
        val key: String? = null,
        @Expose
        @SerializedName("type")
        val type: String? = null
){
    companion object {
        /**
         * Compare type against this to spot a customer id parameter; type is a free string, so
         * other values can also arrive.
         */
        const val CUSTOMER_ID_TYPE = "CUSTOMER_ID"
    }
}
