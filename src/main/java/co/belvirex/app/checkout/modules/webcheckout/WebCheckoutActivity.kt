/*
 * Hosts a web checkout page in a fragment and, when the view model reports the checkout finished,
 * opens ProcessingActivity and passes its success back to this activity's caller. onCreate
 * subscribes to the finish event only once app startup has completed. A RESULT_OK from the
 * processing request closes this activity with RESULT_OK too.
 */
package co.belvirex.app.checkout.modules.webcheckout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.R
import co.belvirex.app.checkout.modules.processing.ProcessingActivity
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commondomain.enums.payment.PaymentType

class WebCheckoutActivity : WebViewActivity() {
    /**
     * Lazy, so the view model and the work its init starts are created only when registerObservers
     * reads it on the initialized path.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[WebCheckoutViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Other results, such as a cancelled processing screen, leave this activity open on
            // the checkout page.
            resultCode == Activity.RESULT_OK && requestCode == PROCESSING_REQUEST_CODE -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun setupUrl(url: String, headers: HashMap<String, String>) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = WebCheckoutFragment.newInstance(url, headers)
        // Replace, not add, so each call swaps out any earlier checkout fragment in the container.
        fragmentTransaction.replace(R.id.webview_activity_container, fragment).commit()
    }

    private fun registerObservers() {
        if (getAppStartUpRepository().isInitialized) {
            setupSingleEventObserver(
                viewModel.checkoutFinishedLiveEvent to { checkoutFinished() }
            )
        } else {
            // Closes the screen without subscribing and without creating the view model.
            finish()
        }
    }

    internal fun checkoutFinished() {
        val paymentType = intent.getSerializableExtra(PAYMENT_TYPE_EXTRA) as? PaymentType
        val intent = Intent(this, ProcessingActivity::class.java)
        // Forwards the payment type this activity was launched with, or WEB_CHECKOUT when that
        // extra is missing or not a PaymentType.
        intent.putExtra(PAYMENT_TYPE_EXTRA, paymentType ?: PaymentType.WEB_CHECKOUT)
        startActivityForResult(intent, PROCESSING_REQUEST_CODE)
    }

    private companion object {
        const val PROCESSING_REQUEST_CODE = 1055
        const val PAYMENT_TYPE_EXTRA = "paymentType"
    }
}
