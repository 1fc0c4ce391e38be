/*
 * Opens the product list screen, either through an override "plp" redirect or as a native
 * activity. When the redirect flag is on, the code gathers the collection ID and handle, the
 * search query, the current country and any caller query parameters into QueryParameters, then
 * asks OverridePageHelper for a destination. If the flag is off or no destination is returned,
 * openNativeProductsList builds an intent with getProductsListActivityIntent and starts it with
 * the optional Bundle options. Intents come from the injected IntentProvider, which defaults to
 * the IntentProvider object.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.belvirex.app.utils.helpers.OverridePageHelper
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.utilities.extensions.kotlin.strings.appendParamsToUrl
import co.belvirex.utilities.helpers.IntentProvider
import co.belvirex.utilities.models.QueryParameters
import com.belvirex.tracker.events.CollectionViewSource

class ProductsListNavigator(
    private val intentProvider: IntentProvider = IntentProvider
) {

    fun openProductsListActivity(
        context: Context,
        source: CollectionViewSource,
        collection: BelvirexCollection? = null,
        collectionHandle: String? = null,
        collectionRawId: String? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null,
        bundleOptions: Bundle? = null,
        queryParameters: QueryParameters? = null
    ) {
        if (OverridePageHelper.isRedirectEnabled("plp")) {
            // Entries are added in a fixed order: ID, handle, search query, country, then the
            // caller's parameters. Explicit arguments take precedence over the collection's
            // fields. For example, with collectionRawId null, collection.id "42", handle "summer"
            // and no search, the list is collectionId=[42], collectionHandle=[summer],
            // country=[current country].
            val params = buildList {
                val rawId = collectionRawId ?: collection?.id
                rawId?.let { add(COLLECTION_ID to listOf(it)) }

                val handle = collectionHandle ?: collection?.handle
                handle?.let { add(COLLECTION_HANDLE to listOf(it)) }

                searchInfo?.searchQuery?.let { add(SEARCH_QUERY to listOf(it)) }

                // Country is always included, even when no collection or search is given.
                add(COUNTRY to listOf(MultiCurrencyRepository.getCurrentSelectedCountry()))

                // Caller parameters come after the built-in ones. buildList keeps any repeated
                // names rather than merging them.
                queryParameters?.params?.forEach { add(it) }
            }

            val queryParams = QueryParameters(params)

            val destination = OverridePageHelper.getRedirectDestination(
                "plp".appendParamsToUrl(queryParams)
            )

            // Falling back to the native screen means the user still reaches a product list when
            // the helper returns no destination.
            if (destination != null) {
                GenericNavigator.navigateToDestination(context, destination)
            } else {
                openNativeProductsList(
                    context,
                    source,
                    collection,
                    collectionHandle,
                    collectionRawId,
                    relatedCategoryData,
                    searchInfo,
                    bundleOptions,
                    queryParameters
                )
            }
        } else {
            openNativeProductsList(
                context,
                source,
                collection,
                collectionHandle,
                collectionRawId,
                relatedCategoryData,
                searchInfo,
                bundleOptions,
                queryParameters
            )
        }
    }

    fun getProductsListActivityIntent(
        packageName: String,
        source: CollectionViewSource,
        collection: BelvirexCollection? = null,
        collectionHandle: String? = null,
        collectionRawId: String? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null,
        queryParameters: QueryParameters? = null
    ): Intent {
        // The activity class name comes from AddressableActivities and the package from the
        // caller. Both are resolved through intentProvider, so substituting the provider changes
        // how the intent is built.
        val deploymentIntent = intentProvider.getIntentFor(
            packageName,
            AddressableActivities.PRODUCTS_LIST_ACTIVITY.className,
        )
        deploymentIntent.apply {
            putExtra("collection", collection)
            putExtra("collectionHandle", collectionHandle)
            putExtra("collection_shopify_id", collectionRawId)
            putExtra("source", source)
            putExtra("related_category_data", relatedCategoryData)
            putExtra("search_info", searchInfo)
            putExtra("query_parameters", queryParameters)
        }
        return deploymentIntent
    }

    /**
     * relatedCategoryData and bundleOptions reach the screen only through this native path. The
     * bundle is used as the start options, not as an extra.
     */
    private fun openNativeProductsList(
        context: Context,
        source: CollectionViewSource,
        collection: BelvirexCollection? = null,
        collectionHandle: String? = null,
        collectionRawId: String? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null,
        bundleOptions: Bundle? = null,
        queryParameters: QueryParameters? = null
    ) {
        context.startActivity(
            getProductsListActivityIntent(
                packageName = context.packageName,
                source = source,
                collection = collection,
                collectionHandle = collectionHandle,
                collectionRawId = collectionRawId,
                relatedCategoryData = relatedCategoryData,
                searchInfo = searchInfo,
                queryParameters = queryParameters
            ),
            bundleOptions
        )
    }

    /**
     * These are the query parameter names for the redirect URL, separate from the intent extra
     * keys used in getProductsListActivityIntent.
     */
    companion object {
        private const val COLLECTION_HANDLE = "collectionHandle"
        private const val COLLECTION_ID = "collectionId"
        private const val COUNTRY = "country"
        private const val SEARCH_QUERY = "searchQuery"
    }

}
