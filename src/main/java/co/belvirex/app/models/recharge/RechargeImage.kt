/*
 * Parcelable holder for one image string, which Gson reads and writes under the key original.
 */
package co.belvirex.app.models.recharge

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RechargeImage(
        @Expose
        @SerializedName("original")
        var original: String? = null
) : Parcelable
