/*
 * Enum of auto-select moments; Gson reads and writes each constant through its SerializedName
 * string, such as onGalleryChange.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class AutoSelectVariantType {
    @Expose @SerializedName("onPDPOpen") PDP_OPEN,
    @Expose @SerializedName("onGalleryChange") GALLERY_CHANGE,
    @Expose @SerializedName("none") NONE
}
