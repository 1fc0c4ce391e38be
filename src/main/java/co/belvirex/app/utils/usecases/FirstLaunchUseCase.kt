/*
 * Marks the app as past its first launch and stores the current local date-time as the first
 * launch date.
 */
package co.belvirex.app.utils.usecases

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import javax.inject.Inject
import org.joda.time.LocalDateTime

/**
 * Used to set first launched values in preferences.
 */
class FirstLaunchUseCase @Inject constructor(
    private val preferencesHelper: PreferencesHelperInterface
) {

    operator fun invoke() {
        preferencesHelper.setFirstLaunch(false)
        // Joda gives ISO-8601 text with milliseconds and no zone offset; each call overwrites the
        // stored date.
        val today = LocalDateTime().toString()
        preferencesHelper.setFirstLaunchDate(today)
    }
}
