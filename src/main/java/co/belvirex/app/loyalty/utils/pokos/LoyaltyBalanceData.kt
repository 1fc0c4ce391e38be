/*
 * Holds a Loyalty model with an optional banner URL, header text and tier naming, plus visibility
 * flags for the tier-points slider and its text.
 */
package co.belvirex.app.loyalty.utils.pokos

import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.commondomain.models.Loyalty

data class LoyaltyBalanceData(
    val loyalty: Loyalty,
    val bannerUrl: String?,
    val headerText: String?,
    val pointTierNaming: PointTierType?,
    val isTierPointsSliderVisible: Boolean,
    val isTierPointsSliderTextVisible: Boolean,
)
