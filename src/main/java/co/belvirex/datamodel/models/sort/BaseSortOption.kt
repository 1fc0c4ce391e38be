package co.belvirex.datamodel.models.sort

import android.os.Parcelable

/**
 * A base class to contain the attributes of sort options.
 * All sort options must at least have a sort name.
 * Any class derived from this one overrides getSortName, and writes its values in writeToParcel.
 */
abstract class BaseSortOption : Parcelable {

    /**
     * Private, so subclasses cannot read this value; AlgoliaSortOption keeps its own copy instead.
     */
    private val sortName: String

    constructor(sortName: String) {
        this.sortName = sortName
    }

    open fun getSortName() = sortName
}
