/*
 * Declares one callback that receives the clicked search bar View.
 */
package co.belvirex.commonui.listeners

import android.view.View

interface SearchBarListener {
    fun onSearchBarClicked(view: View)
}
