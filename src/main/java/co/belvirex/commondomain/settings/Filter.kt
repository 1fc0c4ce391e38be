/*
 * Holds one filter option read from JSON and passes it between Android components as a Parcelable.
 * writeToParcel and createFromParcel must keep the same field order: title, image, tag, amount
 * flag and value, min, max, selection, then collectionId.
 */
package co.belvirex.commondomain.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Filter(
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("image")
    val image: String?,
    @Expose
    @SerializedName("tag")
    val tag: String,
    val amount: Int? = null,
    val min: String? = null,
    val max: String? = null,
    var isSelected: Boolean = false,
    /** Id of the collection for this filter item. */
    val collectionId: String? = null
) : Parcelable {

    /**
     * Parcel has no nullable int, so amount is written as a flag (0 for null, 1 for set) and then
     * the value only when set. For example, amount 5 writes 1 then 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(tag)
        // Presence flag followed by the value when amount is set
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
        parcel.writeString(min)
        parcel.writeString(max)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(collectionId)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the CREATOR companion to rebuild instances, and FilterCategory calls it
     * directly for nested items.
     */
    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            // Title and tag are read with !!, so a null string in either position throws. Any
            // nonzero selection int reads as true.
            return Filter(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
