package co.belvirex.app.subscriptions.utils.pokos

internal data class FrequencyDialogData(
    val selectedFrequencyIndex: Int,
    val frequencies: List<Frequency>
)
