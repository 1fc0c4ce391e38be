package co.belvirex.utilities.extensions.kotlin.strings

import co.belvirex.utilities.extensions.kotlin.orFalse
import java.util.Locale

/**
 * String helpers for joining non-blank values, matching against several candidates, title-casing
 * words and filtering blanks; the nullable receivers treat null as no match.
 */
fun String.Companion.joinIfNotNullOrBlank(params: Array<String?>, separator: String = ", "): String {
    val parsedParams = mutableListOf<String>()
    params.forEach { param ->
        if (param != null && param.isNotBlank()) {
            parsedParams.add(param)
        }
    }
    return parsedParams.joinToString(separator = separator)
}

fun String?.containsAny(values: Array<String>, ignoreCase: Boolean = false): Boolean {
    values.forEach { value ->
        if (this?.contains(other = value, ignoreCase = ignoreCase).orFalse()) {
            return true
        }
    }
    return false
}

fun String?.equalsToAny(values: Array<String?>, ignoreCase: Boolean = false): Boolean {
    values.forEach { value ->
        if (this?.equals(other = value, ignoreCase = ignoreCase).orFalse()) {
            return true
        }
    }
    return false
}

fun String.capitalizeWords(): String {
    // Lowercasing first means only each word's first character ends up upper case, e.g. "hELLO
    // wORLD" becomes "Hello World"; consecutive spaces yield empty words that are kept as is.
    return this
        .lowercase(Locale.ROOT)
        .split(" ")
        .joinToString(" ") { word ->
            if (word.isNotEmpty()) {
                word.replaceFirstChar {firstChar ->
                    if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault())
                    else firstChar.toString()
                }
            } else word // Return word unchanged if empty
        }
}

fun String?.getIfNotBlank(): String? {
    return takeIf {
        this?.isNotBlank().orFalse()
    }
}
