/*
 * Holds the data for a promo banner: required specifications and text, plus optional background
 * and text colors that default to null.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.ui.graphics.Color
import co.belvirex.commonuicompose.components.internal.Component
import co.belvirex.commonuicompose.components.internal.Specifications

data class PromoBannerComponent(
    override val specifications: Specifications,
    val backgroundColor: Color? = null,
    val text: String,
    val textColor: Color? = null,
) : Component
