/*
 * Recomputes whether the variant picker should show each time the option list changes, and writes
 * the result into the MediatorLiveData it was given.
 */
package co.belvirex.app.modules.quickopenproduct

import androidx.lifecycle.MediatorLiveData
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

internal class BaseQuickOpenProductViewModelShouldShowVariantPickerLiveDataClosure1x1(
    private val data: MediatorLiveData<Boolean>,
    private val belvirexConfiguration: BelvirexConfigurationInterface
) : (List<QuickOpenProductOptionViewItem>?) -> Unit {
    override fun invoke(options: List<QuickOpenProductOptionViewItem>?) {
        // Show the variant picker if there are options and we don't have a custom variant selector
        val hasCustomVariantSelector = belvirexConfiguration.settings?.settingConfig?.hasCustomVariantSelector
        // The options list is read only when no custom selector is set, because && skips the right
        // side after a false left side; a null setting counts as false, so two options give true.
        val showVariantPicker = !hasCustomVariantSelector.orFalse() && options!!.isNotEmpty()
        // Assigning value must happen on the main thread.
        data.value = showVariantPicker
    }
}
