/*
 * Declares the Parse start-up steps: set up the client from an application id, client key and
 * server, fetch the App record with the device's push details, and upload a registration token.
 */
package co.belvirex.app.utils.repositories.parsestartup

import co.belvirex.commondomain.app.App

interface ParseStartUpRepositoryInterface {

    fun initializeParse(parseApplicationId: String, parseClientKey: String, parseServer: String)

    suspend fun fetchApplication(
        appId: String,
        isPushEnabled: Boolean,
        pushToken: String?,
        deviceId: String,
        integrationSupport: List<Map<String, String>>?
    ): App

    suspend fun uploadRegistrationToken(appId: String, token: String, deviceId: String)
}
