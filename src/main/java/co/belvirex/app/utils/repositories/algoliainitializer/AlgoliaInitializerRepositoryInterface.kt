/*
 * Contract for suspending Algolia setup and reporting whether sorting and filtering use it.
 */
package co.belvirex.app.utils.repositories.algoliainitializer

interface AlgoliaInitializerRepositoryInterface {
    suspend fun init()
    fun isEnabledForSortAndFilter(): Boolean
}
