/*
 * Pairs a label and route with an optional icon and numeric title.
 */
package co.belvirex.commonuicompose.ui

import co.belvirex.multiplatform.models.appconfig.Image

data class Screen (
    val label: String,
    val destination: String,
    val icon: Image? = null,
    val title: Int? = null
)
