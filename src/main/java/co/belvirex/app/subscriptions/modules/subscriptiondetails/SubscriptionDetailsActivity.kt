package co.belvirex.app.subscriptions.modules.subscriptiondetails

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ActivitySubscriptionDetailsBinding
import co.belvirex.app.subscriptions.modules.addresses.AddressesActivity
import co.belvirex.app.subscriptions.utils.enums.ConfirmationDialogType
import co.belvirex.app.subscriptions.utils.pokos.FrequencyDialogData
import co.belvirex.app.utils.extensions.applyThemedProductImageAspectRatio
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.setTextResourceColor
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.strings.capitalizeWords

/**
 * The request code is passed to startActivityForResult, but onActivityResult does not check it.
 */
private const val LOAD_ADDRESS_REQUEST = 1061

class SubscriptionDetailsActivity : BaseModalActivity() {

    private val viewModel: SubscriptionDetailsViewModel by viewModels()
    private lateinit var binding: ActivitySubscriptionDetailsBinding
    /**
     * These flags cache LiveData values for the menu callbacks, which run outside the observers.
     */
    private var isSubscriptionActive = false
    private var isOrderSkipped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created here and read by every observer, so this must run before
        // setupObservers.
        setupView()
        setupObservers()

        // The extra is read as Serializable and cast, so a missing extra or one that is not an Int
        // reaches setup as null. This runs after setupObservers, so the observers are attached
        // before setup is called.
        viewModel.setup(intent.getSerializableExtra("subscription_id") as? Int)
    }

    /**
     * Any returning activity triggers a refresh, whatever its request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult()
    }

    /**
     * The menu is inflated only while the subscription is active. isSubscriptionActiveObserver
     * calls invalidateOptionsMenu so this runs again when the state changes.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isSubscriptionActive) { // If subscription is active, show the options menu
            menuInflater.inflate(R.menu.subscription_details_menu, menu)
        }
        return true
    }

    /**
     * With no menu inflated, findItem returns null and both safe calls do nothing. Skip and unskip
     * are always shown as opposites, based on the cached isOrderSkipped flag.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.skipNextCharge)?.isVisible = !isOrderSkipped
        menu?.findItem(R.id.unskipNextCharge)?.isVisible = isOrderSkipped
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.onBackPressed()
                true
            }
            R.id.deactivateSubscription -> {
                viewModel.deactivateClicked()
                true
            }
            R.id.skipNextCharge -> {
                viewModel.skipNextChargeClicked()
                true
            }
            R.id.unskipNextCharge -> {
                viewModel.unskipNextChargeClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = viewModel.onBackPressed()

    private fun setupView() {
        binding = ActivitySubscriptionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        setupToolbar(binding.toolbar, R.string.subscription_details_title)
        binding.toolbar.updateBackgroundColor()
        binding.toolbar.updateToolbarItemsColor()

        with(binding) {
            quantityLayout.setSafeOnClickListener { viewModel.editQuantityClicked() }
            shippingAddressLayout.setSafeOnClickListener { viewModel.shippingAddressClicked() }
            frequencyCard.setSafeOnClickListener { viewModel.editFrequencyClicked() }
            saveButton.setSafeOnClickListener { viewModel.saveClicked() }
            reactivateButton.setSafeOnClickListener { viewModel.reactivateClicked() }
        }
    }

    private fun setupObservers() {
        setupObserver(viewModel.loadingLiveData to ::loadingObserver)
        setupObserver(viewModel.subscriptionLiveData to ::subscriptionObserver)
        setupObserver(viewModel.isSubscriptionActiveLiveData to ::isSubscriptionActiveObserver)
        setupObserver(viewModel.isOrderSkippedLiveData to ::isOrderSkippedObserver)
        setupObserver(viewModel.addressLiveData to ::addressObserver)
        setupObserver(viewModel.showSaveLiveData to ::showSaveObserver)
        setupObserver(viewModel.showSubscriptionFrequenciesLiveEvent to ::subscriptionFrequenciesObserver)
        setupObserver(viewModel.showQuantityLiveEvent to ::subscriptionQuantityObserver)
        setupObserver(viewModel.showConfirmationLiveEvent to ::confirmationObserver)
        setupObserver(viewModel.errorLiveEvent to ::showErrorObserver)
        setupObserver(viewModel.showAddressesLiveEvent to ::showAddressesObserver)
        setupSingleEventObserver(viewModel.showSubscriptionUpdatedLiveEvent to ::showSubscriptionUpdatedObserver)
        setupSingleEventObserver(viewModel.closeScreenLiveEvent to ::closeScreenObserver)
    }

    private fun loadingObserver(isLoading: Boolean) = with(binding) {
        progressIndicator.setVisible(isLoading)
    }

    private fun subscriptionObserver(subscription: Subscription) {
        with(binding) {
            nextBillingLabel.text =
                getString(R.string.next_billing_date, subscription.queuedCharge?.userFriendlyScheduledDate())
            skippedOrderLabel.text =
                getString(R.string.skipped_until_date, subscription.skippedCharge?.userFriendlyScheduledDate())
            nameLabel.text = subscription.productTitle?.capitalizeWords()
            priceLabel.text = subscription.price?.asCurrency
            image.apply {
                setImageScale()
                setUrlWithOwner(context, subscription.imageUrl)
                applyThemedProductImageAspectRatio()
            }
            quantityLabel.text = subscription.quantity.toString()
            // The frequency is passed twice: first to choose the plural form, then as the format
            // argument.
            frequency.text =
                getString(
                    R.string.every_frequency,
                    subscription.orderIntervalUnit?.quantityStringRes
                        .safeLet(subscription.orderIntervalFrequency) { stringRes, frequency ->
                            resources.getQuantityString(stringRes, frequency, frequency)
                        }
                )
        }
    }

    private fun isSubscriptionActiveObserver(isActive: Boolean) {
        isSubscriptionActive = isActive
        invalidateOptionsMenu()

        binding.billingLayout.setVisible(isActive)
        binding.subscriptionPausedLayout.setVisible(!isActive)

        // When inactive, primary and secondary text share color_light, so the whole card appears
        // dimmed.
        val primaryColorRes = if (isActive) R.color.color_dark else R.color.color_light
        val secondaryColorRes = if (isActive) R.color.color_mid_tone else R.color.color_light
        listOf(binding.nameLabel, binding.shippingLabel, binding.frequencyLabel)
            .forEach { it.setTextResourceColor(primaryColorRes) }
        listOf(binding.priceLabel, binding.shippingAddressLabel, binding.frequency)
            .forEach { it.setTextResourceColor(secondaryColorRes) }
        // SRC_ATOP tints only the icon's opaque pixels with the secondary color.
        binding.frequencyIcon.setColorFilter(
            ResourcesCompat.getColor(resources, secondaryColorRes, null),
            PorterDuff.Mode.SRC_ATOP
        )

        binding.apply {
            // INVISIBLE keeps the arrow's layout space, so the quantity row does not shift when
            // the subscription is paused.
            quantityArrow.visibility = if (!isActive) View.INVISIBLE else View.VISIBLE
            editAddress.setVisible(isActive)
            editFrequency.setVisible(isActive)
            reactivateButton.setVisible(!isActive)
        }
    }

    /**
     * This flag is read in onPrepareOptionsMenu to choose between skip and unskip.
     */
    private fun isOrderSkippedObserver(isSkipped: Boolean) {
        binding.skippedOrderLabel.setVisible(isSkipped)
        isOrderSkipped = isSkipped
    }

    private fun addressObserver(address: String) {
        // A blank address hides the whole shipping row instead of showing an empty label.
        binding.shippingAddressLayout.setVisible(address.isNotBlank())
        binding.shippingAddressLabel.text = address
    }

    private fun showSaveObserver(isVisible: Boolean) {
        binding.saveButton.setVisible(isVisible)
    }

    private fun showErrorObserver(error: BelvirexError) = showErrorSnackbar(error, themeV2Colors)

    private fun showAddressesObserver(subscription: Subscription) =
        startActivityForResult(
            Intent(this, AddressesActivity::class.java).apply {
                // The whole Subscription goes to AddressesActivity as an extra. When it returns,
                // onActivityResult asks the view model to refresh.
                putExtra("subscription", subscription)
            },
            LOAD_ADDRESS_REQUEST
        )

    private fun showSubscriptionUpdatedObserver() {
        showSuccessSnackbar(R.string.subscription_updated, themeV2Colors)
    }

    private fun subscriptionFrequenciesObserver(frequencyDialogData: FrequencyDialogData) =
        DialogHelper.showListPickerDialog(
            this,
            titleRes = R.string.choose_frequency,
            list = frequencyDialogData.frequencies,
            selectedValueIndex = frequencyDialogData.selectedFrequencyIndex,
            textTransformation = { frequencyOption ->
                getString(R.string.number_interval, frequencyOption.interval, frequencyOption.unit)
            },
            callback = { viewModel.frequencySelected(it) }
        )

    /**
     * Quantity choices are limited to 1..10, starting at the current quantity.
     */
    private fun subscriptionQuantityObserver(currentQuantity: Int) =
        DialogHelper.showIntegerPickerDialog(
            this,
            titleRes = R.string.choose_quantity,
            minValue = 1,
            maxValue = 10,
            selectedValue = currentQuantity,
            callback = { viewModel.quantitySelected(it) }
        )

    /**
     * The title is optional and shown only when the type has titleRes. Confirming runs the type's
     * own confirmationAction.
     */
    private fun confirmationObserver(confirmationType: ConfirmationDialogType) =
        DialogHelper.showAlertDialog(
            context = this,
            title = confirmationType.titleRes?.let { getString(it) },
            message = getString(confirmationType.messageRes),
            positiveButtonText = confirmationType.confirmationTextRes,
            negativeButtonText = R.string.common_cancel,
            positiveCallback = confirmationType.confirmationAction
        )

    private fun closeScreenObserver() = finish()
}
