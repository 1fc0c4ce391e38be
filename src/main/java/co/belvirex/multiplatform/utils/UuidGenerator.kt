/*
 * Produces random version-4 UUID strings from java.util.UUID for UuidGeneratorInterface.
 */
package co.belvirex.multiplatform.utils

import java.util.UUID

class UuidGenerator : UuidGeneratorInterface {
    override fun getUUID(): String = UUID.randomUUID().toString()
}
