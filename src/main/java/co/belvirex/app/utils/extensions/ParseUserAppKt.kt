/*
 * Reads the user's app field, giving null when it is missing or not a ParseApp.
 */
package co.belvirex.app.utils.extensions

import co.belvirex.commondomain.app.ParseApp
import com.parse.ParseUser

val ParseUser.app: ParseApp?
    get() = get("app") as? ParseApp
