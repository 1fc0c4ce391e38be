/*
 * Presents a bottom sheet that asks the user to accept or decline location engagement. A caller
 * creates it through newInstance, which stores the title in the arguments. onViewCreated reads the
 * title back, applies the theme colours and wires both buttons. Either button dismisses the sheet
 * and posts a fragment result under "location_engagement_request", with a boolean that tells
 * whether the user accepted.
 */
package co.belvirex.app.utils.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.databinding.SheetLocationPermissionsBinding
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.extensions.themes.applySecondaryTheme

class LocationPermissionsDialog : BaseBottomSheetDialogFragment<SheetLocationPermissionsBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SheetLocationPermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

        binding.locationPermissionsParent.setBackgroundColor(themeV2Colors.modalBackgroundColor(requireContext()))

        binding.locationPermissionsTitle.apply {
            // If the fragment was built without newInstance, arguments is null and the title is
            // left empty.
            text = arguments?.getString("title")
            setTextColor(themeV2Colors.primaryTextColor(requireContext()))
        }


        binding.locationPermissionsAccept.setSafeOnClickListener {
            dismiss()
            // The listener registered for this key receives true. The decline button sends false
            // under the same key, so one handler covers both outcomes.
            setFragmentResult("location_engagement_request", bundleOf("location_engagement_accepted" to true))
        }

        binding.locationPermissionsAccept.applyPrimaryTheme(themeV2Colors = themeV2Colors)

        // In this class, only these two buttons post a result.
        binding.locationPermissionsDecline.setSafeOnClickListener {
            dismiss()
            setFragmentResult("location_engagement_request", bundleOf("location_engagement_accepted" to false))
        }

        binding.locationPermissionsDecline.applySecondaryTheme(themeV2Colors = themeV2Colors)
    }

    companion object {
        /**
         * The title goes through the arguments bundle so that it is read back in onViewCreated.
         */
        fun newInstance(titleText: String) = LocationPermissionsDialog().apply {
            arguments = bundleOf(
                "title" to titleText
            )
        }
    }
}
