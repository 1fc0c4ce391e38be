/*
 * Fetches the versions listing for an app id. The service sits behind dagger.Lazy, so it is
 * created on the first fetch rather than when this class is injected.
 */
package co.belvirex.app.utils.dataSources.versions

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.versions.Versions
import co.belvirex.utilities.LogHelperInterface
import dagger.Lazy
import javax.inject.Inject

/**
 * Fetches `v1/versions/{appId}`; a failure is logged and gives null.
 */
class VersionsDataSource @Inject constructor(
    private val logger: LogHelperInterface,
    private val versionsService: Lazy<BelvirexMobileVersionsService>
) : VersionsDataSourceInterface {

    override suspend fun fetch(appId: String): Versions? =
        try {
            versionsService.get().fetch(appId)
        } catch (e: Exception) {
            // TAG is an extension defined inside LogHelper; with(LogHelper) brings it into scope
            // so it can be applied to this data source.
            logger.logError(with(LogHelper) { this@VersionsDataSource.TAG }, e.message, e)
            null
        }
}
