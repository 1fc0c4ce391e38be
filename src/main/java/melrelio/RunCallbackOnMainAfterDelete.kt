/*
 * Invokes the optional callback if it is non-null; melreLioById calls it on Main after its delete.
 */
package melrelio

internal suspend fun runCallbackOnMainAfterDelete(callback: (() -> Unit)?) = callback?.invoke()
