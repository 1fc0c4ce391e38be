/*
 * Runs the checkout screen. A view model drives the list of checkout items, the submit button's
 * label and enabled state, the loading dialog, error snackbars and navigation events through
 * observers registered in onCreate. The activity implements every listener handed to the adapter.
 * It forwards taps either to the view model or to child screens opened for result under fixed
 * request codes. Results come back through onActivityResult, which closes checkout with RESULT_OK
 * when the processing screen (1055) succeeds and otherwise passes the codes to the view model. A
 * rewards action view is built lazily when the view model asks for it, then attached to the
 * options menu item whenever the menu is prepared.
 */
package co.belvirex.app.checkout.modules.checkout

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.core.view.doOnLayout
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.databinding.ActivityCheckoutBinding
import co.belvirex.app.checkout.modules.checkout.shippingMethods.ShippingMethodBottomSheetDialog
import co.belvirex.app.checkout.modules.creditcard.CreditCardActivity
import co.belvirex.app.checkout.modules.notes.NotesActivity
import co.belvirex.app.checkout.modules.processing.ProcessingActivity
import co.belvirex.app.checkout.utils.adapters.CheckoutAdapter
import co.belvirex.app.checkout.utils.listeners.CreditCardListener
import co.belvirex.app.checkout.utils.listeners.SelectedStoreListener
import co.belvirex.app.checkout.utils.listeners.SessionListener
import co.belvirex.app.checkout.utils.listeners.ShippingListener
import co.belvirex.app.checkout.utils.listeners.SummaryListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.customviews.RewardsBalanceActionView
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.RewardApplicationListener
import co.belvirex.app.utils.navigation.CheckoutNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyModalTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import androidx.activity.viewModels

class CheckoutActivity : BaseToolbarActivity(), SessionListener, CreditCardListener,
    SummaryListener, ShippingListener, SelectedStoreListener, RewardApplicationListener {

  private lateinit var binding: ActivityCheckoutBinding
  private val viewModel by viewModels<CheckoutViewModel>()

  /**
   * Captured in onPrepareOptionsMenu. Until then it is null and setupRewardsMenuItem does nothing,
   * so the visibility flag below holds the wanted state until the menu is prepared.
   */
  private var chooseRewardsMenuItem: MenuItem? = null
  private var isRewardsMenuItemVisible: Boolean = false
  /**
   * Stays null until showMyRewardsButtonObserver first receives true, so every use of it goes
   * through a safe call.
   */
  private var rewardsBalanceActionView: RewardsBalanceActionView? = null

  /**
   * Read from the application instance when the activity is constructed; the same fragment
   * instance is shown on every click of the rewards view.
   */
  internal val myRewardsDialogFragment =
      BelvirexBaseApplication.instance.loyaltyFeature.myRewardsDialogFragment
  internal val dialogFragmentTag = "dialog_fragment_choose_reward"

  /**
   * Views
   */
  private val adapter = CheckoutAdapter(
    sessionListener = this,
    creditCardListener = this,
    summaryListener = this,
    shippingListener = this,
    selectedStoreListener = this
  )

  /**
   * Activity Lifecycle
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Finishing before inflation skips all setup, so binding is never initialized on this path.
    // The return keeps the code below from running.
    if (!getAppStartUpRepository().isInitialized) {
      finish()
      return
    }

    binding = ActivityCheckoutBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The as? cast turns a missing or differently typed extra into null, and that null is passed
    // on to setup.
    @Suppress("DEPRECATION")
    val paymentType = intent.getSerializableExtra("paymentType") as? PaymentType

    // The view model is set up before any observer is registered, and observers are registered
    // before the view and listeners are configured.
    viewModel.setup(paymentType)

    setupObservers()
    setupView()
    setupListeners()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // A successful processing screen closes the checkout as well
    if (resultCode == Activity.RESULT_OK && requestCode == 1055) {
      setResult(Activity.RESULT_OK)
      finish()
    } else {
      viewModel.onActivityResult(requestCode, resultCode)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_checkout, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    // Looked up again on each prepare so the current visibility flag and action view are applied
    // to the menu item.
    chooseRewardsMenuItem = menu?.findItem(R.id.chooseReward)
    setupRewardsMenuItem()
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onDestroy() {
    // The view model is cleared before the base class tears the activity down.
    viewModel.clear()
    super.onDestroy()
  }

  /**
   * Misc
   */
  private fun setupView() = with(binding) {
    root.setBackgroundColor(themeV2Colors.pageColor(this@CheckoutActivity))
    checkoutRecyclerView.adapter = adapter

    toolbar.apply {
      setupToolbar(this)
      updateBackgroundColor()
      updateToolbarItemsColor()
    }

    submitOrderCardView.applyModalTheme(themeV2Colors)

    submitOrder.apply {
      setTextColor(themeV2Colors.buttonPrimaryTextColor(this@CheckoutActivity))
      // States are matched in order and the first match wins. A disabled button takes the disabled
      // color, an enabled one takes the success color, so submitCheckoutObservable changes the
      // tint just by toggling isEnabled.
      backgroundTintList =
        ColorStateList(
          arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
          ), intArrayOf(
            themeV2Colors.disabledColor(this@CheckoutActivity),
            themeV2Colors.successColor(this@CheckoutActivity)
          )
        )
      // Elevation is set in pixels, so the theme's dp value is converted using this activity's
      // display metrics.
      elevation =
        DimensionHelper.convertDpToPixel(
          themeV2Colors.buttonPrimaryElevationDp(this@CheckoutActivity),
          this@CheckoutActivity
        )
    }
  }

  private fun setupObservers() = with(viewModel) {
    setupObserver(
        submitButtonLabelLiveData to ::submitButtonLabelObserver,
        checkoutItemsLiveData to ::checkoutItemsObserver,
        submitCheckoutEnabledLiveData to ::submitCheckoutObservable,
        showWebCheckoutLiveEvent to ::showWebViewActivity,
        startProcessingLiveEvent to ::processingObserver,
        errorLiveEvent to ::errorObserver,
        shippingErrorLiveEvent to ::shippingErrorObserver,
        shouldShowMyRewardsButton to ::showMyRewardsButtonObserver,
        showBelvirexErrorLiveEvent to ::showBelvirexErrorObserver,
        checkoutLoadingLiveData to ::checkoutLoadingStateObserver
    )
    // These events trigger one-off actions such as navigation, finishing and dialogs, unlike the
    // state pairs above.
    setupSingleEventObserver(
        showSignInLiveEvent to ::showSignInObserver,
        shouldFinishActivity to ::finish,
        shouldFinishActivityWithResult to ::finishWithResult,
        showShippingAddressLiveEvent to ::showShippingAddress,
        currencyChangedLiveEvent to ::currencyChangedObserver,
         openShippingMethodsBottomSheetLiveEvent to ::openShippingMethodsBottomSheetObserver
    )
  }

  internal fun checkoutLoadingStateObserver(checkoutLoadingState: CheckoutLoadingState) {
    // Complete and Failed both dismiss the loading dialog. Any other state leaves the dialog as it
    // is.
    when (checkoutLoadingState) {
      is CheckoutLoadingState.Loading -> loadingObserver(true)
      is CheckoutLoadingState.Complete -> loadingObserver(false)
      is CheckoutLoadingState.Failed -> loadingObserver(false)
      else -> {}
    }
  }
  /**
   * The submit tap only notifies the view model. The outcome arrives later through the processing,
   * web-checkout, sign-in or error events.
   */
  private fun setupListeners() = binding.submitOrder.setSafeOnClickListener {
    viewModel.submitClicked()
  }

  private fun loadingObserver(isLoading: Boolean) {
    if(isLoading) {
      showLoadingDialog()
    } else {
      dismissLoadingDialog()
    }
  }

  internal fun errorObserver(@StringRes errorRes: Int) {
    showErrorSnackbar(BelvirexError(messageRes = errorRes), themeV2Colors)
  }

  internal fun showBelvirexErrorObserver(error: BelvirexError) {
    showErrorSnackbar(error, themeV2Colors)
  }

  internal fun shippingErrorObserver(shippingFieldValidation: ShippingFieldValidation.Invalid) {
    showErrorSnackbar(
      BelvirexError(
        message = when (shippingFieldValidation) {
          is ShippingFieldValidation.Invalid.ProductDoesNotShipToCountry -> getString(shippingFieldValidation.errorMessageRes)
          is ShippingFieldValidation.Invalid.StoreDoesNotShipToCountry -> getString(shippingFieldValidation.errorMessageRes)
        }
      ),
      themeV2Colors
    )
  }

  /**
   * The view is built only the first time show is true. If show is false before any view exists,
   * only the flag is stored and the menu picks it up on its next prepare. Once a view exists, this
   * call sets its visibility, reapplies the menu item and subscribes to balance and highlight
   * updates.
   */
  internal fun showMyRewardsButtonObserver(show: Boolean) {
    if(show && rewardsBalanceActionView == null) {
      setupRewardsView()
    }
    isRewardsMenuItemVisible = show
    rewardsBalanceActionView?.let { rewardsView ->
      rewardsView.setVisible(show)
      isRewardsMenuItemVisible = show
      setupRewardsMenuItem()
      setupObserver(
        viewModel.rewardsBalanceLiveData to ::rewardsBalanceObserver,
        viewModel.showLoyaltyDotHighlightLiveData to ::showLoyaltyDotHighlightObserver
      )
    }
  }

  internal fun submitButtonLabelObserver(@StringRes labelRes: Int) {
    binding.submitOrder.text = getString(labelRes)
  }

  internal fun checkoutItemsObserver(items: List<CheckoutItem>) {
    adapter.items = items
  }

  internal fun openShippingMethodsBottomSheetObserver() {
    val bottomSheetFragment = ShippingMethodBottomSheetDialog()
    bottomSheetFragment.isCancelable = true
    // The fragment tag comes from LogHelper's TAG extension on this dialog instance.
    bottomSheetFragment.show(supportFragmentManager, with(LogHelper) { bottomSheetFragment.TAG })
  }

  internal fun submitCheckoutObservable(isEnabled: Boolean) {
    binding.submitOrder.isEnabled = isEnabled
  }

  internal fun showWebViewActivity(webCheckout: CheckoutNavigation.WebCheckout) {
    // The transition bundle animates the switch to the web checkout. Its result returns under code
    // 1054 and goes to the view model.
    val options = ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
    startActivityForResult(
      CheckoutNavigator.getWebCheckoutIntent(
        this,
          webCheckout.url,
          webCheckout.headers,
          webCheckout.paymentType
      ),
      1054,
      options
    )
  }

  internal fun processingObserver(paymentType: PaymentType) {
    showProcessingScreen(paymentType)
  }


  /**
   * The request code must stay 1055 to match the success check in onActivityResult.
   */
  private fun showProcessingScreen(paymentType: PaymentType) {
    startActivityForResult(Intent(this, ProcessingActivity::class.java).apply {
      putExtra("paymentType", paymentType)
    }, 1055)
  }

  internal fun showSignInObserver() {
    // The login result comes back under request code 44 and is handed to the view model.
    UserAuthenticationNavigator.openLoginForResult(
      this,
      44,
      AccountCreateSource.checkout_sign_in
    )
  }

  internal fun rewardsBalanceObserver(balance: Int?) {
    // A null balance is ignored, so the view keeps showing the last value it received.
    balance?.let {
      rewardsBalanceActionView?.setBalance(it)
    }
  }

  internal fun showLoyaltyDotHighlightObserver(show: Boolean?) {
    // A null value turns the highlight off.
    rewardsBalanceActionView?.isShowingHighlight = show.orFalse()
  }

  private fun setupRewardsMenuItem() {
    // Both safe calls do nothing before the menu is prepared. The action view is null until
    // setupRewardsView has run.
    chooseRewardsMenuItem?.actionView = rewardsBalanceActionView
    chooseRewardsMenuItem?.isVisible = isRewardsMenuItemVisible
  }
  
  private fun setupRewardsView() {
    val rewardsView = RewardsBalanceActionView(this)

    // The click listener is attached only after the view's first layout, so taps before then do
    // nothing.
    rewardsView.doOnLayout {
      rewardsView.setOnClickListener {
        myRewardsDialogFragment.show(supportFragmentManager, dialogFragmentTag)
      }
    }
    rewardsBalanceActionView = rewardsView
    
  }

  internal fun showShippingAddress() {
    val intent = AddressableActivities.SHIPPING_ADDRESS_ACTIVITY.getIntentFor(packageName)
    // Code 1052. Reached both from the view model event and from addressClicked, and the result
    // goes to the view model.
    startActivityForResult(intent, 1052)
  }

  internal fun finishWithResult() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  internal fun currencyChangedObserver() {
    // Informational only: the primary button's action is empty, so confirming just dismisses the
    // dialog.
    DialogHelper.showConfirmationDialog(
      this,
      headline = getString(R.string.checkout_currency_changed_title),
      themeV2Colors = themeV2Colors,
      message = getString(R.string.checkout_currency_changed_message),
      primaryButtonMessage = getString(R.string.continue_button),
      primaryButtonAction = { }
    )
  }

  /**
   * Session Listener
   */
  override fun signInClicked() {
    viewModel.signInClicked()
  }

  /**
   * Credit Card Listener
   */
  override fun addCreditCardClicked() {
    // The result under code 1050 goes to the view model.
    startActivityForResult(
        Intent(
            this,
            CreditCardActivity::class.java
        ), 1050
    )
  }

  override fun editBillingAddress() {
    val intent = AddressableActivities.BILLING_ADDRESS_ACTIVITY.getIntentFor(packageName)
    // The result under code 1053 goes to the view model.
    startActivityForResult(intent, 1053)
  }

  /**
   * Summary Listener
   */
  override fun notesClicked() {
    // The result under code 1051 goes to the view model.
    startActivityForResult(Intent(this, NotesActivity::class.java), 1051)
  }

  /**
   * Shipping Address Listener
   */
  override fun addressClicked() {
    showShippingAddress()
  }

  /**
   * Shipping Methods Listener
   */
  override fun shippingMethodClicked() {
    // The sheet is not opened here. The view model answers with
    // openShippingMethodsBottomSheetLiveEvent, which opens it.
    viewModel.openShippingMethodsBottomSheet()
  }

  /**
   * Selected Store Listener
   */
  override fun selectedStoreClicked() {
    val intent = AddressableActivities.STORE_LOCATOR_ACTIVITY.getIntentFor(packageName)
    // The result under code 45 goes to the view model.
    startActivityForResult(intent, 45)
  }

  /**
   * Reward Application Listener
   */
  override fun onRewardApplied() {
    // Lets the view model react to a reward being applied.
    viewModel.onRewardApplied()
  }
}
