/*
 * Provides a Glide cache Key identified by an integer version. Changing the version makes lookups
 * miss entries that were cached under an earlier one.
 */
package co.belvirex.commonui.utils.glide

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide cache signature keyed on an integer version.
 */
data class IntegerVersionSignature(private val currentVersion: Int) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            ByteBuffer.allocate(32).putInt(currentVersion).array()
        )
    }
}
