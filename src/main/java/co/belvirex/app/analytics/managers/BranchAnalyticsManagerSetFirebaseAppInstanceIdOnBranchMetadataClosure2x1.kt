/*
 * Suspend function object that, when invoked, starts a coroutine in the given scope to read the
 * Firebase Analytics app instance ID and store it as Branch request metadata, returning before
 * that work finishes.
 */
package co.belvirex.app.analytics.managers

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.tasks.await

internal class BranchAnalyticsManagerSetFirebaseAppInstanceIdOnBranchMetadataClosure2x1(
    private val manager: BranchAnalyticsManager,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Started without awaiting the result
        scope.async {
            // If the Branch instance is absent, the coroutine ends with null and Firebase is never
            // queried.
            val api = manager.branchApi.get() ?: return@async null
            val appInstanceId = Firebase.analytics.appInstanceId.await()

            // A null instance ID is sent as an empty string.
            api.setRequestMetadata(
                "firebase_app_instance_id",
                appInstanceId ?: ""
            )
        }
    }
}
