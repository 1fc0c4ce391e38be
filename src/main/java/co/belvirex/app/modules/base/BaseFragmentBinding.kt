/*
 * Adds to BaseFragment a view binding that is valid only between a subclass assigning _binding and
 * onDestroyView.
 */
package co.belvirex.app.modules.base

import androidx.viewbinding.ViewBinding

open class BaseFragmentBinding<VB : ViewBinding> : BaseFragment() {

    protected var _binding: VB? = null

    protected val binding: VB
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
