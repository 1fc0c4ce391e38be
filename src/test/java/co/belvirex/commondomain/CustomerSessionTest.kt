/*
 * Checks how CustomerSession JSON, parsed with Gson, becomes UserTokens, and how isExpired treats
 * tokens that are missing, have no expiry, or have expired.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.commerce.UserTokens
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.commerce.toUserToken
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CustomerSessionTest {

    @Test
    fun aSessionFromACustomBlock_becomesTheUsersNewCustomerAccountTokens() {
        // One minute from now in milliseconds; the storefront token's expires_at of 1 is long
        // past, so only this expiry keeps the tokens valid.
        val later = System.currentTimeMillis() + 60_000
        val session = Gson().fromJson(
            """{"customerAccessToken":{"access_token":"cat","expires_at":$later},
               "storefrontSessionToken":{"access_token":"sft","expires_at":1}}""",
            CustomerSession::class.java
        )

        val tokens = session.toUserToken()

        assertEquals("cat", tokens.newCustomerAccessToken?.accessToken)
        assertEquals("sft", tokens.storefrontSessionToken?.accessToken)
        // The session fills newCustomerAccessToken and leaves the older customerAccessToken slot
        // null.
        assertNull(tokens.customerAccessToken)
        assertFalse(tokens.isExpired()) // the latest expiry counts
    }

    @Test
    fun tokens_areExpiredWhenMissingOrAllPast() {
        // isExpired is an extension that accepts a null receiver and returns true for it, as it
        // does for tokens with no expiry.
        assertTrue((null as UserTokens?).isExpired())
        assertTrue(UserTokens().isExpired())
        assertTrue(UserTokens(customerAccessTokenExpirationString = "2001-01-01T00:00:00Z").isExpired())
    }
}
