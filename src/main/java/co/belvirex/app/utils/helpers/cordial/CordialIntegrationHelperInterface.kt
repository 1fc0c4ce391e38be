/*
 * Contract for starting the Cordial SDK, forwarding activity intents and push tokens, saving its
 * settings and exposing its API object.
 */
package co.belvirex.app.utils.helpers.cordial

import android.app.Activity
import android.os.Bundle
import com.cordial.api.CordialApi

interface CordialIntegrationHelperInterface {
    fun init()
    fun onCreate(activity: Activity, extras: Bundle?)
    fun onNewIntent(activity: Activity, extras: Bundle?)
    fun setPushToken(token: String)
    fun persistIntegrationEnabled()
    fun getInstance(): CordialApi?
}
