/*
 * Lists the action kinds a settings item can carry, read from lowercase JSON strings such as
 * "webpage" for WEB_PAGE.
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class ActionEnum {
    @Expose
    @SerializedName("collection")
    COLLECTION,
    @Expose
    @SerializedName("navigate")
    NAVIGATE,
    @Expose
    @SerializedName("webpage")
    WEB_PAGE,
    @Expose
    @SerializedName("product")
    PRODUCT,
    @Expose
    @SerializedName("static")
    STATIC
}
