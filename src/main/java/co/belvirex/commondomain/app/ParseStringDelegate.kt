package co.belvirex.commondomain.app

import com.parse.ParseObject
import kotlin.reflect.KProperty

/**
 * Backs a String property with the ParseObject field named [propertyName],
 * or with the property's own name when none is given.
 */
class ParseStringDelegate(private val propertyName: String? = null) {
    /**
     * Reads are not cached, so every access sees the current field value, including writes made
     * through setValue.
     */
    operator fun getValue(thisRef: ParseObject, property: KProperty<*>): String? {
        return thisRef.getString(propertyName ?: property.name)
    }

    /**
     * The field name is the property's own name unless propertyName is given, the same rule
     * getValue uses.
     */
    operator fun setValue(thisRef: ParseObject, property: KProperty<*>, value: String?) {
        thisRef.put(propertyName ?: property.name, value)
    }
}
