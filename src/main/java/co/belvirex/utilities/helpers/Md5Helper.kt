package co.belvirex.utilities.helpers

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Helper {
    fun getMD5HashString(s: String): String? {
        return try {
            val hashBytes = getMD5Hash(s) ?: return null
            getHexString(hashBytes).toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Will return a hashed value of the given string
     *
     * @param value string to be hashed
     * @return MD5 bytes
     */
    @Throws(NoSuchAlgorithmException::class)
    private fun getMD5Hash(value: String): ByteArray? {
        val digest = MessageDigest.getInstance("MD5")
        // Kotlin's toByteArray defaults to UTF-8, so non-ASCII input hashes its UTF-8 bytes.
        digest.update(value.toByteArray())
        return digest.digest()
    }

    /**
     * Will return a hex string from bytes
     *
     * @param messageDigest MD5 bytes
     * @return MD5 String
     */
    private fun getHexString(messageDigest: ByteArray): StringBuilder {
        val MD5 = StringBuilder()
        for (i in messageDigest.indices) {
            var h = Integer.toHexString(0xFF and messageDigest[i].toInt())
            // Pads each byte to two digits, so 0x0A gives "0a" and the result is always 32
            // characters.
            while (h.length < 2)
                h = "0$h"
            MD5.append(h)
        }
        return MD5
    }
}
