/*
 * Formats decimals as currency strings in the currency selected in MultiCurrencyRepository.
 */
package co.belvirex.app.utils.extensions

import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import java.math.BigDecimal

/**
 * Extension method for formatting bigdecimal into currency.
 */
fun BigDecimal.asCurrency(): String {
    return MultiCurrencyRepository.formatWithSelectedCurrency(this)
}

/**
 * Going through toString keeps the Double's short form, so 0.1 stays 0.1.
 */
val Double.asCurrency: String
    get() = BigDecimal(this.toString()).asCurrency()
