/*
 * Bundles the product, variant, collection and tracking values for adding an item to a wishlist,
 * and makes them Parcelable so they can be passed between Android components. writeToParcel and
 * the Parcel constructor must stay in lockstep: CREATOR calls the constructor, which reads the
 * values back in exactly the order they were written.
 */
package co.belvirex.commondomain.pokos

import android.os.Parcel
import android.os.Parcelable
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import java.io.Serializable

/**
 * A wrapper class containing all the parameters needed to add to wishlist.
 */
data class AddToWishlistParameter(
    val product: Storefront.Product,
    val variantId: String? = null,
    val wishlistAddType: WishlistAddType,
    val collectionRawId: String? = null,
    val collectionTitle: String? = null,

    val wishlistCreationSource: WishlistSource? = null,

    val wishlistUpdateSource: WishlistUpdateSource,

    val sourceId: String? = null
) : Parcelable {
    /**
     * Enums are rebuilt from their stored names with valueOf. The int read before WishlistSource
     * is the presence flag that writeToParcel writes, where 0 means null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Storefront.Product,
        parcel.readString(),
        WishlistAddType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else WishlistSource.valueOf(parcel.readString()!!),
        WishlistUpdateSource.valueOf(parcel.readString()!!),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeSerializable(product as Serializable)
        destination.writeString(variantId)
        destination.writeString(wishlistAddType.name)
        destination.writeString(collectionRawId)
        destination.writeString(collectionTitle)
        // A nullable enum can't be written as a name directly, so a 0 or 1 marker comes first and
        // the name is written only when a value is present.
        wishlistCreationSource.apply {
            if (this == null) {
                destination.writeInt(0)
            } else {
                destination.writeInt(1)
                destination.writeString(this.name)
            }
        }
        destination.writeString(wishlistUpdateSource.name)
        destination.writeString(sourceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddToWishlistParameter> {
        override fun createFromParcel(parcel: Parcel): AddToWishlistParameter {
            return AddToWishlistParameter(parcel)
        }

        override fun newArray(size: Int): Array<AddToWishlistParameter?> {
            return arrayOfNulls(size)
        }
    }
}
