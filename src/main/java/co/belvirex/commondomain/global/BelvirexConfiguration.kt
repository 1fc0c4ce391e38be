/*
 * Keeps the current App and shop in one process-wide object and derives settings, theme options,
 * multiblocks and feature flags from app on every read. These values follow whichever app was
 * assigned last, and fall back to empty, null or default values while it is null. multiBlocks
 * merges the settings' multiblocks with URL takeovers wrapped as webview multiblocks, and
 * getMultiBlockBlocks selects from that merged list.
 */
package co.belvirex.commondomain.global

import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.commerce.BelvirexShop
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commondomain.themeoptions.ThemeOptions
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue
import javax.inject.Singleton

@Singleton
object BelvirexConfiguration: BelvirexConfigurationInterface {

    override var app: App? = null
    override var shop: BelvirexShop? = null
    override val settings: Settings?
        get() = app?.settings
    override var processedMultiBlocks: HashMap<String, List<SettingsBlock>> = hashMapOf()
    /**
     * Returns the blocks of the first multiblock whose name matches, otherwise the first
     * multiblock's blocks. For example, names home and shop with query cart give home's blocks,
     * and an empty list gives null.
     */
    override fun getMultiBlockBlocks(multiBlockName: String?): List<SettingsBlock>? {
        return multiBlocks.find { it.name == multiBlockName }?.blocks
            ?: multiBlocks.firstOrNull()?.blocks
    }

    /**
     * Settings entries come before takeovers, so a name shared by both resolves to the settings
     * entry; the list and its takeover blocks are rebuilt on each access.
     */
    override val multiBlocks: List<MultiBlock>
        get() = (settings?.getMultiBlocks() ?: emptyList()).plus(multipageUrlTakeoverBlocks())

    /**
     * A list of all multipageUrlTakeovers settings converted into multiblocks.
     */
    private fun multipageUrlTakeoverBlocks(): List<MultiBlock> {
        // A takeover without a url becomes a multiblock with no blocks, and a missing name becomes
        // an empty string.
        return themeOptions?.multipageUrlTakeover?.map {
            val blocksList =
                it.url?.let { url ->
                    listOf(SettingsBlock(DashboardBlockType.WEBVIEW).apply {
                        this.webviewUrl = url
                    })
                }
            MultiBlock(
                it.name ?: "",
                blocksList ?: emptyList(),
                icon = it.icon
            )
        } ?: emptyList()
    }

    override val themeOptions
        get() = settings?.themeOptions

    override val isVendorEnabled: Boolean
        get() {
            return themeOptions?.isVendorEnabled == true
        }

    /**
     * This theme option is deprecated. Use [PromoEngineRepository] or integrations instead.
     */
    @Deprecated(
        "This theme option is deprecated. Use PromoEngineRepository or integrations instead.",
        ReplaceWith("PromoEngineRepository.isEnabled", "co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository")
    )
    override val isPromoBannerEnabled: Boolean
        get() {
            return themeOptions?.isPromoBannerEnabled == true
        }

    /**
     * A missing option counts as enabled.
     */
    override val isAccountCreationEnabled: Boolean
        get() = themeOptions?.enableAccountCreation.orTrue()

    /**
     * Quick add also requires that no custom variant selector is set, and a missing selector
     * setting counts as none.
     */
    override val isQuickAddEnabled: Boolean
        get() = themeOptions?.isQuickAddProductEnabled == true && !settings?.settingConfig?.hasCustomVariantSelector.orFalse()
}
