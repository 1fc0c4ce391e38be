/*
 * Binds the versions repository and data source interfaces to their concrete classes and builds
 * the Retrofit service they depend on. The service comes from a client that RetrofitHelper creates
 * for the root Parse server URL in BuildConfigUtil, with an empty list as the second argument. A
 * failure is logged before it propagates.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource
import co.belvirex.app.utils.dataSources.versions.VersionsDataSourceInterface
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.versions.VersionsRepository
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface VersionsModule {

    @Binds
    fun bindsVersionsRepository(versionsRepository: VersionsRepository): VersionsRepositoryInterface

    @Binds
    fun bindsVersionsDataSource(versionsDataSource: VersionsDataSource): VersionsDataSourceInterface

    companion object {

        @Provides
        fun providesBelvirexMobileVersionsService(
            retrofitHelper: RetrofitHelper,
            logger: LogHelperInterface
        ): BelvirexMobileVersionsService {
            // The try covers both client creation and service creation, so a failure in either
            // step is caught by the same handler.
            val retrofit = try {
                val client = retrofitHelper.createClient(
                    BuildConfigUtil().rootParseServer,
                    emptyList()
                )
                client.create(BelvirexMobileVersionsService::class.java)
            } catch (e: Exception) {
                // The tag is the one LogHelper derives for this companion object; rethrowing makes
                // graph construction fail rather than yield no service.
                logger.logError(with(LogHelper) { this@Companion.TAG }, e.message)
                throw e
            }

            return retrofit
        }

    }

}
