/*
 * Carries photo search data across Parcel boundaries: either an image URL, or a search result with
 * an optional product view source. Each subclass writes its fields to the Parcel in a fixed order,
 * and its CREATOR reads them back in that same order, so the writer and the reader must change
 * together.
 */
package co.belvirex.app.utils.sealeds

import android.os.Parcel
import android.os.Parcelable

import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchResult

import com.belvirex.tracker.events.ProductViewSource

sealed class PhotoSearchData : Parcelable {

    class ImageUrl(val imageUrl: String) : PhotoSearchData(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The reader asserts this string is non-null, which matches the non-null field.
            dest.writeString(imageUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ImageUrl> = object : Parcelable.Creator<ImageUrl> {
                override fun createFromParcel(source: Parcel) =
                    ImageUrl(source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<ImageUrl?>(size)
            }
        }
    }

    class PhotoResults(
        val photoSearchResult: PhotoSearchResult,
        val source: ProductViewSource?
    ) : PhotoSearchData(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                photoSearchResult.writeToParcel(this, flags)
                // A 0 or 1 flag comes before the source so that null survives the round trip; a 1
                // is followed by the enum name.
                if(source == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(source.name)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PhotoResults> = object : Parcelable.Creator<PhotoResults> {
                override fun createFromParcel(source: Parcel): PhotoResults {
                    return PhotoResults(
                        photoSearchResult = PhotoSearchResult.CREATOR.createFromParcel(source),
                        source = if(source.readInt() == 0)
                            null
                        else
                            ProductViewSource.valueOf(source.readString()!!)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<PhotoResults?>(size)
            }
        }
    }
}
