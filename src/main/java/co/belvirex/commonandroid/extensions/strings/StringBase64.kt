package co.belvirex.commonandroid.extensions.strings

import android.util.Base64
import java.nio.charset.Charset

fun String.asBase64(flags: Int = Base64.DEFAULT): String {
    // With default flags the encoder ends its output with a newline, which is removed here; line
    // breaks inside long output remain.
    val base64String = Base64.encodeToString(this.toByteArray(Charset.defaultCharset()), flags)
        .removeSuffix("\n")

    return base64String
}

/**
 * The decoded bytes are read back with the default charset.
 */
val String.fromBase64: String
    get() {
        val base64Decoded = Base64.decode(this, Base64.DEFAULT)

        return String(base64Decoded)
    }

/**
 * [fromBase64] in the call form its callers use.
 */
@JvmName("decodeFromBase64")
fun String.getFromBase64(): String = fromBase64
