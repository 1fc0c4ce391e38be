/*
 * Contract for Iterable setup: initialize, persist enablement, expose the SDK, and set or clear
 * the tracked user.
 */
package co.belvirex.app.utils.iterable

import com.iterable.iterableapi.IterableApi

interface IterableIntegrationHelperInterface {
    fun init()
    fun getInstance(): IterableApi?
    fun persistIntegrationEnabled()
    fun setUser(email: String?)
    fun logOut()
}
