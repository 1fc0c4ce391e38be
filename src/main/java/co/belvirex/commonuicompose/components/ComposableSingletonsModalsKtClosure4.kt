/*
 * Shows PaymentSelectionModalContent with dummyPaymentMethods.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composable

import co.belvirex.commonuicompose.data.dummyPaymentMethods

/**
 * The selection handler is empty, so picking a method does nothing.
 */
internal val ComposableSingletonsModalsKtClosure4: @Composable () -> Unit = { PaymentSelectionModalContent(
    paymentOptions = dummyPaymentMethods,
    onOptionSelected = {}
) }
