/*
 * Holds the data for a badge: required text and specifications, plus an optional composable icon
 * and optional colors.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.belvirex.commonuicompose.components.internal.Component
import co.belvirex.commonuicompose.components.internal.Specifications

/**
 * The icon and both colors default to null, so callers only have to pass specifications and text.
 */
data class BadgeComponent(
    override val specifications: Specifications,
    val icon: (@Composable () -> Unit)? = null,
    val text: String,
    val textColor: Color? = null,
    val backgroundColor: Color? = null
) : Component
