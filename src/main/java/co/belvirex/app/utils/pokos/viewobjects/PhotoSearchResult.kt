/*
 * Carries an image Uri and its list of photo-search products across Parcels by writing the Uri,
 * then a count, then each product inline; the nested Creator reads them back in that exact order.
 */
package co.belvirex.app.utils.pokos.viewobjects

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PhotoSearchResult(
    val imageUri: Uri,
    val products: List<PhotoSearchProduct>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(imageUri, flags)
        // The count tells createFromParcel how many products follow; an empty list writes 0 and
        // reads back as an empty list.
        parcel.writeInt(products.size)
        for (product in products) {
            // Products are written without a class-name header, so they must be read with
            // PhotoSearchProduct.CREATOR directly, not readParcelable.
            product.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<PhotoSearchResult> {
        override fun createFromParcel(parcel: Parcel): PhotoSearchResult {
            val imageUri = parcel.readParcelable<Uri>(PhotoSearchResult::class.java.classLoader)!! // Nullable
            val productsSize = parcel.readInt()
            val productsList = ArrayList<PhotoSearchProduct>(productsSize)
            for (i in 0 until productsSize) {
                productsList.add(PhotoSearchProduct.CREATOR.createFromParcel(parcel))
            }

            return PhotoSearchResult(
                imageUri = imageUri,
                products = productsList
            )
        }

        override fun newArray(size: Int): Array<PhotoSearchResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoSearchResult> = Creator()
    }
}
