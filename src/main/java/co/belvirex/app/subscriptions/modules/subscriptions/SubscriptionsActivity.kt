/*
 * Shows the signed-in user's subscriptions as a sectioned list inside a modal screen, with an
 * empty-state layout when there are none. The activity holds no list data itself: it renders
 * whatever the view model's LiveData emits, and forwards user actions back to it. These actions
 * are swipe-to-refresh, a completed login and returning from the details screen. If the view model
 * reports that no user is logged in, the activity launches login; a successful login triggers the
 * fetch again. Tapping a row opens the details screen for that subscription's id.
 */
package co.belvirex.app.subscriptions.modules.subscriptions

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ActivitySubscriptionsBinding
import co.belvirex.app.subscriptions.modules.subscriptiondetails.SubscriptionDetailsActivity
import co.belvirex.app.subscriptions.utils.adapters.SubscriptionsAdapter
import co.belvirex.app.subscriptions.utils.listeners.SubscriptionListener
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible

class SubscriptionsActivity : BaseModalActivity(), SubscriptionListener {

    /**
     * Created on first access, which is in setupObservers, so the view model's initial fetch
     * starts at that point.
     */
    private val viewModel: SubscriptionsViewModel by lazy {
        ViewModelProvider(this).get(SubscriptionsViewModel::class.java)
    }

    private lateinit var binding: ActivitySubscriptionsBinding

    /**
     * Built with the activity as listener, so row taps arrive in onSubscriptionClicked.
     */
    private val adapter = SubscriptionsAdapter(listener = this)

    // -- Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupView()
    }

    /**
     * Every request code is passed on whatever the resultCode; the view model ignores all but the
     * details screen's code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        viewModel.onActivityResult(requestCode)
    }

    // -- Login

    override fun onUserLoginSuccess() {
        // A fetch that stopped at the logged-out check is retried here once login has completed.
        viewModel.fetchSubscriptions()
    }

    // -- Private setup

    private fun setupView() {
        // The binding is assigned before anything else because the observers and listeners set up
        // below all write into it, and reading the lateinit earlier would throw.
        binding = ActivitySubscriptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupModalToolbar(binding.toolbar, R.string.subscriptions_label)
        setupObservers()
        setupAdapters()
        setupSwipeRefresh()

        // The empty-state button only closes this modal screen.
        binding.startShoppingButton.setSafeOnClickListener { finish() }
    }

    private fun setupObservers() {
        with(viewModel) {
            setupObserver(loadingLiveData to ::loadingObserver)
            setupObserver(subscriptionItemsLiveData to ::subscriptionItemsObserver)
            setupObserver(showSubscriptionsListLiveData to ::showSubscriptionsListObserver)
            setupObserver(showErrorLiveEvent to ::showErrorObserver)
            setupSingleEventObserver(showLoginUserLiveData to { showLoginUserObserver() })
        }
    }

    private fun setupAdapters() {
        binding.recyclerView.adapter = adapter
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.swipeRefreshTriggered()
        }
    }

    // -- Observers

    private fun loadingObserver(isLoading: Boolean) {
        binding.swipeRefresh.isRefreshing = isLoading
    }

    private fun subscriptionItemsObserver(items: List<SubscriptionItem>) {
        adapter.items = items
    }

    private fun showSubscriptionsListObserver(showList: Boolean) {
        // These two calls keep exactly one of the empty-state layout and the list visible at a
        // time.
        binding.emptySubscriptionsLayout.setVisible(!showList)
        binding.recyclerView.setVisible(showList)
    }

    private fun showErrorObserver(errorMessage: String) {
        DialogHelper.showErrorDialog(this, errorMessage)
    }

    private fun showLoginUserObserver() {
        launchLoginActivityForResult()
    }

    // -- SubscriptionListener

    override fun onSubscriptionClicked(subscription: Subscription) {
        val intent = Intent(this, SubscriptionDetailsActivity::class.java)
        // The details screen receives only the subscription's id under the "subscription_id" key.
        intent.putExtra("subscription_id", subscription.id)
        // Request code checked again by the view model when the details screen returns
        startActivityForResult(intent, 1059)
    }

}
