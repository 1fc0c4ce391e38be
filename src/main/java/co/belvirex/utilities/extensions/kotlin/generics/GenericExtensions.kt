package co.belvirex.utilities.extensions.kotlin.generics

/**
 * Checks if this value is equal to any vararg item.
 */
inline fun <T> T.equalsToAny(vararg values: T): Boolean {
    // Uses ==, so items match by equals() and a null item matches a null receiver. No items gives
    // false.
    for (value in values) {
        if (value == this) return true
    }
    return false
}

/**
 * Runs [block] with the values when none of them is null, else returns null.
 */
inline fun <T1 : Any, T2 : Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? =
    if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? =
    if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null

/**
 * The null checks run before block, so block never starts when an argument is null.
 */
suspend fun <T1 : Any, T2 : Any, R> suspendingSafeLet(p1: T1?, p2: T2?, block: suspend (T1, T2) -> R?): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

suspend fun <T1 : Any, T2 : Any, T3 : Any, R> suspendingSafeLet(p1: T1?, p2: T2?, p3: T3?, block: suspend (T1, T2, T3) -> R?): R? =
    if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

suspend fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> suspendingSafeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: suspend (T1, T2, T3, T4) -> R?): R? =
    if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null

/**
 * Runs [block] with this value and [other] when neither is null; returns its result, else null.
 */
@JvmName("safeLetWith")
inline fun <T1 : Any, T2 : Any, R : Any> T1?.safeLet(other: T2?, block: (T1, T2) -> R?): R? {
    // A null result from block cannot be told apart from a null argument.
    return if (this != null && other != null) block(this, other) else null
}
