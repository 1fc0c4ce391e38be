/*
 * Declares one no-argument method, logImpression, for implementers to supply; no behaviour is
 * defined here.
 */
package co.belvirex.commonui.interfaces

interface ViewHolderImpression {
    fun logImpression()
}
