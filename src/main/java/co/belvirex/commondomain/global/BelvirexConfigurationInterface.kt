/*
 * Declares the configuration contract: app, shop and the processed multiblock map are writable,
 * while settings, theme options, multiblocks and the feature flags are exposed read-only.
 */
package co.belvirex.commondomain.global

import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.commerce.BelvirexShop
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.commondomain.themeoptions.ThemeOptions

interface BelvirexConfigurationInterface {
    /**
     * app and shop are writable so the holder can be filled after it is created.
     */
    var app: App?
    var shop: BelvirexShop?
    var processedMultiBlocks: HashMap<String, List<SettingsBlock>>
    fun getMultiBlockBlocks(multiBlockName: String? = null): List<SettingsBlock>?
    val multiBlocks: List<MultiBlock>
    val settings: Settings?
    val themeOptions: ThemeOptions?
    val isVendorEnabled : Boolean
    val isPromoBannerEnabled: Boolean
    val isAccountCreationEnabled: Boolean
    val isQuickAddEnabled: Boolean
}
