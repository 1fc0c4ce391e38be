/*
 * Lists the discount kinds for a promo banner. Each rawValue equals its serialized name, so the
 * wire string is available without Gson.
 */
package co.belvirex.commondomain.settings.promobanner

import com.google.gson.annotations.SerializedName

enum class PromoBannerDiscountType(val rawValue: String) {
    @SerializedName("PriceDiscount")
    PRICE_DISCOUNT("PriceDiscount"),
    @SerializedName("PercentageDiscount")
    PERCENTAGE_DISCOUNT("PercentageDiscount"),
    @SerializedName("MoneyDiscount")
    MONEY_DISCOUNT("MoneyDiscount"),
    @SerializedName("EvenDistributionMoneyDiscount")
    EVEN_DISTRIBUTION_MONEY_DISCOUNT("EvenDistributionMoneyDiscount")
}
