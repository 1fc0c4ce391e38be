/*
 * Controls the Iterable SDK. Integration settings are copied into preferences, and init reads them
 * back and starts the SDK only when it is enabled with a non-empty key. Init then aligns the
 * tracked user with the repository's email. The tracked email lives in preferences, so across
 * restarts it decides whether a change is a first assignment or a switch that merges the old
 * profile into the new one through the REST service. Calls made before a successful init do
 * nothing.
 */
package co.belvirex.app.utils.iterable

import android.content.Context

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig

import dagger.Lazy

import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class IterableIntegrationHelper @Inject constructor(
    private val integrationHelper: IntegrationHelper,
    private val preferencesHelper: PreferencesHelperInterface,
    @Named("Application")
    applicationScope: CoroutineScope,
    private val context: Context,
    private val iterableApiService: Lazy<IterableApiService>,
    private val userRepository: UserRepositoryInterface,
    private val logHelper: LogHelperInterface
) : IterableIntegrationHelperInterface {

    var initialized = false
        private set

    /**
     * The added SupervisorJob replaces the application scope's job, so one failed merge coroutine
     * does not cancel the others.
     */
    private val iterableScope by lazy {
        CoroutineScope(
            applicationScope.coroutineContext + SupervisorJob()
        )
    }

    /**
     * Stays null until init succeeds, so callers use it as the enabled check.
     */
    override fun getInstance(): IterableApi? =
        if (initialized) IterableApi.getInstance() else null

    override fun init() {
        if (shouldEnableIterable()) {

            val iterableConfig = IterableConfig.Builder()
                .setAllowedProtocols(arrayOf<String>("https"))
                .setAutoPushRegistration(true)
                .build()

            IterableApi.initialize(
                context,
                preferencesHelper.iterableApiKey ?: "",
                iterableConfig
            )

            // Set before setUser, which returns early while this is false.
            initialized = true

            // For example, with a@x stored and b@y in the repository, this calls setUser(b@y),
            // which merges a@x into b@y.
            if (userEmail == null || userRepository.userEmail != userEmail) {
                setUser(userRepository.userEmail)
            }
        }
    }

    private fun shouldEnableIterable(): Boolean {
        return preferencesHelper.isIterableEnabled && preferencesHelper.iterableApiKey != null && preferencesHelper.iterableApiKey?.isNotEmpty() == true
    }

    /**
     * Reads the ITERABLE integration twice; if it is missing, the flag becomes false and the key
     * null.
     */
    override fun persistIntegrationEnabled() {
        preferencesHelper.isIterableEnabled =
            integrationHelper.getIntegration(integration = IntegrationValues.ITERABLE)?.enabled
                ?: false

        preferencesHelper.iterableApiKey =
            integrationHelper.getIntegration(integration = IntegrationValues.ITERABLE)?.key
    }

    override fun setUser(email: String?) {

        if (!initialized) return

        if (email == null) {
            // Logged-out users are tracked under a random anonymous address
            val email = generateAnonymousEmail()
            userEmail = email
            IterableApi.getInstance().email = email
        } else {
            val oldEmail = userEmail
            userEmail = email
            if (oldEmail == null) {
                IterableApi.getInstance().email = email
            } else {
                // When a previous email is known, the stored value updates at once, while the SDK
                // switch and the merge run on IO. After an anonymous session, login merges the
                // UUID address into the real one.
                safeLet(oldEmail, email) { oldEmail, newEmail ->
                    iterableScope.launch(Dispatchers.IO) {
                        IterableApi.getInstance().email = newEmail
                        mergeUser(oldEmail, newEmail)
                    }
                }
            }
        }
    }
    /**
     * Switches to a fresh anonymous address without merging the previous profile.
     */
    override fun logOut() {
        if (!initialized) return
        setUser(null)
    }

    /**
     * An empty stored value reads as null and counts as no tracked user.
     */
    private var userEmail: String?
        get() = preferencesHelper.iterableEmail?.ifEmpty { null }
        set(value) { preferencesHelper.iterableEmail = value }

    private fun generateAnonymousEmail(): String {
        return "${UUID.randomUUID()}@placeholder.email"
    }

    /**
     * Failures are logged and swallowed, leaving the SDK on the new email with the profiles
     * unmerged.
     */
    internal suspend fun mergeUser(oldEmail: String, newEmail: String) {
        try {
            iterableApiService.get().merge(MergeRequestBody(oldEmail, newEmail))
        } catch (e: Exception) {
            logHelper.logError(with(LogHelper) { this@IterableIntegrationHelper.TAG }, "failed to merge user", e)
        }
    }

    companion object {
        const val API_KEY_HEADER = "Api-Key"
    }
}
