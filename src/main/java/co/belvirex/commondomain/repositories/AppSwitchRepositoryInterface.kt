/*
 * Declares the contract for listing applications, reading the current one by id or object, and
 * switching to another by id.
 */
package co.belvirex.commondomain.repositories

import co.belvirex.commondomain.themeoptions.Application

interface AppSwitchRepositoryInterface {
    fun getCurrentAppId(): String
    fun getApplications(): List<Application>
    /**
     * Nullable, so callers must handle the case where no current application is resolved.
     */
    fun getCurrentApplication(): Application?

    fun switchApp(newAppId: String?)
    fun isCurrentApp(appId: String): Boolean
    fun isSwitchingApp(): Boolean
}
