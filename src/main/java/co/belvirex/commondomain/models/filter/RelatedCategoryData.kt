/*
 * Carries an original and a related category (names and ids) plus two optional ints between
 * Android components, with Parcelable written by hand. writeToParcel writes the four strings in
 * order, then each nullable int as a 0/1 presence flag followed by its value only when present.
 * Creator reads the fields back in exactly that order, so any change to one method must be
 * mirrored in the other.
 */
package co.belvirex.commondomain.models.filter

import android.os.Parcel
import android.os.Parcelable

data class RelatedCategoryData(
    val originalCategoryName: String? = null,
    val originalCategoryId: String? = null,
    val relatedCategoryName: String? = null,
    val relatedCategoryId: String? = null,
    val prevUpType: Int? = null,
    val position: Int? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalCategoryName)
        parcel.writeString(originalCategoryId)
        parcel.writeString(relatedCategoryName)
        parcel.writeString(relatedCategoryId)

        // Nullable ints are written as a presence flag followed by the value
        parcel.writeInt(prevUpType?.let { 1 } ?: kotlin.run { 0 })
        prevUpType?.let {
            parcel.writeInt(it)
        }
        parcel.writeInt(position?.let { 1 } ?: kotlin.run { 0 })
        position?.let {
            parcel.writeInt(it)
        }
    }

    class Creator : Parcelable.Creator<RelatedCategoryData> {
        override fun createFromParcel(parcel: Parcel): RelatedCategoryData {
            return RelatedCategoryData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                prevUpType = run {
                    // A 0 flag means no value was written for this field, so the second read must
                    // be skipped; for example, prevUpType null and position 5 are written as 0, 1,
                    // 5.
                    if (parcel.readInt() == 0) return@run null
                    parcel.readInt()
                },
                position = run {
                    if (parcel.readInt() == 0) return@run null
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<RelatedCategoryData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedCategoryData> = Creator()
    }
}
