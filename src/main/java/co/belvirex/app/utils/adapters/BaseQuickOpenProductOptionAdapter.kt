/*
 * Lists quick-open product option items, creating each holder with the shared view model so every
 * row gets the same BaseQuickOpenProductViewModel.
 */
package co.belvirex.app.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.utils.viewholders.BaseQuickOpenProductOptionViewHolder

class BaseQuickOpenProductOptionAdapter(private val viewModel: BaseQuickOpenProductViewModel): RecyclerView.Adapter<BaseQuickOpenProductOptionViewHolder>() {

    var productOptions: List<QuickOpenProductOptionViewItem> = listOf()
        set(value) {
            field = value
            // Setting the options redraws the whole list, since there is no diffing.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseQuickOpenProductOptionViewHolder {
        return BaseQuickOpenProductOptionViewHolder(parent, viewModel)
    }

    override fun getItemCount(): Int {
        return productOptions.size
    }

    override fun onBindViewHolder(viewHolder: BaseQuickOpenProductOptionViewHolder, position: Int) {
        // Binds the item at the same index of productOptions.
        viewHolder.bind(productOptions[position])
    }

}
