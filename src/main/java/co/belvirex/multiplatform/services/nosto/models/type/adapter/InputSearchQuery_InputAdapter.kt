/*
 * Serializes an InputSearchQuery into JSON object fields for a GraphQL request, and throws if
 * asked to read one. toJson writes a key only for Optional.Present fields, passing scalars to
 * built-in adapters and nested inputs to their own input adapters. The type is recursive:
 * sessionParams is itself a query written by this same adapter. customRules go through
 * InputSearchRule_InputAdapter, whose set field comes back here. Output depth therefore follows
 * the nesting of the value passed in.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

internal object InputSearchQuery_InputAdapter : Adapter<InputSearchQuery> {
    /**
     * Always throws IllegalStateException, because the type is only ever written.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchQuery = throw IllegalStateException("Input type used in output position")

    /**
     * Emits bare name/value pairs. The enclosing object is opened by the caller, for example by
     * the obj() wrapper used for sessionParams and in InputSearchRule_InputAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: InputSearchQuery) {
        if (value.query is Optional.Present) {
            writer.name("query")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.query)
        }
        if (value.segments is Optional.Present) {
            writer.name("segments")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.segments)
        }
        if (value.products is Optional.Present) {
            writer.name("products")
            // products and keywords are single nested objects, not lists. Present(null) writes
            // "products": null, while Absent writes nothing.
            InputSearchProducts_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.products)
        }
        if (value.keywords is Optional.Present) {
            writer.name("keywords")
            InputSearchKeywords_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.keywords)
        }
        if (value.rules is Optional.Present) {
            writer.name("rules")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.rules)
        }
        if (value.customRules is Optional.Present) {
            writer.name("customRules")
            InputSearchRule_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.customRules)
        }
        // time is a double and is written as a JSON number.
        if (value.time is Optional.Present) {
            writer.name("time")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.time)
        }
        if (value.explain is Optional.Present) {
            writer.name("explain")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.explain)
        }
        if (value.accountId is Optional.Present) {
            writer.name("accountId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accountId)
        }
        if (value.redirect is Optional.Present) {
            writer.name("redirect")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.redirect)
        }
        // Recursion happens here: each non-null sessionParams nests another query object. It ends
        // when a level's sessionParams is Absent or null.
        if (value.sessionParams is Optional.Present) {
            writer.name("sessionParams")
            InputSearchQuery_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sessionParams)
        }
    }
}
