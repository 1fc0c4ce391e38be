/*
 * Lets a wishlist-removal request travel in a Parcel by writing and reading its four fields by
 * hand. writeToParcel and createFromParcel must keep the same field order: product, variant id,
 * update source, source id.
 */
package co.belvirex.commondomain.pokos

import android.os.Parcel
import android.os.Parcelable
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.WishlistUpdateSource
import java.io.Serializable

data class RemoveFromWishlistParameter(
    val product: Storefront.Product,
    val variantId: String? = null,
    val wishlistUpdateSource: WishlistUpdateSource,
    val sourceId: String? = null
) : Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(product as Serializable)
        parcel.writeString(variantId)
        // Written as the enum name so that createFromParcel can rebuild it with valueOf.
        parcel.writeString(wishlistUpdateSource.name)
        parcel.writeString(sourceId)
    }

    companion object CREATOR : Parcelable.Creator<RemoveFromWishlistParameter> {
        /**
         * Reads the fields in the exact order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) =
            RemoveFromWishlistParameter(
                parcel.readSerializable() as Storefront.Product,
                parcel.readString(),
                WishlistUpdateSource.valueOf(parcel.readString()!!),
                parcel.readString(),
            )


        override fun newArray(size: Int): Array<RemoveFromWishlistParameter?> {
            return arrayOfNulls(size)
        }
    }
}
