package co.belvirex.commondomain.settings

import co.belvirex.commondomain.navigation.GsonDestination
import co.belvirex.commondomain.settings.enums.RawPDPBlockType

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose

/**
 * Settings block that keeps features and metadata as raw JSON, read through the helpers below. The
 * helpers return null, an empty list or [default] only when the section or key is missing. A key
 * that holds JSON null, or a value of another type, throws from Gson's asString, asJsonArray or
 * asJsonObject instead. Boolean reads of a string value go through Boolean.parseBoolean, so "yes"
 * gives false. A string such as "1.5" reads as 1.5f from getFromMetadataAsFloat, and a non-numeric
 * string throws NumberFormatException. Only the vendor lookups tolerate a wrong type: `as?
 * JsonObject` turns a non-object vendor into null, but a key of the wrong type inside vendor still
 * throws.
 */
data class RawPDPBlock(
    @Expose
    val type: RawPDPBlockType? = null,
    @Expose
    val id: String? = null,
    @Expose
    val features: JsonObject? = null,
    @Expose
    val metadata: JsonObject? = null,
    @Expose
    val tags: List<String>? = null,
    @Expose
    val replacement: RawPDPBlock? = null,
    @Expose
    val route: GsonDestination? = null,
) {

    /**
     * Tries to get a value from the metadata section of this block.
     *
     * @param key The key of the object to look for.
     * @return The value for this given key as text if it exists in the metadata, null otherwise.
     */
    fun getFromMetadata(key: String): String? = metadata?.get(key)?.asString

    /**
     * Tries to get a value from the features section of this block.
     *
     * @param key The key of the object to look for.
     * @return The value for this given key as text if it exists in the features, null otherwise.
     */
    fun getFromFeatures(key: String): String? = features?.get(key)?.asString

    /**
     * Tries to get a value from the features section of this block.
     *
     * @param key The key of the object to look for.
     * @return The value for this given key as a boolean if it exists in the features, [default] otherwise.
     */
    fun getFromFeaturesAsBoolean(key: String, default: Boolean): Boolean = features?.get(key)?.asBoolean ?: default

    /**
     * Tries to get a value from the "vendor" section of metadata.
     *
     * @param key The key of the object to look for.
     * @return The value for this given key as text if it exists in the vendor section of metadata, null otherwise.
     */
    fun getFromVendor(key: String): String? = (metadata?.get("vendor") as? JsonObject)?.get(key)?.asString

    /**
     * Tries to get a value from the "vendor" section of metadata.  Will cast the value
     * of the key as a list and map each individual item as text.
     *
     * @param key The key of the object to look for.
     * @return The list for this given key that exists in the vendor section of metadata, an empty list otherwise.
     */
    fun getFromVendorAsListOfStrings(key: String): List<String> =
        (metadata?.get("vendor") as? JsonObject)?.get(key)?.asJsonArray?.map { it.asString } ?: emptyList()


    /**
     * Tries to get a value.  Will cast the value of the key as a list and map each individual item as text.
     *
     * @param key The key of the object to look for.
     * @return The list for this given key that exists in metadata, an empty list otherwise.
     */
    fun getFromMetadataAsListOfStrings(key: String): List<String> =
        metadata?.get(key)?.asJsonArray?.map { it.asString } ?: emptyList()

    /**
     * Tries to get a value.  Will cast the value of the key as a list and map each individual item as an object.
     *
     * @param key The key of the object to look for.
     * @return The list for this given key that exists in metadata, an empty list otherwise.
     */
    fun getFromMetadataAsListOfObjects(key: String): List<JsonObject> =
        metadata?.get(key)?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    /**
     * Tries to get a value from the metadata section of this block.
     *
     * @param key The key of the object to look for
     * @return The value for this given key as a boolean if it exists in the metadata, [default] otherwise.
     */
    fun getFromMetadataAsBoolean(key: String, default: Boolean): Boolean = metadata?.get(key)?.asBoolean ?: default

    /**
     * Tries to get a value from the metadata section of this block, as a float.
     *
     * @param key The key of the object to look for.
     * @return The [Float] for this given key that exists in the metadata, null otherwise.
     */
    fun getFromMetadataAsFloat(key: String): Float? = metadata?.get(key)?.asFloat

    /**
     * Tries to get a value from the metadata section of this block.
     *
     * @param key The key of the object to look for.
     * @return The [JsonObject] for this given key that exists in the metadata, null otherwise.
     */
    fun getFromMetadataAsJsonObject(key: String): JsonObject? = metadata?.get(key)?.asJsonObject
}
