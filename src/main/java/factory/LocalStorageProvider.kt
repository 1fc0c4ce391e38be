/*
 * Parameterless singleton factory that creates a new LocalStorageInjection on every invocation.
 */
package factory

import com.cordial.dependency.injection.LocalStorageInjection

object LocalStorageProvider : () -> Any {
    override fun invoke(): LocalStorageInjection {
        return LocalStorageInjection()
    }
}
