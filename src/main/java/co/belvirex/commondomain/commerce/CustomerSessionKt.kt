/*
 * JvmName sets the Java-side class that holds this extension to CustomerSessionKt.
 */
@file:JvmName("CustomerSessionKt")

package co.belvirex.commondomain.commerce

/**
 * Copies each of the three tokens, nulls included, into UserTokens by named argument.
 */
fun CustomerSession.toUserToken(): UserTokens {
    return UserTokens(
        newCustomerAccessToken = this.newCustomerAccessToken,
        customerSessionToken = this.customerSessionToken,
        storefrontSessionToken = this.storefrontSessionToken
    )
}
