/*
 * Holds fixed sample data as persistent immutable lists: variant names, reward options, payment
 * methods, wish lists and countries.
 */
package co.belvirex.commonuicompose.data

import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commonuicompose.R
import kotlinx.collections.immutable.persistentListOf

val dummyVariants = persistentListOf("Blue", "Green", "Yellow", "Purple")

/**
 * Only the last option sets isLocked; none sets trailingText, so each keeps its default of null.
 */
val dummyRewardOptions = persistentListOf(
    RewardOption("10% OFF", "2500 points"),
    RewardOption("35% OFF", "5000 points"),
    RewardOption("45% OFF", "7500 points"),
    RewardOption("65% OFF", "10000 points", isLocked = true),
)

/**
 * Each entry pairs a drawable resource id from this module's R with a display label.
 */
val dummyPaymentMethods = persistentListOf(
    PaymentMethod(R.drawable.ic_credit_card, "Pay with Credit Card"),
    PaymentMethod(R.drawable.ic_shoppay, "Pay with Shop Pay"),
    PaymentMethod(R.drawable.ic_pay_pal, "Pay with PayPal"),
    PaymentMethod(R.drawable.googleg_standard_color_18, "Pay with Google Pay"),
    PaymentMethod(R.drawable.ic_amazon_pay, "Pay with Amazon Pay")
)

/**
 * The item lists hold zero, four and six entries, so the sample includes an empty wish list.
 */
val dummyWishlists = persistentListOf(
    WishList(R.drawable.placeholder, "Summer 2021", persistentListOf()),
    WishList(R.drawable.placeholder, "Workout Outfits", persistentListOf("1", "2", "3", "4")),
    WishList(R.drawable.placeholder, "Winter Favs", persistentListOf("1", "2", "3", "4", "5", "6"))
)

/**
 * Each country pairs a currency code and symbol with one language code.
 */
val dummyCountries = persistentListOf(
    BelvirexCountry(
        countryCode = "AE",
        currencyCode = "AED",
        currencySymbol = "د.إ",
        availableLanguages = listOf("AR")
    ),
    BelvirexCountry(
        countryCode = "US",
        currencyCode = "USD",
        currencySymbol = "$",
        availableLanguages = listOf("EN")
    ),
    BelvirexCountry(
        countryCode = "ES",
        currencyCode = "EUR",
        currencySymbol = "€",
        availableLanguages = listOf("ES")
    )
)
