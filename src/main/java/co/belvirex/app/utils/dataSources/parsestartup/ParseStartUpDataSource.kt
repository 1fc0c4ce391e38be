/*
 * Calls two Parse cloud functions through ParseHelper, each with its arguments passed as a map of
 * named parameters. One function returns the app's configuration as a ParseApp that is converted
 * to App. The other registers the device's push token and its result is ignored.
 */
package co.belvirex.app.utils.dataSources.parsestartup

import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.app.ParseApp

/**
 * Calls the Parse cloud functions `app_fetchApplication` and `app_uploadRegistrationToken`.
 */
class ParseStartUpDataSource(
    private val parseHelper: ParseHelper = ParseHelper
) : ParseStartUpDataSourceInterface {

    override suspend fun fetchApplication(
        appId: String,
        isPushEnabled: Boolean,
        pushToken: String?,
        deviceId: String,
        integrationSupport: List<Map<String, String>>?
    ): App {
        // A null pushToken or integrationSupport stays in the map as a null value; it is not left
        // out.
        val params = mapOf(
            "appId" to appId,
            "isPushEnabled" to isPushEnabled,
            "pushToken" to pushToken,
            "deviceId" to deviceId,
            "integrationSupport" to integrationSupport
        )
        // The cast requires the function's result to be a ParseApp; any other result type throws
        // ClassCastException here instead of returning.
        return (parseHelper.callFunctionInBackground(FETCH_APPLICATION, params) as ParseApp).getAsApp()
    }

    override suspend fun uploadRegistrationToken(appId: String, token: String, deviceId: String) {
        val params = mapOf(
            "appId" to appId,
            "token" to token,
            "deviceId" to deviceId
        )
        parseHelper.callFunctionInBackground(UPLOAD_REGISTRATION_TOKEN, params)
    }

    companion object {
        private const val FETCH_APPLICATION = "app_fetchApplication"
        private const val UPLOAD_REGISTRATION_TOKEN = "app_uploadRegistrationToken"
    }
}
