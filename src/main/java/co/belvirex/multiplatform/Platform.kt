/*
 * Defines what a platform reports; getPlatform always returns a new AndroidPlatform.
 */
package co.belvirex.multiplatform

interface Platform {

    val name: String

    val language: String

    val country: String
}

fun getPlatform(): Platform = AndroidPlatform()
