/*
 * Holds four per-corner Dp values, compared by value as a data class.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

@Suppress("EXPOSED_PARAMETER_TYPE")
@Stable
data class Padding(
    val topStart: Dp,
    val topEnd: Dp,
    val bottomStart: Dp,
    val bottomEnd: Dp
)
