/*
 * Shows the user's wishlists in a list and turns each user action (open, create, edit, delete)
 * into a screen change or a confirmation dialog. Adapter clicks and the create menu item go to the
 * view model, and the fragment reacts to the LiveData and single events the view model exposes.
 * Each navigation takes one of two paths: a string route when navigateByRoute() is true, or
 * otherwise a generated Directions action with the same arguments. The list is fetched again on
 * every resume, so returning from the create or edit screens shows current data.
 */
package co.belvirex.app.wishlists.wishlistSelection

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import co.belvirex.app.GenericActivity
import co.belvirex.app.MainActivity
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.extensions.setHeaderIconColor
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.FragmentWishlistSelectionBinding
import co.belvirex.app.wishlists.wishlistSelection.adapters.WishlistSelectionAdapter
import co.belvirex.app.wishlists.wishlistSelection.listeners.WishlistSelectionClickListener
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.navigation.navigateByRoute
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.utilities.annotations.DoNotRename
import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistViewSource

@DoNotRename
class WishlistSelectionFragment :
    BaseFragmentBinding<FragmentWishlistSelectionBinding>(),
    WishlistSelectionClickListener {

    /**
     * Created on first access, which is onCreate, and scoped to this fragment, so it survives view
     * recreation.
     */
    private val wishlistSelectionViewModel: WishlistSelectionViewModel by lazy {
        ViewModelProvider(this)[WishlistSelectionViewModel::class.java]
    }

    /**
     * Built once per fragment with the fragment as its click listener, so it outlives any single
     * view and must be detached in onDestroyView.
     */
    private val wishlistSelectionAdapter = WishlistSelectionAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Null when there are no arguments or the key is missing; it is logged once per onCreate,
        // not on every resume.
        val wishlistHomeViewSource =
            arguments?.let {
                // The typed getSerializable overload exists only on API 33+
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(
                        "wishlist_home_view_source",
                        WishlistHomeViewSource::class.java
                    )
                } else {
                    // The safe cast yields null instead of throwing if the stored value has
                    // another type.
                    it.getSerializable("wishlist_home_view_source") as? WishlistHomeViewSource
                }
            }
        wishlistSelectionViewModel.logView(wishlistHomeViewSource)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding must be set before setupObservers and setupViews, since both read binding.
        val view = FragmentWishlistSelectionBinding.inflate(inflater, container, false)
        _binding = view
        setupObservers()
        setupViews()
        return view.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_my_wishlists, menu)
        menu.setHeaderIconColor()
        // When routes are used the up arrow is hidden in MainActivity, because this screen is then
        // the start of that flow.
        val navigateByNavDeepLink = findNavController().navigateByRoute()

        if (activity is MainActivity) {
            (activity as? BaseActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(!navigateByNavDeepLink)
        }

        // In GenericActivity the back arrow is tinted to the header icon colour and the toolbar
        // title is set explicitly.
        if (activity is GenericActivity) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.tc_ic_arrow_back)
            drawable?.setHeaderIconColor()
            (activity as? BaseActivity)?.supportActionBar?.setHomeAsUpIndicator(drawable)

            (activity as? BaseActivity)?.supportActionBar?.setTitle(R.string.wishlist_title)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the create button is handled here; every other item falls through to the default
        // handling.
        when (item.itemId) {
            R.id.createWishlistBtn -> {
                wishlistSelectionViewModel.onCreateWishlistClicked()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        // Fetching on each resume, before super, refreshes the list after a wishlist was created,
        // edited or deleted on another screen.
        wishlistSelectionViewModel.fetchWishlists()
        super.onResume()
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the fragment-scoped adapter from keeping a reference to the
        // destroyed RecyclerView.
        binding.wishlistSelectionRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onWishlistClicked(wishlist: Wishlist) {
        wishlistSelectionViewModel.onWishlistClicked(wishlist)
    }

    override fun onItemEditClicked(wishlist: Wishlist) {
        wishlistSelectionViewModel.onEditWishlistClicked(wishlist)
    }

    override fun onItemDeleteClicked(wishlist: Wishlist) {
        wishlistSelectionViewModel.onDeleteWishlistClicked(wishlist)
    }

    private fun setupViews() {
        binding.apply {
            val context = root.context

            container.setBackgroundColor(themeV2Colors.pageColor(context))

            wishlistSelectionRecyclerView.backgroundTintList = ColorStateList.valueOf(themeV2Colors.pageColor(context))
            // The dimension is converted to pixels and truncated to an Int before the children are
            // shifted.
            root.context.resources.getDimension(R.dimen.wishlist_selection_margin).toInt().let {
                wishlistSelectionRecyclerView.offsetChildrenVertical(it)
            }

            wishlistSelectionRecyclerView.adapter = wishlistSelectionAdapter

            progressIndicator.applyIndeterminateTheme(themeV2Colors)
        }
    }

    private fun setupObservers() {
        // Observers are registered from onCreateView, so they are registered again each time the
        // view is recreated.
        setupObserver(wishlistSelectionViewModel.progressLiveData to ::progressObserver)
        setupObserver(wishlistSelectionViewModel.userWishlistsLiveData to ::userWishlistObserver)
        setupObserver(wishlistSelectionViewModel.wishlistClickedSingleEvent to ::wishlistClickedObserver)
        setupObserver(wishlistSelectionViewModel.editWishlistClickedSingleEvent to ::editWishlistClickedObserver)
        setupObserver(wishlistSelectionViewModel.deleteWishlistClickedSingleEvent to ::deleteWishlistClickedObserver)

        setupSingleEventObserver(
            wishlistSelectionViewModel.createWishlistClickedSingleEvent to ::createWishlistClickedObserver,
        )
    }

    private fun progressObserver(isLoading: Boolean) {
        binding.progressIndicator.setVisible(isLoading)
    }

    /**
     * The Boolean is the deletable flag. With route navigation, deletable false and a non-empty
     * list, the screen skips the list and opens the first wishlist; otherwise the adapter shows
     * the whole list, including when it is empty.
     */
    private fun userWishlistObserver(wishlistData: Pair<List<Wishlist>, Boolean>) {
        val (wishlists, deletable) = wishlistData

        if (findNavController().navigateByRoute() && !deletable && wishlists.isNotEmpty()) {
            // With lists [A, B], this opens only A; B is never shown on this path.
            findNavController().navigate("wishlists/${wishlists[0].listId}")
        } else
            wishlistSelectionAdapter.setWishlists(wishlists)
    }

    private fun wishlistClickedObserver(wishlistClick: Pair<Wishlist, Boolean>) {
        val (wishlist, deletable) = wishlistClick
        val navController = findNavController()

        if (navController.navigateByRoute())
            // The flag and the source go into the query string, for example listId 42 and
            // deletable true give "wishlists/42?deletable=true&wishlistViewSource=wishlist_home".
            navController.navigate("wishlists/${wishlist.listId}?deletable=$deletable&wishlistViewSource=${WishlistViewSource.wishlist_home}")
        else
            navController.navigate(
                WishlistSelectionFragmentDirections.actionWishlistDetails(
                    wishlistId = wishlist.listId,
                    deletable = deletable,
                    wishlistViewSource = WishlistViewSource.wishlist_home
                )
            )
    }

    private fun createWishlistClickedObserver() {
        val navController = findNavController()

        if (navController.navigateByRoute())
            // Creation and editing share one destination; on the Directions path, omitting
            // wishlistId selects create mode there.
            navController.navigate("wishlists/create?source=${WishlistSource.wishlist_home}")
        else
            navController.navigate(
                WishlistSelectionFragmentDirections.actionWishlistEdit(
                    source = WishlistSource.wishlist_home
                )
            )
    }

    private fun editWishlistClickedObserver(wishlist: Wishlist) {
        val navController = findNavController()

        if (navController.navigateByRoute())
            // The edit route passes only the id; no source is sent here, unlike create.
            navController.navigate("wishlists/${wishlist.listId}/edit")
        else
            navController.navigate(
                WishlistSelectionFragmentDirections.actionWishlistEdit(
                    wishlistId = wishlist.listId
                )
            )
    }

    private fun deleteWishlistClickedObserver(wishlist: Wishlist) { showDeleteListDialog(wishlist) }

    /**
     * Deletion happens only through the confirm button, which hands the wishlist to the view
     * model; the secondary action does nothing, and the dialog can also be cancelled.
     */
    private fun showDeleteListDialog(wishlist: Wishlist): Boolean {
        requireContext().let {
            DialogHelper.showConfirmationDialog(
                context = it,
                headline = getString(R.string.delete_wishlist_title),
                themeV2Colors = themeV2Colors,
                message = getString(R.string.delete_wishlist_description),
                primaryButtonMessage = getString(R.string.yes_button_label),
                cancelable = true,
                primaryButtonAction = { wishlistSelectionViewModel.onConfirmDeleteListClicked(wishlist) },
                secondaryButtonAction = {}
            )
        }
        return true
    }
}
