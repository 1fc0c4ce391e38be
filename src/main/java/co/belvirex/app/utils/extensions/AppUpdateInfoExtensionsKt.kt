/*
 * Converts Play Core's AppUpdateInfo into the app's BelvirexUpdateInfo, reducing availability and
 * the allowed update types to booleans.
 */
package co.belvirex.app.utils.extensions

import co.belvirex.app.models.BelvirexUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

fun AppUpdateInfo.asBelvirexUpdateInfo(): BelvirexUpdateInfo {
    // Only UPDATE_AVAILABLE counts, so in-progress or unknown states give false.
    val isUpdateAvailable = updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
    // Staleness is null when Play does not know it, and -1 stands for that case.
    val clientVersionStalenessDaysValue = clientVersionStalenessDays() ?: -1
    return BelvirexUpdateInfo(
        updateAvailable = isUpdateAvailable,
        stalenessDays = clientVersionStalenessDaysValue,
        priority = updatePriority(),
        isImmediateUpdateAllowed = isUpdateTypeAllowed(AppUpdateType.IMMEDIATE),
        isFlexibleUpdateAllowed = isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
    )
}
