/*
 * Shows a bottom sheet with a caller-supplied title and accept and decline buttons, then reports
 * the choice through the Fragment Result API. newInstance stores the title in the arguments, and
 * onViewCreated reads it back, applies theme colours and wires both buttons. Each button dismisses
 * the sheet and posts a Boolean under "push_engagement_accepted" with request key
 * "push_engagement_request", so the listener must register with that exact key.
 */
package co.belvirex.app.utils.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.databinding.SheetPushEngagementBinding
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.extensions.themes.applySecondaryTheme

class PushEngagementDialog : BaseBottomSheetDialogFragment<SheetPushEngagementBinding>() {

    companion object {
        /**
         * Use this factory so the title lands in arguments and survives fragment recreation.
         */
        fun newInstance(titleText: String): PushEngagementDialog {
            return PushEngagementDialog().apply {
                arguments = Bundle().apply {
                    putString("title", titleText)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetPushEngagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

        binding.pushEngagementParent.setBackgroundColor(themeV2Colors.modalBackgroundColor(requireContext()))
        // With no arguments or no "title" entry, the title is set to null.
        binding.pushEngagementTitle.text = arguments?.getString("title")
        binding.pushEngagementTitle.setTextColor(themeV2Colors.primaryTextColor(requireContext()))

        binding.pushEngagementAccept.setSafeOnClickListener {
            dismiss()
            setFragmentResult("push_engagement_request", bundleOf("push_engagement_accepted" to true))
        }
        binding.pushEngagementAccept.applyPrimaryTheme(themeV2Colors)

        binding.pushEngagementDecline.setSafeOnClickListener {
            dismiss()
            // This mirrors the accept handler but reports false.
            setFragmentResult("push_engagement_request", bundleOf("push_engagement_accepted" to false))
        }
        binding.pushEngagementDecline.applySecondaryTheme(themeV2Colors)
    }
}
