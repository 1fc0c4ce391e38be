/*
 * Runs the screen shown while an order is placed and after it finishes. The payment type from the
 * launching intent goes to ProcessingViewModel, then the activity only reacts to the view model's
 * LiveData streams. Checkout state decides which views show and sets the activity result. Either
 * error stream opens a dialog whose OK button closes the screen as cancelled. A secure-payment URL
 * opens a challenge activity, and the Continue button leads to the referral screen, an in-app
 * review or closing.
 */
package co.belvirex.app.checkout.modules.processing

import android.app.Activity
import android.app.ActivityOptions
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.databinding.ActivityProcessingBinding
import co.belvirex.app.checkout.modules.dialogs.reviews.InAppReviewsManager
import co.belvirex.app.checkout.utils.adapters.ReviewProductsAdapter
import co.belvirex.app.checkout.utils.enums.CheckoutState
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.extensions.setDefaultRippleTint
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import com.bumptech.glide.Glide

class ProcessingActivity : BaseActivity() {

    /**
     * Null until setupView runs, so productsObserver uses a safe call and does nothing while it is
     * null.
     */
    private var adapter: ReviewProductsAdapter? = null
    private lateinit var binding: ActivityProcessingBinding
    /**
     * Built lazily through ViewModelProvider, so a recreated activity gets the same view model
     * instance and its state.
     */
    private val viewModel: ProcessingViewModel by lazy { ViewModelProvider(this)[ProcessingViewModel::class.java] }
    /**
     * Read from the application singleton when the activity is constructed, so the referral
     * feature must be set up by then.
     */
    private val referralNavigator: ReferralNavigatorInterface =
        BelvirexBaseApplication.instance.referralFeature.referralNavigator

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProcessingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The safe cast gives null when the extra is missing or is not a PaymentType, and that
        // null is passed to setup.
        val paymentType = intent.getSerializableExtra("paymentType") as? PaymentType

        // Setup runs only on a fresh start; after recreation the kept view model already holds its
        // state and is not set up again.
        if (savedInstanceState == null) {
            viewModel.setup(paymentType)
        }

        // Observers are registered before setupView creates the adapter, which is why the adapter
        // is nullable.
        setupObservers()
        setupView()
        setupClicks()
    }

    private fun setupView() {
        val requestManager = Glide.with(this)
        adapter = ReviewProductsAdapter(requestManager)

        val colors = themeV2Colors

        binding.root.setBackgroundColor(colors.pageColor(this))

        binding.productsRecyclerView.adapter = adapter
        binding.continueButton.setDefaultRippleTint()
        binding.progressBar.applyIndeterminateTheme(themeV2Colors)

        binding.processingTitle.setTextColor(themeV2Colors.primaryTextColor(this))
        binding.processingSubtitle.setTextColor(themeV2Colors.secondaryTextColor(this))
        binding.continueButton.applyPrimaryTheme(themeV2Colors)
    }

    private fun setupClicks() {
        binding.continueButton.setSafeOnClickListener {
            // The review decision is made and logged once per click, before branching, even when
            // the referral branch is taken instead.
            val showReviewFlow = viewModel.shouldShowReviewDialog()
            viewModel.logInAppReviewPrompted(showReviewFlow)
            // Contact sharing takes priority over the review flow; only when it is not shown is
            // the review considered.
            if (viewModel.shouldAutoPresentContactSharing()) {
                referralNavigator.navigateToReferralActivity(this)
            } else if (showReviewFlow) {
                // Both callbacks finish the activity, so the screen closes however the review flow
                // ends.
                InAppReviewsManager(this).requestReviewFlow(
                    this,
                    { finish() },
                    { finish() }
                )
            } else {
                finish()
            }
        }
    }

    private fun setupObservers() {
        with(viewModel) {
            setupObserver(errorLiveEvent to ::errorObserver)
            setupObserver(userErrorLiveEvent to ::userErrorObserver)
            setupObserver(productsLiveData to ::productsObserver)
            setupObserver(checkoutStateLiveData to ::checkoutStateObserver)
            setupObserver(showSecurePaymentChallengeLiveData to ::nextActionObserver)
        }
    }
    //endregion

    // region Observers
    private fun errorObserver(@StringRes messageRes: Int) {
        // Only the OK action is given finishWithError; the Dismiss button gets no action here.
        DialogHelper.showConfirmationDialog(
            context = this,
            message = getString(messageRes),
            themeV2Colors = themeV2Colors,
            primaryButtonMessage = getString(android.R.string.ok),
            secondaryButtonMessage = getString(R.string.DismissBtn),
            primaryButtonAction = { finishWithError() }
        )
    }

    /**
     * Same dialog as errorObserver, but the message text comes directly from the view model
     * instead of a string resource.
     */
    private fun userErrorObserver(message: String) {
        DialogHelper.showConfirmationDialog(
            context = this,
            message = message,
            themeV2Colors = themeV2Colors,
            primaryButtonMessage = getString(android.R.string.ok),
            secondaryButtonMessage = getString(R.string.DismissBtn),
            primaryButtonAction = { finishWithError() }
        )
    }

    private fun finishWithError() {
        // Sets the result before finish so the caller sees a cancelled checkout.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun productsObserver(products: List<CartItem>) {
        adapter?.products = products
    }

    private fun checkoutStateObserver(checkoutState: CheckoutState) {
        // PROCESSING hides the icon, list and button and shows the spinner; the two end states
        // show the icon and button and hide the spinner.
        when (checkoutState) {
            CheckoutState.PROCESSING -> {
                binding.processingIcon.gone()
                binding.productsRecyclerView.gone()
                binding.progressBar.visible()
                binding.processingTitle.text = getString(R.string.placing_your_order)
                binding.processingSubtitle.text = getString(R.string.placing_your_order_description)
                binding.continueButton.gone()
            }
            CheckoutState.COMPLETE -> {
                binding.processingIcon.visible()
                // Product images are shown only when the view model allows it; otherwise the list
                // stays hidden.
                binding.productsRecyclerView.setVisible(viewModel.shouldShowProductImages())
                binding.progressBar.gone()
                binding.processingIcon.setImageResource(R.drawable.ic_check)
                binding.processingIcon.imageTintList = ColorStateList.valueOf(themeV2Colors.successColor(this))
                binding.processingTitle.text = getString(R.string.order_complete)
                binding.processingSubtitle.text = getString(R.string.order_complete_description)
                binding.continueButton.setText(R.string.btn_done)
                binding.continueButton.visible()
                // The result is set as soon as the order completes, so it is already in place
                // whichever Continue path later closes the screen.
                setResult(Activity.RESULT_OK)
            }
            CheckoutState.OUT_OF_STOCK -> {
                binding.processingIcon.visible()
                binding.productsRecyclerView.setVisible(viewModel.shouldShowProductImages())
                binding.progressBar.gone()
                binding.processingIcon.setImageResource(R.drawable.ic_warning)
                binding.processingIcon.imageTintList = ColorStateList.valueOf(themeV2Colors.errorColor(this))
                binding.processingTitle.text = getString(R.string.oos_error_title)
                binding.processingSubtitle.text = getString(R.string.oos_error_description)
                binding.continueButton.setText(R.string.oos_error_btn)
                binding.continueButton.visible()
                // Out of stock also returns RESULT_OK, so the caller cannot tell it from a
                // completed order by the result code alone.
                setResult(Activity.RESULT_OK)
            }
            else -> Unit
        }
    }

    private fun nextActionObserver(nextActionUrl: String) {
        val nextAction = getString(R.string.confirm_payment)
        // Returns without launching anything if packageName is null.
        val pkgName = packageName ?: return
        // The challenge screen gets the payment URL and a localized title as extras.
        val intent = AddressableActivities.CHECKOUT_CHALLENGE_ACTIVITY.getIntentFor(pkgName).apply {
            putExtra("url", nextActionUrl)
            putExtra("title", nextAction)
        }
        // Launched for a result with request code 1063, using a scene transition animation from
        // this activity.
        startActivityForResult(
            intent,
            1063,
            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )
    }
    // endregion
}
