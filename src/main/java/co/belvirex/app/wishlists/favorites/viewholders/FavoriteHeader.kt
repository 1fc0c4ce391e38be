/*
 * Inflates the favorites header and sends clicks on it to onShareClick. The adapter never binds
 * it, so the listener set once at creation is its only wiring.
 */
package co.belvirex.app.wishlists.favorites.viewholders

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.favorites.listeners.FavoriteListener
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener

class FavoriteHeader(
    parent: ViewGroup,
    listener: FavoriteListener
) : RecyclerView.ViewHolder(parent.inflate(R.layout.header_favorite)) {


    init {
        itemView.setSafeOnClickListener {
            listener.onShareClick()
        }
    }
}
