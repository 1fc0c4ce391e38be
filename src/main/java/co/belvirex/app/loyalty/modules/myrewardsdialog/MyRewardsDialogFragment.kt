/*
 * Shows a full-width dialog with the member's loyalty balance, the rewards they can buy, the
 * rewards they have not yet claimed and an apply button. All state sits in a
 * MyRewardsDialogViewModel tied to the host activity. onAttach gives it the activity's
 * RewardApplicationListener, and onViewCreated sets up the views before registering observers that
 * push LiveData values into the views and the two adapters. Taps from the adapters and the apply
 * button go back to the view model, with list items passed by position. onDestroyView detaches the
 * adapters because they live as long as the fragment.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.DialogFragmentMyRewardsBinding
import co.belvirex.app.loyalty.utils.adapters.PurchasableRewardAdapter
import co.belvirex.app.loyalty.utils.adapters.UnclaimedRewardAdapter
import co.belvirex.app.loyalty.utils.listeners.PurchasableRewardClickListener
import co.belvirex.app.loyalty.utils.listeners.UnclaimedRewardClickListener
import co.belvirex.app.models.loyalty.PurchasableRewardItem
import co.belvirex.app.modules.base.BaseDialogFragment
import co.belvirex.app.utils.customviews.RewardsBalanceActionView
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.RewardApplicationListener
import co.belvirex.commonandroid.extensions.setupNullableObserver
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.setWidthToMatchParent
import co.belvirex.commonandroid.showAtTheTop
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme

class MyRewardsDialogFragment : BaseDialogFragment<DialogFragmentMyRewardsBinding>(),
    PurchasableRewardClickListener, UnclaimedRewardClickListener {

    /**
     * Scoped to the activity's ViewModelStore, so the view model outlives this dialog and keeps
     * its state when a new instance is opened later in the same activity. The cast requires the
     * host to be an AppCompatActivity.
     */
    private val viewModel by viewModels<MyRewardsDialogViewModel>(
        ownerProducer = { activity as AppCompatActivity },
        factoryProducer = MyRewardsDialogFragmentViewModelClosure3
    )

    /**
     * Created once per fragment, with the fragment as click listener, so the same adapters are
     * reattached to each new view hierarchy.
     */
    private val purchasableRewardAdapter = PurchasableRewardAdapter(this)
    private val unclaimedRewardAdapter = UnclaimedRewardAdapter(this)

    /**
     * Lazy because requireContext fails before attach. It is first read in setupView after attach,
     * and the same view later receives the balance.
     */
    private val rewardsBalanceActionView by lazy { RewardsBalanceActionView(requireContext()) }

    companion object {

        /**
         * Takes no arguments, so everything the dialog shows comes from the shared view model.
         */
        fun newInstance(): MyRewardsDialogFragment {
            return MyRewardsDialogFragment()
        }
    }

    // dialog theme style resource
    override fun getTheme(): Int = R.style.MyRewardsDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the dialog machinery adds the returned root itself.
        _binding = DialogFragmentMyRewardsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and adapters are set up before observers register, so values already held by the
        // LiveData land on fully configured views.
        setupView()
        registerObservers()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // dialog window animation style resource
        dialog?.window?.attributes?.windowAnimations = R.style.MyRewardsDialogAnimation
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as? RewardApplicationListener)?.let { viewModel.rewardApplicationListener = it }
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment shows its dialog in super.onStart, so the width is set after the window
        // exists.
        dialog?.setWidthToMatchParent()
    }

    override fun onDestroyView() {
        // Both adapters outlive the view, so they are unset here to stop them holding on to the
        // destroyed RecyclerViews.
        binding.purchasableRewardsRecyclerView.adapter = null
        binding.unclaimedRewardsRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)

        setupToolbar()
        setupClickListeners()
        setupRecyclerViews()
        setupAppliedRewardBanner()

        dialog?.showAtTheTop()
    }

    /**
     * Some handlers get the fragment and others get a single view or adapter captured now. Those
     * captured views belong to the current binding, which is why this runs again on each
     * onViewCreated.
     */
    private fun registerObservers() {
        setupObserver(viewModel.loadingLiveData to ::showLoadingObserver)
        setupObserver(viewModel.showGenericErrorLiveEvent to MyRewardsDialogFragmentRegisterObserversClosure1x2(this)
        )
        setupObserver(viewModel.showErrorLiveEvent to MyRewardsDialogFragmentRegisterObserversClosure1x3(this))
        setupObserver(viewModel.showErrorAndDismissLiveEvent to MyRewardsDialogFragmentRegisterObserversClosure1x4(this)
        )
        setupObserver(viewModel.showEmptyStateLiveData to MyRewardsDialogFragmentRegisterObserversClosure1x5(this))
        setupNullableObserver(viewModel.bannerImageUrlLiveData to MyRewardsDialogFragmentRegisterObserversClosure1x6(this)
        )
        setupObserver(viewModel.balanceLiveData to MyRewardsDialogFragmentRegisterObserversClosure1x7(this))
        setupObserver(viewModel.isApplyButtonEnabledLiveData to MyRewardsDialogFragmentRegisterObserversClosure1x8(binding.applyRewardButton)
        )
        setupObserver(viewModel.appliedRewardBannerLiveData to MyRewardsDialogFragmentRegisterObserversClosure1x9(binding.appliedRewardTextView)
        )
        setupObserver(viewModel.purchasableRewardsLiveData to MyRewardsDialogFragmentRegisterObserversClosure1x10(this)
        )
        setupObserver(viewModel.unclaimedRewardsLiveData to MyRewardsDialogFragmentRegisterObserversClosure1x11(unclaimedRewardAdapter)
        )
        setupObserver(viewModel.showUnclaimedRewardsLiveData to MyRewardsDialogFragmentRegisterObserversClosure1x12(this)
        )

        setupObserver(viewModel.updatedRewardsAtLiveEvent to MyRewardsDialogFragmentRegisterObserversClosure1x13(purchasableRewardAdapter)
        )
        setupObserver(viewModel.updatedUnclaimedRewardsAtLiveEvent to MyRewardsDialogFragmentRegisterObserversClosure1x14(
                unclaimedRewardAdapter
            )
        )
        setupSingleEventObserver(viewModel.dismissLiveEvent to MyRewardsDialogFragmentRegisterObserversClosure1x15(this))
        setupObserver(viewModel.showDotHighlightLiveData to MyRewardsDialogFragmentRegisterObserversClosure1x16(
                MyRewardsDialogFragmentRegisterObserversClosure1x17(
                    rewardsBalanceActionView
                )
            )
        )
    }

    /**
     * Hides or shows the whole unclaimed section, not only its list.
     */
    internal fun showUnclaimedRewardsObserver(isVisible: Boolean) {
        binding.unclaimedRewardsLayout.setVisible(isVisible)
    }

    internal fun showLoadingObserver(show: Boolean) {
        binding.progressIndicator.setVisible(show)
    }

    internal fun showGenericErrorObserver(res: Int) {
        // requireActivity throws if the event arrives while the fragment is detached.
        DialogHelper.showErrorDialog(requireActivity(), res)
    }

    internal fun showErrorObserver(errorMessage: String) {
        DialogHelper.showErrorDialog(requireActivity(), errorMessage)
    }

    internal fun showErrorAndDismissObserver(res: Int) {
        // This dialog closes only when the error dialog invokes the callback, not when the error
        // is shown.
        DialogHelper.showErrorDialog(requireActivity(), res) { dismiss() }
    }

    private fun setupToolbar() {
        // dialog title string resource
        binding.toolbar.title = getString(R.string.my_rewards_dialog_title)
        setupToolbarCloseButton()
        // Colour updates run after the title and icon are set, so they apply to the items now on
        // the toolbar.
        binding.toolbar.updateBackgroundColor()
        binding.toolbar.updateToolbarItemsColor()
        setupToolbarMenu()
    }

    private fun setupToolbarCloseButton() {
        // close icon drawable resource
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_close
        )
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
    }

    private fun setupToolbarMenu() {
        binding.toolbar.inflateMenu(R.menu.menu_my_reward_dialog)

        val chooseRewardItem = binding.toolbar.menu.findItem(R.id.chooseReward)
        // The menu item shows the shared balance view, which balanceObserver later updates.
        chooseRewardItem.actionView = rewardsBalanceActionView
    }

    private fun setupClickListeners() {
        binding.applyRewardButton.setSafeOnClickListener {
            viewModel.onApplyRewardClicked()
        }
    }

    private fun setupRecyclerViews() {
        binding.purchasableRewardsRecyclerView.adapter = purchasableRewardAdapter
        binding.unclaimedRewardsRecyclerView.adapter = unclaimedRewardAdapter
    }

    private fun setupAppliedRewardBanner() {
        // Uses the V1 colours, unlike the V2 colours used for the progress indicator. If any link
        // in the chain is null, the banner keeps its layout background.
        viewModel.getThemeColorsV1()?.colorSecondary?.asColor?.let {
            binding.appliedDiscountBannerLayout.setBackgroundColor(it)
        }
    }

    internal fun showEmptyStateObserver(show: Boolean) {
        // Empty state and content are mutually exclusive: true shows only the empty view, false
        // only the content.
        binding.emptyStateView.setVisible(show)
        binding.contentLayout.setVisible(!show)
    }

    internal fun bannerImageUrlObserver(bannerImageUrl: String?) {
        binding.cardImageView.setUrl(bannerImageUrl)
    }

    /**
     * A null balance changes neither the text nor the toolbar view. For 250, the quantity 250
     * picks the plural form and also fills its format argument. The result is parsed as HTML, so
     * markup in the resource is rendered.
     */
    internal fun balanceObserver(balance: Int?) {
        balance?.let {
            // balance plurals resource
            binding.yourBalanceTextView.text = HtmlCompat.fromHtml(
                resources.getQuantityString(R.plurals.loyalty_balance_default, it, it),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            rewardsBalanceActionView.setBalance(it)
        }
    }

    internal fun purchasableRewardsObserver(purchasableRewards: List<PurchasableRewardItem>) {
        // The whole list is rebound each time, and position-based clicks refer to this latest
        // list.
        purchasableRewardAdapter.bind(purchasableRewards)

        // Scroll to selected reward, if any
        purchasableRewards.indexOfFirst { it.selectionState == RewardSelectionStateType.SELECTED }
            .takeIf { it != -1 }?.let {
                // With items 1 and 3 SELECTED, this scrolls to 1. With none SELECTED, indexOfFirst
                // returns -1 and the current scroll position stays.
                binding.purchasableRewardsRecyclerView.scrollToPosition(it)
            }
    }

    internal fun dismissObserver() {
        dismiss()
    }

    override fun onPurchasableRewardClicked(position: Int) {
        // Only the adapter position is passed, and the view model maps it to its own reward list.
        viewModel.onRewardClicked(position)
    }

    override fun onUnclaimedRewardClicked(position: Int) {
        viewModel.onUnclaimedRewardClicked(position)
    }
}
