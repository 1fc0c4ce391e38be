/*
 * Groups filters under a title and writes them into a single parcel. writeToParcel writes the
 * title, the filter count, each Filter through its own writeToParcel, field, the multiSelect flag
 * and value, then id. createFromParcel reads them back in that exact order.
 */
package co.belvirex.commondomain.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FilterCategory(
    @Expose
    @SerializedName("title")
    var title: String,
    @Expose
    @SerializedName("filters")
    var filters: List<Filter>,
    @Expose
    @SerializedName("field")
    val field: String? = null,
    @Expose
    val multiSelect: Boolean? = null,
    @Expose
    val id: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The count goes before the items so the reader knows how many Filter records to consume.
        // For example, three filters write 3 and then three records.
        parcel.writeInt(filters.size)
        for (filter in filters) {
            filter.writeToParcel(parcel, flags)
        }
        parcel.writeString(field)
        // multiSelect keeps three states: null writes 0, true writes 1 then 1, and false writes 1
        // then 0.
        multiSelect?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (multiSelect) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterCategory> {
        override fun createFromParcel(parcel: Parcel): FilterCategory {
            val title = parcel.readString()!!
            val size = parcel.readInt()
            val filters = ArrayList<Filter>(size)
            // Each nested Filter reads its own fields from the shared parcel position, so Filter's
            // layout must stay in step with this loop.
            repeat(size) { filters.add(Filter.CREATOR.createFromParcel(parcel)) }
            val field = parcel.readString()
            // A flag of 0 gives null. Otherwise the next int gives true when nonzero.
            val multiSelect = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val id = parcel.readString()
            return FilterCategory(title, filters, field, multiSelect, id)
        }

        override fun newArray(size: Int): Array<FilterCategory?> {
            return arrayOfNulls(size)
        }
    }
}
