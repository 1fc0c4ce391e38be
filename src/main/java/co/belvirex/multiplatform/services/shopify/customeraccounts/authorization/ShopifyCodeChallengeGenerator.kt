package co.belvirex.multiplatform.services.shopify.customeraccounts.authorization

import io.ktor.util.encodeBase64
import io.ktor.util.generateNonce
import org.kotlincrypto.hash.sha2.SHA256

/**
 * Implementation of the [CodeChallengeGeneratorInterface] that provides methods to
 * generate code verifiers and code challenges for PKCE (Proof Key for Code Exchange).
 * This class generates cryptographically secure values used to enhance the security of
 * the OAuth 2.0 authorization code flow.
 */
class ShopifyCodeChallengeGenerator : CodeChallengeGeneratorInterface {

    /**
     * Generates a code challenge by applying a SHA-256 hash to the given code verifier.
     * The code challenge is returned as a Base64 URL-safe encoded string.
     *
     * @param codeVerifier The randomly generated code verifier.
     * @return The Base64 URL-safe encoded code challenge.
     */
    override fun generateCodeChallenge(codeVerifier: String): String {
        // The verifier is hashed as its UTF-8 bytes. Because the verifier is Base64 URL-safe text,
        // these match its ASCII bytes.
        val digest = digestSHA256(codeVerifier.encodeToByteArray())
        // The 32-byte SHA-256 digest also becomes a 43-character string once padding is removed.
        return base64UrlEncode(digest)
    }

    /**
     * Generates a random code verifier.
     * The code verifier is a high-entropy cryptographic random string used in the PKCE process.
     *
     * @return A Base64 URL-safe encoded code verifier.
     */
    override fun generateCodeVerifier(): String {
        val randomCode = generateRandomCode()
        return base64UrlEncode(randomCode)
    }

    /**
     * Generates a secure random array of bytes to be used as the initial random code.
     *
     * @return A byte array containing random values.
     */
    private fun generateRandomCode(): ByteArray {
        // 32 random bytes encode to 44 Base64 characters, including one '=' of padding. Once the
        // padding is stripped, 43 characters remain, the shortest verifier PKCE accepts.
        return generateNonce(32)
    }

    /**
     * Hashes the given byte array using the SHA-256 algorithm.
     *
     * @param input The byte array to be hashed.
     * @return The SHA-256 hash of the input as a byte array.
     */
    private fun digestSHA256(input: ByteArray): ByteArray {
        val sha256 = SHA256()
        return sha256.digest(input)
    }

    /**
     * Encodes the given byte array to a Base64 URL-safe string by replacing
     * special characters ('+', '/', '=') with URL-friendly characters.
     *
     * @param bytes The byte array to encode.
     * @return The Base64 URL-safe encoded string.
     */
    private fun base64UrlEncode(bytes: ByteArray): String {
        // PKCE expects unpadded Base64 URL-safe text, so every '=' is dropped rather than
        // replaced.
        return bytes.encodeBase64()
            .replace("+", "-")  // Replace '+' with '-'
            .replace("/", "_")  // Replace '/' with '_'
            .replace("=", "")   // Remove padding '='
    }
}
