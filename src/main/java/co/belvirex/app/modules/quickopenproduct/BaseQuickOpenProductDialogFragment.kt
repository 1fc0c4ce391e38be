/*
 * Shows a product in a bottom sheet, with its title, price, image and option picker, using a view
 * model that each subclass supplies. The view is inflated in onCreateView. onViewCreated then runs
 * argument handling, theming and observer registration, in that order. Each LiveData emission from
 * the view model goes to an observer method that updates the binding or the option adapter. The
 * product-details event opens the details screen and dismisses the sheet, and the update-screen
 * event just dismisses it. The sheet is forced fully expanded whenever it is shown.
 */
package co.belvirex.app.modules.quickopenproduct

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import co.belvirex.app.R
import co.belvirex.app.utils.adapters.BaseQuickOpenProductOptionAdapter
import co.belvirex.app.utils.extensions.applyThemedProductImageAspectRatio
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setProductPrice
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.pokos.ProductWithCollectionAndVariantId
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.commonandroid.extensions.setupNullableObserver
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commonandroid.extensions.view.isVisible
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.updateRippleTint
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commonui.databinding.FragmentQuickOpenProductBinding
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource
import co.belvirex.app.utils.pokos.ProductPrice

abstract class BaseQuickOpenProductDialogFragment : BaseBottomSheetDialogFragment<FragmentQuickOpenProductBinding>() {

    /**
     * Resolved lazily from binding, so the first access must come after onCreateView has inflated
     * the layout.
     */
    protected val doneButton: Button by lazy { binding.baseDoneButton }

    protected abstract val viewModel: BaseQuickOpenProductViewModel
    /**
     * Built on first access with the subclass's viewModel, which normally happens in setupView.
     * That view model must therefore be ready by then.
     */
    protected val adapter by lazy { BaseQuickOpenProductOptionAdapter(viewModel) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentQuickOpenProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclass argument handling runs before setupView and registerObservers, and both of
        // those read the view model.
        processArguments()
        setupView()
        registerObservers()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container can only be looked up once the dialog is shown. If the cast or the
        // lookup gives null, the sheet keeps its default behaviour state.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Skips the collapsed peek state, so the full content is visible at once.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        // The adapter is a fragment-level lazy field that outlives the view, so the RecyclerView
        // is detached from it before the view is destroyed.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    protected open fun setupView() {
        val themeV2Colors = viewModel.themeV2Colors
        binding.baseDoneButton.applyPrimaryTheme(themeV2Colors)
        binding.dialogProgressBar.applyIndeterminateTheme(themeV2Colors)
        // With themes V2, the container, divider, title and link take colours from themeV2Colors.
        // Otherwise only the done button's ripple is tinted.
        if (FeatureFlagRepository.isThemesV2Enabled()) {
            themeV2Colors.let {
                binding.container.setBackgroundColor(it.modalBackgroundColor(requireContext()))
                binding.dividerView.setBackgroundColor(it.dividingLinesColor(requireContext()))
                binding.itemName.setTextColor(it.productTitleColor(requireContext()))
                binding.viewItemLink.setTextColor(it.primaryTextColor(requireContext()))
            }
        } else {
            // If the V1 theme, its secondary colour or its parsed colour is null, the ripple tint
            // is left unchanged.
            viewModel.getThemeColorsV1()?.colorSecondary?.asColor?.let {
                binding.baseDoneButton.updateRippleTint(
                    it
                )
            }
        }

        binding.viewItemLink.setSafeOnClickListener {
            viewModel.onViewProductClicked()
        }

        // Attached last, after theming and the link listener, using the shared lazy adapter.
        binding.recyclerView.adapter = adapter
    }

    private fun registerObservers() {
        setupObserver(viewModel.productLiveData to ::productObserver)
        setupObserver(viewModel.productPriceLiveData to ::productPriceObserver)
        setupObserver(viewModel.productOptionsLiveData to ::productOptionsObserver)
        // Registered as nullable, so a missing image URL is passed on as null rather than filtered
        // out.
        setupNullableObserver(viewModel.productImageUrlLiveData to ::productImageUrlObserver)
        // A single-event observer, so a dismiss signal is handled once and not repeated when the
        // view is recreated.
        setupSingleEventObserver(viewModel.updateScreenEvent to ::updateScreenEventObserver)
        setupObserver(viewModel.showProductDetailsEvent to ::showProductDetailsObserver)
        // Binds the picker's visibility straight to the setter of the RecyclerView's isVisible
        // property, so every emission shows or hides the option list.
        setupObserver(viewModel.shouldShowVariantPickerLiveData to binding.recyclerView::isVisible.setter)
    }

    internal fun productObserver(product: Storefront.Product) {
        with(binding) {
            itemName.text = product.getFormattedTitle()
        }
    }

    internal fun productPriceObserver(productPrice: ProductPrice) {
        with(productPrice) {
            // Compare-at price and prefix, currency and promo banner config go to one extension,
            // which fills both the price view and the compare-price view.
            binding.itemPrice.setProductPrice(
                product,
                variantPrice,
                variantCompareAtPrice,
                variantCompareAtPrefix,
                currency,
                promoBannerConfig,
                comparePriceTextView = binding.itemComparePrice
            )
        }
    }

    internal fun productOptionsObserver(productOptions: List<QuickOpenProductOptionViewItem>) {
        // Each emission replaces the adapter's whole option list, and the adapter itself handles
        // the refresh.
        adapter.productOptions = productOptions
    }

    internal fun productImageUrlObserver(imageUrl: String?) {
        binding.productImage.setUrlWithOwner(this, imageUrl)
        binding.productImage.setImageScale()
        binding.imageCard.applyThemedProductImageAspectRatio()
    }

    /**
     * Opens product details with the quick_add source and the chosen variant, then dismisses the
     * sheet so it does not stay behind the new screen.
     */
    internal fun showProductDetailsObserver(productWithCollectionAndVariantId: ProductWithCollectionAndVariantId) {
        ProductDetailsNavigator.openProductDetails(
            context = requireContext(),
            source = ProductViewSource.quick_add,
            product = productWithCollectionAndVariantId.product,
            variantId = productWithCollectionAndVariantId.variantId
        )
        dismiss()
    }

    /**
     * Needs no event payload; any update signal from the view model simply closes the sheet.
     */
    internal fun updateScreenEventObserver() {
        dismiss()
    }

    protected abstract fun processArguments()
}
