package co.belvirex.app.checkout.modules.creditcard

import android.app.Activity
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.utils.extensions.isValid
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.pokos.BelvirexError
import com.devmarvel.creditcardentry.library.CreditCardForm
import com.google.android.material.button.MaterialButton

/** Card entry for the native checkout: a valid card goes to the checkout, an invalid one shows why. */
class CreditCardActivity : BaseModalActivity() {

    private val viewModel: CreditCardViewModel by lazy { createViewModel<CreditCardViewModel> { viewModelFactory } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card)
        findViewById<Toolbar>(R.id.toolbar).setupModalToolbar(null)

        val form = findViewById<CreditCardForm>(R.id.creditCardForm)
        findViewById<MaterialButton>(R.id.addCreditCardButton).apply {
            applyPrimaryTheme(themeV2Colors)
            setSafeOnClickListener { viewModel.addCreditCard(form.creditCard, form.isValid()) }
        }

        setupObserver(viewModel.errorLiveEvent to ::errorObserver)
        setupSingleEventObserver(viewModel.finishLiveEvent to ::finishObserver)
    }

    private fun errorObserver(@StringRes messageRes: Int) {
        showErrorSnackbar(BelvirexError(messageRes = messageRes), themeV2Colors)
    }

    private fun finishObserver() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
