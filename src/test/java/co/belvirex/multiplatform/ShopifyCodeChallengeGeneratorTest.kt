/*
 * Checks ShopifyCodeChallengeGenerator against RFC 7636's example verifier and challenge pair. It
 * also checks that a generated verifier is 43 URL-safe base64 characters and that two verifiers
 * differ.
 */
package co.belvirex.multiplatform

import co.belvirex.multiplatform.services.shopify.customeraccounts.authorization.ShopifyCodeChallengeGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ShopifyCodeChallengeGeneratorTest {

    @Test
    fun codeChallenge_isTheUnpaddedBase64UrlSha256OfTheVerifier() {
        val generator = ShopifyCodeChallengeGenerator()
        // RFC 7636, appendix B
        assertEquals(
            "E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
            generator.generateCodeChallenge("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk")
        )
        // a verifier is 32 random bytes in the same URL-safe form: 43 characters
        val verifier = generator.generateCodeVerifier()
        // 32 bytes are 256 bits, and 256 / 6 rounds up to 43 base64 characters once the padding is
        // dropped.
        assertTrue(verifier, verifier.matches(Regex("[A-Za-z0-9_-]{43}")))
        assertNotEquals(verifier, generator.generateCodeVerifier())
    }
}
