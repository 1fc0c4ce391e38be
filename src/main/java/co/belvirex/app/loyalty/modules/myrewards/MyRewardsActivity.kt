/*
 * Runs the loyalty rewards screen: a balance widget picked by loyalty provider type, a
 * share-with-friends section, a list of ways to earn extra, and an info menu button that opens a
 * web page. registerObservers wires each view model LiveData to a handler that updates the bound
 * views. User actions (share click, pull-to-refresh, info item, login success) flow back through
 * view model calls. infoMenuItem and showInfoButton are shared between the observer and the
 * options-menu callbacks, because the info event can arrive before or after the menu exists. The
 * binding must be inflated before setupView and registerObservers run, since both read it.
 */
package co.belvirex.app.loyalty.modules.myrewards

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.annotation.StringRes
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ActivityMyRewardsBinding
import co.belvirex.app.loyalty.models.loyalty.loyaltylion.LoyaltyLion
import co.belvirex.app.loyalty.models.loyalty.smile.LoyaltySmile
import co.belvirex.app.loyalty.models.loyalty.swell.LoyaltySwell
import co.belvirex.app.loyalty.utils.customviews.balance.BaseLoyaltyBalanceView
import co.belvirex.app.loyalty.utils.customviews.balance.LoyaltyLionBalanceView
import co.belvirex.app.loyalty.utils.customviews.balance.LoyaltySmileBalanceView
import co.belvirex.app.loyalty.utils.customviews.balance.LoyaltySwellBalanceView
import co.belvirex.app.loyalty.utils.pokos.LoyaltyBalanceData
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.extensions.setHeaderIconColor
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.models.WayToEarnExtra
import co.belvirex.commonui.extensions.activity.share

class MyRewardsActivity : BaseToolbarActivity() {

    /**
     * Lazily created through the given factory producer and kept by the androidx viewModels
     * delegate across configuration changes.
     */
    private val viewModel: MyRewardsViewModel by viewModels(factoryProducer = MyRewardsActivityViewModelClosure2)

    /**
     * Stays null until onPrepareOptionsMenu finds the item, so showInfoButtonObserver can only
     * toggle it once the menu has been prepared.
     */
    private var infoMenuItem: MenuItem? = null

    /**
     * Caches the last requested visibility so onPrepareOptionsMenu can apply it later; it starts
     * false, so the item stays hidden until the view model asks to show it.
     */
    private var showInfoButton = false

    private lateinit var binding: ActivityMyRewardsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setupView and registerObservers, which both read this lateinit field and
        // would otherwise throw UninitializedPropertyAccessException.
        binding = ActivityMyRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        registerObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_my_rewards, menu)
        return true
    }

    /**
     * Runs each time the menu is prepared, so it finds the item again and reapplies both the
     * cached visibility and the header tint.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        infoMenuItem = menu?.findItem(R.id.rewardsInfo)
        infoMenuItem?.isVisible = showInfoButton
        infoMenuItem?.icon?.setHeaderIconColor()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass result is ignored; this method decides consumption itself and returns
        // false only for items it does not handle.
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            android.R.id.home -> {
                onHomeClicked()
                true
            }

            R.id.rewardsInfo -> {
                viewModel.onInfoClicked()
                true
            }

            else -> false
        }
    }

    override fun onUserLoginSuccess() {
        // Hands login success to the view model, which then waits for the loyalty account to be
        // set up.
        viewModel.awaitLoyaltyAccountSetup()
    }

    private fun setupView() {
        setupToolbar(binding.toolbar, R.string.brand_rewards_screen_toolbar)
        binding.toolbar.updateBackgroundColor()
        binding.toolbar.updateToolbarItemsColor()

        binding.shareWithFriendsView.shareClickCallback = {
            viewModel.onShareClicked()
        }

        // The spinner is not stopped here; loadingLiveData drives setRefreshing, so the spinner
        // ends when loading ends.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.swipeRefreshTriggered()
        }
    }

    private fun registerObservers() {
        setupObserver(viewModel.loadingLiveData to binding.swipeRefresh::setRefreshing)
        setupObserver(viewModel.showGenericErrorLiveEvent to this::showErrorObserver)
        setupObserver(viewModel.showGenericErrorLiveEvent to MyRewardsActivityRegisterObserversClosure1x3(this))
        setupObserver(viewModel.showSettingUpLiveData to MyRewardsActivityRegisterObserversClosure1x4(this))
        setupObserver(viewModel.showInfoButtonLiveEvent to MyRewardsActivityRegisterObserversClosure1x5(this))
        setupObserver(viewModel.showInfoScreenLiveEvent to MyRewardsActivityRegisterObserversClosure1x6(this))
        setupObserver(
            viewModel.loyaltyBalanceDataLiveData to MyRewardsActivityRegisterObserversClosure1x7(this)
        )
        setupObserver(viewModel.showShareSectionLiveData to MyRewardsActivityRegisterObserversClosure1x8(this))
        setupObserver(
            viewModel.shareDescriptionLiveData to MyRewardsActivityRegisterObserversClosure1x9(binding.shareWithFriendsView)
        )
        setupObserver(viewModel.shareReferralTextLiveEvent to this::share)
        setupObserver(
            viewModel.showWaysToEarnExtraLiveData to this::showWaysToEarnExtraObserver
        )
        setupObserver(viewModel.waysToEarnExtraLiveData to this::waysToEarnExtraObserver)
        // Registered as a single event, unlike the other observers, because each emission launches
        // the login screen.
        setupSingleEventObserver(viewModel.showLoginUserLiveData to this::showLoginUserObserver)
    }

    fun shareWithFriendsViewObserver(isVisible: Boolean) {
        binding.shareWithFriendsView.setVisible(isVisible)
    }

    fun showErrorObserver(@StringRes res: Int) {
        // The dialog callback finishes the activity, so any generic error closes the whole screen.
        DialogHelper.showErrorDialog(this, res) {
            finish()
        }
    }

    /**
     * Keeps the two views mutually exclusive: while setup is in progress only the text shows, and
     * the refreshable content is hidden.
     */
    fun showSettingUpObserver(show: Boolean) {
        binding.settingUpTextView.setVisible(show)
        binding.swipeRefresh.setVisible(!show)
    }

    fun showInfoButtonObserver(show: Boolean) {
        // Stores the flag even when infoMenuItem is still null, so a value emitted before the menu
        // exists is applied in onPrepareOptionsMenu.
        showInfoButton = show
        infoMenuItem?.isVisible = show
    }

    fun showLoginUserObserver() {
        launchLoginActivityForResult()
    }

    fun loyaltyBalanceDataObserver(loyaltyBalanceData: LoyaltyBalanceData) {
        // The balance view is chosen by the runtime type of loyalty. The Smile view gets no slider
        // flags, while Swell and Lion also receive the tier-slider visibility flags. Any other
        // type yields null.
        val widget: BaseLoyaltyBalanceView? = when (val loyalty = loyaltyBalanceData.loyalty) {
            is LoyaltySmile -> {
                LoyaltySmileBalanceView(this).apply {
                    bind(
                        loyaltySmile = loyalty,
                        bannerUrl = loyaltyBalanceData.bannerUrl,
                        headerText = loyaltyBalanceData.headerText,
                        pointTierNaming = loyaltyBalanceData.pointTierNaming
                    )
                }
            }

            is LoyaltySwell -> {
                LoyaltySwellBalanceView(this).apply {
                    bind(
                        loyaltySwell = loyalty,
                        bannerUrl = loyaltyBalanceData.bannerUrl,
                        headerText = loyaltyBalanceData.headerText,
                        pointTierNaming = loyaltyBalanceData.pointTierNaming,
                        isTierPointsSliderVisible = loyaltyBalanceData.isTierPointsSliderVisible,
                        isTierPointsSliderTextVisible = loyaltyBalanceData.isTierPointsSliderTextVisible,
                    )
                }
            }

            is LoyaltyLion -> {
                LoyaltyLionBalanceView(this).apply {
                    bind(
                        loyaltyLion = loyalty,
                        bannerUrl = loyaltyBalanceData.bannerUrl,
                        headerText = loyaltyBalanceData.headerText,
                        pointTierNaming = loyaltyBalanceData.pointTierNaming,
                        isTierPointsSliderVisible = loyaltyBalanceData.isTierPointsSliderVisible,
                        isTierPointsSliderTextVisible = loyaltyBalanceData.isTierPointsSliderTextVisible,
                    )
                }
            }

            else -> null
        }

        // A null widget leaves the container untouched, so an unknown loyalty type keeps whatever
        // balance view was shown before.
        widget?.let {
            // Clearing the container first means each new emission, for example after a refresh,
            // replaces the old widget instead of stacking a second one.
            binding.balanceSectionContainer.removeAllViews()
            binding.balanceSectionContainer.addView(it)
        }
    }

    fun showWaysToEarnExtraObserver(show: Boolean) {
        binding.waysToEarnExtraView.setVisible(show)
    }

    fun waysToEarnExtraObserver(waysToEarnExtra: List<WayToEarnExtra>) {
        // Each item click passes its string to openWebViewActivity, the same path the info button
        // uses.
        binding.waysToEarnExtraView.setWaysToEarnExtra(waysToEarnExtra) {
            openWebViewActivity(it)
        }
    }

    fun showInfoObserver(webUrl: String) {
        openWebViewActivity(webUrl)
    }

    /**
     * Both the info button and the ways-to-earn items open the web view through this method,
     * always with an empty third argument.
     */
    private fun openWebViewActivity(webUrl: String) {
        WebViewNavigator.openWebViewActivity(this, webUrl, "")
    }
}
