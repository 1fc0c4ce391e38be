/*
 * Builds an InAppMessageInjection from API endpoints, local storage and SDK security only;
 * InAppMessageDataProvider passes the container's inAppMessageInjection() into its own
 * constructor.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.inappmessage.InAppMessageInjection

class InAppMessageProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): InAppMessageInjection {
        return InAppMessageInjection(
            injection.cordialApiEndpoints,
            injection.localStorageInjection(),
            injection.sdkSecurityInjection()
        )
    }
}
