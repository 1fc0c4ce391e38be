/*
 * Gson model holding display name settings: a DisplayNameType plus option name, regex, tag name,
 * tag separator and separator replacement strings.
 */
package co.belvirex.commondomain.themeoptions

import co.belvirex.commondomain.themeoptions.enums.DisplayNameType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DisplayName(
    @Expose
    @SerializedName("type") val type: DisplayNameType?,
    @Expose
    @SerializedName("optionName") val optionName: String?,
    @Expose
    @SerializedName("regex") val regex: String?,
    @Expose
    @SerializedName("tagName") val tagName: String?,
    @Expose
    @SerializedName("tagSeparator") val tagSeparator: String? = null,
    @Expose
    @SerializedName("separatorReplacement") val separatorReplacement: String? = null,
)
