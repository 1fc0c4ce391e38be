/*
 * Search recommendation result with product IDs, search terms and collection IDs, each defaulting
 * to empty.
 */
package co.belvirex.app.search.models

data class ServiceRecommendations(
    val productsIds: List<String> = listOf(),
    val searches: List<String> = listOf(),
    val collectionsIds: List<String> = listOf()
)
