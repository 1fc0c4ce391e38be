/*
 * Serializable navigation settings: menu items plus display flags, each null by default so missing
 * fields still deserialize.
 */
package co.belvirex.multiplatform.models.appconfig

import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/**
 * Items use ImmutableListSerializer because kotlinx.serialization has no built-in ImmutableList
 * serializer.
 */
@Serializable
data class NavigationData(
    @Serializable(with = ImmutableListSerializer::class) val items: ImmutableList<NavigationItem>? = null,
    val sideMenuBackgroundImage: Image? = null,
    val showTabTitles: Boolean? = null,
    val showMenuIcons: Boolean? = null,
)
