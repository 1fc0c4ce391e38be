/*
 * Wraps optional title bar settings from app config; an absent data key decodes as null.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class TitleBar(
    val data: TitleBarData? = null
)
