/*
 * Gson model carrying a single exposed flag, which defaults to false.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

data class PDPGalleryFilter(
    @Expose
    val enabled: Boolean = false
)
