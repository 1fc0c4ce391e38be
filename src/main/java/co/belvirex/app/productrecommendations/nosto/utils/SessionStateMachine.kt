package co.belvirex.app.productrecommendations.nosto.utils

/**
 * Hands out the Nosto session of the current customer.
 */
interface SessionStateMachine {
    suspend fun getSession(): String?
}
