/*
 * Shows the items of one wishlist in a list and lets the user open, edit, delete and share them,
 * rename or delete the whole list, and jump to the cart. On view creation the fragment hands the
 * wishlist id and view source to FavoritesViewModel, themes its views, and subscribes to the view
 * model's LiveData streams through closure objects built around this fragment. The internal
 * observer methods then update the adapter, the progress and empty states, the item count, the
 * toolbar title and the cart badge, or start navigation. The options menu is rebuilt from the view
 * model's multiple-wishlist support and the deletable argument, and the cart count is kept in a
 * field so the badge can be redrawn whenever the menu exists.
 */
package co.belvirex.app.wishlists.favorites

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.extensions.setHeaderIconColor
import co.belvirex.app.utils.helpers.CartIconDrawableHelper
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.FragmentFavoriteBinding
import co.belvirex.app.wishlists.editFavorite.EditFavoriteItemDialogFragment
import co.belvirex.app.wishlists.favorites.adapters.FavoritesAdapter
import co.belvirex.app.wishlists.favorites.pokos.WishlistItemUpdatedData
import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.menu.setMenuItemTextColor
import co.belvirex.commonandroid.extensions.navigation.navigateByRoute
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.extensions.activity.share
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.utilities.helpers.HmacSHA256Helper
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.belvirex.tracker.events.WishlistViewSource

@DoNotRename
class FavoritesFragment : BaseFragmentBinding<FragmentFavoriteBinding>() {

	/**
	 * Created lazily on first access by a closure that receives this fragment.
	 */
	internal val viewModel: FavoritesViewModel by lazy(FavoritesFragmentViewModelClosure2(this))
	/**
	 * Glide is bound to this fragment's lifecycle, and the view model is passed for both of the
	 * adapter's two remaining parameters; the adapter outlives each view, so onDestroyView
	 * detaches it.
	 */
	private val adapter: FavoritesAdapter by lazy {
		FavoritesAdapter(Glide.with(this), viewModel, viewModel)
	}

	/**
	 * Latest count from cartItemCountObserver; kept so onCreateOptionsMenu can draw the badge even
	 * if the count arrived before the menu existed.
	 */
	private var cartProductCount = 0
	private var cartMenuItem: MenuItem? = null
	/**
	 * Raw arguments bundle, read before falling back to the generated navArgs.
	 */
	private var startDestinationArgs: Bundle? = null
	private val args: FavoritesFragmentArgs by navArgs()

	companion object {
		// Size handed to CartIconDrawableHelper for both badge builds.
		private const val CART_ICON_DP = 36F
		// In dp; converted to pixels before it reaches the swipe closure.
		private const val SWIPE_DIMENSION = 67F
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = FragmentFavoriteBinding.inflate(inflater, container, false)
		startDestinationArgs = arguments

		// Raw bundle keys take precedence: if "wishlist_source_id" holds "abc", sourceId is "abc"
		// whatever args.sourceId says; a missing bundle or key falls back to args.
		viewModel.init(
			wishlistId = args.wishlistId,
			wishlistViewSource = startDestinationArgs?.let { bundle ->
				if (Build.VERSION.SDK_INT >= 33) {
					// The typed getSerializable exists only from API 33.
					bundle.getSerializable("wishlist_view_source", WishlistViewSource::class.java)
				} else {
					// Older APIs use the untyped getter; the safe cast turns a value of the wrong
					// type into null, which then falls back to args.
					bundle.getSerializable("wishlist_view_source") as? WishlistViewSource
				}
			} ?: args.wishlistViewSource,
			sourceId = startDestinationArgs?.getString("wishlist_source_id") ?: args.sourceId
		)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupView()
		// The adapter and theme are set up before any observer can push items or toggle
		// visibility.
		setupObservers()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		// True when navigation works by string routes; this decides whether the up arrow is shown
		// and which navigation style startWishlistNamingFragment uses.
		val useNavGraph = findNavController().navigateByRoute()
		inflater.inflate(R.menu.menu_favorites_actions, menu)
		// With multiple wishlists, the up indicator becomes the list-add icon and the delete entry
		// survives only if the list is deletable, shown in red.
		if (viewModel.supportsMultipleWishlists) {
			val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_list_add)
			icon?.let { it.setHeaderIconColor() }
			(activity as? BaseActivity)?.supportActionBar?.setHomeAsUpIndicator(icon)
			menu.setHeaderIconColor()
			if (args.deletable) {
				menu.findItem(R.id.favoriteDeleteList)
					.setMenuItemTextColor(requireContext(), R.color.red)
			} else {
				menu.removeItem(R.id.favoriteDeleteList)
			}
		} else {
			(activity as? BaseActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(!useNavGraph)
			menu.removeItem(R.id.favoriteEditName)
			menu.removeItem(R.id.favoriteDeleteList)
		}
		cartMenuItem = menu.findItem(R.id.cart)
		// Icon and visibility are set only when the helper delivers a drawable to this callback,
		// using whatever count is stored at that moment.
		CartIconDrawableHelper.build(requireContext(), cartProductCount, CART_ICON_DP) { drawable ->
			cartMenuItem?.icon = drawable
			cartMenuItem?.isVisible = true
		}
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Handled entries return true so the event is consumed; anything else goes to the base
		// class.
		return when (item.itemId) {
			R.id.favoriteEditName -> { startWishlistNamingFragment(); true }
			R.id.favoriteDeleteList -> { showDeleteListDialog(); true }
			R.id.cart -> { navigateToCart(); true }
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onResume() {
		super.onResume()
		// Runs on every return to the foreground, so changes made on screens opened from here show
		// up.
		viewModel.refreshUIFromWishlistCache()
	}

	override fun onDestroyView() {
		// Detaching the adapter keeps the long-lived adapter from holding on to the destroyed
		// RecyclerView.
		binding.favoritesRecyclerView.adapter = null
		super.onDestroyView()
	}

	private fun setupView() {
		val themeV2Colors = themeV2Colors
		val context = binding.root.context

		binding.favoritesEmptyStateView.context.getString(
			R.string.favorites_list_empty
		).uppercase().also { textToDisplay ->
			binding.favoritesEmptyStateView.findViewById<TextView>(R.id.text_view).apply {
				textSize = 15F
			}
		}

		binding.favoritesRecyclerView.adapter = adapter
		// Container, list and empty view share the page color, so switching between them leaves
		// the background unchanged.
		binding.container.setBackgroundColor(themeV2Colors.pageColor(context))

		binding.favoriteItemsCount.setTextColor(themeV2Colors.primaryTextColor(context))
		binding.favoriteItemsCount.setBackgroundColor(themeV2Colors.skeletonColor(context))

		binding.favoritesRecyclerView.setBackgroundColor(themeV2Colors.pageColor(context))
		binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
		binding.favoritesEmptyStateView.setBackgroundColor(themeV2Colors.pageColor(context))

		setupSwipeAction()
	}

	private fun showDeleteListDialog(): Boolean {
		// The primary action is a closure over the view model; the secondary action is a shared
		// object.
		DialogHelper.showConfirmationDialog(
			context = requireContext(),
			headline = getString(R.string.delete_list_confirmation_title),
			themeV2Colors = themeV2Colors,
			message = getString(R.string.delete_list_confirmation_message),
			primaryButtonMessage = getString(R.string.delete),
			primaryButtonAction = FavoritesFragmentShowDeleteListDialogClosure(viewModel),
			secondaryButtonAction = FavoritesFragmentShowDeleteListDialogClosure2
		)
		return true
	}

	private fun navigateToCart() {
		// CartViewSource.icon records that the cart was opened from the toolbar icon.
		CartNavigator.openCartFromSource(requireContext(), CartViewSource.icon)
	}

	private fun startWishlistNamingFragment() {
		val navController = findNavController()
		// Both branches carry wishlist_settings as the update source; with wishlistId 42 the route
		// is "wishlists/42/edit?wishlistUpdateSource=wishlist_settings".
		if (navController.navigateByRoute()) {
			navController.navigate("wishlists/${args.wishlistId}/edit?wishlistUpdateSource=${WishlistUpdateSource.wishlist_settings}")
		} else {
			val action = FavoritesFragmentDirections.actionWishlistNaming(args.wishlistId, wishlistUpdateSource = WishlistUpdateSource.wishlist_settings)
			navController.navigate(action)
		}
	}

	private fun setupObservers() {
		viewModel.run {
			setupObserver(favoriteItemsLiveData to FavoritesFragmentSetupObserversClosure1x1(this@FavoritesFragment))
			setupObserver(showEmptyViewLiveData to FavoritesFragmentSetupObserversClosure1x2(this@FavoritesFragment))
			setupObserver(progressLiveData to FavoritesFragmentSetupObserversClosure1x3(this@FavoritesFragment))
			setupObserver(shareClickSingleEvent to FavoritesFragmentSetupObserversClosure1x4(this@FavoritesFragment))
			setupObserver(itemClickSingleEvent to FavoritesFragmentSetupObserversClosure1x5(this@FavoritesFragment))
			setupObserver(itemsCountLiveData to FavoritesFragmentSetupObserversClosure1x6(this@FavoritesFragment))
			setupObserver(itemDeletedLivedData to FavoritesFragmentSetupObserversClosure1x7(this@FavoritesFragment))
			setupObserver(editItemClickedLiveEvent to FavoritesFragmentSetupObserversClosure1x8(this@FavoritesFragment))
			setupObserver(itemEditedLiveEvent to FavoritesFragmentSetupObserversClosure1x9(this@FavoritesFragment))
			// Only the delete confirmation uses the single-event observer variant.
			setupSingleEventObserver(confirmDeleteWishlistClickedEvent to FavoritesFragmentSetupObserversClosure1x10(this@FavoritesFragment))
			setupObserver(favoriteProductErrorLiveEvent to FavoritesFragmentSetupObserversClosure1x11(this@FavoritesFragment))
			setupObserver(cartItemsCountLiveData to FavoritesFragmentSetupObserversClosure1x12(this@FavoritesFragment))
			setupObserver(selectedWishlistNameLiveData to FavoritesFragmentSetupObserversClosure1x13(this@FavoritesFragment))
		}
	}

	internal fun favoriteItemsObserver(items: List<FavoriteItem>) {
		adapter.items = items
	}

	internal fun itemObserver(item: ProductWithVariantId) {
		ProductDetailsNavigator.openProductDetails(
			requireContext(),
			ProductViewSource.wishlist,
			item.product,
			item.variantId
		)
	}

	internal fun itemsCountObserver(itemsCount: Int) {
		// The count is passed twice: once to pick the plural form and once as the format argument,
		// so 1 picks the singular form.
		binding.favoriteItemsCount.text = binding.favoriteItemsCount.resources.getQuantityString(R.plurals.items_count, itemsCount, itemsCount)
	}

	internal fun itemDeletedObserver(position: Int) {
		// The position must match the adapter's current list, or a different row is removed.
		adapter.deleteItem(position)
	}

	internal fun editItemClickedObserver(wishlistVariant: WishlistItemUpdatedData) {
		EditFavoriteItemDialogFragment.newInstance(wishlistVariant.productWithVariantId, wishlistVariant.wishlistId).apply {
			// Shown on the child fragment manager, which is the manager the result listener below
			// is registered with.
			show(this@FavoritesFragment.childFragmentManager, this@FavoritesFragment.tag)
			// The listener has the dialog as its lifecycle owner; a missing or wrongly typed
			// "productWithVariantId" is ignored.
			setFragmentResultListener("edit_favorite_item_request") { _, bundle ->
				val variant = if (Build.VERSION.SDK_INT >= 33) {
					bundle.getParcelable("productWithVariantId", ProductWithVariantId::class.java)
				} else {
					bundle.getParcelable<Parcelable>("productWithVariantId") as? ProductWithVariantId
				}
				variant?.let {
					viewModel.onItemEdited(it)
				}
			}
		}
	}

	/**
	 * The list was deleted, so this screen leaves.
	 */
	internal fun confirmDeleteWishlistClickedObserver() {
		navigateBack()
	}

	internal fun itemEditedObserver(pair: Pair<Int, FavoriteItem.Item>) {
		// first is the adapter position, second the replacement row.
		adapter.replaceItem(pair.first, pair.second)
	}

	internal fun selectedWishlistNameObserver(selectedWishlist: String){
		// An empty name keeps the current title.
		if (selectedWishlist.isNotEmpty()) {
			(activity as? BaseActivity)?.supportActionBar?.title = selectedWishlist
		}
	}

	internal fun cartItemCountObserver(count: Int) {
		// Stored first; if the menu does not exist yet, cartMenuItem is null and the stored count
		// is used when the menu is created.
		cartProductCount = count
		CartIconDrawableHelper.build(requireContext(), cartProductCount, CART_ICON_DP) { drawable ->
			cartMenuItem?.icon = drawable
		}
	}

	/**
	 * Nothing is shown when the host activity is not a BaseActivity.
	 */
	internal fun favoriteProductErrorObserver(error: String) {
		(activity as? BaseActivity)?.showErrorSnackbar(BelvirexError(error), themeV2Colors)
	}

	internal fun showEmptyViewObserver(showEmpty: Boolean) {
		when (showEmpty) {
			true -> {
				// Gone rather than invisible, so the empty view takes the list's space.
				binding.favoritesRecyclerView.gone()
				binding.favoritesEmptyStateView.visible()
			}
			else -> {
				binding.favoritesRecyclerView.visible()
				binding.favoritesEmptyStateView.gone()
			}
		}
	}

	internal fun progressObserver(loading: Boolean) {
		if (loading) {
			binding.progressIndicator.visible()
			// The list is kept laid out while hidden, but the count row is removed from the
			// layout.
			binding.favoritesRecyclerView.invisible()
			binding.favoriteItemsCount.gone()
		} else {
			binding.progressIndicator.gone()
			binding.favoriteItemsCount.visible()
			binding.favoritesRecyclerView.visible()
		}
	}

	internal fun buildUrlToShareObserver(cid: String) {
		// Builds an https link with path pages/wishlist, the cid, and a ctk value that
		// HmacSHA256Helper derives from that cid.
		val uriToShare: Uri = Uri.Builder()
			.scheme("https")
			.authority("")
			.appendPath("pages")
			.appendPath("wishlist")
			.appendQueryParameter("cid", cid)
			.appendQueryParameter("ctk", HmacSHA256Helper.encode("WISHLIST_SHARE_SECRET_PLACEHOLDER", cid))
			.build()
		shareWishlist(formattedTextToShare(uriToShare))
	}

	private fun setupSwipeAction() {
		// 67 dp in pixels for this device's density, handed to the swipe closure with the activity
		// and list.
		val dimension = DimensionHelper.convertDpToPixel(SWIPE_DIMENSION, requireContext())
		FavoritesFragmentSetupSwipeActionClosure(this, requireActivity(), binding.favoritesRecyclerView, dimension)
	}

	private fun formattedTextToShare(uriToShare: Uri): String {
		val appName: String = getString(R.string.app_name)
		// The formatted prefix includes the app name; the URI is appended directly, so any
		// separator must come from the string resource.
		return ResourceRepository.getString(R.string.share_wishlist_url, appName) + uriToShare.toString()
	}

	private fun shareWishlist(textToShare: String) {
		(activity as? BaseActivity)?.share(textToShare)
	}
}
