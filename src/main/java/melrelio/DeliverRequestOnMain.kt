/*
 * Hands a loaded request and its row id to the optional callback, if there is one.
 */
package melrelio

import com.cordial.feature.inboxmessage.melrelio.model.MelreLioRequest

internal suspend fun deliverRequestOnMain(
    callback: ((MelreLioRequest?, Int?) -> Unit)?,
    request: MelreLioRequest?,
    id: Int
) = callback?.invoke(request, id)
