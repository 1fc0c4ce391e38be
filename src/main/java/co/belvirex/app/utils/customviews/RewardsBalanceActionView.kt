/*
 * Shows a rewards point balance beside a loyalty icon, with a dot that pulses while a highlight is
 * on. The constructor inflates the layout, then init colours the view and loads the icon. Colours
 * are applied in a doOnLayout callback: the V2 theme palette is used when its feature flag is on,
 * and the V1 secondary colour otherwise. The icon comes from the themes repository through
 * IconProcessor, either as a local resource or as a web image with a local fallback. Each drawable
 * is tinted with setHeaderIconColor before it is shown. Callers control the view through
 * setBalance and isShowingHighlight.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.extensions.setHeaderIconColor
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.extensions.imageStringToRes
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.themes.IconProcessor
import co.belvirex.commonui.databinding.ActionViewRewardsBalanceBinding
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.utils.glide.DrawableCustomTarget
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface

class RewardsBalanceActionView constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Loaded on first use, so the animation resource is not read until a highlight starts.
     */
    private val dotAnimation: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.cycle_resize) }
    /**
     * Setting true shows the dot layout and starts the pulse on the dot background; setting false
     * hides it and clears the animation. The setter runs on every assignment, including one that
     * repeats the current value.
     */
    var isShowingHighlight: Boolean = false
        set(value) {
            field = value
            if (value) startHighlightAnimation() else stopHighlightAnimation()
        }
    private val themesRepository: ThemesRepositoryInterface by lazy { BelvirexBaseApplication.instance.repositoryComponent.themesRepository }

    /**
     * Declared above the init block so it is assigned before setupColors and setupIcon read it.
     */
    private var binding: ActionViewRewardsBalanceBinding = ActionViewRewardsBalanceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupColors()
        setupIcon(context)
    }

    /**
     * Shows the plain integer with no grouping, so 1500 appears as "1500".
     */
    fun setBalance(balance: Int) {
        binding.balanceTextView.text = balance.toString()
    }

    private fun setupColors() {
        fun themeV1(){
            // V1 tints only the two dot backgrounds. If the colour string is missing or does not
            // parse, they keep their layout colours.
            themesRepository.themeColorsV1?.colorSecondary?.let { color ->
                color.getAsColor()?.let {
                    setBackgroundColor(binding.dotView, it)
                    setBackgroundColor(binding.dotViewBackground, it)
                }
            }
        }

        // V2 also recolours the balance text and the icon.
        fun themeV2(){
            val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
            setBackgroundColor(binding.dotView, themeV2Colors.brandPrimaryColor(context))
            setBackgroundColor(binding.dotViewBackground, themeV2Colors.brandPrimaryColor(context))
            binding.balanceTextView.setTextColor(themeV2Colors.iconsHeaderColor(context))
            binding.imageView.setColor(themeV2Colors.iconsHeaderColor(context))
        }

        // Deferred until the view has been laid out; if layout has already happened, doOnLayout
        // runs the block at once.
        doOnLayout {
            if (FeatureFlagRepository.isThemesV2Enabled()) themeV2() else  themeV1()
        }
    }

    private fun startHighlightAnimation() {
        binding.dotLayout.visible()
        binding.dotViewBackground.startAnimation(dotAnimation)
    }

    private fun stopHighlightAnimation() {
        binding.dotLayout.invisible()
        binding.dotViewBackground.clearAnimation()
    }

    /**
     * Only a GradientDrawable background is recoloured; any other background is left as it is.
     */
    private fun setBackgroundColor(view: View, color: Int): Drawable {
        val backgroundDrawable = view.background

        (backgroundDrawable as? GradientDrawable)?.apply {
            setColor(color)
        }

        return backgroundDrawable
    }

    private fun setupIcon(context: Context) {
        val loyaltyIcon = themesRepository.loyaltyIcon
        // 96 dp converted to pixels becomes both the width and the height requested for the web
        // icon.
        val iconSize = DimensionHelper.convertDpToPixel(LOYALTY_ICON_DP, context).toInt()

        // A local icon is set straight away, while a web icon arrives later through
        // DrawableCustomTarget. If the download fails, the default resource is tried. A null
        // drawable leaves the image as it was.
        with(IconProcessor) { loyaltyIcon.processIcon(
            fallbackIconRes = imageStringToRes("menu-icon-award"),
            onLoadLocalIcon = { iconRes ->
                AppCompatResources.getDrawable(context, iconRes)?.apply {
                    setHeaderIconColor()

                    binding.imageView.setImageDrawable(this)
                }
            },
            onLoadNetworkIcon = { iconUrl, defaultIconRes ->
                DrawableCustomTarget.loadWebIcon(
                    context,
                    iconUrl,
                    iconSize,
                    iconSize,
                    onLoadSuccess = { drawable ->
                        drawable.setHeaderIconColor()

                        binding.imageView.setImageDrawable(drawable)
                    },
                    onLoadFailed = {
                        AppCompatResources.getDrawable(context, defaultIconRes)?.apply {
                            setHeaderIconColor()

                            binding.imageView.setImageDrawable(this)
                        }
                    }
                )
            }
        ) }
    }

    companion object {
        private const val LOYALTY_ICON_DP = 96f
    }
}
