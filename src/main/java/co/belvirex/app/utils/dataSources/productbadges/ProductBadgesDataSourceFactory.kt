/*
 * Fetches the consumer product badges for whichever app id is current at call time, and returns
 * null after logging any exception. The factory keeps one instance, built on first access, whose
 * service is told whether this is a production build.
 */
package co.belvirex.app.utils.dataSources.productbadges

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.multiplatform.models.productbadges.ProductBadgesResponse
import co.belvirex.multiplatform.services.productbadges.ProductBadgingService
import co.belvirex.multiplatform.services.productbadges.ProductBadgingServiceInterface

/**
 * The product badges of the current app; null when they can't be had.
 */
class ProductBadgesDataSource(
    private val badgingService: ProductBadgingServiceInterface,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository()
) {

    suspend fun fetchBadges(): ProductBadgesResponse? =
        try {
            // The app id is read on every call, so after the current app changes, the next fetch
            // uses the new id without a new instance.
            badgingService.getConsumerBadges(appSwitchRepository.getCurrentAppId())
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            null
        }
}

object ProductBadgesDataSourceFactory {

    val dataSource: ProductBadgesDataSource by lazy {
        ProductBadgesDataSource(ProductBadgingService(BuildConfigUtil().isBelvirexProd()))
    }
}
