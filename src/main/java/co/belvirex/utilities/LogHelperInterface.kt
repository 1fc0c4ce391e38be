/*
 * Declares debug, info, warning and error logging by tag; only error takes an optional throwable.
 */
package co.belvirex.utilities

/**
 * Interface for log operations
 *
 */
interface LogHelperInterface {
    fun logDebug(tag: String, message: String)
    fun logInfo(tag: String, message: String)
    fun logWarning(tag: String, message: String)
    fun logError(tag: String, message: String?, throwable: Throwable? = null)
}
