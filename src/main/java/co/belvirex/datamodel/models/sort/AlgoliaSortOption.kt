package co.belvirex.datamodel.models.sort

import android.os.Parcel
import android.os.Parcelable

/**
 * Handles the custom name for the Algolia sort option, and defers to [BaseSortOption] for the rest.
 */
class AlgoliaSortOption(private val sortName: String) : BaseSortOption(sortName) {

    override fun getSortName(): String = sortName

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written; createFromParcel must read the same fields in the same order.
        out.writeString(sortName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the parcel factory through this companion named CREATOR, so renaming or
     * removing it breaks unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AlgoliaSortOption> {

        override fun createFromParcel(parcel: Parcel): AlgoliaSortOption {
            // The constructor never takes null, so a null here means a mismatched parcel and
            // throws.
            return AlgoliaSortOption(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AlgoliaSortOption?> {
            return arrayOfNulls(size)
        }
    }
}
