/*
 * Describes a title bar as an optional start list, one optional center item and an optional end
 * list of NavItem values, each null when omitted.
 */
package co.belvirex.multiplatform.models.appconfig

import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/**
 * The list fields name ImmutableListSerializer because kotlinx.serialization has no built-in
 * serializer for ImmutableList.
 */
@Serializable
data class TitleBarData (
    @Serializable(with = ImmutableListSerializer::class)
    val start: ImmutableList<NavItem>? = null,
    val center: NavItem? = null,
    @Serializable(with = ImmutableListSerializer::class)
    val end: ImmutableList<NavItem>? = null
)
