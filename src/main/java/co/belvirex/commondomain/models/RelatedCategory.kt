/*
 * Holds a category's nullable id, title and handle, and flattens them into a Parcel as three
 * strings.
 */
package co.belvirex.commondomain.models

import android.os.Parcel
import android.os.Parcelable

data class RelatedCategory(
    val id: String?,
    val title: String?,
    val handle: String?
) : Parcelable {

    class Creator : Parcelable.Creator<RelatedCategory> {
        /**
         * Reads in the same id, title, handle order that writeToParcel writes, and
         * ProductsAndRelatedCategories relies on each category taking exactly these three slots.
         */
        override fun createFromParcel(parcel: Parcel) = RelatedCategory(
            id = parcel.readString(),
            title = parcel.readString(),
            handle = parcel.readString()
        )

        override fun newArray(size: Int): Array<RelatedCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(handle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedCategory> = Creator()
    }
}
