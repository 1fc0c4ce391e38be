package co.belvirex.utilities.extensions.kotlin

/**
 * Get the corresponding enum value to the provided enum name.
 **/

inline fun <reified T : Enum<T>> valueOf(type: String): T? {
    return try {
        // Matching is by exact, case-sensitive name; unknown names give null.
        enumValueOf<T>(type)
    } catch (e: IllegalArgumentException) {
        null
    }
}
