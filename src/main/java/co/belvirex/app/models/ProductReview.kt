/*
 * Serializes a review summary into an Android Parcel and rebuilds it, writing total and average
 * rating, then the review list as a count followed by each Review's own fields.
 */
package co.belvirex.app.models

import android.os.Parcel
import android.os.Parcelable

data class ProductReview(
    val total: Int,
    val averageRating: Float,
    val reviews: List<Review>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(total)
            writeFloat(averageRating)
            // The count prefix tells createFromParcel how many Review records follow; two reviews
            // write 2, then two records.
            writeInt(reviews.size)
            reviews.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductReview> {
        override fun createFromParcel(parcel: Parcel): ProductReview = with(parcel) {
            ProductReview(
                total = readInt(),
                averageRating = readFloat(),
                reviews = mutableListOf<Review>()
                    .apply {
                        repeat(readInt()) {
                            // Reads must follow writeToParcel's order exactly, or every later
                            // field shifts.
                            add(Review.createFromParcel(this@with))
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<ProductReview?> = arrayOfNulls(size)
    }
}
