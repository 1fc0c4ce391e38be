/*
 * Decides which in-app update prompt to show by combining the store's update info with a
 * server-provided update level and a stored date for the last cancelled flexible update.
 * getAppUpdateType fetches the server level only when an update exists and derives priority flags.
 * It then walks a when-chain in which the first matching branch wins. The two dependencies are
 * mutable properties of a singleton object, so replacing one affects every caller.
 */
package co.belvirex.app.utils.repositories.appstartup

import co.belvirex.app.models.BelvirexUpdateInfo
import co.belvirex.app.utils.dataSources.appstartup.AppMobileUpdateDataSource
import co.belvirex.app.utils.dataSources.appstartup.AppMobileupdateDataSourceInterface
import co.belvirex.app.utils.enums.GoogleAppUpdateType
import co.belvirex.app.utils.enums.BelvirexAppUpdateLevel
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.minversions.MinVersionsResponse
import co.belvirex.utilities.extensions.kotlin.orTrue
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDateTime

object AppMobileUpdateRepository : AppMobileUpdateRepositoryInterface {

    override var preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance()

    override var appMobileUpdateDataSource: AppMobileupdateDataSourceInterface = AppMobileUpdateDataSource()

    // Returns null when fetching the min versions fails.
    private suspend fun fetchMinVersions(): MinVersionsResponse? {
        // Runs the data source call on the IO dispatcher so the caller's thread is not blocked
        // while it waits.
        return withContext(Dispatchers.IO) {
            try {
                appMobileUpdateDataSource.fetchMinVersions()
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun getAppUpdateType(updateInfo: BelvirexUpdateInfo): GoogleAppUpdateType {
        // The server level is requested only when the store reports an update; otherwise no
        // request is made and the level is LEVEL_NONE.
        val level = if (updateInfo.updateAvailable) {
            BelvirexAppUpdateLevel.from(fetchMinVersions()?.level.orZero())
        } else
            BelvirexAppUpdateLevel.LEVEL_NONE
        val requiredByBelvirex = level == BelvirexAppUpdateLevel.LEVEL_REQUIRED
        val recommendedByBelvirex = level == BelvirexAppUpdateLevel.LEVEL_RECOMMENDED
        // A required server level forces high priority and a recommended one forces low priority,
        // whatever the store priority; e.g. priority 1 with LEVEL_REQUIRED counts as high.
        val isHighPriority = updateInfo.priority in listOf(5, 4) || requiredByBelvirex
        val isMediumPriority = updateInfo.priority == 3
        val isLowPriority = updateInfo.priority == 2 || recommendedByBelvirex

        return when {
            updateInfo.updateAvailable.not() ->
                GoogleAppUpdateType.NONE

            // More than 90 stale days demands the update regardless of priority, e.g. 91 days at
            // priority 0.
            updateInfo.isImmediateUpdateAllowed &&
                    updateInfo.stalenessDays > 90 ->
                GoogleAppUpdateType.REQUIRED

            updateInfo.isImmediateUpdateAllowed &&
                    updateInfo.stalenessDays > 3 &&
                    isHighPriority ->
                GoogleAppUpdateType.REQUIRED

            // Both flexible branches also need the last cancellation to be over 3 days old, so
            // priority 3 at 5 stale days returns NONE if cancelled 2 days ago.
            updateInfo.isFlexibleUpdateAllowed &&
                    updateInfo.stalenessDays > 3 &&
                    isMediumPriority &&
                    shouldDisplayFlexibleUpdateAgain() ->
                GoogleAppUpdateType.RECOMMENDED

            updateInfo.isFlexibleUpdateAllowed &&
                    updateInfo.stalenessDays > 15 &&
                    isLowPriority &&
                    shouldDisplayFlexibleUpdateAgain() ->
                GoogleAppUpdateType.RECOMMENDED

            else -> GoogleAppUpdateType.NONE
        }
    }

    private fun shouldDisplayFlexibleUpdateAgain(): Boolean {
        val result = preferencesHelper.flexibleUpdateCancelledDate?.ifEmpty { null }?.let {
            val currentDate = LocalDateTime().toString()
            // daysBetween counts whole days from the stored date to now, so exactly 3 days gives
            // false and 4 gives true.
            val diff = Days.daysBetween(DateTime.parse(it), DateTime.parse(currentDate))
            diff.days > 3
        }

        return result.orTrue()
    }
}
