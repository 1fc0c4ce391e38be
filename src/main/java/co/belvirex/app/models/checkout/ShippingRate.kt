/*
 * Mutable, all-nullable holder for one shipping rate's handle, price, title and subheading.
 */
package co.belvirex.app.models.checkout

data class ShippingRate (
    var handle: String?              = null,
    var price: Money?                = null,
    var title: String?               = null,
    var subheading: String?          = null
)
