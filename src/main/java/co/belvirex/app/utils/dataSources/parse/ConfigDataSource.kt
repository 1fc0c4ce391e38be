/*
 * Exposes the Parse application id, client key, server address and app id from the build settings.
 * Each getter asks BuildConfigUtil again on every access, so nothing is held here.
 */
package co.belvirex.app.utils.dataSources.parse

import co.belvirex.app.utils.helpers.BuildConfigUtil

/**
 * The Parse back end configuration, read from the app's build settings.
 */
object ConfigDataSource : ConfigDataSourceInterface {

    private val buildConfigUtil = BuildConfigUtil()

    override val parseApplicationId: String
        get() = buildConfigUtil.parseApplicationId

    override val parseClientKey: String
        get() = buildConfigUtil.parseClientKey

    override val parseServer: String
        get() = buildConfigUtil.parseServer

    override val appId: String
        get() = buildConfigUtil.getAppId()
}
