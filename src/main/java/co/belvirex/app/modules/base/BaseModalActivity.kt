/*
 * Activity base for modal screens: its toolbars get a close icon, and view models are built from a
 * factory the caller chooses.
 */
package co.belvirex.app.modules.base

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.setupToolbar

open class BaseModalActivity : BaseToolbarActivity() {

    /**
     * Returns the activity's default factory, which subclasses usually pass to createViewModel.
     */
    val viewModelFactory: ViewModelProvider.Factory
        get() = defaultViewModelProviderFactory

    /**
     * The reified T lets callers write createViewModel<SomeViewModel> { viewModelFactory }, and
     * the factory lambda runs on every call.
     */
    inline fun <reified T : ViewModel> createViewModel(factory: () -> ViewModelProvider.Factory): T =
        ViewModelProvider(this, factory())[T::class.java]

    /** The screen's toolbar with its title and a close button. */
    fun setupModalToolbar(toolbar: Toolbar, @StringRes titleRes: Int) {
        setupToolbar(toolbar, titleRes)
        toolbar.setNavigationIcon(R.drawable.tc_ic_close)
    }

    /**
     * Extension form for a plain title, which may be null, when there is no string resource.
     */
    fun Toolbar.setupModalToolbar(title: String?) {
        setupToolbar(this, title)
        setNavigationIcon(R.drawable.tc_ic_close)
    }
}
