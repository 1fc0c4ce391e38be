/*
 * The contract for getting the current app's Versions. Null is a permitted result.
 */
package co.belvirex.app.utils.repositories.versions

import co.belvirex.commondomain.versions.Versions

interface VersionsRepositoryInterface {

    suspend fun fetch(): Versions?
}
