/*
 * Describes a theme icon whose fields all default to null when absent.
 */
package co.belvirex.multiplatform.models.themes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Icon(
    @SerialName("assetID")
    val assetId: String? = null,
    val type: String? = null,
    val data: Data? = null
)
