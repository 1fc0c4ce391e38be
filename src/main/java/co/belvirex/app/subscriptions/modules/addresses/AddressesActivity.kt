/*
 * Shows a subscription's addresses so the user can pick a different one or open screens to create
 * or edit addresses. The Subscription passed in the launching intent goes to the view model, whose
 * LiveData streams drive the loading indicator, the address list, the save button card, the
 * snackbars and the create-address navigation. The activity is also the adapter's AddressListener,
 * so row taps come back here and go on to the view model or to the edit screen. Both child screens
 * use request code 1062, and any return from them tells the view model to react.
 */
package co.belvirex.app.subscriptions.modules.addresses

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ActivityAddressesBinding
import co.belvirex.app.subscriptions.utils.adapters.AddressesAdapter
import co.belvirex.app.subscriptions.utils.listeners.AddressListener
import co.belvirex.app.subscriptions.utils.pokos.AddressItem
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.isVisible
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.pokos.BelvirexError

/**
 * Implements AddressListener so the adapter can report address taps and edit taps back to this
 * screen.
 */
class AddressesActivity : BaseModalActivity(), AddressListener {

    private val viewModel: AddressesViewModel by viewModels()
    private lateinit var binding: ActivityAddressesBinding
    /**
     * Built when the activity is constructed with this activity as its listener; it is attached to
     * the RecyclerView only later, in setupAdapters.
     */
    private val adapter = AddressesAdapter(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding, observers and click listeners are all in place before the view model is given
        // the subscription.
        setupView()

        // The safe cast gives null when the extra is missing or is not a Subscription, and that
        // null is passed to setup unchanged.
        val subscription =
            intent.getParcelableExtra<Parcelable>("subscription") as? Subscription
        viewModel.setup(subscription)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code, result code and data are all ignored, so returning from either the create
        // or the edit screen, even after a cancel, triggers the same view model call.
        viewModel.onActivityResult()
    }

    private fun setupView() {
        binding = ActivityAddressesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        binding.toolbar.apply {
            setupToolbar(this, R.string.addresses_activity_title)
            updateBackgroundColor()
            updateToolbarItemsColor()
        }
        // The button keeps its layout tint unless the V1 theme colors exist, colorSecondary is set
        // and getAsColor returns a color.
        viewModel.themeColorsV1?.colorSecondary?.getAsColor()?.let { colorSecondary ->
            binding.addNewAddressButton.backgroundTintList =
                ColorStateList.valueOf(colorSecondary)
        }

        setupObservers()
        setupAdapters()
        setupClickListeners()
    }

    private fun setupObservers() {
        setupObserver(viewModel.loadingLiveData to ::loadingObserver)
        setupObserver(viewModel.addressItemsLiveData to ::addressItemsObserver)
        setupObserver(viewModel.showSaveLiveData to ::showSaveObserver)
        setupObserver(viewModel.showBelvirexErrorLiveEvent to ::showBelvirexErrorObserver)
        setupObserver(viewModel.showNewAddressLiveEvent to ::showNewAddressObserver)
        setupSingleEventObserver(
            viewModel.showSubscriptionUpdatedLiveEvent to ::showSubscriptionUpdatedObserver
        )
    }

    private fun setupAdapters() {
        binding.recyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.addNewAddressButton.setSafeOnClickListener {
            viewModel.addNewAddressClicked()
        }
        binding.saveButton.setSafeOnClickListener {
            viewModel.saveClicked()
        }
    }

    internal fun loadingObserver(isLoading: Boolean) = with(binding) {
        progressIndicator.isVisible = isLoading
    }

    internal fun addressItemsObserver(items: List<AddressItem>) {
        // Each emission replaces the adapter's whole item list.
        adapter.items = items
    }

    internal fun showSaveObserver(show: Boolean) {
        binding.saveButtonCard.isVisible = show
    }

    /**
     * The emitted subscription id is forwarded to the create screen under the "subscription_id"
     * extra.
     */
    internal fun showNewAddressObserver(subscriptionId: Int) {
        startActivityForResult(
            AddressableActivities.CREATE_SUBSCRIPTION_ADDRESS_ACTIVITY.getIntentFor(packageName)
                .apply {
                    putExtra("subscription_id", subscriptionId)
                }, 1062
        )
    }

    internal fun showSubscriptionUpdatedObserver() {
        showSuccessSnackbar(R.string.subscription_update_success, themeV2Colors)
    }

    internal fun showBelvirexErrorObserver(error: BelvirexError) {
        showErrorSnackbar(error, themeV2Colors)
    }


    /**
     * Selection is handled only by the view model; whether the save card appears depends on what
     * it then posts to showSaveLiveData.
     */
    override fun onAddressClicked(address: BelvirexAddress) {
        viewModel.addressSelected(address)
    }

    /**
     * Uses the same request code, 1062, as the create flow, and onActivityResult does not tell the
     * two apart.
     */
    override fun onEditAddressClicked(address: BelvirexAddress) {
        startActivityForResult(
            AddressableActivities.EDIT_SUBSCRIPTION_ADDRESS_ACTIVITY.getIntentFor(packageName)
                .apply {
                    putExtra("address_id", address.id)
                }
            , 1062
        )
    }
}
