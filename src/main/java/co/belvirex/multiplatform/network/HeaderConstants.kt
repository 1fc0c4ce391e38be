package co.belvirex.multiplatform.network

/**
 * Central location for HTTP header names used by the network layer.
 */
object HeaderConstants {
    /** Standard Authorization header. */
    const val AUTHORIZATION = "Authorization"
    /** Origin header. */
    const val ORIGIN = "Origin"
}
