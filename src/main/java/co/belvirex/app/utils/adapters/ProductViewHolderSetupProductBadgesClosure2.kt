/*
 * Configures the bottom product badge card the same way as the top badge. The only difference is
 * that the 8f margins are passed by the name centerMargins instead of by position. It is a
 * Function4 singleton that can be handed over as a setup function.
 */
package co.belvirex.app.utils.adapters

import android.widget.ImageView
import android.widget.TextView
import co.belvirex.commonui.extensions.configureProductBadge
import co.belvirex.commonui.pokos.Margins
import co.belvirex.multiplatform.models.productbadges.ProductBadge
import com.google.android.material.card.MaterialCardView

internal object ProductViewHolderSetupProductBadgesClosure2 : Function4<TextView, MaterialCardView, ProductBadge, ImageView, Unit> {
    override fun invoke(
        badgeBottomTitle: TextView,
        badgeBottom: MaterialCardView,
        productBadge: ProductBadge,
        badgeIconStr: ImageView,
    ) {
        // The icon view is passed before the title, the reverse of the order invoke receives them.
        badgeBottom.configureProductBadge(
            badgeIconStr,
            badgeBottomTitle,
            productBadge,
            true,
            centerMargins = Margins(8f, 8f, 8f, 8f),
        )
    }
}
