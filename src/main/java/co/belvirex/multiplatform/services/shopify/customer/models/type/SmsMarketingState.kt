package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.EnumType

/**
 * The valid SMS marketing states for a customer's phone number.
 */
enum class SmsMarketingState(
    val rawValue: String,
) {
    /**
     * Each rawValue must match the server spelling exactly, or safeValueOf yields UNKNOWN__.
     */
    NOT_SUBSCRIBED("NOT_SUBSCRIBED"),
    PENDING("PENDING"),
    SUBSCRIBED("SUBSCRIBED"),
    UNSUBSCRIBED("UNSUBSCRIBED"),
    REDACTED("REDACTED"),
    /**
     * An unknown value was returned by the server. You may have to update your client to handle new values.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    /**
     * Matching in safeValueOf is exact and case-sensitive, so "subscribed" gives UNKNOWN__, not
     * SUBSCRIBED.
     */
    companion object {
        /**
         * UNKNOWN__ is not a schema value, so it is left out of this list.
         */
        val type: EnumType = EnumType(
            name = "SmsMarketingState",
            values = listOf("NOT_SUBSCRIBED", "PENDING", "SUBSCRIBED", "UNSUBSCRIBED", "REDACTED")
        )

        /**
         * Returns the value matching the given raw value, or UNKNOWN__ if none matches.
         */
        fun safeValueOf(rawValue: String): SmsMarketingState = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * All known values of this enum. This won't include the generated UNKNOWN__ value.
         */
        fun knownValues(): Array<SmsMarketingState> =             arrayOf(
            SmsMarketingState.NOT_SUBSCRIBED,
            SmsMarketingState.PENDING,
            SmsMarketingState.SUBSCRIBED,
            SmsMarketingState.UNSUBSCRIBED,
            SmsMarketingState.REDACTED,
        )
    }
}
