/*
 * Summarises one order: processing time, item titles, BigDecimal total, currency and status URL.
 */
package co.belvirex.commondomain.commerce

import org.joda.time.DateTime
import java.math.BigDecimal

data class BelvirexOrder(
    val processedAt: DateTime,
    val lineItemTitles: List<String>,
    val totalPrice: BigDecimal,
    val currencyIsoCode: String,
    val statusUrl: String
)
