/*
 * Holds a customer's id, email, tokens, profile data and metafield values.
 */
package co.belvirex.commondomain.commerce

/**
 * Only id, email and userTokens lack defaults; email may still be null.
 */
data class BelvirexCustomer(
    val id: String,
    val email: String?,
    val userTokens: UserTokens,
    val address: BelvirexAddress? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val tags: List<String>? = null,
    val customBlockMetafields: List<BelvirexMetafieldValue> = emptyList(),
    val dataOptOutMetafield: BelvirexMetafieldValue? = null,
    val hasOptedOut: Boolean = false
)
