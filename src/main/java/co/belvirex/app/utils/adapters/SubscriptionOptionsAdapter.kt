/*
 * Builds each row of a subscription choice list: a frequency label, an optional savings badge and
 * a price. One-time purchases get a fixed label, a hidden badge and the plain price. Other options
 * show their frequency and a badge text derived from the discount type and amount. Their price is
 * either a compare-price pair or the plain price, chosen by comparing the digits of the two price
 * strings.
 */
package co.belvirex.app.utils.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.setComparePrice
import co.belvirex.app.utils.pokos.SubscriptionOption
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.databinding.ItemSubscriptionOptionBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

class SubscriptionOptionsAdapter(
    context: Context,
    private val subscriptionOptions: List<SubscriptionOption>,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
) : ArrayAdapter<SubscriptionOption>(context, 0, subscriptionOptions) {
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // An out-of-range position yields null instead of throwing, and a null option then takes
        // the subscription branch below.
        val subscriptionOption = subscriptionOptions.getOrNull(position)
        val view = convertView
        ?: LayoutInflater.from(context).inflate(R.layout.item_subscription_option, parent, false)
        
        with(ItemSubscriptionOptionBinding.bind(view)) {
            frequencyText.setTextColor(themeV2Colors.primaryTextColor(context))
            subscriptionView.applyTheme(themeV2Colors)
            
            if (subscriptionOption?.purchaseType == PurchaseType.ONE_TIME) {
                price.setTextColor(themeV2Colors.priceColor(context))
                frequencyText.text =
                    context.getString(R.string.subscriptions_one_time_purchase)
                subscriptionView.gone()
                // The equality check above already proves the option is non-null here.
                price.text = subscriptionOption.price
            } else {
                frequencyText.text = subscriptionOption?.getFrequency(resourceRepository)
                
                val subscriptionText = safeLet(
                    subscriptionOption?.discountType,
                    subscriptionOption?.discountAmount
                ) { discountType, discountAmount ->
                    getSubscriptionViewText(discountType, discountAmount)
                }

                // A zero or negative percentage or amount-off discount produces an empty string,
                // which hides the badge just as missing discount data does.
                if (subscriptionText.isNullOrEmpty()) {
                    subscriptionView.gone()
                } else {
                    subscriptionView.setText(subscriptionText)
                    subscriptionView.visible()
                }
                
                val discountPrice = subscriptionOption?.discountedPrice
                val actualPrice = subscriptionOption?.price
                
                safeLet(discountPrice, actualPrice) { discountPrice, actualPrice ->
                    val actualValue = actualPrice.priceDigits()
                    val discountValue = discountPrice.priceDigits()
                    // Both strings are reduced to their digits, so "$24.00" becomes 2400 and
                    // "$19.50" becomes 1950. Since 2400 > 1950, the compare-price display is used.
                    // Equal values or a higher discounted price fall back to the plain actual
                    // price.
                    if (actualValue != null && discountValue != null && actualValue > discountValue) {
                        price.setComparePrice(discountPrice, actualPrice, "", null)
                    } else {
                        price.text = actualPrice
                        price.setTextColor(themeV2Colors.priceColor(context))
                    }
                }
            }
        }
        return view
    }
    
    /**
     * Drops every non-digit character, so symbols and separators are ignored. A string with no
     * digits gives null, which skips the comparison.
     */
    private fun String.priceDigits() = filter { it.isDigit() }.toBigIntegerOrNull()

    private fun getSubscriptionViewText(discountType: SubscriptionDiscountType, discountAmount: Double): String {
        return when (discountType) {
            SubscriptionDiscountType.PERCENTAGE -> {
                if (discountAmount > 0) {
                    // The percentage is truncated by toInt, so 12.9 shows as 12.
                    context.getString(R.string.subscriptions_save_percent, discountAmount.toInt())
                } else {
                    ""
                }
            }
            SubscriptionDiscountType.FIXED_AMOUNT_OFF -> {
                if (discountAmount > 0) {
                    context.getString(R.string.subscriptions_save_amount_off, discountAmount.asCurrency)
                } else {
                    ""
                }
            }
            SubscriptionDiscountType.FIXED_PRICE -> {
                // Unlike the two savings cases, a fixed price becomes the badge text even when the
                // amount is zero.
                discountAmount.asCurrency ?: ""
            }
        }
    }
}
