/*
 * Kinds of product relationship used to request recommendations, with a parser from their exact
 * constant names.
 */
package co.belvirex.app.productrecommendations.models

enum class RelationshipType {
    BOUGHT_TOGETHER,
    VIEWED_TOGETHER,
    VIEWED_TOGETHER_SMART,
    DEFAULT_SUM,
    BEST_SELLERS,
    VIEWED_CATEGORY;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "bought_together" or null returns null instead
         * of throwing as valueOf would on an unknown name.
         */
        fun fromString(string: String?): RelationshipType? {
            return when (string) {
                "BOUGHT_TOGETHER" -> {
                    BOUGHT_TOGETHER
                }
                "VIEWED_TOGETHER" -> {
                    VIEWED_TOGETHER
                }
                "VIEWED_TOGETHER_SMART" -> {
                    VIEWED_TOGETHER_SMART
                }
                "DEFAULT_SUM" -> {
                    DEFAULT_SUM
                }
                "BEST_SELLERS" -> {
                    BEST_SELLERS
                }
                "VIEWED_CATEGORY" -> {
                    VIEWED_CATEGORY
                }
                else -> {
                    null
                }
            }
        }
    }
}
