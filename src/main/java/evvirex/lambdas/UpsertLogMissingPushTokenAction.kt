/*
 * Singleton action logging at info level that the push token is absent.
 */
package evvirex.lambdas

import com.cordial.feature.log.CordialLoggerManager

internal object UpsertLogMissingPushTokenAction : () -> Unit {
    override fun invoke() {
        CordialLoggerManager.info("Failed to set contact because the push token is absent")
    }
}
