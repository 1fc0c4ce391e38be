/*
 * Builds HTTP Basic Authorization header values: "user:pass" Base64-encoded with no line wrapping,
 * prefixed by "Basic ".
 */
package co.belvirex.app.utils.helpers

import android.util.Base64

import co.belvirex.commonandroid.extensions.strings.asBase64

object BasicAuthHelper {

    const val KEY = "Authorization"

    /**
     * A null username or password becomes empty, e.g. (null, "pw") encodes ":pw".
     */
    fun value(username: String? = null, password: String?): String {
        return value("${username.orEmpty()}:${password.orEmpty()}")
    }

    fun value(usernamePassword: String): String {
        return "Basic ${usernamePassword.asBase64(Base64.NO_WRAP)}"
    }
}
