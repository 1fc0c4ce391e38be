package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

/** Beyond search API `Suggestion`; nothing reads or sets its fields yet. */
@Serializable
class Suggestion
