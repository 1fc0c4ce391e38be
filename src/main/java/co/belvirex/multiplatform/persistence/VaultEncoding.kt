package co.belvirex.multiplatform.persistence

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The JSON list form in which [MetadataVault] stores the vault names (read back as `List<String>`). */
internal fun Set<String>.encode(): String =
    Json.encodeToString(ListSerializer(String.serializer()), toList())
