/*
 * Holds a serializable screen entry with a label and a destination; icon and title default to null
 * when absent.
 */
package co.belvirex.multiplatform.models

import co.belvirex.multiplatform.models.appconfig.Image
import kotlinx.serialization.Serializable

@Serializable
data class Screen(
    val label: String,
    val destination: String,
    val icon: Image? = null,
    val title: String? = null
)
