/*
 * Creates a NotificationPermissionInjection that receives only the notification category use case,
 * taken from the container's NotificationCategoryInjection, so resolving this provider also
 * resolves that category injection.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.notification.NotificationPermissionInjection

class NotificationPermissionProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): NotificationPermissionInjection {
        return NotificationPermissionInjection(
            injection.notificationCategoryInjection().notificationCategoryUseCase
        )
    }
}
