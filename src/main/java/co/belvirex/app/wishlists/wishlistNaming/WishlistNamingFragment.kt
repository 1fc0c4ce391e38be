package co.belvirex.app.wishlists.wishlistNaming

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navArgs
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.extensions.setHeaderIconColor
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
    private var startDestinationArgs: Bundle? = null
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

        viewModel.init(
            wishlistId = args.wishlistId,
            source = startDestinationArgs?.let {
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
            setupObserver(wishlistNameLiveData to ::wishlistNameObserver)
            setupObserver(wishlistUpdatedLiveData to ::wishlistUpdatedObserver)
            setupObserver(progressLiveData to ::progressDialogObserver)
            setupObserver(wishlistNamingErrorLiveEvent to ::wishlistNamingErrorObserver)
        }
    }

    private fun wishlistNameObserver(name: String?) {
        name?.let {
            binding.listNamingEditText.setText(it)
        }
    }

    private fun wishlistUpdatedObserver(wishlist: Wishlist) {
        navigateBack()
    }

    private fun progressDialogObserver(isLoading: Boolean) {
        binding.progressIndicator.setVisible(isLoading)
    }

    private fun wishlistNamingErrorObserver(error: String) {
        activity?.showErrorSnackbar(
            BelvirexError(error),
            themeV2Colors = getThemeV2Colors(),
        )
    }

    private fun setupViews() = with(binding) {
        val context = root.context
        container.setBackgroundColor(getThemeV2Colors().pageColor(context))

        namingInputTitleTV.setTextColor(getThemeV2Colors().primaryTextColor(context))
        maxCharacterTV.setTextColor(getThemeV2Colors().secondaryTextColor(context))

        progressIndicator.applyIndeterminateTheme(colors = getThemeV2Colors())

        //Setup Top Bar
        activity?.supportActionBar?.let {
            it.setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    requireContext(),
                    2131165663
                )?.apply { setHeaderIconColor() }
            )
            it.setTitle(
                if (isEditingName) {
                    2131821465
                } else {
                    2131821458
                }
            )
        }

        listNamingEditText.apply {
            applyEditTextTheme(colors = getThemeV2Colors())
            setupClearButtonWithAction(
                iconRes = 2131165668,
                colorInt = getThemeV2Colors().iconsPrimaryColor(context),
            )
            afterTextChanged {
                updateWishlistNameBtn.isEnabled =
                    (it != viewModel.wishlistNameLiveData.value) &&
                        it.length >= viewModel.minimumTitleLength
            }
        }

        updateWishlistNameBtn.apply {
            applyPrimaryTheme(colors = getThemeV2Colors())
            setText(
                if (isEditingName) {
                    2131821486
                } else {
                    2131821458
                }
            )

            setSafeOnClickListener {
                val input = listNamingEditText.text.orBlank().toString()
                if (input.length < viewModel.minimumTitleLength) {
                    val error = resources.getQuantityString(
                        2131689511,
                        viewModel.minimumTitleLength,
                        viewModel.minimumTitleLength
                    )
                    activity?.showErrorSnackbar(
                        BelvirexError(error),
                        getThemeV2Colors()
                    )
                } else {
                    viewModel.submitWishlistName(input)
                    activity?.hideKeyboard()
                }
            }

        }
    }
}
