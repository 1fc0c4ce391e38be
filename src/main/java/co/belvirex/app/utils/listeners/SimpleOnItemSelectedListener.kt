/*
 * Adapts an item-selection listener to one lambda that receives the position and the parent's
 * selected item. Clearing the selection is ignored.
 */
package co.belvirex.app.utils.listeners

import android.view.View
import android.widget.AdapterView

@Deprecated(
    message = "Should move to commonui library to remove android dependency",
    replaceWith = ReplaceWith("co.belvirex.communui.listeners.<nameOfThisFile>"),
)
class SimpleOnItemSelectedListener(
    val action: ((Int, Any?) -> Unit)?,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null action makes no call, and a null parent passes a null item.
        action?.invoke(position, parent?.selectedItem)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
