package co.belvirex.app.productrecommendations

import co.belvirex.app.onIo
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productrecommendations.di.DaggerProductRecommendationsFeatureComponent
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.ugc.StubAppTest
import com.shopify.buy3.Storefront
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ProductRecommendationsRepository from the feature's Dagger component, against the stand-in Nosto and Storefront. */
// its own sandbox (app singletons), apart from the other classes' runs in this JVM
@Config(instrumentedPackages = ["co.belvirex.app.productrecommendations"])
@RunWith(RobolectricTestRunner::class)
class ProductRecommendationsTest : StubAppTest() {

    /**
     * Built lazily, so the component is created on first use, after StubAppTest has set up app and
     * the integration settings it reads.
     */
    private val repository by lazy {
        DaggerProductRecommendationsFeatureComponent.builder().application(app)
            .integration(IntegrationHelper.getIntegrationsFromSettings()).build()
            .productRecommendationsFeature()!!.productRecommendationsRepository
    }

    /**
     * Runs a suspend fetch on the IO thread through onIo and keeps only the handles, so each
     * assertion checks both which products come back and their order.
     */
    private fun handles(fetch: suspend () -> List<Storefront.Product>) = onIo { fetch() }.map { it.handle }

    @Test
    fun relatedProducts_bestSellers_andProductPageRecommendations() {
        // For product 1001, bought-together, best sellers and the product-page slot each return
        // their own list in a fixed order.
        assertEquals(listOf("denim-shorts", "chino-trousers"), handles { repository.getRelatedProducts("1001", RelationshipType.BOUGHT_TOGETHER) })
        assertEquals(listOf("wool-sweater", "chino-trousers", "classic-tee"), handles { repository.getBestSellers() })
        assertEquals(listOf("linen-shirt", "chino-trousers"),
            handles { repository.fetchPDPRecommendations("1001", "productpage-nosto-1", RelationshipType.BOUGHT_TOGETHER) })
    }

    @Test
    fun emptySlot_fallsBackToThePreferredRelationship_elseToTheDefault() {
        // For product 1002 the slot is empty, so the BEST_SELLERS relationship supplies the list.
        // With null relationship, the next line expects only classic-tee instead.
        assertEquals(listOf("wool-sweater", "chino-trousers", "classic-tee"),
            handles { repository.fetchPDPRecommendations("1002", "productpage-nosto-1", RelationshipType.BEST_SELLERS) })
        assertEquals(listOf("classic-tee"), handles { repository.fetchPDPRecommendations("1002", "productpage-nosto-1", null) })
        assertEquals(listOf("chino-trousers", "denim-shorts"), handles { repository.fetchDashboardRecommendations("frontpage-nosto-1", null) })
        assertEquals(listOf("wool-sweater", "chino-trousers", "classic-tee"), handles { repository.fetchDashboardRecommendations("no-such-slot", null) })
    }
}
