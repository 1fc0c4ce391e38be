/*
 * Models one charge line item that Gson maps from the JSON keys named in @SerializedName, and that
 * can be written to and rebuilt from an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. The image and each nullable
 * Int are preceded by an Int marker (0 for null, 1 for present), while the Strings are written
 * directly.
 */
package co.belvirex.app.models.recharge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ChargeLineItem(
    @SerializedName("images")
    @Expose
    var image: RechargeImage? = null,
    @SerializedName("price")
    @Expose
    var price: String? = null,
    @SerializedName("quantity")
    @Expose
    var quantity: Int? = null,
    @SerializedName("shopify_product_id")
    @Expose
    var shopifyProductId: String? = null,
    @SerializedName("shopify_variant_id")
    @Expose
    var shopifyVariantId: String? = null,
    @SerializedName("subscription_id")
    @Expose
    var subscriptionId: Int? = null,
    @SerializedName("title")
    @Expose
    var title: String? = null,
    @SerializedName("variant_title")
    @Expose
    var variantTitle: String? = null
) : Parcelable
{

    // 0 means the parcel holds no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The marker tells the reader whether nested image data follows, so that a null image is
        // not confused with the next field.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image?.writeToParcel(parcel, flags)
        }
        parcel.writeString(price)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, quantity 3 writes 1 then 3, but null writes only 0, so the reader
            // consumes one Int instead of two.
            parcel.writeInt(quantity!!)
        }
        parcel.writeString(shopifyProductId)
        parcel.writeString(shopifyVariantId)
        if (subscriptionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subscriptionId!!)
        }
        parcel.writeString(title)
        parcel.writeString(variantTitle)

    }

    // The Android framework looks up CREATOR at runtime, so it looks unused to the compiler, and
    // @JvmField exposes it as a static field.
    @Suppress("unused")
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargeLineItem> {
            override fun createFromParcel(parcel: Parcel): ChargeLineItem {
                // if-else need to emulate the writing
                val image = if (parcel.readInt() == 0) {
                    null
                } else {
                    // RechargeImage's own Creator must consume exactly what
                    // RechargeImage.writeToParcel wrote, or every later read is shifted.
                    parcelableCreator<RechargeImage>().createFromParcel(parcel)
                }

                val price = parcel.readString()

                val quantity = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }

                val shopifyProductId = parcel.readString()

                val shopifyVariantId = parcel.readString()

                val subscriptionId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }

                val title = parcel.readString()

                val variantTitle = parcel.readString()

                // The arguments are positional, so they must follow the constructor's parameter
                // order.
                return ChargeLineItem(
                    image, price, quantity, shopifyProductId, shopifyVariantId,
                    subscriptionId, title, variantTitle
                )
            }

            override fun newArray(size: Int): Array<ChargeLineItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
