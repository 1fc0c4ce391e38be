/*
 * Writes an InputSearchRangeFilter as up to four bound keys, gt, gte, lt and lte, each emitted
 * only when Optional.Present, and throws on any read.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchRangeFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object InputSearchRangeFilter_InputAdapter : Adapter<InputSearchRangeFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchRangeFilter = throw IllegalStateException("Input type used in output position")

    /**
     * Bounds are strings, not numbers. For example, gte = Present("10") and lt = Present("20")
     * with the rest Absent gives "gte": "10", "lt": "20". Nothing here checks that the bounds form
     * a consistent range.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: InputSearchRangeFilter) {
        if (value.gt is Optional.Present) {
            writer.name("gt")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gt)
        }
        if (value.gte is Optional.Present) {
            writer.name("gte")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gte)
        }
        if (value.lt is Optional.Present) {
            writer.name("lt")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lt)
        }
        if (value.lte is Optional.Present) {
            writer.name("lte")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lte)
        }
    }
}
