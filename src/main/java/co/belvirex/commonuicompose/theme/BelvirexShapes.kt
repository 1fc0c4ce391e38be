/*
 * Corner shapes for each kind of component, each built from a CornerRadius step except the
 * selector.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The selector uses RoundedCornerShape(50), which is a percentage, so its shorter sides become
 * fully rounded.
 */
data class BelvirexShapes(
    val default: RoundedCornerShape = RoundedCornerShape(CornerRadius().none),
    val button: RoundedCornerShape = RoundedCornerShape(CornerRadius().small),
    val card: RoundedCornerShape = RoundedCornerShape(CornerRadius().medium),
    val field: RoundedCornerShape = RoundedCornerShape(CornerRadius().small),
    val modal: RoundedCornerShape = RoundedCornerShape(CornerRadius().large),
    val selector: RoundedCornerShape = RoundedCornerShape(50),
)
