/*
 * Shows one product option as a title above a horizontal list of its values. The values adapter is
 * made once per view holder from the view model and reused across binds. Each bind only hands it a
 * new option, so the adapter's setter for that option decides how the list refreshes.
 */
package co.belvirex.app.utils.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.adapters.QuickOpenOptionValueAdapter
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.commonui.databinding.ItemQuickAddOptionsCategoryBinding

/** One product option (e.g. Size) of the quick-open sheet: its name and a row of its values. */
class BaseQuickOpenProductOptionViewHolder(
    parent: ViewGroup,
    viewModel: BaseQuickOpenProductViewModel,
    private val binding: ItemQuickAddOptionsCategoryBinding =
        ItemQuickAddOptionsCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    private val valuesAdapter = QuickOpenOptionValueAdapter(viewModel)

    /**
     * The layout manager and adapter are set once here rather than in bind, because they stay the
     * same from one option to the next.
     */
    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = valuesAdapter
    }

    fun bind(productOption: QuickOpenProductOptionViewItem) {
        binding.titleLabel.text = productOption.name
        valuesAdapter.productOption = productOption
    }
}
