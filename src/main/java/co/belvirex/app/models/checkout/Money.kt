package co.belvirex.app.models.checkout

import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import java.math.BigDecimal

data class Money(
    var amount: String? = null,
    var currencyCode: String? = null
) {
    fun getAmountAsDecimal(): BigDecimal? = amount?.toBigDecimal()

    fun getAmountAsCurrency() = amount?.run {
        MultiCurrencyRepository.formatCurrency(
            value = toBigDecimal(),
            currencyCode = currencyCode ?: MultiCurrencyRepository.getCurrentSelectedCurrency()
        )
    }
}
