/*
 * Generic Gson-decodable envelope whose single result field carries the payload.
 */
package co.belvirex.commondomain.app

import com.google.gson.annotations.Expose

data class ResponseWrapper<T>(
    @Expose
    val result: T
)
