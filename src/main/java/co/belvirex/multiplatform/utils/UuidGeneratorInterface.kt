/*
 * One-method contract for a source of UUID strings; UuidGenerator implements it.
 */
package co.belvirex.multiplatform.utils

interface UuidGeneratorInterface {
    fun getUUID(): String
}
