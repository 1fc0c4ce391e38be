/*
 * Shows a product's user-generated items in a vertically scrolling list, with paging as the user
 * scrolls. onCreate inflates the binding, configures the toolbar, progress bar and list, hands the
 * "product_id" extra to UGCViewModel, and then subscribes to its LiveData. The view model drives
 * the screen from there: loading state toggles the progress bar, every item emission replaces the
 * adapter list, and error or product events raise a snackbar or open product details. Clicks from
 * the list's view holders come back through UGCListener and go to the view model.
 */
package co.belvirex.app.ugc.ui

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.ugc.databinding.ActivityUgcBinding
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.commonandroid.extensions.recyclerview.onScrolled
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.datamodel.models.ugc.UGCProduct
import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

/**
 * Shows the UGC items of a product. Launch it with a [android.content.Intent] extra with key "product_id".
 */
class UGCActivity : BaseToolbarActivity(), UGCListener {

    private val viewModel by lazy { ViewModelProvider(this).get<UGCViewModel>() }

    private lateinit var binding: ActivityUgcBinding

    private val adapter by lazy {
        UGCAdapter(
            glideManager = Glide.with(this),
            listener = this
        )
    }

    internal fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupView, because every later step reads views from
        // it.
        binding = ActivityUgcBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupView()
        processIntent()
        setupObservers()
    }

    private fun setupView() {
        binding.toolbar.apply {
            this@UGCActivity.setupToolbar(
                toolbar = this,
                titleRes = co.belvirex.app.modules.R.string.reels
            )
            updateBackgroundColor()
            updateToolbarItemsColor()
        }
        binding.progressBar.apply { applyIndeterminateTheme(themeV2Colors) }

        setupRecyclerView()
    }

    /**
     * Sets up RecyclerView with adapter and layout manager, and adds scroll listener for pagination
     */
    private fun setupRecyclerView() {
        binding.ugcRecyclerView.adapter = adapter
        binding.ugcRecyclerView.setBackgroundColor(themeV2Colors.pageColor(this))
        val layoutManager = LinearLayoutManager(this)
        binding.ugcRecyclerView.layoutManager = layoutManager
        // With 5 children, first visible at 16 and 21 items, 5 + 16 reaches 21, so the view model
        // loads page 2. It does so only if the total is at least pageSize + 1, which counts the
        // header. Calls made during a load or after an empty page are ignored.
        binding.ugcRecyclerView.onScrolled { _, _, _ ->
            getViewModel().onScrolled(
                layoutManager.childCount,
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.itemCount
            )
        }
    }

    /**
     * Fetches the intent extra with key "product_id" and passes it to the ViewModel to fetch data
     */
    private fun processIntent() {
        // A missing or non-String extra becomes null, and init still starts a fetch with that null
        // ID.
        getViewModel().init(intent?.getSerializableExtra("product_id") as? String?)
    }

    private fun setupObservers() {
        getViewModel().run {
            this@UGCActivity.setupObserver(loadingLiveData to ::loadingObserver)
            this@UGCActivity.setupObserver(ugcItemsLiveData to ::ugcItemsObserver)
            this@UGCActivity.setupObserver(showProductLiveEvent to ::showProduct)
            this@UGCActivity.setupObserver(errorLiveEvent to ::errorObserver)
        }
    }

    internal fun loadingObserver(loading: Boolean) {
        binding.progressBar.setVisible(loading)
    }

    /**
     * The first list begins with a header. Later pages are appended to a new list, so each call
     * submits the full set of items.
     */
    internal fun ugcItemsObserver(items: List<UGCItem>) {
        adapter.submitList(items)
    }

    internal fun showProduct(product: Storefront.Product) {
        ProductDetailsNavigator.openProductDetails(this, ProductViewSource.four_sixty_page, product)
    }

    /**
     * The message is a string resource ID. It is only posted when the first fetch fails, because
     * paging errors are swallowed.
     */
    internal fun errorObserver(@StringRes message: Int) {
        showErrorSnackbar(BelvirexError(messageRes = message), themeV2Colors)
    }

    /**
     * The adapter passes this activity as the listener to its item and view-all holders.
     */
    override fun onProductClicked(product: UGCProduct) {
        viewModel.onProductClicked(product)
    }
}
