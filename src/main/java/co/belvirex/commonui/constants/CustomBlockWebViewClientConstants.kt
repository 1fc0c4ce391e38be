package co.belvirex.commonui.constants

/**
 * CustomBlockWebViewClientConstants is the class that contains all constants needed for handling url.
 */
object CustomBlockWebViewClientConstants {

    /**
     * Lowercase literal strings; any edit must still match the URLs they are used to read.
     */
    const val HTTPS = "https"
    const val COUNTRY = "country"
    const val LANGUAGE = "lang"

}
