package co.belvirex.app.utils.iterable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Merge request body for merging two Iterable Users.
 */
data class MergeRequestBody(

    @Expose
    @SerializedName("currentEmail")
    val currentEmail: String,

    @Expose
    @SerializedName("newEmail")
    val newEmail: String,

    @Expose
    @SerializedName("merge")
    val merge: Boolean = true,
)
