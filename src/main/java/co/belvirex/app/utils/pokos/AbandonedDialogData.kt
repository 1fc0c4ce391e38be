/*
 * Bundles an abandoned dialog's title and button Int fields, item URLs, target screen and optional
 * payment type.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.commondomain.enums.payment.PaymentType

data class AbandonedDialogData(
    val titleRes: Int,
    val buttonTextRes: Int,
    val itemsUrls: List<String>,
    val destination: AbandonedDestination,
    val paymentType: PaymentType? = null
    )
