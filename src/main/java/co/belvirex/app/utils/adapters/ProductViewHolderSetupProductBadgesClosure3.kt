/*
 * Configures the badge card below the product as a Function4 singleton. It leaves out the boolean
 * argument that the other two badge setups pass as true, so configureProductBadge uses its default
 * for it.
 */
package co.belvirex.app.utils.adapters

import android.widget.ImageView
import android.widget.TextView
import co.belvirex.commonui.extensions.configureProductBadge
import co.belvirex.commonui.pokos.Margins
import co.belvirex.multiplatform.models.productbadges.ProductBadge
import com.google.android.material.card.MaterialCardView

internal object ProductViewHolderSetupProductBadgesClosure3 : Function4<TextView, MaterialCardView, ProductBadge, ImageView, Unit> {
    override fun invoke(
        badgeBelowTitle: TextView,
        badgeBelow: MaterialCardView,
        productBadge: ProductBadge,
        badgeIconStr: ImageView,
    ) {
        // The centerMargins value here has 0f for its first and third values instead of 8f, and 8f
        // for the other two.
        badgeBelow.configureProductBadge(
            badgeIconStr,
            badgeBelowTitle,
            productBadge,
            centerMargins = Margins(0f, 8f, 0f, 8f),
        )
    }
}
