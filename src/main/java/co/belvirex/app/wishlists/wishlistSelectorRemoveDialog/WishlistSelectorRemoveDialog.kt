/*
 * Bottom sheet that lists wishlists and removes an item from the one the user taps. On view
 * creation it themes and expands the sheet, installs the adapter and starts observing the view
 * model. It then reads a RemoveFromWishlistParameter from the arguments to initialise the view
 * model, and every resume reloads the list. A tapped row asks the view model to remove from that
 * row's wishlist. Success posts an empty "success" fragment result and dismisses, while an error
 * shows a snackbar and also dismisses.
 */
package co.belvirex.app.wishlists.wishlistSelectorRemoveDialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.BottomSheetWishlistRemoveSelectorBinding
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyCloseIconTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.annotations.DoNotRename
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior

@DoNotRename
class WishlistSelectorRemoveDialog : BaseBottomSheetDialogFragment<BottomSheetWishlistRemoveSelectorBinding>() {

    private lateinit var wishlistSelectorAdapter: WishlistSelectorRemoveAdapter

    /**
     * The view model is scoped to this fragment and is created lazily on first use, which happens
     * in registerObservers.
     */
    private val viewModel: WishlistSelectorRemoveViewModel by lazy {
        ViewModelProvider(this).get(WishlistSelectorRemoveViewModel::class.java)
    }

    /**
     * These theme colours are read from the application component when the fragment is
     * constructed. They are shared with the adapter and the error snackbar.
     */
    val themeV2Colors: ThemeV2Colors =
        BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetWishlistRemoveSelectorBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        registerObservers()

        val arguments = requireArguments()
        // On API 33 and later the typed getParcelable is used. Older releases use the deprecated
        // untyped call with a safe cast, so a missing or wrongly typed argument gives null and
        // init is skipped.
        val removeFromWishlistParameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(
                "remove_from_wishlist_source",
                RemoveFromWishlistParameter::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<android.os.Parcelable>("remove_from_wishlist_source")
                    as? RemoveFromWishlistParameter
        }
        removeFromWishlistParameters?.let { viewModel.init(it) }
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so detaching it here lets the destroyed
        // RecyclerView be released.
        binding.wsdRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Because load runs on every resume, the list refreshes whenever the sheet comes back to
        // the foreground. onViewCreated runs before this, so init has already been called when an
        // argument was present.
        viewModel.load()

        super.onResume()
    }

    private fun setupView() {
        setupTheme()

        // Replaces the bottom sheet container's background and opens the sheet fully expanded.
        (view?.parent as? FrameLayout)?.let {
            it.setBackgroundResource(R.drawable.bg_top_rounded_rectangle)
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }

        wishlistSelectorAdapter = WishlistSelectorRemoveAdapter(Glide.with(this), ::onWishlistItemClick, themeV2Colors)
        binding.wsdRecyclerView.adapter = wishlistSelectorAdapter

        binding.wsdClose.setOnClickListener {
            dismiss()
        }

    }

    private fun setupTheme() {
        val context = binding.root.context

        binding.wishlistSelectorBottomSheetDialog.setBackgroundColor(
            themeV2Colors.modalBackgroundColor(context)
        )

        binding.wsdRecyclerView.setBackgroundColor(
            themeV2Colors.modalBackgroundColor(context)
        )

        binding.wsdClose.apply {
            applyCloseIconTheme(themeV2Colors)
        }

        binding.wsdTitle.setTextColor(
            themeV2Colors.primaryTextColor(context)
        )
        binding.wsdSubTitle.setTextColor(
            themeV2Colors.secondaryTextColor(context)
        )
        binding.wsdSeparator.setBackgroundColor(
            themeV2Colors.dividingLinesColor(context)
        )
    }

    private fun onWishlistItemClick(wishlistSelectorItem: WishlistSelectorRemoveItem) {
        viewModel.removeFromWishlist(wishlistSelectorItem.wishlist)
    }

    private fun registerObservers() {
        setupObserver(viewModel.wishlistItemsLiveData to ::wishlistItemsObserver)
        setupObserver(viewModel.errorLiveEvent to ::errorObserver)
        setupSingleEventObserver(viewModel.removedFromWishlistSingleLiveEvent to ::removedFromWishlistObserver)
    }

    private fun wishlistItemsObserver(items: List<WishlistSelectorRemoveItem>?) {
        // A null list is ignored, so the rows already shown stay in place.
        items?.let {
            wishlistSelectorAdapter.submitList(items)
        }
    }

    private fun removedFromWishlistObserver() {
        // The result Bundle is empty, so the "success" request key alone tells a listener that the
        // removal happened.
        setFragmentResult("success", Bundle())
        dismiss()
    }

    private fun errorObserver(error: String) {
        activity?.showErrorSnackbar(BelvirexError(error), themeV2Colors)
        // The sheet closes after any error, so the user has to reopen it to try again.
        dismiss()
    }
}
