package co.belvirex.app.subscriptions.utils.enums

// Arguments are string resource ids: title (optional), message, confirmation button text.
enum class ConfirmationDialogType(
    val titleRes: Int?,
    val messageRes: Int,
    val confirmationTextRes: Int,
    var confirmationAction: (() -> Unit)? = null
) {
    REACTIVATE(
        2131821407,
        2131821406,
        2131821386
    ),
    DEACTIVATE(
        2131821390,
        2131821389,
        2131821387
    ),
    SKIP(
        2131821421,
        2131821420,
        2131821419
    ),
    UNSKIP(
        2131821428,
        2131821427,
        2131821426
    ),
    LEAVE_UNSAVED(
        null,
        2131821399,
        2131821398
    )
}
