/*
 * Builds Shopify Storefront GraphQL operations for a cart: creating it, reading it, and changing
 * its lines, attributes, note, buyer identity and discount codes. Each public function passes a
 * builder lambda to ShopifyHelper's country-context helpers and returns an unsent query or
 * mutation. Every operation requests the same cart selection from fragmentForCart, so each
 * response carries the full cart shape. Most mutations also select userErrors through
 * fragmentForError. The shared discount and selling-plan fragments are reused inside the cart
 * selection.
 */
package co.belvirex.app.utils.dataSources.shopify.cart

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.subscription.ShopifySubscriptionProductsDataSource
import co.belvirex.app.utils.extensions.shopify.fragmentForAddress
import co.belvirex.app.utils.extensions.shopify.fragmentForMoney
import co.belvirex.app.utils.extensions.shopify.fragmentForProductVariant

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object CartQueries {

    /**
     * The cartCreate arguments lambda receives a nullable argument builder, hence the safe call;
     * the whole CartInput is sent as given.
     */
    fun createCartQuery(input: Storefront.CartInput): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { mutation ->
            mutation.cartCreate(
                { arguments -> arguments?.input(input) },
                { payload ->
                    payload.cart(::fragmentForCart)
                    // Selecting userErrors next to the cart lets the caller read field, message
                    // and code for any rejected input from the same payload.
                    payload.userErrors(::fragmentForError)
                }
            )
        }
    }

    /**
     * Only the cart is selected here, not userErrors, so a rejected attribute update shows up only
     * through the returned cart. Note the generated signature takes the attribute list before the
     * cart id.
     */
    fun updateCartAttributesQuery(cartGlobalId: ID, attributes: List<Storefront.AttributeInput>): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { mutation ->
            mutation.cartAttributesUpdate(
                attributes,
                cartGlobalId
            ) { payload ->
                payload.cart(::fragmentForCart)
            }
        }
    }

    /**
     * The nullable note is passed straight through to cartNoteUpdate.
     */
    fun updateCartNoteQuery(cartGlobalId: ID, note: String?): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { mutation ->
            mutation.cartNoteUpdate(
                cartGlobalId,
                note
            ) { payload ->
                payload.cart(::fragmentForCart)
            }
        }
    }

    /**
     * The returned cart's buyerIdentity block shows the email, phone, country and customer id that
     * result from this update.
     */
    fun updateBuyerIdentityQuery(cartGlobalId: ID, buyerIdentityInput: Storefront.CartBuyerIdentityInput): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { mutation ->
            mutation.cartBuyerIdentityUpdate(
                cartGlobalId,
                buyerIdentityInput
            ) { payload ->
                payload.cart(::fragmentForCart)
                payload.userErrors(::fragmentForError)
            }
        }
    }

    /**
     * Unlike the mutations, this takes the cart id as a raw String and wraps it in ID itself. The
     * caller must handle a null cart in the response.
     */
    fun fetchCartQuery(cartGlobalId: String): Storefront.QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.cart(ID(cartGlobalId)) { queryInfo ->
                fragmentForCart(queryInfo)
            }
        }
    }

    /**
     * The new lines appear in the returned cart together with their ids, which removeCartLines and
     * updateCartLines need later.
     */
    fun addCartLines(cartGlobalId: ID,
                     cartLineInputs: List<Storefront.CartLineInput>): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { mutation ->
            mutation.cartLinesAdd(
                cartLineInputs,
                cartGlobalId
            ) { payload ->
                payload.userErrors(::fragmentForError)
                payload.cart(::fragmentForCart)
            }
        }
    }

    /**
     * The line ids must be cart line ids read from a fetched cart's lines, not merchandise or
     * variant ids.
     */
    fun removeCartLines(cartGlobalId: ID, lineItemsId: List<ID>) : Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { mutation ->
            mutation.cartLinesRemove(
                cartGlobalId,
                lineItemsId
            ) { payload ->
                payload.userErrors(::fragmentForError)
                payload.cart(::fragmentForCart)
            }
        }
    }

    /**
     * The order of userErrors and cart in the selection does not change what the response
     * contains.
     */
    fun updateCartLines(cartGlobalId: ID, cartLineInputs: List<Storefront.CartLineUpdateInput>): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { mutation ->
            mutation.cartLinesUpdate(cartGlobalId, cartLineInputs) { payload ->
                payload.userErrors(::fragmentForError)
                payload.cart(::fragmentForCart)
            }
        }
    }

    /**
     * The id arrives as a String and is wrapped in ID. Whether each code took effect is reported
     * per code by the discountCodes.applicable field in the cart selection.
     */
    fun applyDiscountCodesQuery(cartGlobalId: String, discountCodes: List<String>): Storefront.MutationQuery {
        return ShopifyHelper.performMutationWithCountryContext { mutation ->
            mutation.cartDiscountCodesUpdate(
                ID(cartGlobalId),
                { it.discountCodes(discountCodes) }
            ) { query ->
                query.cart(::fragmentForCart)
                query.userErrors(::fragmentForError)
            }
        }
    }

    /**
     * Chains the cart selection, with each call returning the same CartQuery. Only the first 250
     * lines are requested, so a cart with more lines returns just its first 250 in this selection.
     */
    private fun fragmentForCart(cartQuery: Storefront.CartQuery): Storefront.CartQuery {
        return cartQuery.cost { queryInfo ->
            queryInfo.subtotalAmount { moneyQuery -> moneyQuery.fragmentForMoney() }
            // All five cart cost totals use the same money fragment, so each is read the same way.
            queryInfo.checkoutChargeAmount { moneyQuery -> moneyQuery.fragmentForMoney() }
            queryInfo.totalAmount { moneyQuery -> moneyQuery.fragmentForMoney() }
            queryInfo.totalTaxAmount { moneyQuery -> moneyQuery.fragmentForMoney() }
            queryInfo.totalDutyAmount { moneyQuery -> moneyQuery.fragmentForMoney() }
        }.lines({ arguments ->
            arguments.first(250)
        }) { queryInfo ->
            queryInfo.edges { edgesInfo ->
                edgesInfo.node { lineItemNodeInfo ->
                    lineItemNodeInfo.merchandise { merchandiseInfo ->
                        merchandiseInfo.onProductVariant { productVariantInfo ->
                            productVariantInfo.fragmentForProductVariant()
                            productVariantInfo.product {}
                        }
                    }
                    // The quantity and line id are what the update and remove mutations work from.
                    lineItemNodeInfo.quantity()
                    lineItemNodeInfo.id()
                    // The same discount fragment serves both per-line allocations and the
                    // cart-wide allocations selected below.
                    lineItemNodeInfo.discountAllocations(::fragmentForCartDiscounts)
                    lineItemNodeInfo.cost { costInfo ->
                        costInfo.totalAmount { moneyQuery ->
                            moneyQuery.fragmentForMoney()
                        }
                        costInfo.subtotalAmount { moneyQuery ->
                            moneyQuery.fragmentForMoney()
                        }
                        costInfo.amountPerQuantity { moneyQuery ->
                            moneyQuery.fragmentForMoney()
                        }
                        // compareAtAmountPerQuantity can be read against amountPerQuantity to show
                        // a reduced price.
                        costInfo.compareAtAmountPerQuantity { moneyQuery ->
                            moneyQuery.fragmentForMoney()
                        }
                    }
                    // These are per-line attributes, distinct from the cart-level attributes
                    // selected at the end.
                    lineItemNodeInfo.attributes { queryInfo ->
                        queryInfo.key()
                        queryInfo.value()
                    }
                    // The flag is read when the query is built, so with subscriptions disabled the
                    // sellingPlanAllocation field is absent from every cart response. Code reading
                    // it must allow for that.
                    if (ShopifySubscriptionProductsDataSource.isEnabled()) {
                        lineItemNodeInfo.sellingPlanAllocation { sellingPlanAllocationInfo ->
                            fragmentForSellingPlanId(sellingPlanAllocationInfo)
                            sellingPlanAllocationInfo.priceAdjustments { priceAdjustmentInfo ->
                                priceAdjustmentInfo.price { priceQuery ->
                                    priceQuery.fragmentForMoney()
                                }
                            }
                        }
                    }
                }
            }
        }.discountAllocations(::fragmentForCartDiscounts).discountCodes(
            { queryInfo: Storefront.CartDiscountCodeQuery ->
                queryInfo.code()
                // applicable tells whether a code entered through applyDiscountCodesQuery actually
                // applies to this cart.
                queryInfo.applicable()
            }
        ).buyerIdentity { queryInfo ->
            queryInfo.email()
            queryInfo.phone()
            queryInfo.countryCode()
            // Only the mailing-address variant of delivery preferences is selected, and its fields
            // come from fragmentForAddress.
            queryInfo.deliveryAddressPreferences { daQueryInfo ->
                daQueryInfo.onMailingAddress { queryInfo ->
                    queryInfo.fragmentForAddress()
                }
            }
            // Only the customer id is requested, which is enough to tell whether the cart is tied
            // to a customer.
            queryInfo.customer { queryInfo ->
                queryInfo.id()
            }
        }.note()
            .attributes { queryInfo ->
                queryInfo.key()
                // The cart-level key/value pairs set by updateCartAttributesQuery, followed by the
                // checkout URL.
                queryInfo.value()
            }.checkoutUrl()
    }

    /**
     * Field, message and code are selected on every userErrors block in this file.
     */
    private fun fragmentForError(errorQuery: Storefront.CartUserErrorQuery): Storefront.CartUserErrorQuery {
        return errorQuery.field()
            .message()
            .code()
    }

    /**
     * discountedAmount is read for every allocation. The label comes from the concrete type: a
     * code for code discounts, and a title for automatic and custom ones.
     */
    private fun fragmentForCartDiscounts(discountQuery: Storefront.CartDiscountAllocationQuery): Storefront.CartDiscountAllocationQuery {
        return discountQuery.discountedAmount { queryInfo -> queryInfo.fragmentForMoney() }
            .onCartCodeDiscountAllocation { codeDiscountQueryInfo ->
                codeDiscountQueryInfo.code()
            }.onCartAutomaticDiscountAllocation { automaticDiscountQueryInfo ->
                automaticDiscountQueryInfo.title()
            }
            .onCartCustomDiscountAllocation { customDiscountQueryInfo ->
                customDiscountQueryInfo.title()
            }
    }

    /**
     * Only the selling plan's id is selected; its price effect is read from priceAdjustments in
     * fragmentForCart.
     */
    private fun fragmentForSellingPlanId(sellingPlanQuery: Storefront.SellingPlanAllocationQuery) : Storefront.SellingPlanAllocationQuery {
        return sellingPlanQuery.sellingPlan { queryInfo ->
            queryInfo.id()
        }
    }

}
