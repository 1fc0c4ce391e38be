/*
 * Exposes the app configuration as LiveData whose value may be null, and a suspending initializer
 * keyed by app id.
 */
package co.belvirex.commondomain.interfaces

import androidx.lifecycle.LiveData
import co.belvirex.multiplatform.models.appconfig.AppConfig

interface AppConfigRepositoryInterface {
    val appConfigLiveData: LiveData<AppConfig?>
    suspend fun initializeApp(appId: String)
}
