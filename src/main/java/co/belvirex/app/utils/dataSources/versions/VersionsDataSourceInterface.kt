package co.belvirex.app.utils.dataSources.versions

import co.belvirex.commondomain.versions.Versions

/**
 * The app's versions listing from the back end.
 */
interface VersionsDataSourceInterface {
    suspend fun fetch(appId: String): Versions?
}
