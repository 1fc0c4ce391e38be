/*
 * Constructs an InAppMessageDataInjection on top of the container's in-app message injection,
 * adding preferences, API endpoints, local storage and SDK security; TimestampsProvider in turn
 * passes the container's inAppMessageDataInjection() into its constructor.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.inappmessage.InAppMessageDataInjection

class InAppMessageDataProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): InAppMessageDataInjection {
        return InAppMessageDataInjection(
            injection.preferences,
            injection.cordialApiEndpoints,
            injection.inAppMessageInjection(),
            injection.localStorageInjection(),
            injection.sdkSecurityInjection()
        )
    }
}
