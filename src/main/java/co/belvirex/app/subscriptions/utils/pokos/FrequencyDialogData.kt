/*
 * Bundles a list of frequencies with an integer index marking the selection.
 */
package co.belvirex.app.subscriptions.utils.pokos

data class FrequencyDialogData(
    val selectedFrequencyIndex: Int,
    val frequencies: List<Frequency>
)
