/*
 * A concrete Algolia sort source that runs setup as soon as it is built and uses the default
 * Shopify products source, plus a static check of whether Algolia sorting should be used.
 */
package co.belvirex.app.utils.dataSources.sort.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.repositories.algoliainitializer.AlgoliaInitializerRepository
import co.belvirex.utilities.extensions.kotlin.orFalse

@Deprecated(
    message = "Will move to search module",
    replaceWith = ReplaceWith(expression = "co.belvirex.search.<someSubPackage>.<nameOfThisFile>", imports = [])
)
class DefaultAlgoliaCollectionSortDataSource(algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper) :
    BaseAlgoliaCollectionSortDataSource(algoliaClientHelper) {

    init {
        // The index map is built from the settings present at construction time.
        setup()
    }

    companion object {

        /**
         * True only when the first enabled Algolia integration is configured and has at least one
         * sort option, and then either the initializer repository enables sort and filter or
         * isCollection is false. For example, a configured integration with options and a disabled
         * repository gives true for isCollection false and false for isCollection true.
         */
        fun isEnabled(isCollection: Boolean): Boolean {
            with(IntegrationHelper.getIntegrationsFromSettings().firstOrNull {
                it is AlgoliaIntegration && it.enabled
            } as? AlgoliaIntegration) {
                if (this?.enabled.orFalse() && this?.isConfigured().orFalse()) {
                    if (this?.sortOptions?.isNotEmpty().orFalse()) {
                        if (AlgoliaInitializerRepository.isEnabledForSortAndFilter() || !isCollection)
                            return true
                    }
                }

            }
            return false
        }
    }
}
