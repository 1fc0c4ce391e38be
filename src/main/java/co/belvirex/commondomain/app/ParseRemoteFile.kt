/*
 * Gson-decodable holder for a remote file's URL, which may be null.
 */
package co.belvirex.commondomain.app

import com.google.gson.annotations.Expose

data class ParseRemoteFile(
    @Expose
    val url: String?
)
