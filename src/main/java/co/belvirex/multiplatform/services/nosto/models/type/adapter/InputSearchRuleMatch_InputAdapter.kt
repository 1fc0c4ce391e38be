/*
 * Serializes an InputSearchRuleMatch, a tree of match conditions, into JSON object fields, and
 * throws on reads. The leaf fields param, function and value are written directly. The fields all,
 * any and not recurse into this same adapter through obj(), so each child becomes a nested object.
 * Only Optional.Present fields produce keys.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchRuleMatch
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

internal object InputSearchRuleMatch_InputAdapter : Adapter<InputSearchRuleMatch> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchRuleMatch = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: InputSearchRuleMatch) {
        if (value.param is Optional.Present) {
            writer.name("param")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.param)
        }
        if (value.function is Optional.Present) {
            writer.name("function")
            // function is written by the comparison-function response adapter, reused here for
            // output.
            SearchParamComparisonFunction_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.function)
        }
        if (value.value is Optional.Present) {
            writer.name("value")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.value)
        }
        // all and any write arrays of nested matches, each element written by a recursive call.
        // For example, all = Present(listOf(m1, m2)) yields "all": [{...}, {...}].
        if (value.all is Optional.Present) {
            writer.name("all")
            InputSearchRuleMatch_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.all)
        }
        if (value.any is Optional.Present) {
            writer.name("any")
            InputSearchRuleMatch_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.any)
        }
        // not holds one nested match rather than a list, so it is written as a single object or
        // null.
        if (value.not is Optional.Present) {
            writer.name("not")
            InputSearchRuleMatch_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.not)
        }
        if (value.everything is Optional.Present) {
            writer.name("everything")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.everything)
        }
    }
}
