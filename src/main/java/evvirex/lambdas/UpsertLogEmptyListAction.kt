/*
 * Singleton action logging at info level that an empty contact list cannot be sent.
 */
package evvirex.lambdas

import com.cordial.feature.log.CordialLoggerManager

internal object UpsertLogEmptyListAction : () -> Unit {
    override fun invoke() {
        CordialLoggerManager.info("Cannot send an empty list of set contact requests")
    }
}
