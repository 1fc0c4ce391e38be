/*
 * Dialog fragment base with an optional view binding that subclasses assign and read through
 * binding.
 */
package co.belvirex.app.modules.base

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

open class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    protected var _binding: VB? = null

    /**
     * Throws if read before a subclass assigns _binding or after onDestroyView clears it.
     */
    protected val binding: VB
        get() = _binding!!

    val themeV2Colors: ThemeV2Colors
        get() = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
