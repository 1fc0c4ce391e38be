/*
 * Bundles a product list, related categories and an optional redirect string so they can travel
 * through an Android Parcel. writeToParcel writes each list as a count followed by its items,
 * products as Serializable and categories through their own writeToParcel, then the redirect.
 * Creator reads the fields back in that exact order, so any change to one side must be mirrored on
 * the other.
 */
package co.belvirex.commondomain.models

import android.os.Parcel
import android.os.Parcelable
import com.shopify.buy3.Storefront
import java.util.ArrayList

data class ProductsAndRelatedCategories(
    val products: List<Storefront.Product> = emptyList(),
    val relatedCategories: List<RelatedCategory> = emptyList(),
    val redirect: String? = null
) : Parcelable {

    class Creator : Parcelable.Creator<ProductsAndRelatedCategories> {

        override fun createFromParcel(parcel: Parcel): ProductsAndRelatedCategories {
            val productSize = parcel.readInt()
            val products = ArrayList<Storefront.Product>(productSize)
            (0 until productSize).forEach {
                // The cast holds only if each entry was written as a Storefront.Product; any other
                // serialized type throws ClassCastException here.
                products.add(parcel.readSerializable() as Storefront.Product)
            }
            val categorySize = parcel.readInt()
            val categories = ArrayList<RelatedCategory>(categorySize)
            (0 until categorySize).forEach {
                // Each category consumes exactly three strings from the parcel, leaving the
                // position on the next category or the redirect.
                categories.add(RelatedCategory.CREATOR.createFromParcel(parcel))
            }
            return ProductsAndRelatedCategories(
                products = products,
                relatedCategories = categories,
                redirect = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductsAndRelatedCategories?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(products.size)
        products.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeInt(relatedCategories.size)
        relatedCategories.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(redirect)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductsAndRelatedCategories> = Creator()
    }
}
