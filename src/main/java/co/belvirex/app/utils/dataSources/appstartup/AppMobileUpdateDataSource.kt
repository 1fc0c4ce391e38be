/*
 * Fetches the minimum app versions through a Retrofit service that is built lazily on the first
 * call, against the root Parse server address and with the mobile-update headers.
 */
package co.belvirex.app.utils.dataSources.appstartup

import co.belvirex.app.utils.apiservices.BelvirexMobileUpdateService
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.minversions.MinVersionsResponse

/**
 * Fetches the minimum app versions from the back end; the version headers tell it which version asks.
 */
class AppMobileUpdateDataSource(
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil()
) : AppMobileupdateDataSourceInterface {

    private val service: BelvirexMobileUpdateService by lazy {
        retrofitHelper.createClient(buildConfigUtil.rootParseServer, BelvirexConstants.mobileUpdateHeaders)
            .create(BelvirexMobileUpdateService::class.java)
    }

    /**
     * No exception is caught here: a network or parsing failure propagates to the caller.
     */
    override suspend fun fetchMinVersions(): MinVersionsResponse = service.fetchMinVersions()
}
