package co.belvirex.app.checkout.utils.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.commonandroid.extensions.view.inflate

/** The payment method chosen before the checkout (other than a card entered here). */
class PaymentViewHolder(
    parent: ViewGroup,
    view: View = parent.inflate(R.layout.item_payment)
) : RecyclerView.ViewHolder(view) {

    fun bind(payment: CheckoutItem.Payment) {
        (itemView as TextView).text = payment.paymentType.name
    }
}
