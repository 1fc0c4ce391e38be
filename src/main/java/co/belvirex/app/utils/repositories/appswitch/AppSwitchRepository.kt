/*
 * Works out which configured application is active and records a switch to another one. The
 * applications come from the shared configuration's theme options. The chosen id lives in
 * preferences and falls back to the build's app id, then to the first listed application. The
 * switching flag sits in a companion object, so every instance sees the same value.
 */
package co.belvirex.app.utils.repositories.appswitch

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.themeoptions.Application

class AppSwitchRepository(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil()
) : AppSwitchRepositoryInterface {
    
    override fun getApplications(): List<Application> =
        belvirexConfiguration.app?.settings?.themeOptions?.applications ?: emptyList()

    override fun getCurrentApplication(): Application? {
        val savedAppId = preferencesHelper.getAppId()
        // The order is saved id, then build id, then first entry; a saved id that matches no
        // application also falls through to the next step.
        return savedAppId?.let { id ->
            getApplications().find { it.id == id }
        } ?: getApplications().find { it.id == buildConfigUtil.getAppId() } ?: getApplications().firstOrNull()
    }

    override fun switchApp(newAppId: String?) {
        // This flag is shared by all instances and is set only here, never reset within this
        // class.
        switching = true
        preferencesHelper.setAppId(newAppId)
    }

    /** True from a switch until the app restarts (it restarts after every switch). */
    override fun isSwitchingApp(): Boolean = switching

    private companion object {
        @Volatile
        var switching = false
    }

    /**
     * With no saved id (null or blank), the build's app id counts as current.
     */
    override fun isCurrentApp(appId: String): Boolean {
        val current = preferencesHelper.getAppId()
        return (current == appId || (current.isNullOrBlank() && buildConfigUtil.getAppId() == appId))
    }

    /**
     * Unlike getCurrentApplication, this does not check that the id exists among the configured
     * applications.
     */
    override fun getCurrentAppId(): String {
        val savedAppId = preferencesHelper.getAppId()
        return if (savedAppId.isNullOrBlank()) buildConfigUtil.getAppId() else savedAppId
    }
}
