package co.belvirex.app

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexCustomer

/**
 * Signs in through the app's UserRepository as the stand-in server's customer (stub-data.json).
 * On a device Retrofit answers on the main thread, where BelvirexUserRepository sets its LiveData after auth_identifyUser;
 * under Robolectric Retrofit does not know it runs on Android and answers on OkHttp's thread, so LiveData's main-thread
 * check is lifted while the sign-in runs.
 */
object StandInCustomer {
    const val EMAIL = "jane@belvirex.example"

    suspend fun signIn(email: String = EMAIL, password: String = "demo-password"): BelvirexCustomer? {
        val default = DefaultTaskExecutor()
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
            override fun isMainThread() = true
        })
        try {
            return UserRepository.authenticateUser(email, password)
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
    }
}
