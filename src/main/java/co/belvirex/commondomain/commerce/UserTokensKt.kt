@file:JvmName("UserTokensKt")

package co.belvirex.commondomain.commerce

import co.belvirex.utilities.extensions.kotlin.strings.asDate
import java.util.Date

// Tokens count as expired when missing or when none of the known expirations lies in the future.
fun UserTokens?.isExpired(): Boolean {
    return this?.let {
        // Every value goes into Date(Long), so each expiresAt is read as epoch milliseconds. An
        // expiration string that fails to parse is skipped.
        listOfNotNull(
            it.customerAccessTokenExpirationString?.asDate()?.time,
            it.storefrontSessionToken?.expiresAt,
            it.newCustomerAccessToken?.expiresAt,
            it.customerSessionToken?.expiresAt,
        ).maxOrNull()?.let { latestExpiration ->
            Date(latestExpiration) <= Date()
        } ?: true
    } ?: true
}
