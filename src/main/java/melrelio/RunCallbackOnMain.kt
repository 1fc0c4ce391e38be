/*
 * Invokes the optional callback on the caller's context; deleteAllInboxMessages calls it inside
 * withContext(Dispatchers.Main).
 */
package melrelio

internal suspend fun runCallbackOnMain(callback: (() -> Unit)?) = callback?.invoke()
