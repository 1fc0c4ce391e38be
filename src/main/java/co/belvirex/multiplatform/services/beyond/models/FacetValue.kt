/*
 * One option within a Facet; a non-empty max, null by default, makes its Facet classify as Range.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

@Serializable
data class FacetValue(
    val attributeId: String,
    val displayName: String,
    val count: Int,
    val selected: Boolean,
    val min: String? = null,
    val max: String? = null
)
