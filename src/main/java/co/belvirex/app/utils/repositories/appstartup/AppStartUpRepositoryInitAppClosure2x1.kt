/*
 * Runs the app-loading part of start-up in the caller's scope, starting three concurrent jobs and
 * returning once all finish. The first job fetches the application record and then fetches
 * version-2 themes when the feature flag allows. The other two jobs fetch version-1 themes and
 * initialize app configuration.
 */
package co.belvirex.app.utils.repositories.appstartup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class AppStartUpRepositoryInitAppClosure2x1(
    private val repository: AppStartUpRepository,
    private val appId: String,
    private val isPushEnabled: Boolean,
    private val token: String?,
    private val deviceId: String,
    private val integrationSupport: List<Map<String, String>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val configDeferred = scope.async {
            // The token is sent only when push is enabled, so isPushEnabled=false with a token
            // "abc" sends null.
            repository.belvirexConfiguration.app = repository.parseStartUpRepository.fetchApplication(
                appId,
                isPushEnabled,
                token.takeIf { isPushEnabled },
                deviceId,
                integrationSupport
            )

            when (repository.featureFlagRepository.isThemesV2Enabled()) {
                true -> repository.themesRepository.fetchThemesV2(appId)
                else -> Unit
            }
        }

        val themesV1Deferred = scope.async { repository.themesRepository.fetchThemesV1(appId) }
        val appConfigDeferred = scope.async { repository.appConfigRepository.initializeApp(appId) }

        // awaitAll throws if any of the three jobs fails, so one failure fails this step.
        awaitAll(
            configDeferred,
            themesV1Deferred,
            appConfigDeferred
        )
    }
}
