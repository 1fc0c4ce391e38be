/*
 * Declares the update-decision contract: both dependencies are writable so an implementation's
 * preferences and data source can be swapped, and getAppUpdateType suspends because deciding may
 * need fetched data.
 */
package co.belvirex.app.utils.repositories.appstartup

import co.belvirex.app.models.BelvirexUpdateInfo
import co.belvirex.app.utils.dataSources.appstartup.AppMobileupdateDataSourceInterface
import co.belvirex.app.utils.enums.GoogleAppUpdateType
import co.belvirex.app.utils.helpers.PreferencesHelperInterface

interface AppMobileUpdateRepositoryInterface {

    var preferencesHelper: PreferencesHelperInterface

    var appMobileUpdateDataSource: AppMobileupdateDataSourceInterface

    suspend fun getAppUpdateType(updateInfo: BelvirexUpdateInfo): GoogleAppUpdateType
}
