/*
 * Defines a recharge charge record that Gson fills from snake_case JSON and that Android can pass
 * between components as a Parcelable. The private Parcel constructor and writeToParcel must read
 * and write the same fields in the same order. Nullable numbers, Booleans and enums carry a
 * presence flag; strings do not. Line items are nested by writing a count followed by each item's
 * own parcel form. The static CREATOR hands parcels back to the private constructor.
 */
package co.belvirex.app.models.recharge

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.app.utils.enums.recharge.ChargeStatus
import co.belvirex.app.utils.enums.recharge.ChargeType
import co.belvirex.utilities.extensions.kotlin.strings.rechargeToUserFriendlyDateFormat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, except lineItems, which defaults to an empty list, so a JSON
 * object that lacks a key leaves that property at its default.
 */
data class Charge(
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    @SerializedName("address_id")
    @Expose
    var addressId: Int? = null,
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,
    @SerializedName("customer_hash")
    @Expose
    var customerHash: String? = null,
    @SerializedName("customer_id")
    @Expose
    var customerId: Int? = null,
    @SerializedName("email")
    @Expose
    var email: String? = null,
    @SerializedName("first_name")
    @Expose
    var firstName: String? = null,
    @SerializedName("has_uncommited_changes")
    @Expose
    var hasUncommitedChanges: Boolean? = null,
    @SerializedName("last_name")
    @Expose
    var lastName: String? = null,
    @SerializedName("line_items")
    @Expose
    var lineItems: List<ChargeLineItem> = emptyList(),
    @SerializedName("note")
    @Expose
    var note: String? = null,
    @SerializedName("processor_name")
    @Expose
    var processorName: String? = null,
    @SerializedName("scheduled_at")
    @Expose
    var scheduledAt: String? = null,
    @SerializedName("shipments_count")
    @Expose
    var shipmentsCount: Int? = null,
    @SerializedName("shopify_order_id")
    @Expose
    var shopifyOrderID: String? = null,
    @SerializedName("status")
    @Expose
    var status: ChargeStatus? = null,
    @SerializedName("subtotal_price")
    @Expose
    var subtotal: String? = null,
    @SerializedName("tags")
    @Expose
    var tags: String? = null,
    @SerializedName("total_discounts")
    @Expose
    var totalDiscounts: String? = null,
    @SerializedName("total_line_items_price")
    @Expose
    var totalLineItemsPrice: String? = null,
    @SerializedName("total_price")
    @Expose
    var totalPrice: String? = null,
    @SerializedName("transaction_id")
    @Expose
    var transactionID: String? = null,
    @SerializedName("type")
    @Expose
    var type: ChargeType? = null,
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
) : Parcelable
{
    // Convenience function to get a user friendly date format
    fun userFriendlyScheduledDate(): String? = scheduledAt?.rechargeToUserFriendlyDateFormat()

    // Nullable values are preceded by a 0/1 presence flag
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt().let { size ->
            // Read the number of items in the parcel
            ArrayList<ChargeLineItem>(size).apply {
                // The count read just before sets how many items follow, and each item is rebuilt
                // by ChargeLineItem's own creator in the written order; with a size of 2,
                // createFromParcel runs twice and the next field is read only after both items.
                repeat(size) {
                    add(ChargeLineItem.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ChargeStatus.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ChargeType.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    // Each value here must match, in position and type, what the private constructor reads;
    // writing one field out of order shifts every later read. For example, an id of null writes
    // only 0, while an id of 7 writes 1 and then 7, and the reader consumes the flag before
    // deciding whether to read the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val addressId = this.addressId
        if (addressId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addressId)
        }
        // writeString records null on its own, so string fields need no presence flag and
        // readString gives the null back.
        parcel.writeString(createdAt)
        parcel.writeString(customerHash)
        val customerId = this.customerId
        if (customerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customerId)
        }
        parcel.writeString(email)
        parcel.writeString(firstName)
        val hasUncommitedChanges = this.hasUncommitedChanges
        if (hasUncommitedChanges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after its presence flag, and the reader turns it
            // back with readInt() != 0, so false writes 1 then 0 and true writes 1 then 1.
            parcel.writeInt(if (hasUncommitedChanges) 1 else 0)
        }
        parcel.writeString(lastName)
        // Write the number of items in the list
        parcel.writeInt(lineItems.size)
        // Each item writes itself with the same flags, directly after the count, so the reading
        // loop finds the items in list order.
        lineItems.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(note)
        parcel.writeString(processorName)
        parcel.writeString(scheduledAt)
        val shipmentsCount = this.shipmentsCount
        if (shipmentsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shipmentsCount)
        }
        parcel.writeString(shopifyOrderID)
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name, and the reader rebuilds it with valueOf,
            // which throws if the name matches no ChargeStatus constant.
            parcel.writeString(status.name)
        }
        parcel.writeString(subtotal)
        parcel.writeString(tags)
        parcel.writeString(totalDiscounts)
        parcel.writeString(totalLineItemsPrice)
        parcel.writeString(totalPrice)
        parcel.writeString(transactionID)
        val type = this.type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Same name-based scheme as status, read back through ChargeType.valueOf.
            parcel.writeString(type.name)
        }
        parcel.writeString(updatedAt)
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Turns a parcel back into a Charge through the private constructor; newArray returns a
    // null-filled array of the requested size.
    class Creator : Parcelable.Creator<Charge> {
        override fun createFromParcel(parcel: Parcel): Charge {
            return Charge(parcel)
        }

        override fun newArray(size: Int): Array<Charge?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Charge> = Creator()
    }
}
