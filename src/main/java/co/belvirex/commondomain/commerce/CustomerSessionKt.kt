@file:JvmName("CustomerSessionKt")

package co.belvirex.commondomain.commerce

fun CustomerSession.toUserToken(): UserTokens {
    return UserTokens(
        customerAccessToken = this.customerAccessToken,
        customerSessionToken = this.customerSessionToken,
        storefrontSessionToken = this.storefrontSessionToken
    )
}
