package co.belvirex.app.wishlists.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.FunctionReferenceImpl

// The owner is the file facade of the getViewModel extension, which Kotlin code cannot name directly
internal class FavoritesFragmentViewModelClosure2(
    receiver: Any?
) : FunctionReferenceImpl(0, receiver, Class.forName("co.belvirex.commonandroid.extensions.FragmentViewModelKt"), "getViewModel",
    "getViewModel(Landroidx/fragment/app/Fragment;)Landroidx/lifecycle/ViewModel;", 1),
    Function0<FavoritesViewModel> {

    override fun invoke(): FavoritesViewModel {
        return ViewModelProvider(receiver as Fragment).get(FavoritesViewModel::class.java)
    }
}
