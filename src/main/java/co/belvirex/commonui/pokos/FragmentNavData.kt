/*
 * Carries one destination string as a Parcelable, writing and reading that single string in
 * matching order.
 */
package co.belvirex.commonui.pokos

import android.os.Parcel
import android.os.Parcelable

data class FragmentNavData(
    val destination: String,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<FragmentNavData> {
        override fun createFromParcel(parcel: Parcel): FragmentNavData {
            // The non-null assertion relies on writeToParcel having written the non-null
            // destination.
            return FragmentNavData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FragmentNavData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destination)
    }

    override fun describeContents(): Int {
        return 0
    }
}
