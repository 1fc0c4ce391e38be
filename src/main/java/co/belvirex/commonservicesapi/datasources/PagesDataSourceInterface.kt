/*
 * Declares suspend calls that load one page by id, or every page matching a type.
 */
package co.belvirex.commonservicesapi.datasources

import co.belvirex.multiplatform.models.pages.PageResponse
import kotlinx.collections.immutable.ImmutableList

interface PagesDataSourceInterface {
    suspend fun fetchPage(pageId: String): PageResponse
    suspend fun fetchPagesByType(pageType: String): ImmutableList<PageResponse>
}
