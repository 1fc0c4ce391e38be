/*
 * Shows VariantSelectionModalContent with the colour-selection and size-guide string resources and
 * dummyVariants as the selected variants.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composable

import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.dummyVariants

/**
 * Both callbacks are empty, so choosing an option changes nothing and no option content is added.
 */
internal val ComposableSingletonsModalsKtClosure3: @Composable () -> Unit = { VariantSelectionModalContent(
    variantType = R.string.modal_variant_select_color,
    sizeGuideLabel = R.string.product_details_size_guide,
    onOptionSelected = {},
    selectedVariants = dummyVariants,
    options = { }
) }
