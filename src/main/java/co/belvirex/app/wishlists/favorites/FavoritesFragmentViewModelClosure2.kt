package co.belvirex.app.wishlists.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// The owner is the file facade of the getViewModel extension, which Kotlin code cannot name directly
internal class FavoritesFragmentViewModelClosure2(
    private val receiver: Any?
) : Function0<FavoritesViewModel> {

    override fun invoke(): FavoritesViewModel {
        // Scoped to the fragment's ViewModelStore, so repeated calls on the same fragment get the
        // same FavoritesViewModel.
        return ViewModelProvider(receiver as Fragment).get(FavoritesViewModel::class.java)
    }
}
