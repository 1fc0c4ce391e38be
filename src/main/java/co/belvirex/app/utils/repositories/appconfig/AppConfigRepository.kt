/*
 * Keeps the current app configuration in a process-wide singleton and exposes it read-only as
 * LiveData. The value is null until initializeApp has fetched the config for an app id through the
 * factory's data source and published it.
 */
package co.belvirex.app.utils.repositories.appconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.utils.dataSources.appconfig.AppConfigDataSourceFactory
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.multiplatform.models.appconfig.AppConfig
import co.belvirex.multiplatform.models.appconfig.Navigation
import co.belvirex.multiplatform.models.appconfig.TitleBar
import javax.inject.Singleton

@Singleton
object AppConfigRepository : AppConfigRepositoryInterface {
    private val appConfigMutableLiveData: MutableLiveData<AppConfig?> = MutableLiveData(null)

    override val appConfigLiveData: LiveData<AppConfig?> = appConfigMutableLiveData

    override suspend fun initializeApp(appId: String) {
        val appConfig = AppConfigDataSourceFactory.getDataSource().fetchAppConfig(appId)

        // postValue allows this suspend call to run off the main thread. When the fetch returns
        // null, a fallback with a default TitleBar and SIDEMENU navigation is posted, so this call
        // never publishes null.
        appConfigMutableLiveData.postValue(
            appConfig ?: AppConfig(
                appId = appId,
                titleBar = TitleBar(),
                navigation = Navigation(type = Navigation.NavType.SIDEMENU)
            )
        )
    }
}
