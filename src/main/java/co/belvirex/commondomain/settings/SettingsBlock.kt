/*
 * Holds one dashboard block's settings as read by Gson, with @SerializedName mapping JSON keys
 * such as "max-collections" and "customBlockId" onto Kotlin names. The getters below pull loosely
 * typed strings out of the free-form metadata object, either from its top level or from its nested
 * "vendor" object. Missing metadata or keys give null or an empty list.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.navigation.GsonDestination
import co.belvirex.commondomain.settings.enums.ActionEnum
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SettingsBlock(
    @Expose
    @SerializedName("type")
    val type: DashboardBlockType? = null,

    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("collections")
    val collections: List<Long>? = null,

    @Expose
    @SerializedName("overlays")
    val overlays: Boolean? = null,

    @Expose
    @SerializedName("multiplier")
    val multiplier: Float? = null,

    @Expose
    @SerializedName("max-collections")
    val maxCollections: Int? = null,

    @Expose
    @SerializedName("imageFill")
    val imageFill: Boolean = true,

    @Expose
    @SerializedName("itemCount")
    val itemCount: Int? = null,

    @Expose
    @SerializedName("image_src")
    val imageSrc: String? = null,

    @Expose
    @SerializedName("action")
    val action: ActionEnum? = null,

    @Expose
    @SerializedName("destination")
    val destination: String? = null,

    @Expose
    @SerializedName("columns")
    val columns: Int? = null,

    @Expose
    @SerializedName("tall")
    val tall: Boolean? = null,

    @Expose
    @SerializedName("video_src")
    val videoSource: String? = null,

    @Expose
    @SerializedName("countdownDate")
    val countdownDate: Date? = null,

    @Expose
    @SerializedName("title")
    val title: String? = null,

    @Expose
    @SerializedName("hex")
    val hex: String? = null,

    @Expose
    @SerializedName("hideTitles")
    val hideTitles: Boolean = false,

    @Expose
    @SerializedName("productIds")
    val productIds: List<String> = emptyList(),

    @Expose
    @SerializedName("source")
    val source: String? = null,

    @Expose
    @SerializedName("version")
    val version: String? = null,

    @Expose
    @SerializedName("customBlockId")
    val blockId: String? = null,

    @Expose
    @SerializedName("metadata")
    val metadata: JsonObject? = null,

    @Expose
    @SerializedName("route")
    val route: GsonDestination? = null,

    @Expose
    @SerializedName("availableIntegrations")
    val availableIntegrations: List<String>? = null,

    @Expose
    @SerializedName("blockConfig")
    val blockConfig: JsonObject? = null,

    @Expose
    var webviewUrl: String? = null

) {
    fun getFromMetadata(key: String): String? {
        // A key that is absent gives null, but a value that is an object, array or JSON null makes
        // asString throw instead.
        return metadata?.get(key)?.asString
    }

    fun getFromVendor(key: String): String? {
        // The safe cast turns a missing or non-object "vendor" into null rather than an exception,
        // so metadata {"vendor":"x"} simply yields null.
        val vendor = metadata?.get("vendor") as? JsonObject
        return vendor?.get(key)?.asString
    }

    fun getFromVendorAsListOfStrings(key: String): List<String> {
        // Same vendor lookup as getFromVendor, so {"vendor":{"tags":["a",5]}} with key "tags"
        // returns ["a","5"].
        val vendor = metadata?.get("vendor") as? JsonObject
        val list = vendor?.get(key)?.asJsonArray
        // Each element goes through asString, so numbers come back as their text, while a nested
        // array or object element throws.
        return list?.map { it.asString } ?: emptyList()
    }

    fun getFromMetadataAsListOfStrings(key: String): List<String> {
        // A key holding something other than an array makes asJsonArray throw, while an absent key
        // falls through to the empty list.
        val list = metadata?.get(key)?.asJsonArray
        return list?.map { it.asString } ?: emptyList()
    }
}
