/*
 * Contract for installment payment display: whether it is enabled or should be shown, the active
 * payment type, dialog and banner data, and the provider text for a price and payment type or the
 * logo for a type name.
 */
package co.belvirex.app.utils.repositories.installmentpayments

import co.belvirex.app.utils.pokos.InstallmentPaymentDialogData
import co.belvirex.commondomain.enums.payment.PaymentType
import java.math.BigDecimal

interface InstallmentPaymentRepositoryInterface {
    fun getDialogData(): InstallmentPaymentDialogData
    fun getInstallmentPaymentBannerInfo(): Pair<String, Int>?
    fun getInstallmentProviderText(price: BigDecimal, installmentPaymentType: PaymentType): String?
    fun getInstallmentProviderLogo(installmentPaymentTypeName: String): Int?
    fun getPaymentType(): PaymentType?
    fun installmentPaymentIsEnabled(): Boolean
    fun shouldShowInstallmentPay(): Boolean
    /**
     * Overload that takes whether to show installment pay when the default currency is selected.
     */
    fun shouldShowInstallmentPay(showInstallmentPayWhenDefaultCurrencySelected: Boolean): Boolean
}
