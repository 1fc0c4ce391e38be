/*
 * Holds one product review and moves it through an Android Parcel; writeToParcel and
 * createFromParcel use the same field order, so ProductReview can embed reviews in its own parcel.
 */
package co.belvirex.app.models

import android.os.Parcel
import android.os.Parcelable

data class Review(
    val title: String,
    val user: String,
    val content: String,
    val score: Float,
    val verifiedBuyer: Boolean = false,
    val email: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(user)
            writeString(content)
            writeFloat(score)
            // The boolean is stored as an int, and any nonzero value reads back as true.
            writeInt(if (verifiedBuyer) 1 else 0)
            writeString(email)
        }
    }

    companion object CREATOR : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review = with(parcel) {
            Review(
                title = readString()!!,
                user = readString()!!,
                content = readString()!!,
                score = readFloat(),
                verifiedBuyer = readInt() != 0,
                email = readString()
            )
        }

        override fun newArray(size: Int): Array<Review?> = arrayOfNulls(size)
    }
}
