/*
 * Shows a quick-open product dialog for editing a favorite item and reports the chosen variant
 * back to the caller as a fragment result. newInstance packs the product with its variant and the
 * wishlist id into the arguments. processArguments reads them back and passes the product to the
 * view model, and the done button sends the wishlist id to the view model's select action. The
 * view model answers through three observed streams: a selected variant closes the dialog with a
 * result, progress toggles the spinner, and an error shows a snackbar and closes the dialog.
 */
package co.belvirex.app.wishlists.editFavorite

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductDialogFragment
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.wishlists.R
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.databinding.FragmentQuickOpenProductBinding
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.pokos.BelvirexError

class EditFavoriteItemDialogFragment : BaseQuickOpenProductDialogFragment() {

    /**
     * Read from the application instance when the fragment object is constructed, so the
     * application must already exist at that point.
     */
    val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    /**
     * Set in processArguments and read when the done button is clicked.
     */
    private lateinit var wishlistId: String

    override val viewModel: EditFavoriteItemViewModel by lazy {
        ViewModelProvider(this).get(EditFavoriteItemViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerObservers()
    }

    override fun processArguments() {
        //Get the arguments passed in
        val args = arguments
        // A missing wishlist_id becomes an empty string, so wishlistId is always initialized once
        // this method runs.
        val productId = arguments?.getString("wishlist_id").orEmpty()
        wishlistId = productId
        // API 33 and later use the typed getter. Older releases use the deprecated untyped getter
        // with a safe cast, so a value of the wrong type yields null and init is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args?.getParcelable("productWithVariantId", ProductWithVariantId::class.java)
        } else {
            @Suppress("DEPRECATION")
            args?.getParcelable("productWithVariantId") as? ProductWithVariantId
        }?.let {
            viewModel.init(it)
        }
    }

    override fun setupView() {
        super.setupView()
        setupTheme()
        doneButton.text = getString(R.string.select)
        doneButton.setSafeOnClickListener {
            viewModel.onSelectClicked(wishlistId)
        }
    }

    private fun setupTheme() {
        // The shared binding is cast to the quick-open layout; any other binding type would throw
        // here and in progressObserver.
        val binding = binding as FragmentQuickOpenProductBinding

        val context = binding.root.context

        binding.container.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.imageCard.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.bannerContainer.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.itemName.setTextColor(themeV2Colors.productTitleColor(context))
        binding.viewItemLink.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.dividerView.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        binding.recyclerView.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.dialogProgressBar.applyIndeterminateTheme(themeV2Colors)
    }

    private fun registerObservers() {
        viewModel.run {
            setupObserver(productWithVariantIdSelectedLiveEvent to ::variantSelectedObserver)
            setupObserver(progressLiveData to ::progressObserver)
            setupObserver(updateErrorLiveEvent to ::updateErrorObserver)
        }
    }

    private fun variantSelectedObserver(productWithVariantId: ProductWithVariantId) {
        // Publishes the chosen variant under the edit_favorite_item_request key, using the same
        // productWithVariantId bundle key as the arguments, then closes the dialog.
        setFragmentResult(
            "edit_favorite_item_request",
            bundleOf("productWithVariantId" to productWithVariantId)
        )
        dismiss()
    }

    private fun progressObserver(shouldShow: Boolean) {
        val binding = binding as FragmentQuickOpenProductBinding
        if (shouldShow) {
            binding.dialogProgressBar.visible()
        } else {
            binding.dialogProgressBar.gone()
        }
    }

    private fun updateErrorObserver(belvirexError: String) {
        // The snackbar is shown only while the fragment is attached to an activity, but the dialog
        // is dismissed either way.
        activity?.let {
            it.showErrorSnackbar(
                BelvirexError(belvirexError),
                themeV2Colors
            )
        }
        dismiss()
    }

    companion object {
        fun newInstance(productWithVariantId: ProductWithVariantId, wishlistId: String): EditFavoriteItemDialogFragment {
            val fragment = EditFavoriteItemDialogFragment()
            val bundle = Bundle()
            // These keys must match the ones processArguments reads.
            bundle.putParcelable("productWithVariantId", productWithVariantId)
            bundle.putString("wishlist_id", wishlistId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
