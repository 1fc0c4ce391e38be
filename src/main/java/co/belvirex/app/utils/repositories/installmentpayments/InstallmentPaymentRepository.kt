/*
 * Answers installment-payment questions from the app configuration: whether a provider is set up,
 * which PaymentType and logo it maps to, what banner, price-label and dialog text to show, and
 * whether to show it for the selected currency. Most answers use a settings snapshot captured when
 * the object is first accessed, while banner and price-label text re-read the current settings.
 * All text comes from the provider's metadata list, whose first entry is the generic fallback
 * text.
 */
package co.belvirex.app.utils.repositories.installmentpayments

import co.belvirex.app.R
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.pokos.InstallmentPaymentDialogData
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.settings.InstallmentPayment
import co.belvirex.utilities.extensions.kotlin.generics.equalsToAny
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orTrue
import java.math.BigDecimal
import java.math.RoundingMode

object InstallmentPaymentRepository : InstallmentPaymentRepositoryInterface {

    private const val MINIMUM_PRICE = 35
    private const val INSTALLMENT_NUMBER = 4

    /**
     * Kotlin initializes the object on first access, so this holds the configuration present at
     * that moment and is never refreshed; null makes the feature report as disabled.
     */
    private val installmentPayment: InstallmentPayment? =
        BelvirexConfiguration.app?.settings?.installmentPayment

    override fun installmentPaymentIsEnabled(): Boolean {
        return installmentPayment.isNotNull()
    }

    override fun getInstallmentPaymentBannerInfo(): Pair<String, Int>? {
        val installmentPayment = BelvirexConfiguration.settings?.installmentPayment
        // Returns null when there is no metadata; otherwise the logo comes from the name in the
        // cached snapshot, and a name matching no PaymentType also yields null.
        val metadataFirst = installmentPayment?.metadata?.firstOrNull() ?: return null

        getInstallmentProviderLogo(this.installmentPayment?.name ?: "")?.let { logo ->
            return Pair(metadataFirst, logo)
        }

        return null
    }

    override fun getInstallmentProviderText(
        price: BigDecimal,
        installmentPaymentType: PaymentType
    ): String? {
        if (installmentPaymentType.equalsToAny(PaymentType.AFTER_PAY, PaymentType.QUAD_PAY)) {
            if (price >= BigDecimal.valueOf(MINIMUM_PRICE.toLong())) {
                // Splits the price into four payments, keeping at least two decimals with banker's
                // rounding: 35 (scale 0) gives 8.75, and 35.01 gives 8.7525, rounded to 8.75.
                val installmentPrice =
                    price.divide(
                        BigDecimal.valueOf(INSTALLMENT_NUMBER.toLong()),
                        maxOf(price.scale(), 2),
                        RoundingMode.HALF_EVEN
                    ).asCurrency()
                if (installmentPrice != null) {
                    return ResourceRepository.getString(
                        R.string.checkout_installment_provider_text,
                        INSTALLMENT_NUMBER,
                        installmentPrice
                    )
                }
            }
        }
        // Reached for other payment types, for prices below 35, or when currency formatting yields
        // null.
        return BelvirexConfiguration.settings?.installmentPayment?.metadata?.firstOrNull()
    }

    override fun getInstallmentProviderLogo(installmentPaymentTypeName: String): Int? {
        return PaymentType.fromPaymentMethod(installmentPaymentTypeName)?.logoResource
    }

    override fun getPaymentType(): PaymentType? {
        return PaymentType.fromPaymentMethod(installmentPayment?.name ?: "")
    }

    @Suppress("MagicNumber")
    override fun getDialogData(): InstallmentPaymentDialogData {
        val installmentPayment = installmentPayment
        val type = installmentPayment?.name ?: ""
        val logoResId = getInstallmentProviderLogo(type)
        // Shows the QuadPay provider under the Zip name in the dialog texts
        val body = installmentPayment?.metadata?.map {
            it.replace("QuadPay", "Zip")
        }
        // Metadata entry 0 is not used here; entries 1 to 8 fill the title and description pairs
        // in order, and any missing entry becomes an empty string.
        return InstallmentPaymentDialogData(
            paymentMethodName = type,
            paymentMethodLogo = logoResId,
            paymentTitle = body?.getOrNull(1) ?: "",
            paymentDescription = body?.getOrNull(2) ?: "",
            choosePaymentTitle = body?.getOrNull(3) ?: "",
            choosePaymentDescription = body?.getOrNull(4) ?: "",
            howToPayTitle = body?.getOrNull(5) ?: "",
            howToPayDescription = body?.getOrNull(6) ?: "",
            whenToPayTitle = body?.getOrNull(7) ?: "",
            whenToPayDescription = body?.getOrNull(8) ?: ""
        )
    }

    override fun shouldShowInstallmentPay(): Boolean =
        shouldShowInstallmentPay(BelvirexConfiguration.themeOptions?.pdpShowInstallmentPayWhenDefaultCurrencySelected.orTrue())

    /**
     * True when the option is off, or when it is on and the selected currency is the default one.
     */
    override fun shouldShowInstallmentPay(showInstallmentPayWhenDefaultCurrencySelected: Boolean): Boolean =
        !showInstallmentPayWhenDefaultCurrencySelected
                || MultiCurrencyRepository.isSelectedCurrencyDefault()
}
