/*
 * Holds a nullable view binding for bottom sheet subclasses, which must assign _binding
 * themselves.
 */
package co.belvirex.commonui.base

import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment<VB: ViewBinding>(): BottomSheetDialogFragment() {
    protected var _binding: VB? = null
    /**
     * Throws if read before _binding is set or after onDestroyView.
     */
    protected val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
