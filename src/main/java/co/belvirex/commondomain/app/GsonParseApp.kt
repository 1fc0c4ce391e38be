/*
 * Takes the app JSON parsed by Gson and flattens it into the plain App model through getAsApp,
 * reducing logo and icon files to their url and letting drop pages override the settings'
 * sections.
 */
package co.belvirex.commondomain.app

import co.belvirex.commondomain.settings.Drop
import co.belvirex.commondomain.settings.Settings
import co.belvirex.utilities.extensions.kotlin.orTrue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GsonParseApp (
    @Expose private var shopifyApiKey: String? = null,
    @Expose private var shopifyStore: String? = null,
    @Expose private var createdAt: String? = null,
    @Expose private val nativeCheckout: Boolean?,

    @SerializedName("settings")
    @Expose
    private val _settings: Settings? = null,

    @Expose
    private val drop: Drop? = null,

    @SerializedName("mainLogo")
    @Expose
    private val _mainLogo: ParseRemoteFile? = null,

    @SerializedName("appIcon")
    @Expose
    private val _appIcon: ParseRemoteFile? = null,

    @Expose
    val title: String? = null,

    @Expose
    private val access: Access? = null
) {


    // Non-empty drop pages replace the settings' multi-block sections
    val settings: Settings?
        get() {
            // apply edits the parsed Settings in place, so with two drop pages, multiBlockSections
            // becomes those two on every read.
            return _settings?.apply {
                drop?.takeIf { it.pages.isNotEmpty() }?.let {
                    multiBlockSections = it.pages
                }
            }
        }

    private val mainLogo: String?
        get() {
            return _mainLogo?.url
        }

    private val appIcon: String?
        get() {
            return _appIcon?.url
        }


    /**
     * Arguments are positional, so they must follow App's field order.
     */
    fun getAsApp(): App {
        return App(
            shopifyApiKey,
            shopifyStore,
            createdAt,
            settings,
            mainLogo,
            appIcon,
            nativeCheckout.orTrue(),
            access
        )
    }

}
