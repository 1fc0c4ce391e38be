/*
 * Extension properties and functions that turn Shopify Storefront SDK objects into the app's own
 * checkout and domain models, or into plain lists and strings. These include product connections,
 * discount allocations, addresses, metafields, money, user errors, gift cards, shipping rates and
 * payments. Each is a stateless mapping with no required call order, though several reuse
 * amountAsDecimal or asMoney for amounts. Several nullable receivers collapse a missing connection
 * or error list into null, an empty list or an empty string rather than throwing.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.R
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.Discount.AutomaticDiscount
import co.belvirex.app.models.checkout.Discount.CodeDiscount
import co.belvirex.app.models.checkout.GiftCard
import co.belvirex.app.models.checkout.Money
import co.belvirex.app.models.checkout.Payment
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexMetafieldValue
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * Cursor of the final edge; null when the connection or its edges are null or the edge list is
 * empty.
 */
val Storefront.ProductConnection?.lastProductCursor: String? get() = this?.edges?.lastOrNull()?.cursor

/**
 * Unwraps edges to their nodes; a null connection or null edges yields an empty list instead of
 * null.
 */
val Storefront.ProductConnection?.productsItems: List<Storefront.Product> get() = this?.edges?.map { it.node } ?: emptyList()

val Storefront.ProductConnection?.lastCursor: String? get() = this?.edges?.lastOrNull()?.cursor

/**
 * Manual, script and automatic applications all become an AutomaticDiscount keyed by title, and
 * only code applications become a CodeDiscount carrying the code and its applicable flag. Any
 * other application type gives null, and the amount is null when allocatedAmount is missing.
 */
fun Storefront.DiscountAllocation.asDiscount(): Discount? {
    return when (val application = discountApplication) {
        is Storefront.ManualDiscountApplication -> {
            AutomaticDiscount(application.title, allocatedAmount?.amountAsDecimal)
        }
        is Storefront.ScriptDiscountApplication -> {
            AutomaticDiscount(application.title, allocatedAmount?.amountAsDecimal)
        }
        is Storefront.DiscountCodeApplication -> {
            CodeDiscount(application.code,  allocatedAmount?.amountAsDecimal, application.applicable)
        }
        is Storefront.AutomaticDiscountApplication -> {
            AutomaticDiscount(application.title, allocatedAmount?.amountAsDecimal)
        }
        else -> null
    }
}

/**
 * Custom allocations pass true as the third AutomaticDiscount argument, code allocations always
 * pass true as applicable, and unrecognised subtypes give null.
 */
fun Storefront.CartDiscountAllocation.asDiscount(): Discount? {
    return when (this) {
        is Storefront.CartCustomDiscountAllocation -> {
            AutomaticDiscount(title, discountedAmount?.amountAsDecimal, true)
        }
        is Storefront.CartAutomaticDiscountAllocation -> {
            AutomaticDiscount(title, discountedAmount?.amountAsDecimal)
        }
        is Storefront.CartCodeDiscountAllocation -> {
            CodeDiscount(code, discountedAmount?.amountAsDecimal, true)
        }
        else -> null
    }
}

/**
 * A bare discount code has no allocated amount here, so the amount is null.
 */
fun Storefront.CartDiscountCode.asDiscount(): CodeDiscount = CodeDiscount(code, null, applicable)

val Storefront.Order.lineItemsList: List<Storefront.OrderLineItem> get() = this.lineItems.edges.map { it.node }

/**
 * Joins address1 and address2 with a space, skipping nulls: "12 Main St" with a null second line
 * gives "12 Main St", and both null gives "".
 */
val Storefront.MailingAddress.address: String get() = listOfNotNull(address1, address2).joinToString(" ")

/**
 * Values on the Storefront address win, and the arguments only fill in a missing first name, last
 * name or phone. Email always comes from userEmail, and a missing address1 becomes an empty
 * street.
 */
fun Storefront.MailingAddress.asBelvirexAddress(userEmail: String? = null, firstName: String? = null, lastName: String? = null, phone: String? = null): BelvirexAddress = BelvirexAddress(
    id = id.toString(),
    firstName = this.firstName ?: firstName,
    lastName = this.lastName ?: lastName,
    email = userEmail,
    street = this.address1 ?: "",
    unit = this.address2,
    city = this.city,
    state = this.province,
    stateCode = this.provinceCode,
    countryCode = this.countryCodeV2?.toString(),
    countryName = this.country,
    zipcode = this.zip,
    phone = this.phone ?: phone
    )

fun Storefront.Metafield.toBelvirexMetafieldValue() = BelvirexMetafieldValue(
    key = key,
    namespace = namespace,
    value = value,
    id = RawIdHelper.rawId(this)
)

/**
 * Parses amount into a BigDecimal; a null amount gives null.
 */
val Storefront.MoneyV2.amountAsDecimal: BigDecimal? get() = amount?.let { BigDecimal(it) }

fun Storefront.MoneyV2.asMoney(): Money = Money(amount, currencyCode?.name)

/**
 * A null list gives an empty string, as does an empty list.
 */
val List<Storefront.CartUserError>?.cartErrorMessages: String get() = this?.joinToString(separator = "\n") { it.message } ?: ""

val List<Storefront.CheckoutUserError>.allErrorMessages: String get() = this.joinToString("\n") { it.message }

val List<Storefront.CheckoutUserError>.firstMessage: String? get() = firstOrNull()?.message

val List<Storefront.CustomerUserError>.firstUserError: String? get() = this.firstOrNull()?.message

/**
 * Only UNIDENTIFIED_CUSTOMER maps to a string resource; every other code yields null.
 */
val Storefront.CustomerUserError.messageRes: Int? get() = when (code) {
    Storefront.CustomerErrorCode.UNIDENTIFIED_CUSTOMER -> R.string.account_incorrect_email_or_password
    else -> null
}

fun Storefront.AppliedGiftCard.asGiftCard() = GiftCard(
    id = id.toString(),
    presentmentAmountUsed = presentmentAmountUsed.asMoney(),
    lastCharacters = lastCharacters
)

fun List<Storefront.AppliedGiftCard>.asGiftCards() = map { it.asGiftCard() }

val Storefront.ProductConnection.products: List<Storefront.Product> get() = edges.map { it.node }

fun List<Storefront.ShippingRate>.asShippingRates() = map { it.asShippingRate() }

/**
 * A missing price stays null rather than becoming a zero Money.
 */
fun Storefront.ShippingRate.asShippingRate() = ShippingRate(
    handle = handle,
    price = price?.asMoney(),
    title = title
)

fun Storefront.Payment.asPayment() = Payment(
    ready = ready,
    errorMessage = errorMessage
)
