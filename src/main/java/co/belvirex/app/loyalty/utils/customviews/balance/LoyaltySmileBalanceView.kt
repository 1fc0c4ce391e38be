/*
 * Shows a Smile balance using the simple layout: bind runs the shared base setup with the points
 * balance, counting null as zero, and then shows a VIP tier label only when the model has a
 * non-blank tier name.
 */
package co.belvirex.app.loyalty.utils.customviews.balance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ViewLoyaltyBalanceBinding
import co.belvirex.app.loyalty.databinding.ViewLoyaltyBalanceSimpleBinding
import co.belvirex.app.loyalty.models.loyalty.smile.LoyaltySmile
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

class LoyaltySmileBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLoyaltyBalanceView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction, before any bind.
     */
    private val binding = ViewLoyaltyBalanceSimpleBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override val viewLoyaltyBalanceBinding: ViewLoyaltyBalanceBinding = binding.balanceView

    fun bind(
        loyaltySmile: LoyaltySmile,
        bannerUrl: String?,
        headerText: String?,
        pointTierNaming: PointTierType?
    ) {
        super.bind(loyaltySmile, bannerUrl, loyaltySmile.pointsBalance.orZero(), headerText, pointTierNaming)
        // Must follow super.bind because setupVipTier reads the loyalty field that the base bind
        // stores.
        setupVipTier()
    }

    private fun setupVipTier() {
        // Both a null name and a whitespace-only name such as "  " hide the label.
        val vipTierName = loyalty?.vipTierName.orEmpty()
        if (vipTierName.isNotBlank()) {
            binding.tierTextView.visible()
            binding.tierTextView.text = resources.getString(
                R.string.loyalty_vip_tier, vipTierName
            )
        } else {
            binding.tierTextView.gone()
        }
    }
}
