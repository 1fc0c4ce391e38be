package co.belvirex.multiplatform.models.pages

import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.models.appconfig.TitleBar
import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.models.pages.cart.CartPageSettings
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/**
 * Sealed, so a `when` over a page can list every case: Blocks, the WebBridge variants, Account and
 * Cart.
 */
sealed class PageInfo {

    /**
     * PageInfo.Blocks contains the list of components to display for a
     * block layout page, split by where they are placed on the page.
     *
     * @param title title of page
     * @param stickyHeader List of the header components. This will appear
     * at the top of the page and stick to the top while the user scrolls down
     * @param scrollableContent List of the content components. These will be the main content of the page
     * @param stickyFooter List of the footer components. This will appear on the
     * bottom of the page and stick to the bottom while the user scrolls up
     */
    data class Blocks(
        val title: String,
        val displayTitle: Boolean,
        val isCustomerAuthRequired: Boolean,
        val stickyHeader: ImmutableList<Component>,
        val scrollableContent: ImmutableList<Component>,
        val stickyFooter: ImmutableList<Component>,
    ) : PageInfo()

    /**
     * Hybrid and Phoenix pass their own url and auth flag to this constructor, so the base and
     * overridden values match. PhoenixMultiPage always passes an empty url and false here, so
     * callers reading url or isCustomerAuthRequired from the base type get those fixed values for
     * it, not anything from its tabs.
     */
    @Serializable
    sealed class WebBridge(
        open val url: String = "",
        open val isCustomerAuthRequired: Boolean
    ) : PageInfo() {
        /**
         * Web Bridge URL page with a title. The url is empty by default.
         */
        data class Hybrid(
            override val url: String = "",
            override val isCustomerAuthRequired: Boolean,
            val title: String,
        ) : WebBridge(url, isCustomerAuthRequired)

        /**
         * [WebBridge.Phoenix] contains the data needed to open and display a web page.
         *
         * @param url The url of the web page to be opened.
         */
        data class Phoenix(
            override val url: String,
            override val isCustomerAuthRequired: Boolean,
            val titleBar: TitleBar? = null,
        ) : WebBridge(url, isCustomerAuthRequired)

        /**
         * A Phoenix WebBridge with Multiple pages support.
         *
         * Each [Tabs] entry holds the title and url of one page.
         */
        data class PhoenixMultiPage(
            val tabs: ImmutableList<Tabs>,
            val titleBar: TitleBar? = null,
        ) : WebBridge("", false) {
            /**
             * Each entry carries its own url, separate from the always-empty url of the enclosing
             * PhoenixMultiPage.
             */
            data class Tabs(
                val title: String,
                val url: String,
            )
        }
    }

    /**
     * PageInfo.Account contains the list of navbar items to display on the page.
     */
    data class Account(
        val menu: ImmutableList<NavItemConfig.NavItemIcon>
    ) : PageInfo()

    /**
     * PageInfo.Cart contains the core configurations for the cart page.
     *
     * @param cartPageSettings Data class with all the settings for the cart page.
     */
    data class Cart(
        val cartPageSettings: CartPageSettings
    ) : PageInfo()

}
