/*
 * Supplies the swipe buttons for rows of the favorites list. SwipeHelper asks
 * instantiateSwipeButton to fill a buffer, and each button's click passes the swiped position to
 * the fragment's view model. The activity and RecyclerView must be non-null, because the
 * constructor asserts both with !! and throws otherwise.
 */
package co.belvirex.app.wishlists.favorites

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.customviews.SwipeButton
import co.belvirex.commonui.helpers.SwipeHelper

class FavoritesFragmentSetupSwipeActionClosure(
    private val fragment: FavoritesFragment,
    activity: FragmentActivity?,
    recyclerView: RecyclerView?,
    buttonWidth: Float
) :
    SwipeHelper(activity!!, recyclerView!!, buttonWidth) {
    override fun instantiateSwipeButton(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<SwipeButton>) {
        val appColors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
        buffer.add(SwipeButton(
            context = fragment.requireContext(),
            iconResId = R.drawable.ic_trash_thin,
            appColors = appColors,
            clickListener = { position: Int -> fragment.viewModel.onRemoveItemClicked(position) }
        ))

        // The edit button is added only when shouldShowVariantSelector is true, so the trash
        // button always comes first in the buffer.
        if (fragment.viewModel.shouldShowVariantSelector) {
            buffer.add(SwipeButton(
                context = fragment.requireContext(),
                iconResId = R.drawable.ic_edit,
                appColors = appColors,
                clickListener = { position: Int -> fragment.viewModel.onEditItemClicked(position) }
            ))
        }
    }
}
