/*
 * Builds the SDKSecurityInjection from the API endpoints alone; most other providers in this
 * package pass the container's sdkSecurityInjection() into their constructors.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.security.SDKSecurityInjection

class SDKSecurityProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): SDKSecurityInjection {
        return SDKSecurityInjection(
            injection.cordialApiEndpoints,
        )
    }
}
