/*
 * Resolves page configuration into PageInfo models, looked up either by page id or by page type.
 * Each lookup first checks a process-wide cache keyed by app id and the lookup key. On a miss, id
 * lookups prefer a core page override from the app config over the data source, while type lookups
 * use the first page the data source returns. parsePage turns the response into a PageInfo
 * variant, and toNavItemConfig converts account menu items. Any exception is logged and the lookup
 * returns null.
 */
package co.belvirex.commonservices.repositories.pages

import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.themes.IconProcessor
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commonservicesapi.datasources.PagesDataSourceInterface
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.models.appconfig.NavItem
import co.belvirex.multiplatform.models.appconfig.NavItem.NavItemType.NAV_ITEM_CART
import co.belvirex.multiplatform.models.appconfig.NavItem.NavItemType.NAV_ITEM_COUNTRY_PICKER
import co.belvirex.multiplatform.models.appconfig.NavItem.NavItemType.NAV_ITEM_ICON
import co.belvirex.multiplatform.models.appconfig.NavItem.NavItemType.NAV_ITEM_SIDE_MENU
import co.belvirex.multiplatform.models.appconfig.NavItem.NavItemType.NAV_ITEM_TEXT
import co.belvirex.multiplatform.models.appconfig.NavItem.NavItemType.NAV_ITEM_TITLE_BAR_CENTER
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.multiplatform.models.pages.PageResponse
import co.belvirex.multiplatform.models.pages.Pages
import co.belvirex.multiplatform.models.pages.cart.CartCustomFooterSettings
import co.belvirex.multiplatform.models.pages.cart.CartCustomHeaderSettings
import co.belvirex.multiplatform.models.pages.cart.CartCustomProductsListSettings
import co.belvirex.multiplatform.models.pages.cart.CartPageSettings
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import javax.inject.Inject

class PagesRepository @Inject constructor(
    private val pagesDataSource: PagesDataSourceInterface,
    private val logger: LogHelperInterface,
    appConfigRepository: AppConfigRepositoryInterface
): PagesRepositoryInterface {
    /**
     * The app config is read once, at construction; if the live data has no value yet, there are
     * no overrides and appId is null for the life of this instance.
     */
    private val corePageOverrides = appConfigRepository.appConfigLiveData.value?.corePageOverrides
    /**
     * Indexed by page id so getPageInfoById can serve an override without calling the data source;
     * becomes an empty map when no config value is present.
     */
    private val corePageOverridesById = corePageOverrides?.toMap() ?: emptyMap()
    private val appId = appConfigRepository.appConfigLiveData.value?.appId

    override suspend fun getPageInfoById(id: String): PageInfo? {
        return try {
            // A stored null also falls through the ?: check, so a page that parsed to null is
            // fetched and parsed again on every call.
            pageIdCache[appId to id] ?: run {
                // An override for this id takes precedence over the remote page.
                val pageResponse = corePageOverridesById[id] ?: pagesDataSource.fetchPage(id)
                (parsePage(pageResponse)).also { pageIdCache[appId to id] = it }
            }
        } catch (e: Exception) {
            // Fetch and parse failures land here; nothing is cached, so the next call tries again.
            logger.logError(TAG, e.message, e)
            null
        }
    }

    override suspend fun getPageInfoByType(type: String): PageInfo? {
        return try {
            pageTypeCache[appId to type] ?: run {
                val corePageResponse = pagesDataSource.fetchPagesByType(type)
                // Only the first page of the type is used; an empty list yields null.
                val pageResponse = corePageResponse.getOrNull(0)
                (pageResponse?.let { parsePage(it) }).also { pageTypeCache[appId to type] = it }
            }
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            null
        }
    }

    private fun parsePage(
        pageResponse: PageResponse
    ): PageInfo? {
        // A response without a pageType is rejected even when its data is set.
        val pageType = pageResponse.pageType ?: return null
        val pageData = pageResponse.data
        return when (pageData) {
            is Pages.HybridPage.HybridPageData -> {
                // A missing content URL or title becomes an empty string rather than null.
                PageInfo.WebBridge.Hybrid(
                    url = pageData.contentUrl ?: "",
                    isCustomerAuthRequired = pageData.isCustomerAuthRequired.orFalse(),
                    title = pageData.titleBar?.data?.center?.title ?: "",
                )
            }
            is Pages.PhoenixPage.PhoenixPageData -> {
                PageInfo.WebBridge.Phoenix(
                    url = pageData.contentUrl ?: "",
                    isCustomerAuthRequired = pageData.isCustomerAuthRequired.orFalse(),
                    titleBar = pageData.titleBar,
                )
            }
            is Pages.PhoenixMultiPage.PhoenixMultiPageData -> {
                // Tabs whose destination has no content URL are dropped, so the result can hold
                // fewer tabs than the response.
                PageInfo.WebBridge.PhoenixMultiPage(
                    tabs = pageData.tabs?.items?.mapNotNull { item ->
                        item.destination?.contentUrl?.let {
                            PageInfo.WebBridge.PhoenixMultiPage.Tabs(
                                title = item.title ?: "",
                                url = it,
                            )
                        }
                    }.orEmpty().toImmutableList()
                )
            }
            is Pages.AccountPage.AccountPageData -> {
                // Only NavItemIcon results are kept; text, cart, country picker, title bar and
                // side menu items, and icon items without a route, are all discarded.
                val navItems = pageData.menu?.mapNotNull { toNavItemConfig(it) as? NavItemConfig.NavItemIcon }
                PageInfo.Account(menu = navItems?.toPersistentList() ?: persistentListOf())
            }
            is Pages.CartPage.CartPageData -> {
                // Missing block settings fall back to default instances, so CartPageSettings
                // always receives all three parts.
                val headerSettings = pageData.headerCartCustomBlocks ?: CartCustomHeaderSettings()
                val productsListSettings = pageData.productsListCartCustomBlocks ?: CartCustomProductsListSettings()
                val footerSettings = pageData.footerCartCustomBlocks ?: CartCustomFooterSettings()
                PageInfo.Cart(CartPageSettings(headerSettings, productsListSettings, footerSettings))
            }
            is Pages.BlocksPage.BlocksPageData -> {
                // The title comes from the response itself, while the other fields come from its
                // data.
                PageInfo.Blocks(
                    title = pageResponse.pageTitle ?: "",
                    displayTitle = pageData.displayTitle.orFalse(),
                    isCustomerAuthRequired = pageData.isCustomerAuthRequired.orFalse(),
                    stickyHeader = pageData.stickyHeader ?: persistentListOf(),
                    scrollableContent = pageData.scrollableContent ?: persistentListOf(),
                    stickyFooter = pageData.stickyFooter ?: persistentListOf(),
                )
            }
            else -> null
        }
    }

    private fun toNavItemConfig(navItem: NavItem): NavItemConfig? {
        // The route is derived from the destination and is also passed to the icon lookup, so an
        // item without a destination gets a null route in both places.
        val route = navItem.destination?.let { DestinationProcessor(destination = it).toRoute() }
        val icon = with(IconProcessor) { navItem.getIcon(route) }
        return when (navItem.type) {
            // An untyped item is treated as an icon item; it yields null when no route could be
            // built, and the caller then drops it.
            null,
            NAV_ITEM_ICON -> {
                route?.let {
                    NavItemConfig.NavItemIcon(
                        title = navItem.title,
                        icon = icon,
                        destination = navItem.destination,
                        )
                }
            }
            NAV_ITEM_TEXT -> NavItemConfig.NavItemText(navItem.title)
            NAV_ITEM_COUNTRY_PICKER -> NavItemConfig.NavItemCountryPicker
            NAV_ITEM_CART -> NavItemConfig.NavItemCart(navItem.title, icon)
            NAV_ITEM_TITLE_BAR_CENTER -> NavItemConfig.NavItemTitleBarCenter(navItem.image)
            NAV_ITEM_SIDE_MENU -> NavItemConfig.NavItemSideMenu(icon)
        }
    }

    companion object {
        /**
         * Companion-level maps are shared by every instance in the process, and nothing shown here
         * clears them. The app id is part of the key, so entries for different apps stay separate.
         */
        private val pageIdCache = HashMap<Pair<String?, String>, PageInfo?>()
        private val pageTypeCache = HashMap<Pair<String?, String>, PageInfo?>()
    }
}
