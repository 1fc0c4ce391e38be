package co.belvirex.multiplatform.services.shopify.customeraccounts.authorization

/**
 * Interface for generating code verifiers and code challenges for PKCE (Proof Key for Code Exchange)
 * in OAuth 2.0 authorization code flow. The methods in this interface are used to
 * create secure values required for the PKCE extension.
 */
interface CodeChallengeGeneratorInterface {

    /**
     * Generates a code challenge from the given code verifier using SHA-256 hashing.
     * The code challenge is used to securely verify the authorization code exchange.
     *
     * @param codeVerifier The randomly generated code verifier.
     * @return The Base64 URL-safe encoded SHA-256 hash of the code verifier.
     */
    fun generateCodeChallenge(codeVerifier: String): String

    /**
     * Generates a cryptographically random code verifier string.
     * The code verifier is used as part of the PKCE flow to ensure secure authorization.
     *
     * @return A Base64 URL-safe encoded string representing the code verifier.
     */
    fun generateCodeVerifier(): String
}
