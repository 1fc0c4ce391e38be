/*
 * Obtains an activity-scoped ViewModel, using the default provider or a BaseViewModelFactory that
 * wraps a supplied creator lambda.
 */
package co.belvirex.app.utils.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseViewModelFactory

inline fun <reified T : ViewModel> AppCompatActivity.getViewModel(noinline creator: (() -> T)? = null): T {
    // Without a creator, the default factory must construct T by itself.
    return if (creator == null)
        ViewModelProvider(this).get(T::class.java)
    else
        ViewModelProvider(this, BaseViewModelFactory(creator)).get(T::class.java)
}
