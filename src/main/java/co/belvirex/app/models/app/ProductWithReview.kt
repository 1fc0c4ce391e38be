/*
 * Pairs a Storefront product with its review and makes the pair Parcelable by writing the product
 * as a Serializable, then the review's own fields.
 */
package co.belvirex.app.models.app

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.app.models.ProductReview
import com.shopify.buy3.Storefront
import java.io.Serializable

data class ProductWithReview(
        val product: Storefront.Product,
        val productReview: ProductReview
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The cast throws ClassCastException if the product object is not Serializable.
        out.writeSerializable(product as Serializable)
        productReview.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<ProductWithReview> {
        /**
         * Reads in the order writeToParcel writes: the product first, then the review through its
         * CREATOR. Changing one order without the other breaks the read.
         */
        override fun createFromParcel(parcel: Parcel): ProductWithReview {
            return ProductWithReview(
                    parcel.readSerializable() as Storefront.Product,
                    ProductReview.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductWithReview?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks up Parcelable creators.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductWithReview> = Creator()
    }
}
