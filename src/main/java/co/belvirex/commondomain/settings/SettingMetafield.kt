/*
 * Describes one metafield: its owner type, namespace and key, the contexts it applies in, and
 * optional schemas for those contexts.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.MetafieldContext
import co.belvirex.commondomain.settings.enums.MetafieldOwner
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and contextsSchemas falls back to an empty list only when a Kotlin
 * constructor call omits it.
 */
data class SettingMetafield(
    @Expose
    @SerializedName("type")
    val type: MetafieldOwner?,

    @Expose
    @SerializedName("key")
    val key: String?,

    @Expose
    @SerializedName("namespace")
    val namespace: String?,

    @Expose
    @SerializedName("contexts")
    val contexts: List<MetafieldContext>?,

    @Expose
    @SerializedName("contextsSchemas")
    val contextsSchemas: List<MetafieldContextSchema>? = emptyList()
)
