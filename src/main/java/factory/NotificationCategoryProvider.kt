/*
 * Builds a NotificationCategoryInjection whose only dependency is the container's local-storage
 * injection; NotificationPermissionProvider reads this injection's notificationCategoryUseCase.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.notification.NotificationCategoryInjection

class NotificationCategoryProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): NotificationCategoryInjection {
        return NotificationCategoryInjection(
            injection.localStorageInjection()
        )
    }
}
