/*
 * Writes an InputSearchRule's fields into a JSON object for a GraphQL request, and throws on
 * reads. The rule's match condition goes through InputSearchRuleMatch_InputAdapter, and its set
 * field goes through InputSearchQuery_InputAdapter, which can lead back here via customRules.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchRule
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

internal object InputSearchRule_InputAdapter : Adapter<InputSearchRule> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchRule = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: InputSearchRule) {
        // id is required: it is written unconditionally with the non-null StringAdapter, before
        // any optional field, so every serialized rule starts with an id key.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        if (value.name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
        }
        if (value.match is Optional.Present) {
            writer.name("match")
            InputSearchRuleMatch_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.match)
        }
        // set holds a full query object, written by the query adapter inside its own object.
        if (value.set is Optional.Present) {
            writer.name("set")
            InputSearchQuery_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.set)
        }
        // schedule is a list of nested schedule objects, each wrapped in its own object by obj().
        if (value.schedule is Optional.Present) {
            writer.name("schedule")
            InputSearchSchedule_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.schedule)
        }
        if (value.enabled is Optional.Present) {
            writer.name("enabled")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.enabled)
        }
    }
}
