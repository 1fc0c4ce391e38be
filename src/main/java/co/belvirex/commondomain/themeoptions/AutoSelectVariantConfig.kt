/*
 * Gson-mapped setting that pairs an auto-select variant type with a list of excluded option
 * strings, whose Kotlin defaults are PDP_OPEN and an empty list.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AutoSelectVariantConfig(
    @Expose
    @SerializedName("type") val type: AutoSelectVariantType = AutoSelectVariantType.PDP_OPEN,
    @Expose
    @SerializedName("excludedOptions") val excludedOptions: List<String> = emptyList()
) {
    /**
     * Each check compares type to a single constant, so with PDP_OPEN both return false.
     */
    fun isGalleryChangeType(): Boolean = type == AutoSelectVariantType.GALLERY_CHANGE
    fun isNoChangeType(): Boolean = type == AutoSelectVariantType.NONE
}
