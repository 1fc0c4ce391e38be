package co.belvirex.commondomain.minversions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MinVersionsResponse(

  /**
   * Level is the update priority.
   */
  @Expose
  @SerializedName(Schema.LEVEL)
  val level: Int? = null,

  /**
   * Update message to display to the user
   */
  @Expose
  @SerializedName(Schema.MESSAGE)
  val message: String? = null,

  /**
   * App Store ID to lead the user to
   */
  @Expose
  @SerializedName(Schema.APP_STORE_ID)
  val appStoreId: String? = null,
) {

  object Schema {
    const val LEVEL = "level"
    const val MESSAGE = "message"
    const val APP_STORE_ID = "appStoreId"
  }
}
