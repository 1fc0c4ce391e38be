/*
 * Supplier function object that returns the CheckoutViewModel for the activity it wraps, using the
 * getViewModel extension.
 */
package co.belvirex.app.checkout.modules.checkout

import androidx.appcompat.app.AppCompatActivity
import co.belvirex.commonandroid.extensions.getViewModel

/**
 * Unlike the other function objects here, it accepts any AppCompatActivity, not only the checkout
 * activity.
 */
internal class ViewModelFunction internal constructor(
    private val activity: AppCompatActivity
) : (() -> CheckoutViewModel) {

    override fun invoke(): CheckoutViewModel {
        return activity.getViewModel<CheckoutViewModel>()
    }

}
