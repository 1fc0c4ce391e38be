/*
 * Two-state enum that Gson reads from "checked" or "unchecked".
 */
package co.belvirex.app.models.cart.responses

import com.google.gson.annotations.SerializedName

enum class ToggleState {

    @SerializedName("checked")
    CHECKED,

    @SerializedName("unchecked")
    UNCHECKED

}
