/*
 * Checks how the pages repository turns fetched page responses into PageInfo values. Each
 * repository is built on an in-memory page map, a logger that records error messages, and an app
 * config holding an optional app id. The tests cover a hybrid page and the fetch count on repeat
 * reads, the filtering of account menu items, a failed fetch that returns null and logs, and two
 * repositories with different app ids.
 */
package co.belvirex.commondomain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commonservices.repositories.pages.PagesRepository
import co.belvirex.commonservicesapi.datasources.PagesDataSourceInterface
import co.belvirex.multiplatform.models.appconfig.AppConfig
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.appconfig.NavItem
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.multiplatform.models.pages.PageResponse
import co.belvirex.multiplatform.models.pages.Pages
import co.belvirex.utilities.LogHelperInterface
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PagesRepositoryTest {

    /**
     * Holds each message passed to logError. JUnit creates a new instance for every test, so the
     * list starts empty each time.
     */
    private val errors = mutableListOf<String?>()
    /**
     * Counts fetchPage calls, letting a test tell a repeated read served without fetching from a
     * second fetch.
     */
    private var fetches = 0

    private fun repository(pages: Map<String, PageResponse>, appId: String? = null) = PagesRepository(
        object : PagesDataSourceInterface {
            // A page id missing from the map throws IllegalStateException with "no page <id>".
            // That text becomes the logged error in the missing-page test.
            override suspend fun fetchPage(pageId: String): PageResponse {
                fetches++
                return pages[pageId] ?: throw IllegalStateException("no page $pageId")
            }

            // getValue throws for a page type missing from the map. Otherwise the result is a
            // one-element list.
            override suspend fun fetchPagesByType(pageType: String): ImmutableList<PageResponse> =
                persistentListOf(pages.getValue(pageType))
        },
        object : LogHelperInterface {
            override fun logDebug(tag: String, message: String) {}
            override fun logInfo(tag: String, message: String) {}
            override fun logWarning(tag: String, message: String) {}
            override fun logError(tag: String, message: String?, throwable: Throwable?) {
                errors += message
            }
        },
        object : AppConfigRepositoryInterface {
            // With no appId, the config LiveData holds null instead of an AppConfig.
            override val appConfigLiveData: LiveData<AppConfig?> = MutableLiveData(appId?.let { AppConfig(appId = it) })
            override suspend fun initializeApp(appId: String) {}
        }
    )

    @Test
    fun aHybridPage_becomesAWebBridgePage_onceFetched() = runBlocking {
        val repository = repository(
            mapOf("hybrid-1" to Pages.HybridPage(id = "hybrid-1", data = Pages.HybridPage.HybridPageData(
                contentUrl = "https://shop.test/rewards", isCustomerAuthRequired = true)))
        )

        // The hybrid page has no title, so an empty title is expected.
        val expected = PageInfo.WebBridge.Hybrid(url = "https://shop.test/rewards", isCustomerAuthRequired = true, title = "")
        assertEquals(expected, repository.getPageInfoById("hybrid-1"))
        assertEquals(expected, repository.getPageInfoById("hybrid-1"))
        // Two reads of hybrid-1 make one fetchPage call, so the second read is served from the
        // repository.
        assertEquals(1, fetches)
    }

    @Test
    fun anAccountPage_keepsOnlyIconItemsThatLeadSomewhere() = runBlocking {
        // Of these three items, the expected result keeps only Cart. Nowhere is an icon item whose
        // route is dropped, and Hello is a text item.
        val menu = persistentListOf(
            NavItem(title = "Cart", destination = Destination(Destination.Type.INTERNAL, "/cart")),
            NavItem(title = "Nowhere", destination = Destination(Destination.Type.INTERNAL, "/nowhere")),
            NavItem(type = NavItem.NavItemType.NAV_ITEM_TEXT, title = "Hello"),
        )
        val repository = repository(mapOf("account" to Pages.AccountPage(data = Pages.AccountPage.AccountPageData(menu = menu))))

        val page = repository.getPageInfoByType("account") as PageInfo.Account

        assertEquals(listOf("Cart"), page.menu.map { it.title })
    }

    @Test
    fun aPageThatCannotBeFetched_isNull_andTheErrorIsLogged() = runBlocking {
        assertNull(repository(emptyMap()).getPageInfoById("missing-1"))
        // The failed fetch's exception message is logged once, and the repository returns null
        // instead of throwing.
        assertEquals(listOf("no page missing-1"), errors)
    }

    @Test
    fun afterASwitchToAnotherApp_aPageIsFetchedForThatApp() = runBlocking {
        fun page(url: String) = mapOf("hybrid-2" to Pages.HybridPage(id = "hybrid-2", data = Pages.HybridPage.HybridPageData(contentUrl = url)))

        // Both repositories ask for hybrid-2 under different app ids, and each must return the URL
        // from its own page map.
        assertEquals("https://first.test", (repository(page("https://first.test"), "app-1").getPageInfoById("hybrid-2") as PageInfo.WebBridge.Hybrid).url)
        assertEquals("https://second.test", (repository(page("https://second.test"), "app-2").getPageInfoById("hybrid-2") as PageInfo.WebBridge.Hybrid).url)
    }
}
