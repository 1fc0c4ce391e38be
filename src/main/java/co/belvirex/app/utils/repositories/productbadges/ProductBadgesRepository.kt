/*
 * Keeps product badge configuration in one shared in-memory slot and picks badges for a product
 * from its tags. init fetches the configuration, getBadges reads it, and clear empties it. Before
 * init, after clear, or when the fetch gives null, getBadges returns ProductBadges with all three
 * positions null.
 */
package co.belvirex.app.utils.repositories.productbadges

import co.belvirex.app.utils.dataSources.productbadges.ProductBadgesDataSourceFactory
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.pokos.ProductBadges
import co.belvirex.multiplatform.models.productbadges.AllProductBadges
import co.belvirex.multiplatform.models.productbadges.ProductBadge
import co.belvirex.utilities.extensions.kotlin.containsAny

object ProductBadgesRepository : ProductBadgesRepositoryInterface {

    private var badges: AllProductBadges? = null

    override suspend fun init() {
        badges = ProductBadgesDataSourceFactory.dataSource.fetchBadges()?.badges
    }

    override fun getBadges(page: UIBadgePage, productTags: List<String>): ProductBadges {
        val badgesForPage = when(page) {
            UIBadgePage.LIST_OF_PRODUCTS -> badges?.listOfProducts
            UIBadgePage.PRODUCT_DETAILS -> badges?.productDetailsPage
        }

        // Each position is chosen on its own, so one product can get a top, a bottom and a below
        // badge at once, each the first match in its own list.
        val topBadge = badgesForPage?.top.getBadge(productTags)
        val bottomBadge = badgesForPage?.bottom.getBadge(productTags)
        val belowBadge = badgesForPage?.below.getBadge(productTags)

        return ProductBadges(topBadge, bottomBadge, belowBadge)
    }

    /**
     * Will return the eligible badge that matches the product tags (if available)
     */
    private fun List<ProductBadge>?.getBadge(productTags: List<String>): ProductBadge? {
        // Exclusions win. With product tags sale and new, a badge tagged sale that excludes new is
        // skipped, and a later badge tagged new is returned.
        if (this.isNullOrEmpty() || productTags.isEmpty()) return null

        // reformat product tags for lookup performance
        val productTagsSet = productTags.toSet()

        // return the first badge that is eligible
        return this.firstOrNull { badge ->
            !badge.excludeTags.containsAny(productTagsSet) && badge.tags.containsAny(productTagsSet)
        }
    }

    override fun clear() {
        badges = null
    }
}
