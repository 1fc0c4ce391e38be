/*
 * Shows a quick-add dialog for one product. It reads the product and its cart context from the
 * fragment arguments, passes them to the view model, and asks the view model to add the item to
 * the cart when the done button is tapped. The view model drives the dialog through three
 * observers: the button label, an error snackbar, and a gated login prompt. The login flow is
 * started through an activity-result launcher, and a result code of 1073 makes the dialog call
 * addToCart again. Build the dialog with newInstance so that processArguments finds its values
 * under the same keys.
 */
package co.belvirex.app.modules.quickadd

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductDialogFragment
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.pokos.BelvirexError
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import java.io.Serializable

class QuickAddDialogFragment : BaseQuickOpenProductDialogFragment() {

    /**
     * The view model is created on first access, not at construction. The viewModel override
     * returns this same instance, so the base class and this class share it.
     */
    private val viewModelDelegate: QuickAddViewModel by lazy {
        ViewModelProvider(this)[QuickAddViewModel::class.java]
    }

    override val viewModel: QuickAddViewModel
        get() = viewModelDelegate

    /**
     * The launcher is a field so that it is registered while the fragment is constructed, before
     * the fragment is created, as the Activity Result API requires. Any result code other than
     * 1073 is ignored.
     */
    private val showCartForResults = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        when (result.resultCode) {
            1073 -> {
                // Add the item to cart
                viewModel.addToCart()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerObservers()
    }

    override fun processArguments() {
        // Each read gives null when arguments are absent.
        val product = arguments?.getSerializableCompat<Storefront.Product>(ARG_PRODUCT)
        val collection = arguments?.getParcelable<BelvirexCollection>(ARG_COLLECTION)
        val source = arguments?.getSerializableCompat<CartAddSource>(ARG_SOURCE)
        val cartUpdateSource = arguments?.getSerializableCompat<CartUpdateSource>(ARG_CART_UPDATE_SOURCE)
        // If there is no product, init is skipped, even when the other values are present.
        product?.let { viewModel.init(product, collection, source, cartUpdateSource) }
    }

    override fun setupView() {
        super.setupView()

        doneButton.setSafeOnClickListener {
            viewModel.addToCart()
        }
    }

    private fun registerObservers() {
        viewModel.run {
            // Each pair binds a view model stream to its handler, with this fragment as the
            // lifecycle owner.
            this@QuickAddDialogFragment.setupObserver(addToBagButtonTextLiveData to ::addToBagButtonTextObserver)
            this@QuickAddDialogFragment.setupObserver(addProductErrorLiveEvent to ::addProductErrorObserver)
            this@QuickAddDialogFragment.setupObserver(showGatedLoginDialogLiveEvent to ::showGatedLoginDialogObserver)
        }
    }

    private fun addToBagButtonTextObserver(@StringRes buttonTextResId: Int) {
        doneButton.text = getString(buttonTextResId)
    }

    private fun addProductErrorObserver(error: String) {
        // If the fragment has no activity, no snackbar is shown and the error is dropped.
        activity?.showErrorSnackbar(BelvirexError(error), viewModel.themeV2Colors)
    }

    private fun showGatedLoginDialogObserver(productAnalyticsModel: ProductAnalyticsModel) {
        viewModel.run {
            // The launcher passed in here sends the login outcome to the callback on
            // showCartForResults.
            showGatedLoginDialogUseCase.invoke(
                requireActivity(),
                AccountCreateSource.cart_sign_in,
                productAnalyticsModel,
                gatedLoginRepository,
                null,
                showCartForResults
            )
        }
    }

    companion object {

        private const val ARG_PRODUCT = "product"
        private const val ARG_COLLECTION = "collection"
        private const val ARG_SOURCE = "source"
        private const val ARG_CART_UPDATE_SOURCE = "cartUpdateSource"

        /**
         * The collection may be null. It is stored as a null parcelable and read back as null.
         */
        fun newInstance(
            product: Storefront.Product,
            collection: BelvirexCollection?,
            source: CartAddSource,
            cartUpdateSource: CartUpdateSource
        ): BaseQuickOpenProductDialogFragment {
            return QuickAddDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PRODUCT, product)
                    putParcelable(ARG_COLLECTION, collection)
                    putSerializable(ARG_SOURCE, source)
                    putSerializable(ARG_CART_UPDATE_SOURCE, cartUpdateSource)
                }
            }
        }
    }
}

// Reads a serializable argument with the typed API on API 33+, falling back to a safe cast below it.
private inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getSerializable(key, T::class.java)
    } else {
        getSerializable(key) as? T
    }
