/*
 * Card data reaches CreditCardViewModel from two places: the add button, which sends the form's
 * card with its validity, and a card.io scan, whose result comes back through onActivityResult.
 * The view model answers on three streams that this activity only renders. A card is written into
 * the form, an error string resource becomes a snackbar, and the finish event closes the screen
 * with RESULT_OK. The observers are registered in onCreate after setContentView because
 * creditCardObserver writes into the form view.
 */
package co.belvirex.app.checkout.modules.creditcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.utils.extensions.isValid
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.utils.constants.IntentConstants
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.pokos.BelvirexError
import com.devmarvel.creditcardentry.library.CreditCardForm
import com.google.android.material.button.MaterialButton
import io.card.payment.CardIOActivity

/** Card entry for the native checkout: a valid card goes to the checkout, an invalid one shows why; card.io scans one into the form. */
class CreditCardActivity : BaseModalActivity() {

    /**
     * Built lazily on first use with the activity's default factory, so the instance is scoped to
     * this activity through ViewModelProvider.
     */
    private val viewModel: CreditCardViewModel by lazy { createViewModel<CreditCardViewModel> { viewModelFactory } }
    private val form by lazy { findViewById<CreditCardForm>(R.id.creditCardForm) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card)
        findViewById<Toolbar>(R.id.toolbar).setupModalToolbar(null)

        findViewById<MaterialButton>(R.id.addCreditCardButton).apply {
            applyPrimaryTheme(themeV2Colors)
            // The form's own validity check runs at click time and travels with the card, so the
            // view model chooses between the checkout and an error.
            setSafeOnClickListener { viewModel.addCreditCard(form.creditCard, form.isValid()) }
        }
        findViewById<MaterialButton>(R.id.scanCreditCardButton).setSafeOnClickListener {
            // Expiry and CVV are both marked as required extras, so the scan screen asks for them
            // alongside the number.
            val scan = Intent(this, CardIOActivity::class.java)
                .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                .putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true)
            startActivityForResult(scan, IntentConstants.SCAN_CREDIT_CARD)
        }

        setupObserver(viewModel.errorLiveEvent to ::errorObserver)
        setupObserver(viewModel.creditCardLiveData to ::creditCardObserver)
        // Finish is observed as a single event, while the error and card streams use the plain
        // observer.
        setupSingleEventObserver(viewModel.finishLiveEvent to ::finishObserver)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IntentConstants.SCAN_CREDIT_CARD) {
            // Any result for the scan request is forwarded, cancelled ones included, so the view
            // model can receive null when there is no data or no scan extra.
            viewModel.creditCardScanned(data?.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT))
        }
    }

    private fun creditCardObserver(card: CreditCard) {
        form.setCardNumber(card.cardNumber, true)
        // A card without an expiry date sets an empty string rather than passing null to the form.
        form.setExpDate(card.expiryDate.orEmpty(), true)
        form.setSecurityCode(card.cvv, false)
    }

    private fun errorObserver(@StringRes messageRes: Int) {
        // The resource id is wrapped in a BelvirexError so the shared error snackbar and the theme
        // colors are used.
        showErrorSnackbar(BelvirexError(messageRes = messageRes), themeV2Colors)
    }

    private fun finishObserver() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
