/*
 * Implements the utilities library's URL check by passing each string straight to Android's
 * URLUtil.isValidUrl.
 */
package co.belvirex.app.utils.helpers

import android.webkit.URLUtil
import co.belvirex.utilities.helpers.UrlUtilInterface

object UrlUtilWrapper: UrlUtilInterface {
    override fun isValidUrl(url: String): Boolean {
        return URLUtil.isValidUrl(url)
    }
}
