/*
 * Extension that treats a null Boolean as false: null.orFalse() is false.
 */
package co.belvirex.multiplatform.utils

fun Boolean?.orFalse(): Boolean = this ?: false
