/*
 * Shows a bottom sheet of shipping methods. onViewCreated themes the sheet, wires the list and the
 * observers, then asks the view model to load. Lists go to the adapter, errors become a snackbar
 * and loading states drive the host's loading dialog. As the adapter's listener, the sheet
 * receives a tapped row, passes it to the view model, then closes.
 */
package co.belvirex.app.checkout.modules.checkout.shippingMethods

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.checkout.databinding.SheetShippingMethodBinding
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.pokos.BelvirexError
import kotlinx.coroutines.launch

class ShippingMethodBottomSheetDialog :
    BaseBottomSheetDialogFragment<SheetShippingMethodBinding>(), ShippingMethodListener {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, not to the host activity.
     */
    private val viewModel: ShippingMethodsViewModel by lazy {
        ViewModelProvider(this).get(ShippingMethodsViewModel::class.java)
    }

    private val adapter by lazy {
        ShippingMethodAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetShippingMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val themeV2Colors =  viewModel.themeV2Colors
        // The adapter is attached and the observers are registered before the fetch at the end, so
        // any result from getShippingMethods has a listener and a list to fill.
        setUpRecycler()
        registerObservers()

        binding.root.setBackgroundColor(themeV2Colors.modalBackgroundColor(requireContext()))

        binding.shippingMethodTitle.apply {
            setTextColor(themeV2Colors.primaryTextColor(requireContext()))
            setCompoundDrawableTintList(
                ColorStateList.valueOf(
                    themeV2Colors.iconsSecondaryColor(
                        requireContext()
                    )
                )
            )
            setSafeOnClickListener {
                dismiss()
            }
        }

        viewModel.getShippingMethods()
    }

    inner class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Only the bottom edge is offset, so every row, the last included, gets the gap and
            // nothing is added above the first.
            outRect.bottom = verticalSpaceHeight
        }
    }

    private fun setUpRecycler() {
        binding.shippingMethodList.apply {
            adapter = this@ShippingMethodBottomSheetDialog.adapter
            // The 16 goes straight into outRect.bottom, which is measured in pixels, so the gap is
            // not scaled by screen density.
            addItemDecoration(VerticalSpaceItemDecoration(16))
        }
    }

    private fun shippingMethodsObserver(shippingMethods: List<ShippingMethod>) {
        adapter.submitList(shippingMethods)
    }

    private fun registerObservers() {
        with(viewModel) {
            setupObserver(errorLiveEvent to ::errorObserver)
            setupObserver(shippingMethodsLiveData to ::shippingMethodsObserver)
            setupObserver(loadingLiveData to ::loadingObserver)
        }
    }

    private fun errorObserver(errorRes: Int) {
        requireActivity().showErrorSnackbar(
            BelvirexError(messageRes = errorRes),
            viewModel.themeV2Colors
        )
    }

    private fun loadingObserver(isLoading: Boolean) {
        // The as? cast yields null when the host is not a BaseActivity, and then no dialog is
        // shown or dismissed.
        if (isLoading) {
            (activity as? BaseActivity)?.showLoadingDialog()
        } else {
            (activity as? BaseActivity)?.dismissLoadingDialog()
        }
    }

    override fun onShippingMethodSelected(shippingMethod: ShippingMethod) {
        // The view-model call suspends here, so dismiss runs only after it returns, and
        // lifecycleScope cancels the coroutine if the fragment is destroyed first.
        lifecycleScope.launch {
            viewModel.onShippingMethodSelected(shippingMethod)
            dismiss()
        }
    }
}
