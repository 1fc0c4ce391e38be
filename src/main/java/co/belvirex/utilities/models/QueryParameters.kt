/*
 * Holds an ordered list of keys, each paired with a list of values, made Parcelable by @Parcelize.
 * The companion's builders and extension functions return new or existing instances and never
 * mutate one. add keeps duplicate keys, while addOrReplace first drops the receiver's pairs for
 * keys present in other.
 */
package co.belvirex.utilities.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
For query parameters where multiple values can be possible (e.g. linking and deep linking),
represent a list of values for each key.
*/
@Parcelize
data class QueryParameters(
    val params: List<Pair<String, List<String>>>,
) : Parcelable {
    companion object {
        fun createQueryParameters(vararg keyValues: Pair<String, List<String>>): QueryParameters {
            return QueryParameters(keyValues.toList())
        }

        fun createQueryParam(key: String, vararg values: String): Pair<String, List<String>> {
            return key to values.toList()
        }

        fun empty(): QueryParameters {
            return QueryParameters(params = emptyList())
        }

        private fun QueryParameters.removeAll(keys: List<String>): QueryParameters {
            return QueryParameters(params.filterNot { keys.contains(it.first) })
        }

        fun QueryParameters.remove(key: String): QueryParameters {
            return QueryParameters(params.filterNot { it.first == key })
        }

        /**
         * A null receiver counts as empty, so the result then holds only other's params.
         */
        fun QueryParameters?.add(other: QueryParameters): QueryParameters {
            return QueryParameters(this.orEmpty().params + other.params)
        }

        /**
         * Example: [a:[1], b:[2]] with other [b:[3]] drops b, then appends, giving [a:[1], b:[3]];
         * a null or empty other returns this unchanged.
         */
        fun QueryParameters.addOrReplace(other: QueryParameters?): QueryParameters {
            return if (other == null || other.isEmpty()) {
                this
            } else {
                // drop the keys that other provides, then append other's params
                this.removeAll(keys = other.params.map { it.first }).add(other)
            }
        }

        fun QueryParameters?.orEmpty(): QueryParameters {
            return this ?: empty()
        }

        fun QueryParameters.isEmpty(): Boolean {
            return params.isEmpty()
        }
    }
}
