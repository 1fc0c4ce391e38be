package co.belvirex.app.utils.repositories.algoliainitializer

interface AlgoliaInitializerRepositoryInterface {
    suspend fun init()
    val isEnabledForSortAndFilter: Boolean
}
