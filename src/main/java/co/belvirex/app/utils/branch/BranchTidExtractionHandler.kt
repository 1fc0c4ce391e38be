/*
 * Reads a case-insensitive "tid" query parameter from a deep-link Uri and, when it has a non-empty
 * value, logs a Branch "User_Deeplinked" custom event that carries that value.
 * extractTidAndPostDeepLinkEvent checks for a Branch instance and calls hasTidQueryParam before
 * reading the value. It then passes the value to postUserDeeplinkEvent.
 */
package co.belvirex.app.utils.branch

import android.content.Context
import android.net.Uri
import io.branch.referral.util.BranchEvent
import javax.inject.Inject

class BranchTidExtractionHandler @Inject constructor(
    private val context: Context,
    private val branchIntegrationHelper: BranchIntegrationHelper
){

    fun extractTidAndPostDeepLinkEvent(uri: Uri?) {
        // Returns without logging when Branch has no instance, the Uri is null, or no parameter is
        // named tid in any casing. The uri == null test also smart-casts uri to non-null for the
        // chain below.
        if (branchIntegrationHelper.getInstance() == null || !hasTidQueryParam(uri) || uri == null) {
            return
        }

        // The parameter name is looked up again with its real casing because getQueryParameter
        // matches names exactly. For "?TID=42" the name found is "TID" and the value is "42",
        // while "?tid=" posts nothing.
        uri.queryParameterNames
            .firstOrNull { it.equals(TID_KEY, ignoreCase = true) }
            .orEmpty()
            .takeIf(String::isNotEmpty)
            ?.let { tidQueryParameter ->
                uri.getQueryParameter(tidQueryParameter).orEmpty()
            }
            ?.takeIf(String::isNotEmpty)
            ?.let { tid ->
                postUserDeeplinkEvent(tid)
            }
    }

    private fun hasTidQueryParam(uri: Uri?) =
        uri != null &&
                uri.toString().isNotEmpty() &&
                uri.queryParameterNames.firstOrNull { it.equals(TID_KEY, ignoreCase = true) }
                    .orEmpty()
                    .isNotEmpty()

    private fun postUserDeeplinkEvent(tid: String) {
        // The tid goes into the event's custom data under "tid_query_param", with the alias "TID
        // Query Parameter".
        BranchEvent(USER_DEEPLINK_EVENT).addCustomDataProperty(TID_QUERY_PARAM, tid)
            .setCustomerEventAlias(TID_QUERY_ALIAS)
            .logEvent(context)
    }

    companion object {
        private const val USER_DEEPLINK_EVENT = "User_Deeplinked"
        private const val TID_QUERY_PARAM = "tid_query_param"
        private const val TID_QUERY_ALIAS = "TID Query Parameter"
        const val TID_KEY = "tid"
    }
}
