/*
 * Assembles an EvviRexInjection from the container's preferences, API endpoints and message
 * attribution manager, plus the local-storage, cache-manager and SDK-security injections fetched
 * through the container's accessor methods at invocation time.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.evvirex.EvviRexInjection

class EvviRexProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): EvviRexInjection {
        // Arguments are positional, so their order must match the EvviRexInjection constructor's
        // parameter order.
        return EvviRexInjection(
            injection.preferences,
            injection.cordialApiEndpoints,
            injection.localStorageInjection(),
            injection.messageAttributionManager,
            injection.cacheManager(),
            injection.sdkSecurityInjection()
        )
    }
}
