/*
 * Pairs an app id with its nested Listing, both nullable, as Gson maps them from JSON.
 */
package co.belvirex.commondomain.versions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Versions(
    @SerializedName("appId")
    @Expose
    val appId: String? = null,

    @SerializedName("listing")
    @Expose
    val listing: Listing? = null
)
