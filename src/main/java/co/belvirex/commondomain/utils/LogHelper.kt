package co.belvirex.commondomain.utils

import android.util.Log
import co.belvirex.utilities.LogHelperInterface

/**
 * Writes the app's log lines to logcat. [TAG] / [getTAG] name the caller by its class.
 */
object LogHelper : LogHelperInterface {

    val Any.TAG: String
        @JvmName("tagOf") get() = getTAG(this)

    fun getTAG(any: Any): String = any.javaClass.simpleName.ifEmpty { any.javaClass.name }

    override fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun logInfo(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun logWarning(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun logError(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message.orEmpty(), throwable)
    }
}
