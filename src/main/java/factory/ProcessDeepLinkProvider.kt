/*
 * Wraps the container's message attribution manager in a new ProcessDeepLinkInjection; no storage,
 * endpoint or security dependency is passed.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.deeplink.ProcessDeepLinkInjection

class ProcessDeepLinkProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): ProcessDeepLinkInjection {
        return ProcessDeepLinkInjection(injection.messageAttributionManager)
    }
}
