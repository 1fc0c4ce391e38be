/*
 * Wires the pages feature: the data source and repository interfaces are bound to their
 * implementations, and PagesService is built against the root server address. Including
 * NetworkModule carries its RetrofitHelper and Gson bindings along.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commonservices.datasources.pages.PagesDataSource
import co.belvirex.commonservices.repositories.pages.PagesRepository
import co.belvirex.commonservicesapi.datasources.PagesDataSourceInterface
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.services.pages.PagesService
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [NetworkModule::class])
interface PagesApiModule {

    @Binds
    fun bindsPagesDataSource(pagesDataSource: PagesDataSource): PagesDataSourceInterface

    @Binds
    fun bindsPagesRepository(pagesRepository: PagesRepository): PagesRepositoryInterface

    companion object {
        /**
         * Unscoped, so each injection builds a new PagesService and a new BuildConfigUtil just to
         * read rootParseServer.
         */
        @Provides
        fun providesPagesService(): PagesService {
            return PagesService(
                baseUrl = BuildConfigUtil().rootParseServer
            )
        }
    }
}
