/*
 * Declares a deprecated one-method contract that reports whether a given URL string is valid.
 */
package co.belvirex.app.utils.helpers

@Deprecated(
    message = "Abstracted to utilities library",
    replaceWith = ReplaceWith(
        "co.belvirex.utilities.helpers.<nameOfThisFile>.<nameOfThisFunction>"
    )
)
interface UrlUtilInterface {
    fun isValidUrl(url: String): Boolean
}
