/*
 * Holds up to three optional badges by vertical slot and derives tracking positions from the
 * non-null ones, both computed once at construction.
 */
package co.belvirex.commonui.pokos

import co.belvirex.multiplatform.models.productbadges.ProductBadge
import com.belvirex.tracker.events.ProductBadgePosition
import java.util.Locale

data class ProductBadges(
    val top: ProductBadge? = null,
    val bottom: ProductBadge? = null,
    val below: ProductBadge? = null
) {
    val allBadges = listOfNotNull(top, bottom, below)

    /**
     * Each slot name is joined with its badge's horizontal position and lowercased, so "top" with
     * a position printing as LEFT becomes top_left.
     */
    val positions = listOf(
        "top" to top,
        "bottom" to bottom,
        "below" to below
    ).mapNotNull { (verticalPosition, badge) ->
        getPosition(verticalPosition, badge)
    }

    private fun getPosition(
        verticalPosition: String, badge: ProductBadge?
    ): ProductBadgePosition? {
        if (badge == null) return null
        val position = "${verticalPosition}_${badge.horizontalPosition}".lowercase(Locale.getDefault())
        // valueOf throws when no enum constant matches, so that badge is silently left out of
        // positions.
        return try {
            ProductBadgePosition.valueOf(position)
        } catch (e: Exception) {
            null
        }
    }
}
