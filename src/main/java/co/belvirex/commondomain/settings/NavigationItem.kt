/*
 * A navigation tree node that is loaded from JSON and passed between Android components as a
 * Parcelable; each item may nest child items of the same type. writeToParcel and the Parcel
 * constructor must handle fields in the same order, and CREATOR rebuilds the children recursively.
 */
package co.belvirex.commondomain.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NavigationItem(
    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("image")
    @Expose
    var imageUrl: String? = null,

    @SerializedName("collectionId")
    @Expose
    var collectionId: Long? = null,

    @SerializedName("items")
    @Expose
    var subItems: List<NavigationItem>? = null,

    @SerializedName("isTitleHidden")
    @Expose
    var isTitleHidden: Boolean? = null,
) : Parcelable {
    val showTitle: Boolean
        get() = isTitleHidden != true

    /**
     * Falls back to the first child's collectionId, then to 0; for example, a null own id with
     * children [7, 9] gives 7.
     */
    val itemId: Long
        get() = collectionId ?: subItems?.firstOrNull()?.collectionId ?: 0

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        imageUrl = parcel.readString()
        // readValue keeps a null id distinct from 0, matching writeValue in writeToParcel.
        collectionId = parcel.readValue(Long::class.java.classLoader) as? Long
        subItems = parcel.createTypedArrayList(CREATOR)
    }

    /**
     * This four-argument constructor leaves isTitleHidden null, so showTitle is true.
     */
    constructor(
        title: String?,
        imageUrl: String?,
        collectionId: Long?,
        subItems: List<NavigationItem>?
    ) : this() {
        this.title = title
        this.imageUrl = imageUrl
        this.collectionId = collectionId
        this.subItems = subItems
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeValue(collectionId)
        parcel.writeTypedList(subItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavigationItem> {
        override fun createFromParcel(parcel: Parcel): NavigationItem {
            return NavigationItem(parcel)
        }

        override fun newArray(size: Int): Array<NavigationItem?> {
            return arrayOfNulls(size)
        }
    }
}
