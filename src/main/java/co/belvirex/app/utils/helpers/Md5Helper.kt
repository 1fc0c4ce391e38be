/*
 * Turns a string into its MD5 digest as a lowercase 32-character hex string, or null when no MD5
 * algorithm is available.
 */
package co.belvirex.app.utils.helpers

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Deprecated("Abstracted to utilities library", ReplaceWith("co.belvirex.utilities.helpers.<nameOfThisFile>"))
object Md5Helper {

    fun getMD5HashString(s: String): String? {
        return try {
            // Create MD5 Hash
            val md5Hash = getMD5Hash(s)
            md5Hash ?: return null

            // Create Hex String
            getHexString(md5Hash).toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun getMD5Hash(value: String): ByteArray {
        val md = MessageDigest.getInstance("MD5")
        // Kotlin's toByteArray uses UTF-8, so the same text always hashes the same way.
        md.update(value.toByteArray())
        return md.digest()
    }

    private fun getHexString(messageDigest: ByteArray): StringBuilder {
        val hexString = StringBuilder()
        for (aMessageDigest in messageDigest) {
            // Masking with 0xFF maps the signed byte to 0..255, so byte -1 gives ff rather than
            // ffffffff. The loop then pads single digits, so 10 becomes 0a.
            var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
            while (h.length < 2) {
                h = "0$h"
            }
            hexString.append(h)
        }
        return hexString
    }
}
