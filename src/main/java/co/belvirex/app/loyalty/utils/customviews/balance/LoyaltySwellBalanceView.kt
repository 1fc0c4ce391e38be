/*
 * Renders a loyalty balance for the Swell model together with an optional VIP tier progress
 * section. The layout is inflated and attached to this view in one step, and its nested balance
 * section is handed to the base class. bind chooses the points figure and lets the base class fill
 * the balance section. It then fills or hides the progress section from the same model and two
 * visibility flags.
 */
package co.belvirex.app.loyalty.utils.customviews.balance

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ViewLoyaltyBalanceBinding
import co.belvirex.app.loyalty.databinding.ViewLoyaltyBalanceWithProgressBarBinding
import co.belvirex.app.loyalty.models.loyalty.swell.LoyaltySwell
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

class LoyaltySwellBalanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLoyaltyBalanceView(context, attrs, defStyleAttr) {

    /**
     * Passing true as the last argument attaches the inflated layout as a child of this view, so
     * no separate addView is needed.
     */
    private val binding: ViewLoyaltyBalanceWithProgressBarBinding = ViewLoyaltyBalanceWithProgressBarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Points the base class at the balance section nested inside the inflated layout.
     */
    override val viewLoyaltyBalanceBinding: ViewLoyaltyBalanceBinding = binding.balanceView

    fun bind(loyaltySwell: LoyaltySwell, bannerUrl: String?, headerText: String?, pointTierNaming: PointTierType?, isTierPointsSliderVisible: Boolean, isTierPointsSliderTextVisible: Boolean) {
        // Points earned towards the VIP tier take precedence over the plain balance
        val pointsToShow = loyaltySwell.vipTierActionsCompleted?.pointsEarned ?: loyaltySwell.pointsBalance.orZero()
        // With pointsEarned 120 and a balance of 500, the base shows 120. If there are no VIP tier
        // actions and no balance, it shows 0.
        super.bind(loyaltySwell, bannerUrl, pointsToShow, headerText, pointTierNaming)
        setupProgressBar(loyaltySwell, isTierPointsSliderVisible, isTierPointsSliderTextVisible)
    }

    private fun setupProgressBar(loyalty: LoyaltySwell, isProgressBarVisible: Boolean, isTierTextVisible: Boolean) {
        // Without VIP tier progress the whole section is gone, whatever the flags say.
        if (loyalty.hasVipTierProgress) {
            binding.progressLayout.visible()
            val totalPoints = loyalty.getPointsRequiredVipTierUpgrade().toInt()
            val currentPoints = loyalty.getCurrentPointsVipTier().toInt()
            // Missing tier counts become 0 rather than null.
            val tierCount = loyalty.totalVipTiers.orZero()
            val tier = loyalty.vipTierNumber.orZero()

            val themeColor = BelvirexBaseApplication.instance.repositoryComponent.themesRepository.themeColorsV1?.colorSecondary?.getAsColor()
            // If no theme color is set, the bar keeps its current tint.
            themeColor?.let {
                binding.progressBar.progressTintList = ColorStateList.valueOf(it)
            }
            // Max is set before progress because ProgressBar clamps progress to the current max.
            binding.progressBar.max = totalPoints
            binding.progressBar.progress = currentPoints
            binding.tierNameTextView.text = loyalty.vipTierName ?: ""
            // tierCount picks the plural form and is the second format argument, so tier 2 of 4
            // passes (2, 4).
            binding.tierLevelTextView.text = resources.getQuantityString(R.plurals.tier_level_format, tierCount, tier, tierCount)
            binding.progressTextView.text = resources.getString(R.string.points_progress_format, currentPoints)
            binding.maxProgressTextView.text = resources.getString(R.string.max_points_progress_format, totalPoints)

            // The flags toggle only these three views; the tier name and current-points text stay
            // visible.
            binding.tierLevelTextView.setVisible(isTierTextVisible)
            binding.maxProgressTextView.setVisible(isTierTextVisible)
            binding.progressBar.setVisible(isProgressBarVisible)
        } else {
            binding.progressLayout.gone()
        }
    }
}
