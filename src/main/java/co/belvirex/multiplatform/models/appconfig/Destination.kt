/*
 * A config target read from JSON: an optional type, written as "internal" or "web", and an
 * optional url, both null when absent.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Destination(
    val type: Type? = null,
    val url: String? = null
) {
    @Serializable
    enum class Type {
        @SerialName("internal")
        INTERNAL,

        @SerialName("web")
        WEB
    }
}
