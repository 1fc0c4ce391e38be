/*
 * Lists the kinds of confirmation dialog, each with fixed text resources and an optional callback
 * for the confirm step. Because enum entries are single instances, a confirmationAction assigned
 * to an entry is seen by every later user of it until reassigned.
 */
package co.belvirex.app.subscriptions.utils.enums

import co.belvirex.app.subscriptions.R

// Arguments are string resource ids: title (optional), message, confirmation button text.
enum class ConfirmationDialogType(
    val titleRes: Int?,
    val messageRes: Int,
    val confirmationTextRes: Int,
    var confirmationAction: (() -> Unit)? = null
) {
    REACTIVATE(
        R.string.subscription_reactivate_title,
        R.string.subscription_reactivate_message,
        R.string.subscription_confirm_reactivate
    ),
    DEACTIVATE(
        R.string.subscription_deactivate_title,
        R.string.subscription_deactivate_message,
        R.string.subscription_confirm_deactivate
    ),
    SKIP(
        R.string.subscription_skip_title,
        R.string.subscription_skip_message,
        R.string.subscription_skip_confirm
    ),
    UNSKIP(
        R.string.subscription_unskip_title,
        R.string.subscription_unskip_message,
        R.string.subscription_unskip_confirm
    ),
    /**
     * The only entry with a null titleRes, so code reading the title must handle its absence.
     */
    LEAVE_UNSAVED(
        null,
        R.string.subscription_leave_unsaved_message,
        R.string.subscription_leave_unsaved_confirm
    )
}
