/*
 * Shows a bottom sheet where the user picks a wishlist, and optionally product options, and then
 * adds the product to that wishlist. onViewCreated builds the views and registers observers, then
 * passes the AddToWishlistParameter from the arguments to the view model. The view model publishes
 * wishlists, options, errors and one-shot events through LiveData, which the observers render into
 * the spinner and the options list. Spinner picks and the save click go back to the view model.
 * Success sets a "success" fragment result and dismisses the sheet, and so does an error after it
 * shows a snackbar.
 */
package co.belvirex.app.wishlists.wishlistSelectorVariantDialog

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.adapters.BaseQuickOpenProductOptionAdapter
import co.belvirex.app.utils.listeners.SimpleOnItemSelectedListener
import co.belvirex.app.utils.navigation.WishlistNavigator
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.BottomSheetWishlistSelectorVariantBinding
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.setupSingleEventWithDataObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.annotations.DoNotRename
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvirex.tracker.events.WishlistSource

@DoNotRename
class WishlistSelectorVariantDialog : BaseBottomSheetDialogFragment<BottomSheetWishlistSelectorVariantBinding>() {

    /**
     * Built in setupView, which onViewCreated calls before registerObservers, so
     * wishlistItemsObserver and the spinner listener never see it uninitialised.
     */
    private lateinit var wishlistSelectorVariantAdapter: WishlistSelectorVariantAdapter

    /**
     * Scoped to this fragment's ViewModelStore, and productOptionAdapter is given this same
     * instance.
     */
    private val variantViewModel: WishlistSelectorVariantViewModel by lazy {
        ViewModelProvider(this)[WishlistSelectorVariantViewModel::class.java]
    }

    private val productOptionAdapter: BaseQuickOpenProductOptionAdapter by lazy {
        BaseQuickOpenProductOptionAdapter(variantViewModel)
    }

    /**
     * Read from the application singleton when the fragment is constructed, and used by
     * setupTheme, the spinner adapter and the error snackbar.
     */
    val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetWishlistSelectorVariantBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        registerObservers()

        // requireArguments throws if the dialog was shown without arguments.
        requireArguments().let { bundle ->
            var parameter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used, and older releases cast the result
                // instead, so a missing or differently typed value gives null.
                bundle.getParcelable(
                    "add_to_wishlist_source",
                    AddToWishlistParameter::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("add_to_wishlist_source") as? AddToWishlistParameter
            }
            // A null parameter leaves the view model's source unset.
            parameter?.let(variantViewModel::setSource)
        }
    }

    override fun onDestroyView() {
        // The adapters are fields that outlive the view, so they are detached from the destroyed
        // views before the base class tears the binding down.
        binding.productOptions.adapter = null
        binding.wishlistSpinner.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        // This runs on every resume, including the return from the create-wishlist screen opened
        // by createWishlistObserver.
        variantViewModel.init()
        super.onResume()
    }

    private fun setupView() {
        setupTheme()
        (view?.parent as? FrameLayout)?.also {
            it.setBackgroundResource(R.drawable.bg_top_rounded_rectangle)
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }

        wishlistSelectorVariantAdapter = WishlistSelectorVariantAdapter(
            requireContext(),
            Glide.with(requireContext()),
            themeV2Colors
        )
        binding.wishlistSpinner.adapter = wishlistSelectorVariantAdapter
        // Spinner also reports picks made through setSelection in wishlistItemsObserver, so the
        // preselected wishlist reaches selectWishlist too. Picking the CreateWishlist entry asks
        // the view model to start wishlist creation.
        binding.wishlistSpinner.onItemSelectedListener =
            SimpleOnItemSelectedListener { position, _ ->
                val item = wishlistSelectorVariantAdapter.items[position]
                if (item is WishlistSelectorVariantItem.WishlistItem) {
                    variantViewModel.selectWishlist(item.wishlist)
                } else if (item is WishlistSelectorVariantItem.CreateWishlist) {
                    variantViewModel.createWishlist()
                }
            }

        binding.wishlistSave.setSafeOnClickListener {
            variantViewModel.addToWishlist()
        }

        // Read once at setup and not observed, so a later change in the view model does not show
        // or hide the list.
        binding.productOptions.setVisible(variantViewModel.shouldShowVariantSelector)
        binding.productOptions.adapter = productOptionAdapter
    }

    private fun setupTheme() {
        val context = binding.root.context
        binding.addToWishlistBottomSheet.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.container.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))

        binding.wishlistSpinner.apply {
            backgroundTintList =
                ColorStateList.valueOf(themeV2Colors.iconsPrimaryColor(context))
        }
        binding.productOptions.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.wishlistSave.applyPrimaryTheme(themeV2Colors)
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
    }

    private fun registerObservers() {
        setupObserver(variantViewModel.productOptionsLiveData to ::productOptionsObserver)
        setupObserver(variantViewModel.wishlistItemsLiveData to ::wishlistItemsObserver)
        setupObserver(variantViewModel.errorLiveEvent to ::errorObserver)
        setupSingleEventObserver(
            variantViewModel.addedToWishlistSingleLiveEvent to ::addedToWishlistObserver
        )
        // This event carries a pair that is destructured into the source and source id passed to
        // the create-wishlist screen.
        setupSingleEventWithDataObserver(
            variantViewModel.createWishlistSingleLiveEvent to { (source, sourceId) ->
                createWishlistObserver(
                    source,
                    sourceId
                )
            }
        )
    }

    private fun addedToWishlistObserver() {
        // Whoever shows this dialog listens for the "success" key, and the bundle is empty because
        // only the fact of success matters.
        setFragmentResult(
            "success",
            Bundle()
        )
        dismiss()
    }

    private fun errorObserver(error: String) {
        // With no attached activity the snackbar is skipped, but the dialog is still dismissed.
        activity?.showErrorSnackbar(BelvirexError(error), themeV2Colors)
        dismiss()
    }

    private fun createWishlistObserver(source: WishlistSource?, sourceId: String?) {
        WishlistNavigator.openCreateWishlistActivity(requireContext(), source, sourceId)
    }

    private fun wishlistItemsObserver(wishlistOptions: List<WishlistSelectorVariantItem>?) {
        // A null list clears the spinner rather than keeping stale wishlists.
        wishlistSelectorVariantAdapter.items = wishlistOptions ?: emptyList()
        binding.wishlistSpinner.apply {
            // For items [WishlistItem(selected=false), WishlistItem(selected=true),
            // CreateWishlist] this yields 1. A null list gives null, which falls back to position
            // 0.
            val selectedIndex = wishlistOptions?.indexOfFirst { item ->
                (item as? WishlistSelectorVariantItem.WishlistItem)?.selected == true
            }
            setSelection(selectedIndex ?: 0)
        }
    }

    private fun productOptionsObserver(productOptions: List<QuickOpenProductOptionViewItem>) {
        productOptionAdapter.productOptions = productOptions
    }
}
