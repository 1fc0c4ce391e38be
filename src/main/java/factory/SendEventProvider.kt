/*
 * Creates a SendEventInjection, handing over preferences, API endpoints, the local-storage
 * injection and the SDK-security injection in the positional order its constructor expects.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.sendevent.SendEventInjection

class SendEventProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): SendEventInjection {
        return SendEventInjection(
            injection.preferences,
            injection.cordialApiEndpoints,
            injection.localStorageInjection(),
            injection.sdkSecurityInjection()
        )
    }
}
