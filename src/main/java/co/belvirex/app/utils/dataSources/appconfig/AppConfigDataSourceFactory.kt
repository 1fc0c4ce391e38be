/*
 * Wraps AppConfigService so that fetching the config for an app id returns null instead of
 * throwing, after logging the exception. The factory object builds one shared instance on first
 * use, pointed at the root Parse server address from the build settings.
 */
package co.belvirex.app.utils.dataSources.appconfig

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.multiplatform.models.appconfig.AppConfig
import co.belvirex.multiplatform.services.appconfig.AppConfigService

/**
 * The app config of an app, from the back end's `cdn-app-config/{appId}`; null when it can't be had.
 */
class AppConfigDataSource(private val appConfigService: AppConfigService) {

    suspend fun fetchAppConfig(appId: String): AppConfig? =
        try {
            appConfigService.fetchAppConfig(appId)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
            null
        }
}

object AppConfigDataSourceFactory {

    private val appConfigDataSource by lazy { AppConfigDataSource(AppConfigService(BuildConfigUtil().rootParseServer)) }

    fun getDataSource(): AppConfigDataSource = appConfigDataSource
}
