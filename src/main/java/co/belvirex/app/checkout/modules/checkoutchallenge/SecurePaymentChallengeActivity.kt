package co.belvirex.app.checkout.modules.checkoutchallenge

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.commonandroid.extensions.setupObserver

/** Shows the card issuer's 3-D Secure page ("url" extra) until the checkout no longer asks for the challenge. */
class SecurePaymentChallengeActivity : WebViewActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[SecurePaymentChallengeViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupObserver(viewModel.challengeFinishedLiveData to { _: Unit ->
            setResult(Activity.RESULT_OK)
            finish()
        })
    }
}
