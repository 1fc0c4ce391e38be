package co.belvirex.app.productrecommendations.nosto.utils

import co.belvirex.app.productrecommendations.nosto.models.NostoSessionResponse
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface

/**
 * Keeps one Nosto session per customer (or guest): a stored session is reused, otherwise a new one is made and stored.
 * While the app is switching to another app no session is handed out.
 */
class NostoUserSessionStateMachine(
    private val createSession: suspend () -> NostoSessionResponse,
    private val logger: LogHelperInterface,
    private val isSwitchingApp: suspend () -> Boolean,
    private val getUserId: suspend () -> String?,
    private val readSession: suspend (String) -> String?,
    private val writeSession: suspend (String, String) -> Unit,
) : SessionStateMachine {

    override suspend fun getSession(): String? {
        if (isSwitchingApp()) return null
        val key = SESSION_KEY_PREFIX + (getUserId() ?: GUEST)
        readSession(key)?.let { return it }
        return try {
            createSession().data.newSession.also { writeSession(key, it) }
        } catch (e: Exception) {
            logger.logError(TAG, "Failed to create a Nosto session", e)
            null
        }
    }

    private companion object {
        const val SESSION_KEY_PREFIX = "nosto_session_"
        const val GUEST = "guest"
    }
}
