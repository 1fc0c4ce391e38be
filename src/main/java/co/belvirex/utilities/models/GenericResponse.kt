package co.belvirex.utilities.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * GenericResponse. E.g. T = {"result": "blah"}
 */
data class GenericResponse<T>(
    @Expose
    @SerializedName("result")
    val result: T
)
