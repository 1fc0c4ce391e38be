/*
 * Computes an HMAC-SHA256 of UTF-8 data under a UTF-8 key and returns it as 64 lowercase hex
 * characters; any exception yields null. bytesToHex writes uppercase digits, which encode then
 * lowercases.
 */
package co.belvirex.utilities.helpers

import java.nio.charset.Charset
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacSHA256Helper {
    private const val HEX_ARRAY = "0123456789ABCDEF"
    private const val algorithmName = "HmacSHA256"
    private const val charsetName = "UTF-8"

    fun encode(key: String, data: String): String? {
        return try {
            val signingKey = SecretKeySpec(key.toByteArray(Charset.forName(charsetName)), algorithmName)
            val mac: Mac = Mac.getInstance(algorithmName)
            mac.init(signingKey)
            val hash = mac.doFinal(data.toByteArray(Charset.forName(charsetName)))
            bytesToHex(hash).toLowerCase(Locale.getDefault())
        } catch (e: Exception) {
            null
        }

    }

    private fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking with 0xFF turns a negative byte like -1 into 255, so v.ushr(4) is 15 and
            // indexes F instead of going out of range.
            val v = (bytes[i].toInt() and 0xFF)
            hexChars[i * 2] = HEX_ARRAY[v.ushr(4)]
            hexChars[i * 2 + 1] = HEX_ARRAY[v and 0x0F]
        }
        return String(hexChars)
    }
}
