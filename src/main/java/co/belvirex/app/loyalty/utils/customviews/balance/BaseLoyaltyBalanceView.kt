/*
 * Fills a shared loyalty balance layout: each subclass supplies the inflated binding and calls
 * bind, which stores the loyalty model, writes the balance line, loads the banner and sets the
 * leading icon. The balance line is built as an HTML string and rendered through HtmlCompat, so
 * the bold tags around the points text take effect. The icon comes from the theme repository and
 * is either a bundled drawable or a web image sized to a 96 dp square, with a fallback drawable if
 * the web path reports back through its second callback. Subclasses read the stored loyalty after
 * bind for their own extras.
 */
package co.belvirex.app.loyalty.utils.customviews.balance

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ViewLoyaltyBalanceBinding
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commondomain.extensions.imageStringToRes
import co.belvirex.commondomain.models.Loyalty
import co.belvirex.commondomain.themes.IconProcessor
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.utils.glide.DrawableCustomTarget

abstract class BaseLoyaltyBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Side length in dp of the web-loaded icon; it is converted to pixels with the view's
         * context each time the icon is set.
         */
        private const val LOYALTY_ICON_DP = 96f
    }

    /**
     * bind reads this, so it must already be assigned when bind runs; subclasses point it at the
     * nested balanceView of the layout they inflate in their initializers.
     */
    protected abstract val viewLoyaltyBalanceBinding: ViewLoyaltyBalanceBinding
    /**
     * Null until the first bind; subclasses read it after calling super.bind.
     */
    protected var loyalty: Loyalty? = null

    protected fun bind(
        loyalty: Loyalty,
        bannerUrl: String?,
        balance: Int,
        headerText: String?,
        pointTierNaming: PointTierType?
    ) {
        // Stored before any setup so subclass code that runs after super.bind sees the current
        // model.
        this.loyalty = loyalty
        setupBalance(balance, headerText, pointTierNaming, loyalty.vipTierName)
        setupBannerImage(bannerUrl)
        setLoyaltyIcon()
    }

    private fun setupBalance(
        balance: Int,
        headerText: String?,
        pointTierNaming: PointTierType?,
        tier: String?
    ) {
        // The plural wording is used only when both headerText and pointTierNaming are null, e.g.
        // balance 1 and balance 5 can get different quantity strings; if either is given, the
        // custom header is built instead.
        val formattedBalance = when {
            headerText == null && pointTierNaming == null -> resources.getQuantityString(
                R.plurals.loyalty_balance_default, balance, balance
            )

            else -> buildBalanceHeader(balance, headerText, pointTierNaming, tier)
        }
        // Both branches can carry markup, so the text is parsed as HTML in legacy mode rather than
        // set as a plain string.
        viewLoyaltyBalanceBinding.balanceTextView.text =
            HtmlCompat.fromHtml(formattedBalance, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Produces "header: <b>value</b>", with the header falling back to the loyalty_balance string
     * when headerText is null.
     */
    private fun buildBalanceHeader(
        balance: Int?,
        headerText: String?,
        pointTierNaming: PointTierType?,
        tier: String?
    ): String = buildString {
        append(headerText ?: resources.getString(R.string.loyalty_balance))
        append(": <b>")
        when (pointTierNaming) {
            // With TIER_NAME and a null tier name, the points text is shown instead, e.g. balance
            // 120 gives loyalty_points formatted with 120.
            PointTierType.TIER_NAME -> append(tier ?: resources.getString(R.string.loyalty_points, balance))
            else -> {
                append(resources.getString(R.string.loyalty_points, balance))
            }
        }
        append("</b>")
    }

    private fun setLoyaltyIcon() {
        val viewElement = viewLoyaltyBalanceBinding.balanceTextView
        val loyaltyIcon = BelvirexBaseApplication.instance.repositoryComponent.themesRepository.loyaltyIcon
        // One pixel value serves as both width and height of the loaded web icon.
        val loyaltyIconWidthAndHeight = DimensionHelper.convertDpToPixel(LOYALTY_ICON_DP, viewElement.context).toInt()

        // processIcon gets a resource id from imageStringToRes plus two callbacks, one taking a
        // resource id and one taking a web URL with a fallback id; every path puts the drawable at
        // the left of the balance text.
        with(IconProcessor) { loyaltyIcon.processIcon(
            imageStringToRes("menu-icon-award"),
            { resId ->
                ContextCompat.getDrawable(viewElement.context, resId)
                    ?.run { viewElement.setCompoundDrawablesWithIntrinsicBounds(this, null, null, null) }
            },
            { webUrl, drawableFallbackId ->
                DrawableCustomTarget.loadWebIcon(
                    viewElement.context,
                    webUrl,
                    loyaltyIconWidthAndHeight,
                    loyaltyIconWidthAndHeight,
                    { resource ->
                        viewElement.setCompoundDrawablesWithIntrinsicBounds(
                            resource, null, null, null
                        )
                    },
                    {
                        // If getDrawable returns null here, no compound drawable is set and the
                        // text keeps whatever icon it had.
                        ContextCompat.getDrawable(viewElement.context, drawableFallbackId)
                            ?.run { viewElement.setCompoundDrawablesWithIntrinsicBounds(this, null, null, null) }
                    }
                )
            }
        ) }
    }

    private fun setupBannerImage(bannerUrl: String?) {
        viewLoyaltyBalanceBinding.imageView.setUrlWithOwner(context, bannerUrl)
    }
}
