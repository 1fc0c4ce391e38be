/*
 * Screen for naming a new wishlist or renaming an existing one. onViewCreated passes the
 * navigation arguments to the view model, then themes the views and wires four observers. A loaded
 * name fills the text field, an update result closes the screen, a loading flag toggles the
 * progress indicator, and error strings show a snackbar. The button checks the input length before
 * calling submitWishlistName. init runs before the observers are set up, so the view model already
 * knows the wishlist and source when LiveData starts delivering.
 */
package co.belvirex.app.wishlists.wishlistNaming

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.extensions.setHeaderIconColor
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.FragmentWishlistNamingBinding
import co.belvirex.commonandroid.extensions.edittext.afterTextChanged
import co.belvirex.commonandroid.extensions.edittext.setupClearButtonWithAction
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.strings.orBlank
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.activity.hideKeyboard
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyEditTextTheme
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.utilities.annotations.DoNotRename
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource

@DoNotRename
internal class WishlistNamingFragment : BaseFragmentBinding<FragmentWishlistNamingBinding>() {

    private val viewModel: WishlistNamingViewModel by lazy {
        ViewModelProvider(this).get(WishlistNamingViewModel::class.java)
    }

    private val args: WishlistNamingFragmentArgs by navArgs()
    /**
     * Keeps the raw argument bundle so the source keys can be read directly in onViewCreated,
     * ahead of the typed navArgs values.
     */
    private var startDestinationArgs: Bundle? = null
    /**
     * Edit mode holds only when wishlistId is present and not blank; null, "" or "  " all mean
     * create mode.
     */
    private val isEditingName by lazy {
        !args.wishlistId.isNullOrBlank()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = FragmentWishlistNamingBinding.inflate(inflater, container, false)

        startDestinationArgs = arguments

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // For each source, a value stored in the bundle wins. The typed args value is used when
        // the bundle is null, the key is missing, or the stored object is not of the expected
        // type.
        viewModel.init(
            wishlistId = args.wishlistId.orEmpty(),
            source = startDestinationArgs?.let {
                // API 33 added the class-checked getSerializable overload. Older devices use the
                // untyped call with a safe cast, which gives null on a type mismatch instead of
                // throwing.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable("wishlist_source", WishlistSource::class.java)
                } else {
                    it.getSerializable("wishlist_source") as? WishlistSource
                }
            } ?: args.source,
            sourceId = startDestinationArgs?.getString("wishlist_source_id"),
            wishlistUpdateSource = startDestinationArgs?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable("wishlist_update_source", WishlistUpdateSource::class.java)
                } else {
                    it.getSerializable("wishlist_update_source") as? WishlistUpdateSource
                }
            } ?: args.wishlistUpdateSource,
        )

        setupViews()

        setUpObservers()
    }

    private fun setUpObservers() {
        with(viewModel) {
            setupObserver(getWishlistNameLiveData() to ::wishlistNameObserver)
            setupObserver(getWishlistUpdatedLiveData() to ::wishlistUpdatedObserver)
            setupObserver(getProgressLiveData() to ::progressDialogObserver)
            setupObserver(getWishlistNamingErrorLiveEvent() to ::wishlistNamingErrorObserver)
        }
    }

    /**
     * A null name leaves the field as it is. Setting the text fires afterTextChanged, which
     * disables the button because the text now equals the LiveData value.
     */
    internal fun wishlistNameObserver(name: String?) {
        name?.let {
            binding.listNamingEditText.setText(it)
        }
    }

    /**
     * The emitted wishlist is not read; any emission simply leaves the screen.
     */
    internal fun wishlistUpdatedObserver(wishlist: Wishlist) {
        navigateBack()
    }

    internal fun progressDialogObserver(isLoading: Boolean) {
        binding.progressIndicator.setVisible(isLoading)
    }

    internal fun wishlistNamingErrorObserver(error: String) {
        activity?.showErrorSnackbar(
            BelvirexError(error),
            themeV2Colors = themeV2Colors,
        )
    }

    private fun setupViews() = with(binding) {
        val context = root.context
        container.setBackgroundColor(themeV2Colors.pageColor(context))

        namingInputTitleTV.setTextColor(themeV2Colors.primaryTextColor(context))
        maxCharacterTV.setTextColor(themeV2Colors.secondaryTextColor(context))

        progressIndicator.applyIndeterminateTheme(themeV2Colors = themeV2Colors)

        //Setup Top Bar
        (activity as? BaseActivity)?.supportActionBar?.let {
            it.setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.tc_ic_arrow_back
                )?.apply { setHeaderIconColor() }
            )
            // The same edit/create choice also picks the button label further down, so the title
            // and button always agree.
            it.setTitle(
                if (isEditingName) {
                    R.string.wishlist_naming_edit_title
                } else {
                    R.string.wishlist_naming_create
                }
            )
        }

        listNamingEditText.apply {
            applyEditTextTheme(themeV2Colors = themeV2Colors)
            setupClearButtonWithAction(
                drawableResId = R.drawable.tc_ic_close,
                color = themeV2Colors.iconsPrimaryColor(context),
            )
            // The button is enabled only when the text differs from the loaded name and meets the
            // minimum length. With a minimum of 3 and a loaded name "Gifts": "Gifts" stays
            // disabled, "Gi" stays disabled, and "Gift ideas" enables it. In create mode the
            // LiveData value may be null, so any long-enough text counts as different.
            afterTextChanged {
                updateWishlistNameBtn.isEnabled =
                    (it != viewModel.getWishlistNameLiveData().value) &&
                        it.length >= viewModel.getMinimumTitleLength()
            }
        }

        updateWishlistNameBtn.apply {
            applyPrimaryTheme(themeV2Colors = themeV2Colors)
            setText(
                if (isEditingName) {
                    R.string.wishlist_naming_save
                } else {
                    R.string.wishlist_naming_create
                }
            )

            // Length is checked again on click. The minimum serves as both the plural quantity and
            // the format argument, so a minimum of 1 picks the singular form. On success,
            // navigation happens later, through wishlistUpdatedObserver.
            setSafeOnClickListener {
                val input = listNamingEditText.text.orBlank().toString()
                if (input.length < viewModel.getMinimumTitleLength()) {
                    val error = resources.getQuantityString(
                        R.plurals.wishlist_naming_minimum_length,
                        viewModel.getMinimumTitleLength(),
                        viewModel.getMinimumTitleLength()
                    )
                    activity?.showErrorSnackbar(
                        BelvirexError(error),
                        themeV2Colors
                    )
                } else {
                    viewModel.submitWishlistName(input)
                    // The keyboard is hidden only after a valid submit, so it stays open for the
                    // user to correct a too-short name.
                    activity?.hideKeyboard()
                }
            }

        }
    }
}
