/*
 * Builds a TimestampsInjection from preferences, API endpoints and SDK security plus the
 * container's InAppMessageDataInjection, so creating it also pulls in that in-app message data
 * dependency.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.timestamps.TimestampsInjection

class TimestampsProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): TimestampsInjection {
        return TimestampsInjection(
            injection.preferences,
            injection.cordialApiEndpoints,
            injection.inAppMessageDataInjection(),
            injection.sdkSecurityInjection()
        )
    }
}
