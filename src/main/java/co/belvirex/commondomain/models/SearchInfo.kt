/*
 * Carries a search query, optional facet filter strings and an optional FilterQuery.Search through
 * a Parcel. The query and the string list are written first, then an int marker and, only when it
 * is 1, the filter itself. The Creator reads them back in the same order.
 */
package co.belvirex.commondomain.models

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.commondomain.models.filter.FilterQuery

data class SearchInfo(
    val searchQuery: String,
    val multipageSearchFacetFilters: List<String>? = null,
    val filter: FilterQuery.Search? = null
) : Parcelable {
    class Creator : Parcelable.Creator<SearchInfo> {
        override fun createFromParcel(parcel: Parcel): SearchInfo {
            return SearchInfo(
                searchQuery = parcel.readString()!!,
                multipageSearchFacetFilters = parcel.createStringArrayList(),
                filter = if (parcel.readInt() == 0) {
                    null
                } else {
                    FilterQuery.Search.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<SearchInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchQuery)
        parcel.writeStringList(multipageSearchFacetFilters)
        // The marker lets the reader tell an absent filter from a present one.
        if (filter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filter.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchInfo> = Creator()
    }
}
