package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

/** A price label setting (`pricing.labels.compareAt` / `price`); nothing reads its fields yet. */
@Serializable
class PriceAnnotation
