/*
 * Badge lookup contract: init loads badges, getBadges selects them by page and tags, clear drops
 * them.
 */
package co.belvirex.app.utils.repositories.productbadges

import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.pokos.ProductBadges

interface ProductBadgesRepositoryInterface {

    suspend fun init()

    fun getBadges(page: UIBadgePage, productTags: List<String>): ProductBadges

    fun clear()
}
