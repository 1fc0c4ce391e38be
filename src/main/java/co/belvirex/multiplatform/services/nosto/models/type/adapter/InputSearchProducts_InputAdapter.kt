/*
 * Serializes an InputSearchProducts value into the fields of a JSON object for a GraphQL request,
 * and refuses to read one back. toJson walks the fields in a fixed order. For each field wrapped
 * in Optional.Present, it writes the name and then passes the value to an adapter chain built from
 * scalar, list, nullable and present wrappers. Nested input objects go to their own input adapters
 * through obj(), and enum-like fields go to the matching response adapters. Fields left
 * Optional.Absent produce no key at all, so the JSON carries only what the caller set.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

internal object InputSearchProducts_InputAdapter : Adapter<InputSearchProducts> {
    /**
     * Reading is never supported: any call throws IllegalStateException, because this type is only
     * written as request input.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchProducts = throw IllegalStateException("Input type used in output position")

    /**
     * Writes name/value pairs only, with no beginObject or endObject, so the caller must already
     * have opened the enclosing object. Key order in the output follows the order of the checks
     * below.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: InputSearchProducts) {
        // Absent differs from Present(null): Absent skips the key, while Present(null) writes
        // "categoryId": null through the nullable adapter.
        if (value.categoryId is Optional.Present) {
            writer.name("categoryId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.categoryId)
        }
        if (value.categoryPath is Optional.Present) {
            writer.name("categoryPath")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.categoryPath)
        }
        if (value.variationId is Optional.Present) {
            writer.name("variationId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.variationId)
        }
        // size and from are written as JSON integers. For example, size = Present(20) with from
        // Absent yields "size": 20 and no "from" key.
        if (value.size is Optional.Present) {
            writer.name("size")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.size)
        }
        if (value.from is Optional.Present) {
            writer.name("from")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.from)
        }
        // present() unwraps the Optional, nullable() writes null for a null list, and list()
        // writes each element as an array item. Elements themselves cannot be null in this chain.
        if (value.queryFields is Optional.Present) {
            writer.name("queryFields")
            SearchQueryField_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.queryFields)
        }
        if (value.facets is Optional.Present) {
            writer.name("facets")
            // facets is a plain string list, so Present(listOf("brand", "color")) becomes
            // "facets": ["brand", "color"].
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.facets)
        }
        if (value.customFacets is Optional.Present) {
            writer.name("customFacets")
            // Each custom facet is a nested object: obj() opens and closes an object around
            // InputSearchFacetConfig_InputAdapter's fields for every list element.
            InputSearchFacetConfig_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.customFacets)
        }
        if (value.sort is Optional.Present) {
            writer.name("sort")
            InputSearchSort_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.sort)
        }
        if (value.collapse is Optional.Present) {
            writer.name("collapse")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.collapse)
        }
        if (value.emptyQueryMatchesAll is Optional.Present) {
            writer.name("emptyQueryMatchesAll")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.emptyQueryMatchesAll)
        }
        if (value.outOfStockBehaviour is Optional.Present) {
            writer.name("outOfStockBehaviour")
            // The behaviour enums are written through their response adapters, which are used here
            // in the writing direction as well.
            SearchOutOfStockBehaviour_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.outOfStockBehaviour)
        }
        if (value.exclusionBehaviour is Optional.Present) {
            writer.name("exclusionBehaviour")
            SearchExclusionBehaviour_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.exclusionBehaviour)
        }
        if (value.showPrivateFields is Optional.Present) {
            writer.name("showPrivateFields")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.showPrivateFields)
        }
        // Weights are doubles, so a value such as 0.5 is written as a JSON number.
        if (value.relevanceWeight is Optional.Present) {
            writer.name("relevanceWeight")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.relevanceWeight)
        }
        if (value.personalizationWeight is Optional.Present) {
            writer.name("personalizationWeight")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.personalizationWeight)
        }
        if (value.personalizationBoost is Optional.Present) {
            writer.name("personalizationBoost")
            // personalizationBoost and boost (below) share InputSearchBoost_InputAdapter, so both
            // lists are written with the same element adapter.
            InputSearchBoost_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.personalizationBoost)
        }
        // filter and preFilter use different element adapters,
        // InputSearchTopLevelFilter_InputAdapter here and InputSearchFilter_InputAdapter below, so
        // their elements are not interchangeable on the writing side.
        if (value.filter is Optional.Present) {
            writer.name("filter")
            InputSearchTopLevelFilter_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.filter)
        }
        if (value.preFilter is Optional.Present) {
            writer.name("preFilter")
            InputSearchFilter_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.preFilter)
        }
        if (value.boost is Optional.Present) {
            writer.name("boost")
            InputSearchBoost_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.boost)
        }
        // pin is the last key written. A field of InputSearchProducts with no block in this method
        // never appears in the JSON.
        if (value.pin is Optional.Present) {
            writer.name("pin")
            InputSearchPin_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.pin)
        }
    }
}
