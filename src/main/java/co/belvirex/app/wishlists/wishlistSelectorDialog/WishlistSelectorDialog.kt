/*
 * Shows a bottom sheet that lists wishlists for adding an item. It reads an AddToWishlistParameter
 * from the fragment arguments, passes it to WishlistSelectorViewModel's init, and reloads on every
 * resume. Row clicks go to the view model as either a selection or a create request, and the view
 * model answers through the observers registered in onViewCreated. On success the sheet posts a
 * "success" fragment result and dismisses; on error it shows a snackbar and dismisses; on a create
 * request it opens the create-wishlist screen. setupView must run before registerObservers,
 * because the lateinit adapter has to exist before any items arrive.
 */
package co.belvirex.app.wishlists.wishlistSelectorDialog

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
import co.belvirex.app.utils.navigation.WishlistNavigator
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.BottomSheetWishlistSelectorBinding
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.setupSingleEventWithDataObserver
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyCloseIconTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.annotations.DoNotRename
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvirex.tracker.events.WishlistSource

@DoNotRename
class WishlistSelectorDialog :
    BaseBottomSheetDialogFragment<BottomSheetWishlistSelectorBinding>() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so it
     * outlives configuration changes of the fragment.
     */
    private val viewModel: WishlistSelectorViewModel by lazy {
        ViewModelProvider(this)
            .get(WishlistSelectorViewModel::class.java)
    }
    /**
     * Read once when the fragment is constructed and shared by the theme setup, the adapter and
     * the error snackbar.
     */
    val themeV2Colors: ThemeV2Colors =
        BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    // region Views
    private lateinit var wishlistSelectorAdapter: WishlistSelectorAdapter
    // endregion

    // region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment's host attaches the returned view
        // itself.
        _binding = BottomSheetWishlistSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        registerObservers()

        // API 33 and later use the typed getParcelable. Older versions use the deprecated untyped
        // overload with a safe cast, so a missing key or a value of another type yields null.
        // requireArguments throws if no arguments bundle was set.
        val addToWishlistSource =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    "add_to_wishlist_source",
                    AddToWishlistParameter::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Parcelable>("add_to_wishlist_source") as? AddToWishlistParameter
            }

        // With a null parameter, init is skipped and only the load in onResume reaches the view
        // model.
        addToWishlistSource?.let(viewModel::init)
    }

    override fun onDestroyView() {
        // Detaches the adapter while binding is still usable, before super.onDestroyView runs.
        binding.wsdRecyclerView.adapter = null

        super.onDestroyView()
    }

    override fun onResume() {
        // Runs on every resume, so the list refreshes when the user returns, for example from the
        // screen opened by createWishlistObserver.
        viewModel.load()

        super.onResume()
    }
    // endregion

    // region private functions
    private fun setupView() {
        setupTheme()

        // Replace the bottom sheet container's default background
        (view?.parent as? FrameLayout)?.let {
            it.setBackgroundResource(R.drawable.bg_top_rounded_rectangle)

            // Open the sheet fully expanded
            val parentBehavior = BottomSheetBehavior.from(it)
            // BottomSheetBehavior.from throws if the container's layout params carry no
            // BottomSheetBehavior.
            parentBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The Glide request manager is tied to this fragment's lifecycle, and each row click comes
        // back through onWishlistItemClick.
        wishlistSelectorAdapter =
            WishlistSelectorAdapter(
                Glide.with(this),
                ::onWishlistItemClick,
                themeV2Colors
            )
        binding.wsdRecyclerView.adapter = wishlistSelectorAdapter

        binding.wsdClose.setOnClickListener {
            dismiss()
        }
    }

    private fun setupTheme() = with(binding) {
        root.context.apply {
            wishlistSelectorBottomSheetDialog.setBackgroundColor(
                themeV2Colors.modalBackgroundColor(this)
            )

            wsdTitle.setTextColor(themeV2Colors.primaryTextColor(this))
            wsdSeparator.setBackgroundColor(themeV2Colors.dividingLinesColor(this))
            wsdClose.applyCloseIconTheme(themeV2Colors)
            wsdRecyclerView.setBackgroundColor(themeV2Colors.modalBackgroundColor(this))
        }
    }

    private fun onWishlistItemClick(wishlistSelectorItem: WishlistSelectorItem) {
        // A wishlist row selects that wishlist. The create row asks the view model to start
        // creation, and the answer arrives through createWishlistSingleLiveEvent.
        when (wishlistSelectorItem) {
            is WishlistSelectorItem.WishlistItem ->
                viewModel.selectWishlist(wishlistItem = wishlistSelectorItem.wishlist)

            is WishlistSelectorItem.CreateWishlist ->
                viewModel.createWishlist()
        }
    }
    // endregion

    // region observers
    private fun registerObservers() {
        setupObserver(
            viewModel.wishlistItemsLiveData to ::wishlistItemsObserver
        )
        setupObserver(viewModel.errorLiveEvent to ::errorObserver)
        setupSingleEventObserver(
            viewModel.addedToWishlistSingleLiveEvent to ::addedToWishlistObserver
        )
        // The create event carries a Pair that is destructured into the tracking source and the
        // source id.
        setupSingleEventWithDataObserver(
            viewModel.createWishlistSingleLiveEvent to { (source, sourceId): Pair<WishlistSource, String> ->
                createWishlistObserver(source, sourceId)
            }
        )
    }

    internal fun wishlistItemsObserver(
        items: List<WishlistSelectorItem>?,
    ) {
        // A null list is ignored, so the rows already shown stay in place.
        items ?: return

        wishlistSelectorAdapter.submitList(items)
    }

    internal fun addedToWishlistObserver() {
        // Inform parent that this was successful.
        setFragmentResult("success", Bundle())
        dismiss()
    }

    private fun errorObserver(error: String) {
        // If the fragment is detached, activity is null and no snackbar appears, but dismiss still
        // runs.
        activity?.showErrorSnackbar(BelvirexError(error), themeV2Colors)
        dismiss()
    }

    /**
     * The defaults are never used by the observer, which always passes both values from the Pair.
     */
    private fun createWishlistObserver(source: WishlistSource? = null, sourceId: String? = null) =
        WishlistNavigator.openCreateWishlistActivity(
            context = requireContext(),
            source = source,
            sourceId = sourceId
        )
    // endregion
}
