/*
 * Hosts the wishlist navigation flow. On creation it inflates its layout, builds the wishlist
 * navigation graph and then colors the screen from the theme. The launching intent supplies the
 * graph's start destination and arguments, and the view model is consulted only when no explicit
 * start is requested. The NavController stored during setup is later used for up navigation, so
 * configureNavigation must run before any up event reaches onSupportNavigateUp.
 */
package co.belvirex.app.wishlists

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.wishlists.databinding.ActivityWishlistsBinding
import co.belvirex.app.wishlists.favorites.FavoritesViewModel
import co.belvirex.commonandroid.extensions.navigation.navigateUpOrFinish
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.utilities.annotations.DoNotRename

@DoNotRename
class WishlistsActivity : BaseActivity() {

    /**
     * Created lazily, so the view model is only instantiated if configureNavigation reaches the
     * multiple-wishlists check.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FavoritesViewModel::class.java) }

    private lateinit var navController: NavController

    private lateinit var appBarConfiguration: AppBarConfiguration

    private lateinit var binding: ActivityWishlistsBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWishlistsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Navigation setup comes before theming and must finish before the toolbar can report an
        // up press, because it initializes navController and attaches the action bar.
        configureNavigation()
        setupTheme()
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUpOrFinish(this)
    }

    private fun configureNavigation() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.wishlistNavHost) as NavHostFragment
        val navInflater = navHostFragment.navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_graph_wishlist)

        // Copies the four source extras from the intent into the graph's start arguments; an extra
        // the intent lacks is still stored under its key, with a null value.
        val args = Bundle().apply {
            putSerializable(
                "wishlist_source",
                intent.getSerializableExtra("wishlist_source")
            )
            putSerializable(
                "wishlist_home_view_source",
                intent.getSerializableExtra("wishlist_home_view_source")
            )
            putSerializable(
                "wishlist_view_source",
                intent.getSerializableExtra("wishlist_view_source")
            )
            putString(
                "wishlist_source_id",
                intent.getStringExtra("wishlist_source_id")
            )
        }

        // Example: an extra of "create_wishlist" opens the naming screen without touching the view
        // model. Any other value, or none, picks the selection screen when multiple wishlists are
        // supported and the favorites screen otherwise.
        val startDestination = when (intent.getStringExtra("wishlist_start_destination")) {
            "create_wishlist" -> R.id.wishlistNamingFragment
            else -> {
                if (viewModel.supportsMultipleWishlists) {
                    R.id.wishlistSelectionFragment
                } else {
                    R.id.favoritesFragment
                }
            }
        }

        // The start destination is changed on the inflated graph before the graph is handed to the
        // controller, so the chosen screen is the one that receives args.
        graph.setStartDestination(startDestination)
        navController = navHostFragment.navController
        navController.setGraph(graph, args)

        // When the controller cannot navigate up on its own, the fallback listener routes back
        // through onSupportNavigateUp.
        appBarConfiguration = AppBarConfiguration.Builder()
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { onSupportNavigateUp() }
            .build()

        setSupportActionBar(binding.toolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    private fun setupTheme() {
        val context = binding.root.context
        binding.toolbar.updateToolbarItemsColor()
        binding.toolbar.updateBackgroundColor()
        binding.container.setBackgroundColor(themeV2Colors.pageColor(context))
        binding.wishlistNavHost.setBackgroundColor(themeV2Colors.pageColor(context))

        binding.wishlistProgressBar.applyIndeterminateTheme(themeV2Colors)
    }
}
