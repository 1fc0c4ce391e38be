/*
 * Holds an icon's optional cart flag and source; absent JSON fields decode as null.
 */
package co.belvirex.multiplatform.models.themes

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val hideOnCart: Boolean? = null,
    val source: Source? = null
)
