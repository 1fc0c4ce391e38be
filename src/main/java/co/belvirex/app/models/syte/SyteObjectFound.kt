/*
 * Gson model of one found object. The b0 and b1 keys map to corner coordinate lists, beside a
 * center list, label, gender and fallback flag.
 */
package co.belvirex.app.models.syte

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The offers field is read as a raw string, not as an Offers object.
 */
data class SyteObjectFound(
    @Expose
    @SerializedName("b0")
    val topLeftCornerCoordinates: List<Double>,
    @Expose
    @SerializedName("b1")
    val bottomRightCornerCoordinates: List<Double>,
    @Expose
    @SerializedName("catalog")
    val catalog: String,
    @Expose
    @SerializedName("center")
    val center: List<Double>,
    @Expose
    @SerializedName("fallback")
    val fallback: Boolean,
    @Expose
    @SerializedName("gender")
    val gender: String,
    @Expose
    @SerializedName("label")
    val label: String,
    @Expose
    @SerializedName("offers")
    val offers: String
)
