/*
 * Reads a map entry by key, giving null when it is absent or of another type.
 */
package co.belvirex.utilities.extensions.kotlin

inline fun <reified T> Map<String, Any>.parse(name: String): T? {
    return this[name] as? T
}
