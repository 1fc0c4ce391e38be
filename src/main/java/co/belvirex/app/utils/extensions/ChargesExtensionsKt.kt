package co.belvirex.app.utils.extensions

import co.belvirex.app.models.recharge.Charge

/** Filter out any charges that doesn't belong to the subscription with [id] */
fun List<Charge>.filterBySubscriptionId(id: Int?) =
    filter { charge -> charge.lineItems.any { lineItem -> lineItem.subscriptionId == id } }
