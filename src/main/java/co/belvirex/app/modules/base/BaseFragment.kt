/*
 * Fragment base that exposes the app's theme colors and a back navigation helper.
 */
package co.belvirex.app.modules.base

import androidx.fragment.app.Fragment
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

open class BaseFragment : Fragment() {

    val themeV2Colors: ThemeV2Colors
        get() = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    fun navigateBack() {
        // Does nothing while the fragment is detached, because activity is null then.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
