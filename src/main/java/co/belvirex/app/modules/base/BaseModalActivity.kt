package co.belvirex.app.modules.base

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.belvirex.commonandroid.extensions.setupToolbar

open class BaseModalActivity : BaseToolbarActivity() {

    val viewModelFactory: ViewModelProvider.Factory
        get() = defaultViewModelProviderFactory

    inline fun <reified T : ViewModel> createViewModel(factory: () -> ViewModelProvider.Factory): T =
        ViewModelProvider(this, factory())[T::class.java]

    fun Toolbar.setupModalToolbar(title: String?) = setupToolbar(this, title)
}
