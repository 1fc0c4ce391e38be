package co.belvirex.multiplatform.utils

/**
 * Log tag of the receiver: its class name, or the enclosing class name for a companion object.
 */
val Any.TAG: String
    get() {
        val jClass = this::class.java
        return if (jClass.simpleName == "Companion") jClass.enclosingClass?.simpleName ?: jClass.simpleName
        else jClass.simpleName
    }
