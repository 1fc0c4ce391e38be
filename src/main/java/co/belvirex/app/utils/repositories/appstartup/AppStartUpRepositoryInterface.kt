/*
 * Declares the start-up repository contract: a one-shot app-update event, a session id flow, an
 * initialized flag and a suspend initialize that returns device info.
 */
package co.belvirex.app.utils.repositories.appstartup

import android.content.Intent
import co.belvirex.app.models.BelvirexUpdateInfo
import co.belvirex.app.models.startuprepository.GoogleAppUpdate
import co.belvirex.commondomain.pokos.DeviceInfo
import co.belvirex.commondomain.utils.SingleLiveEvent
import kotlinx.coroutines.flow.Flow

interface AppStartUpRepositoryInterface {
    val updateTypeFromGoogleLiveData: SingleLiveEvent<GoogleAppUpdate>
    val sessionId: Flow<String>
    var isInitialized: Boolean

    /**
     * Each notification identifier may be null; update info defaults to null.
     */
    suspend fun initialize(
        parseNotificationId: String?,
        externalNotificationId: String?,
        notificationSegmentId: String?,
        intent: Intent,
        belvirexUpdateInfo: BelvirexUpdateInfo? = null
    ): DeviceInfo
}
