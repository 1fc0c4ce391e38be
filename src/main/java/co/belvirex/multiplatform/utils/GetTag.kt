package co.belvirex.multiplatform.utils

/** Same as [TAG], as a function. */
fun Any.getTAG(): String = TAG
