/*
 * Hashes the string's bytes with SHA-256 and returns 64 lowercase hex characters, two for each
 * byte.
 */
package co.belvirex.commonandroid.extensions.strings

import java.security.MessageDigest

fun String.asSHA256(): String {
    val hex = "%02x"
    val hexArray = MessageDigest.getInstance("SHA-256")
        .digest(toByteArray())
        .joinToString("") { element: Byte -> hex.format(element) }

    return hexArray
}
