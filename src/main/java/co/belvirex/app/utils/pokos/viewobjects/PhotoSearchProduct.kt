/*
 * Lets a product entry with a label, a pair of doubles and a link travel in Android Parcels;
 * writeToParcel and the nested Creator must handle the three fields in the same order.
 */
package co.belvirex.app.utils.pokos.viewobjects

import android.os.Parcel
import android.os.Parcelable

data class PhotoSearchProduct(
    val label: String,
    val reference: Pair<Double, Double>,
    val productsLink: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        // Kotlin's Pair is Serializable, so it goes through Java serialization and
        // createFromParcel must cast it back unchecked.
        parcel.writeSerializable(reference)
        parcel.writeString(productsLink)
    }

    class Creator : Parcelable.Creator<PhotoSearchProduct> {
        override fun createFromParcel(parcel: Parcel): PhotoSearchProduct {
            @Suppress("UNCHECKED_CAST")
            return PhotoSearchProduct(
                parcel.readString()!!, // label
                parcel.readSerializable() as Pair<Double, Double>, // reference
                parcel.readString()!! // productsLink
            )
        }

        override fun newArray(size: Int): Array<PhotoSearchProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field because Android looks up CREATOR by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoSearchProduct> = Creator()
    }
}
