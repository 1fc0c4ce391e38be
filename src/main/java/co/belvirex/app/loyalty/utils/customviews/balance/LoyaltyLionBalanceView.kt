/*
 * Shows a LoyaltyLion balance with a tier progress section under the shared balance layout. bind
 * forwards to the base bind with the points balance, counting null as zero, and then fills the
 * progress section. The bar's max is the tier maximum from the model. Its progress is the same
 * points balance shown in the header, so the header, bar and labels show one number.
 */
package co.belvirex.app.loyalty.utils.customviews.balance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ViewLoyaltyBalanceBinding
import co.belvirex.app.loyalty.databinding.ViewLoyaltyBalanceWithProgressBarBinding
import co.belvirex.app.loyalty.models.loyalty.loyaltylion.LoyaltyLion
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

class LoyaltyLionBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLoyaltyBalanceView(context, attrs, defStyleAttr) {

    /**
     * Read once at construction from the application singleton.
     */
    private val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child right away.
     */
    private val binding = ViewLoyaltyBalanceWithProgressBarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Points the base class at the nested balance include so the shared setup writes into this
     * layout.
     */
    override val viewLoyaltyBalanceBinding: ViewLoyaltyBalanceBinding = binding.balanceView

    fun bind(
        loyaltyLion: LoyaltyLion,
        bannerUrl: String?,
        headerText: String?,
        pointTierNaming: PointTierType?,
        isTierPointsSliderVisible: Boolean,
        isTierPointsSliderTextVisible: Boolean
    ) {
        super.bind(loyaltyLion, bannerUrl, loyaltyLion.pointsBalance.orZero(), headerText, pointTierNaming)
        setupProgressBar(loyaltyLion, isTierPointsSliderVisible, isTierPointsSliderTextVisible)
    }

    private fun setupProgressBar(
        loyaltyLion: LoyaltyLion,
        isTierPointsSliderVisible: Boolean,
        isTierPointsSliderTextVisible: Boolean
    ) {
        val progressLayout = binding.progressLayout
        // The progress section is made visible on every bind; the flags only toggle the bar and
        // the max label.
        progressLayout.visible()

        val max = loyaltyLion.getVipTierMaxAsInt()
        val progress = loyaltyLion.pointsBalance.orZero()

        binding.progressBar.run {
            applyIndeterminateTheme(themeV2Colors)
            // max is set before progress because ProgressBar clamps progress to the current max:
            // with an old max of 100, a new max of 500 and progress 300, setting progress first
            // would leave it at 100.
            this.max = max
            this.progress = progress
        }
        binding.tierNameTextView.text = loyaltyLion.vipTierName.orEmpty()
        // The tier level label is always hidden here, and the progress label never depends on the
        // flags.
        binding.tierLevelTextView.gone()
        binding.progressTextView.text = resources.getString(R.string.loyalty_progress_points, progress)
        binding.maxProgressTextView.text = resources.getString(R.string.loyalty_max_progress_points, max)
        binding.maxProgressTextView.setVisible(isTierPointsSliderTextVisible)
        binding.progressBar.setVisible(isTierPointsSliderVisible)
    }
}
