/*
 * A serializable filter group with its options, whose getBeyondFacetType picks a kind by checking
 * id, then value ranges, then source, and returns null when none match.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

@Serializable
data class Facet(
    val attributeGroupId: String,
    val displayName: String,
    val source: String,
    val isMultiSelect: Boolean,
    val values: List<FacetValue>
) {
    fun getBeyondFacetType(): BeyondFacetType? {
        if (attributeGroupId == "rating") return BeyondFacetType.Rating
        // Any non-empty max marks a range, and this check wins over source, so an attribute facet
        // with a max becomes Range.
        val hasRange = values.any { it.max.isNullOrEmpty().not() }
        return when {
            hasRange -> BeyondFacetType.Range
            source == "attribute" -> BeyondFacetType.Attribute
            source == "global" -> BeyondFacetType.Restriction
            else -> null
        }
    }
}
