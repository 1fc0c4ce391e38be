/*
 * Turns a Play Core Task<AppUpdateInfo> into a suspend call by forwarding the task's success and
 * failure listeners to the callbacks that SuspendAsyncHelper.runAsSuspendAsync hands out.
 */
package co.belvirex.app.utils.helpers

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo

object AppUpdateInfoHelper {

    suspend fun awaitUpdateInfo(taskAppUpdateInfo: Task<AppUpdateInfo>) =
        SuspendAsyncHelper.runAsSuspendAsync { success: (result: AppUpdateInfo) -> Unit, failure: (exception: Exception) -> Unit ->
            taskAppUpdateInfo.apply {
                addOnSuccessListener { success.invoke(it) }
                addOnFailureListener { failure.invoke(it) }
            }
        }
}
