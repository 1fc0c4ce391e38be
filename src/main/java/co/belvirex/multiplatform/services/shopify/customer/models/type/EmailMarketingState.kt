package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.EnumType

enum class EmailMarketingState(
  val rawValue: String,
) {
  /**
   * Customer has not been subscribed before
   */
  NOT_SUBSCRIBED("NOT_SUBSCRIBED"),
  /**
   * Customer has received an opt-in email
   */
  PENDING("PENDING"),
  /**
   * Customer has subscribed
   */
  SUBSCRIBED("SUBSCRIBED"),
  /**
   * Customer has unsubscribed
   */
  UNSUBSCRIBED("UNSUBSCRIBED"),
  /**
   * Personal data has been redacted
   */
  REDACTED("REDACTED"),
  /**
   * Invalid
   */
  INVALID("INVALID"),
  /**
   * Catch-all for raw values this enum does not list; it is left out of type and knownValues.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("EmailMarketingState", listOf("NOT_SUBSCRIBED", "PENDING",
        "SUBSCRIBED", "UNSUBSCRIBED", "REDACTED", "INVALID"))

    /**
     * Unlike valueOf, this never throws: an unmatched string maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EmailMarketingState = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__

    fun knownValues(): Array<EmailMarketingState> = arrayOf(
      NOT_SUBSCRIBED,
      PENDING,
      SUBSCRIBED,
      UNSUBSCRIBED,
      REDACTED,
      INVALID,
    )
  }
}
