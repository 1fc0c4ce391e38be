/*
 * Describes how a tag is styled: the tag strings it matches, an optional label, and optional
 * packed ARGB colours.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

import androidx.annotation.ColorInt

data class CustomTag(
    val tags: List<String> = emptyList(),
    val displayName: String? = null,
    @ColorInt val textColor: Int? = null,
    @ColorInt val backgroundColor: Int? = null,
)
