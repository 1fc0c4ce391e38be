/*
 * Names the contexts a metafield belongs to; wire strings differ from constant names, such as
 * "MSRP" for MSRPOverstock.
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class MetafieldContext {
    @Expose
    @SerializedName("blocks/custom")
    CustomBlock,
    @Expose
    @SerializedName("dataOptOut")
    DataOptOut,
    @Expose
    @SerializedName("MSRP")
    MSRPOverstock,
}
