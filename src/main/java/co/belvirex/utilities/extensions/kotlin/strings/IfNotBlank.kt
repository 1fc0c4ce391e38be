package co.belvirex.utilities.extensions.kotlin.strings

/** This string, or null when it is null or blank. */
val String?.ifNotBlank: String?
    get() = takeUnless { it.isNullOrBlank() }
