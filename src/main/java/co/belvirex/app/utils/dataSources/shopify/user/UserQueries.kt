/*
 * Builds the Storefront GraphQL mutations and queries for customer accounts: creating a customer,
 * creating an access token from credentials or from a multipass token, reading the customer,
 * reading recent orders and starting password recovery. Each mutation selects its payload through
 * the shared fragment extensions and also requests customerUserErrors, so callers can tell
 * validation failures from success. The builders only describe requests; sending them is left to
 * the caller.
 */
package co.belvirex.app.utils.dataSources.shopify.user

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.fragmentForCustomer
import co.belvirex.app.utils.extensions.shopify.fragmentForCustomerUserError
import co.belvirex.app.utils.extensions.shopify.fragmentForOrder
import co.belvirex.app.utils.extensions.shopify.fragmentForToken
import co.belvirex.app.utils.extensions.shopify.fragmentToCreateCustomer
import com.shopify.buy3.Storefront

/**
 * Static COLLECTION of queries used throughout user requests
 */
object UserQueries {

    /**
     * Query for creating the current customer
     */
    fun createCustomerQuery(input: Storefront.CustomerCreateInput): Storefront.MutationQuery =
        Storefront.mutation { mutationQuery ->
            mutationQuery.customerCreate(input) {
                // run returns the builder that the customer selection returns, which lets
                // customerUserErrors be chained onto the same payload.
                it.run {
                    customer {
                        customer -> customer.fragmentToCreateCustomer()
                    }
                }.customerUserErrors {
                    it.fragmentForCustomerUserError()
                }
            }
        }

    /**
     * Query for authenticating the current user
     */
    fun authenticateUserQuery(input: Storefront.CustomerAccessTokenCreateInput): Storefront.MutationQuery =
        Storefront.mutation { mutationQuery ->
            mutationQuery.customerAccessTokenCreate(input) {
                it.run {
                    customerAccessToken {
                        it.fragmentForToken()
                    }
                }.customerUserErrors {
                    it.fragmentForCustomerUserError()
                }
            }
        }

    /**
     * Query for authenticating with a Multipass
     */
    fun authenticateMultipassQuery(token: String): Storefront.MutationQuery =
        Storefront.mutation { mutationQuery ->
            mutationQuery.customerAccessTokenCreateWithMultipass(token) {
                it.run {
                    customerAccessToken {
                        it.fragmentForToken()
                    }
                }.customerUserErrors {
                    it.fragmentForCustomerUserError()
                }
            }
        }

    /**
     * Query for gathering the customer from shopify
     */
    fun queryForCustomer(token: String, includeTags: Boolean): Storefront.QueryRootQuery {
        return Storefront.query { root ->
            root.customer(token) {
                // includeTags is passed through, so the fragment decides whether tags are part of
                // the selection.
                it.fragmentForCustomer(includeTags)
            }
        }
    }


    fun customerOrdersQuery(customerAccessToken: String): Storefront.QueryRootQuery {
        // Unlike the other builders, the root query comes from
        // ShopifyHelper.performQueryWithCountryContext rather than directly from Storefront.query.
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.customer(customerAccessToken) {
                it.orders({
                    it.first(10)
                    // With reverse set, first(10) takes the ten entries from the end of the
                    // default order, so at most ten orders come back.
                    it.reverse(true)
                }) {
                    it.edges {
                        it.node {
                            it.fragmentForOrder()
                        }
                    }
                }
            }
        }
    }

    /**
     * Query for resetting the user's password
     */
    fun resetPasswordQuery(email: String) = Storefront.mutation { mutationQuery ->
        mutationQuery.customerRecover(email) {
            // Only errors are selected; the payload carries no customer data.
            it.customerUserErrors {
                it.fragmentForCustomerUserError()
            }
        }
    }
}
