package co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery

/** Keys of the checkout note attributes that carry the chosen estimated delivery date. */
enum class EDDOrderNoteType(val value: String) {
    EDD_NUMERICAL("edd_numerical"),
    EDD_FORMATTED("edd_formatted")
}
