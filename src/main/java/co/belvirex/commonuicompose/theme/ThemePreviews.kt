/*
 * Meta-annotation: marking a composable with ThemePreviews gives it the default Compose preview.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.ui.tooling.preview.Preview

@Preview
annotation class ThemePreviews
