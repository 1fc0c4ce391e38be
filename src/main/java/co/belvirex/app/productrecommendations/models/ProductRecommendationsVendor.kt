/*
 * Parses a vendor string, where only the exact lowercase "nosto" matches, and any other value,
 * including null or "NOSTO", yields null.
 */
package co.belvirex.app.productrecommendations.models

enum class ProductRecommendationsVendor {
    NOSTO;

    companion object {
        fun fromString(string: String?): ProductRecommendationsVendor? {
            return when (string) {
                "nosto" -> {
                    NOSTO
                }
                else -> {
                    null
                }
            }
        }
    }
}
