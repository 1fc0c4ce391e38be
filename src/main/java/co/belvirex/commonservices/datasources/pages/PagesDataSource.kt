/*
 * Fetches pages through PagesService, scoping each request to the app id that the switch
 * repository reports at call time.
 */
package co.belvirex.commonservices.datasources.pages

import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commonservicesapi.datasources.PagesDataSourceInterface
import co.belvirex.multiplatform.models.pages.PageResponse
import co.belvirex.multiplatform.services.pages.PagesService
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class PagesDataSource @Inject constructor(
    private val appSwitchRepository: AppSwitchRepositoryInterface,
    private val pagesService: PagesService
) : PagesDataSourceInterface {

    override suspend fun fetchPage(pageId: String): PageResponse {
        // The app id is read again on every call, so after an app switch the next fetch targets
        // the new app.
        val currentAppId = appSwitchRepository.getCurrentAppId()
        return pagesService.fetchPage(
            appId = currentAppId,
            pageId = pageId
        )
    }

    override suspend fun fetchPagesByType(pageType: String): ImmutableList<PageResponse> {
        val currentAppId = appSwitchRepository.getCurrentAppId()
        // The service result is converted with toImmutableList to match the ImmutableList return
        // type the interface declares.
        return pagesService.fetchPagesByType(
            appId = currentAppId,
            pageType = pageType
        ).toImmutableList()
    }
}
