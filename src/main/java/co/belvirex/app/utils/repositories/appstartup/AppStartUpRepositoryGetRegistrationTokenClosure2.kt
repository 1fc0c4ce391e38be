/*
 * Fetches the Firebase Cloud Messaging registration token as a function taking a success and a
 * failure callback; success gets only a non-blank token, while a null or blank token or a failed
 * task reaches failure.
 */
package co.belvirex.app.utils.repositories.appstartup

import co.belvirex.app.utils.sealeds.exceptions.FirebaseTokenException
import com.google.firebase.messaging.FirebaseMessaging

internal object AppStartUpRepositoryGetRegistrationTokenClosure2 : (
    (String) -> Unit,
    (Throwable) -> Unit
) -> Unit {

    override fun invoke(
        success: (registrationToken: String) -> Unit,
        failure: (exception: Throwable) -> Unit
    ) {
        val json = FirebaseMessaging.getInstance().token

        json.addOnSuccessListener { token ->
            // A null or blank token is reported as a failure
            token.takeIf { it.isNullOrBlank().not() }
                ?.let(success)
                ?: failure(FirebaseTokenException.TokenNullOrEmptyException())
        }
        // Task errors are passed on unchanged, unlike the blank-token case.
        json.addOnFailureListener { exception -> failure(exception) }
    }
}
