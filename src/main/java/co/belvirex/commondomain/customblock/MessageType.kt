/*
 * Gson maps a message's type string to one of these constants.
 */
package co.belvirex.commondomain.customblock

import com.google.gson.annotations.SerializedName

enum class MessageType {

    @SerializedName("action") Action,

    @SerializedName("customer/session/set") CustomerSessionSet,
}
