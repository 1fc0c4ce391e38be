/*
 * Looks up a string resource through the context of the view holder's item view.
 */
package co.belvirex.commonandroid.extensions.recyclerview

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.getString(@StringRes resId: Int): String =
    itemView.context.getString(resId)
