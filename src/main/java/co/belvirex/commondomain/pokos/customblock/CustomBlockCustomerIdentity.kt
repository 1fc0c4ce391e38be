/*
 * Groups a customer's nullable identity fields, access token and session into one immutable value.
 */
package co.belvirex.commondomain.pokos.customblock

import co.belvirex.commondomain.commerce.CustomerSession

data class CustomBlockCustomerIdentity(
    val email: String?,
    val firstName: String?,
    val shopifyID: String?,
    val customerAccessToken: String?,
    val customerSession: CustomerSession?
)
