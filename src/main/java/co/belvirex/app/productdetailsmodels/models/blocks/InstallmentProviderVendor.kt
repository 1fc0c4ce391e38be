/*
 * Lists installment vendors. fromString needs the exact casing, such as "quadPay" and "afterPay",
 * and returns null for anything else.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

enum class InstallmentProviderVendor {
    AFTERPAY,
    SEZZLE,
    KLARNA,
    QUADPAY,
    AFFIRM;

    companion object {
        fun fromString(string: String?): InstallmentProviderVendor? = when (string) {
            "affirm" -> AFFIRM
            "klarna" -> KLARNA
            "sezzle" -> SEZZLE
            "quadPay" -> QUADPAY
            "afterPay" -> AFTERPAY
            else -> null
        }
    }
}
