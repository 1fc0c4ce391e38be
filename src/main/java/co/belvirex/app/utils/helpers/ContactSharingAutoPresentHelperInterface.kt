/*
 * Declares a precondition-gated check for auto-presenting contact sharing.
 */
package co.belvirex.app.utils.helpers

interface ContactSharingAutoPresentHelperInterface {

    fun shouldAutoPresentContactSharing(precondition: Boolean): Boolean
}
