/*
 * ArrayAdapter that draws each payment type as an icon and a label from its resources, on the
 * modal background colour. It reuses a recycled row when one is given.
 */
package co.belvirex.app.utils.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commonui.databinding.ItemPaymentOptionBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class PaymentOptionsAdapter(
    context: Context,
    private val paymentOptions: Array<PaymentType>,
    private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
) : ArrayAdapter<PaymentType>(context, 0, paymentOptions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val paymentOption = paymentOptions[position]
        // A recycled row keeps what it showed before, so every field is set again on each call.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_payment_option, parent, false)
        val binding = ItemPaymentOptionBinding.bind(view)

        binding.root.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.paymentIcon.setImageResource(paymentOption.menuIconResource)
        binding.paymentLabel.text = context.getString(paymentOption.labelResource)

        // With the flag off, the label keeps the colour from the layout, or whatever colour the
        // recycled row already had.
        if(FeatureFlagRepository.isThemesV2Enabled()){
            binding.paymentLabel.setTextColor(themeV2Colors.primaryTextColor(context))
        }
        return view
    }
}
