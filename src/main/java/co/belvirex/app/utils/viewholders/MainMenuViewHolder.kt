package co.belvirex.app.utils.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder

/** A row of the side menu (MainMenuAdapter). */
abstract class MainMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called on every bind, because a recycled holder gets a different item each time.
     */
    abstract fun bind(menuItemHolder: MenuItemHolder)
}
