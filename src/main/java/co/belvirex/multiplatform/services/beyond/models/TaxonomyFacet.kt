package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

/** Beyond search API `TaxonomyFacet`; nothing reads or sets its fields yet. */
@Serializable
class TaxonomyFacet
