package co.belvirex.app.utils.dataSources.appstartup

import co.belvirex.commondomain.minversions.MinVersionsResponse

/**
 * The minimum app versions the back end asks for.
 */
interface AppMobileupdateDataSourceInterface {
    suspend fun fetchMinVersions(): MinVersionsResponse
}
