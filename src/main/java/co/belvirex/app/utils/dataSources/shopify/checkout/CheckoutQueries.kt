/*
 * Builds Shopify Storefront GraphQL query and mutation objects for the checkout flow: creating and
 * reading a checkout, applying or removing discounts and gift cards, setting address, email,
 * shipping line, note and custom attributes, replacing line items, completing payment and reading
 * a payment back. Every builder hands its root-level call to ShopifyHelper's
 * performMutationWithCheckoutCountry or performQueryWithCheckoutCountry, so all of them share the
 * same country wrapping. Each mutation selects the checkout through fragmentForCheckout together
 * with its error list through fragmentForError, so any response can be parsed the same way.
 * Nothing here sends a request or keeps state; the only shared value is the customer-note key.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.fragmentForCheckout
import co.belvirex.app.utils.extensions.shopify.fragmentForError
import co.belvirex.app.utils.extensions.shopify.fragmentForPayment
import com.shopify.buy3.Storefront.AttributeInput
import com.shopify.buy3.Storefront.CheckoutAttributesUpdateV2Input
import com.shopify.buy3.Storefront.CheckoutCreateInput
import com.shopify.buy3.Storefront.CheckoutLineItemInput
import com.shopify.buy3.Storefront.CreditCardPaymentInputV2
import com.shopify.buy3.Storefront.MailingAddressInput
import com.shopify.buy3.Storefront.MutationQuery
import com.shopify.buy3.Storefront.QueryRootQuery
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Input

object CheckoutQueries {

    /**
     * The optional-arguments lambda sets the queue token from the parameter, and the response
     * selects the queue token next to the checkout and checkoutUserErrors.
     */
    fun createCheckoutQuery(
        input: CheckoutCreateInput,
        queueToken: String? = null
    ): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { rootQuery ->
            rootQuery.checkoutCreate(
                input,
                { it?.queueToken(queueToken) },
                { query ->
                    query.checkout { checkout -> checkout.fragmentForCheckout() }
                        .checkoutUserErrors { it.fragmentForError() }
                        .queueToken()
                }
            )
        }

    fun fetchCheckoutQuery(checkoutID: ID): QueryRootQuery =
        ShopifyHelper.performQueryWithCheckoutCountry {
            // A node lookup with an onCheckout inline fragment, so checkout fields are filled only
            // when the ID resolves to a checkout.
            it.node(checkoutID) { node ->
                node.onCheckout { checkout -> checkout.fragmentForCheckout() }
            }
        }

    /**
     * Applies the discount by its code string and returns checkoutUserErrors with the updated
     * checkout.
     */
    fun discountQuery(discountCode: String, checkoutID: ID): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry {
            it.checkoutDiscountCodeApplyV2(discountCode, checkoutID) { query ->
                query.checkoutUserErrors { err ->
                    err.fragmentForError()
                }.checkout { checkoutQuery ->
                    checkoutQuery.fragmentForCheckout()
                }
            }
        }

    /**
     * Takes no code, so it removes whatever discount code the checkout currently carries.
     */
    fun removeDiscountQuery(checkoutID: ID): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry {
            it.checkoutDiscountCodeRemove(checkoutID) { query ->
                query.checkoutUserErrors { err ->
                    err.fragmentForError()
                }.checkout { checkoutQuery ->
                    checkoutQuery.fragmentForCheckout()
                }
            }
        }

    fun giftCardQuery(giftCard: String, checkoutID: ID): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry {
            // The mutation accepts a list of gift card codes, so the single code is wrapped in a
            // one-element list.
            it.checkoutGiftCardsAppend(listOf(giftCard), checkoutID) { query ->
                query.checkoutUserErrors { error ->
                    error.fragmentForError()
                }.checkout { checkout ->
                    checkout.fragmentForCheckout()
                }
            }
        }

    /**
     * Overloaded with the email variant below and chosen by the second argument's type; note that
     * the address goes before the ID in this mutation call.
     */
    fun updateCheckoutQuery(checkoutID: ID, address: MailingAddressInput): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry {
            it.checkoutShippingAddressUpdateV2(address, checkoutID) { query ->
                query.checkoutUserErrors { error ->
                    error.fragmentForError()
                }.checkout { checkout ->
                    checkout.fragmentForCheckout()
                }
            }
        }

    /**
     * The handle is nullable and is passed to checkoutShippingLineUpdate unchanged.
     */
    fun updateShippingRateQuery(checkoutID: ID, shippingRateHandle: String?): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry {
            it.checkoutShippingLineUpdate(checkoutID, shippingRateHandle) { query ->
                query.checkoutUserErrors { error ->
                    error.fragmentForError()
                }.checkout { checkout ->
                    checkout.fragmentForCheckout()
                }
            }
        }

    /**
     * Same name as the address overload; a String second argument routes here to update the email.
     */
    fun updateCheckoutQuery(checkoutID: ID, email: String): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry {
            it.checkoutEmailUpdateV2(checkoutID, email) { query ->
                query.checkoutUserErrors { error ->
                    error.fragmentForError()
                }.checkout { checkout ->
                    checkout.fragmentForCheckout()
                }
            }
        }

    fun updateCheckoutNoteQuery(
        checkoutID: ID,
        merchantNote: String,
        currentAttributes: List<AttributeInput>?
    ): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry {
            // The note is written twice: as the checkout note and as a custom attribute keyed by
            // CUSTOMER_NOTE.
            it.checkoutAttributesUpdateV2(checkoutID, CheckoutAttributesUpdateV2Input().apply {
                noteInput = Input.value(merchantNote)
                // Null current attributes count as empty, and the note attribute is appended
                // without deduplication, e.g. [gift=yes] plus note "hi" gives [gift=yes,
                // customerNote=hi]; an existing customerNote entry stays alongside the new one.
                customAttributesInput = Input.value(
                    (currentAttributes ?: emptyList()).plus(
                        AttributeInput(CUSTOMER_NOTE, merchantNote)
                    )
                )
                // Partial addresses are disallowed on this update.
                allowPartialAddressesInput = Input.value(false)
            }) { query ->
                query.checkoutUserErrors { error ->
                    error.fragmentForError()
                }.checkout { checkout ->
                    checkout.fragmentForCheckout()
                }
            }
        }

    fun updateCheckoutCustomAttributes(
        checkoutID: ID,
        customAttributesList: List<AttributeInput>
    ): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry {
            it.checkoutAttributesUpdateV2(checkoutID, CheckoutAttributesUpdateV2Input().apply {
                // Sends exactly the given list as the custom attributes; unlike the note and EDD
                // builders, it neither merges with current attributes nor sets the note or the
                // partial-address flag.
                customAttributesInput = Input.value(customAttributesList)
            }) { query ->
                query.checkoutUserErrors { error ->
                    error.fragmentForError()
                }.checkout { checkout ->
                    checkout.fragmentForCheckout()
                }
            }
        }

    fun updateCheckoutCustomAttributesWithEDDQuery(
        checkoutID: ID,
        eddNoteList: List<Map<String, String>>,
        currentAttributes: List<AttributeInput>?
    ): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { query ->
            query.checkoutAttributesUpdateV2(
                checkoutID,
                CheckoutAttributesUpdateV2Input().apply {
                    // Each map supplies its entry under the literal keys "key" and "value"; a map
                    // lacking one yields null for that field.
                    val newAttributes =
                        eddNoteList.map { AttributeInput(it["key"], it["value"]) }
                    // Current attributes (null treated as empty) come first, then the new ones,
                    // e.g. [a=b] with [{key=edd, value=3}] gives [a=b, edd=3].
                    customAttributesInput =
                        Input.value((currentAttributes ?: emptyList()) + newAttributes)
                    allowPartialAddressesInput = Input.value(false)
                }
            ) { innerQuery ->
                innerQuery.checkoutUserErrors { error ->
                    error.fragmentForError()
                }.checkout { checkout ->
                    checkout.fragmentForCheckout()
                }
            }
        }

    /**
     * Line items are built eagerly, outside the wrapper lambda, from the cart trimmed by
     * ShopifyHelper.trimInputArrayToShopLimit.
     */
    fun updateCheckoutLineItemsQuery(checkoutID: ID, cartItems: List<CartItem>): MutationQuery {
        val mutableLineItems: List<CheckoutLineItemInput> =
            ShopifyHelper.trimInputArrayToShopLimit(cartItems).map { cartItem ->
                val variant = cartItem.variant
                // Cart count becomes the quantity and the variant ID identifies the product, and
                // the cart item's attributesInput is copied onto the line.
                CheckoutLineItemInput(cartItem.count, variant.id).apply {
                    customAttributes = cartItem.attributesInput
                }
            }

        // checkoutLineItemsReplace swaps in the whole list, and its errors are read from
        // userErrors rather than checkoutUserErrors.
        return ShopifyHelper.performMutationWithCheckoutCountry { rootQuery ->
            rootQuery.checkoutLineItemsReplace(
                mutableLineItems,
                checkoutID
            ) { query ->
                query.userErrors { error ->
                    error.fragmentForError()
                }.checkout { checkout ->
                    checkout.fragmentForCheckout()
                }
            }
        }
    }

    /**
     * Besides errors and the checkout, this selects the payment through fragmentForPayment; its ID
     * is what pollForPaymentQuery takes.
     */
    fun completeCheckoutWithCreditCardQuery(
        checkoutID: ID,
        paymentInput: CreditCardPaymentInputV2
    ): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry { rootQuery ->
            rootQuery.checkoutCompleteWithCreditCardV2(checkoutID, paymentInput) { checkoutQuery ->
                checkoutQuery.checkoutUserErrors { error ->
                    error.fragmentForError()
                }.payment { payment ->
                    payment.fragmentForPayment()
                }.checkout { checkout ->
                    checkout.fragmentForCheckout()
                }
            }
        }

    /**
     * Completes without any payment input, selecting errors and the checkout.
     */
    fun completeFreeCheckoutQuery(checkoutID: ID): MutationQuery =
        ShopifyHelper.performMutationWithCheckoutCountry {
            it.checkoutCompleteFree(checkoutID) { query ->
                query.checkoutUserErrors { error ->
                    error.fragmentForError()
                }.checkout { checkout ->
                    checkout.fragmentForCheckout()
                }
            }
        }

    fun pollForPaymentQuery(paymentID: ID): QueryRootQuery =
        ShopifyHelper.performQueryWithCheckoutCountry {
            // A node lookup with an onPayment inline fragment, filled only when the ID resolves to
            // a payment.
            it.node(paymentID) { node ->
                node.onPayment { payment -> payment.fragmentForPayment() }
            }
        }

    /**
     * Builds the same selection as fetchCheckoutQuery, so any shipping rates come from whatever
     * fragmentForCheckout selects.
     */
    fun shippingRatesQuery(checkoutID: ID): QueryRootQuery =
        ShopifyHelper.performQueryWithCheckoutCountry {
            it.node(checkoutID) { node ->
                node.onCheckout { checkout -> checkout.fragmentForCheckout() }
            }
        }

    /**
     * Attribute key under which updateCheckoutNoteQuery mirrors the merchant note.
     */
    private const val CUSTOMER_NOTE = "customerNote"
}
