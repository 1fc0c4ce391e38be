/*
 * Guards putting a Serializable into an intent by estimating the size of the resulting extras.
 * Existing extras are measured as a parcel and the new value by Java serialization, and their sum
 * is compared with a fixed cap. Over the cap the value is not stored and the optional error
 * callback runs instead.
 */
package co.belvirex.commonandroid

import android.content.Intent
import android.os.Bundle
import android.os.Parcel

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable

// Upper bound in bytes for the extras of an intent (a third of 1 MiB).
private const val EXTRA_MAX_SIZE = (1 shl 20) / 3

/**
 * Returns null both when the extra is absent and when it is not a T.
 */
inline fun <reified T : Serializable> Intent.getExtra(name: String) =
getSerializableExtra(name) as? T

/**
 * Null counts as 0 bytes; otherwise the result is the length of the full object-stream encoding,
 * stream header included.
 */
private fun getSerializableSizeInBytes(obj: Serializable?): Int {
    if (obj == null) return 0
    val byteArrayOS = ByteArrayOutputStream()
    val objectOS = ObjectOutputStream(byteArrayOS)
    objectOS.writeObject(obj)
    objectOS.flush()
    objectOS.close()
    return byteArrayOS.toByteArray().size
}

/**
 * Writes the bundle into a pooled parcel only to read its data size, then recycles the parcel.
 */
private fun getBundleSizeInBytes(bundle: Bundle?): Int {
    if (bundle == null) return 0
    val parcel = Parcel.obtain()
    parcel.writeValue(bundle)
    val size = parcel.dataSize()
    parcel.recycle()
    return size
}

fun Intent.safePutSerializable(name: String, value: Serializable?, onError: (() -> Unit)?) {
    // The cap is 1048576 / 3 = 349525 bytes, so 300000 existing plus 60000 new exceeds it. A null
    // value adds 0 and is stored whenever the existing extras fit; with a null onError an oversize
    // value is dropped silently.
    if (getBundleSizeInBytes(extras) + getSerializableSizeInBytes(value) > EXTRA_MAX_SIZE) {
        onError?.invoke()
    } else {
        putExtra(name, value)
    }
}
