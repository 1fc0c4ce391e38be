package co.belvirex.app.subscriptions.utils.pokos

internal data class Frequency(
    val interval: Int,
    val unit: String
)
