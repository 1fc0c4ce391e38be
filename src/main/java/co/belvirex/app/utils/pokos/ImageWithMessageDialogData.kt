/*
 * Carries a dialog's message, positive message, optional background URL and a flag for adding
 * margins.
 */
package co.belvirex.app.utils.pokos

data class ImageWithMessageDialogData(
    val message: String,
    val positiveMessage: String,
    val backgroundUrl: String?,
    val addMargins: Boolean
)
