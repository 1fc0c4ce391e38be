/*
 * Toast kinds; Gson reads and writes each one as its lowercase name.
 */
package co.belvirex.commondomain.customblock

import com.google.gson.annotations.SerializedName

enum class ToastOpenType {
    @SerializedName("success")
    SUCCESS,

    @SerializedName("warning")
    WARNING,

    @SerializedName("error")
    ERROR
}
