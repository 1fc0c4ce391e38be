package co.belvirex.app.utils.dataSources.parsestartup

import co.belvirex.commondomain.app.App

/**
 * The Parse cloud functions the app calls when it starts.
 */
interface ParseStartUpDataSourceInterface {
    suspend fun fetchApplication(
        appId: String,
        isPushEnabled: Boolean,
        pushToken: String?,
        deviceId: String,
        integrationSupport: List<Map<String, String>>?
    ): App

    suspend fun uploadRegistrationToken(appId: String, token: String, deviceId: String)
}
