/*
 * Keeps a monetary amount as text and derives a number and a formatted string from it.
 */
package co.belvirex.app.models.checkout

import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import java.math.BigDecimal

data class Money(
    var amount: String? = null,
    var currencyCode: String? = null
) {
    /**
     * Non-numeric text throws NumberFormatException.
     */
    val amountAsDecimal: BigDecimal?
        get() = amount?.toBigDecimal()

    val amountAsCurrency: String?
        get() = amount?.run {
            MultiCurrencyRepository.formatCurrency(
                value = toBigDecimal(),
                currencyCode = currencyCode ?: MultiCurrencyRepository.currentSelectedCurrency
            )
        }
}
