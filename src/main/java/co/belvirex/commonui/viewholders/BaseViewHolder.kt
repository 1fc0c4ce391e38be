/*
 * Abstract RecyclerView holder whose subclasses render one item of type T in bind.
 */
package co.belvirex.commonui.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
