package co.belvirex.app

import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexCustomer

/** Signs in through the app's UserRepository as the stand-in server's customer (stub-data.json). */
object StandInCustomer {
    const val EMAIL = "jane@belvirex.example"

    /**
     * Suspends, so tests call it through onIo. The defaults are the account in the server's data.
     */
    suspend fun signIn(email: String = EMAIL, password: String = "demo-password"): BelvirexCustomer? =
        UserRepository.authenticateUser(email, password)
}
