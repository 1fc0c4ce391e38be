/*
 * Feeds the values of one quick-open product option into a RecyclerView, one row per value.
 * Assigning productOption replaces the whole list and rebinds every row. Each holder gets the
 * value and two click callbacks that pass the enclosing option and the tapped value to the shared
 * view model, which also supplies the theme colours each new holder is built with.
 */
package co.belvirex.app.utils.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.utils.viewholders.ProductOptionValueViewHolder
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

class QuickOpenOptionValueAdapter(private val viewModel: BaseQuickOpenProductViewModel) : RecyclerView.Adapter<ProductOptionValueViewHolder>() {

    var productOption: QuickOpenProductOptionViewItem? = null
        set(value) {
            field = value
            // Every assignment redraws all rows, even of the same option or null, because no
            // per-item change is reported.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductOptionValueViewHolder {
        return ProductOptionValueViewHolder(
            parent,
            themeV2Colors = viewModel.themeV2Colors
        )
    }

    override fun getItemCount(): Int = productOption?.values?.size.orZero()

    override fun onBindViewHolder(viewHolder: ProductOptionValueViewHolder, position: Int) {
        // Read once into a local so the count lookup and the bind see the same option even if the
        // property is reassigned meanwhile.
        val current = productOption
        val productOptionValue = current?.values?.get(position)

        safeLet(current, productOptionValue) { productOption, productOptionValue ->
            viewHolder.bind(
                productOptionValue,
                { selectedValue ->
                    viewModel.onProductOptionValueClicked(productOption, selectedValue)
                },
                { selectedValue ->
                    viewModel.onUnavailableOptionValueClicked(productOption, selectedValue)
                }
            )
        }
    }
}
