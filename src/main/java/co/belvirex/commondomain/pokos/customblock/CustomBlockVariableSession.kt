package co.belvirex.commondomain.pokos.customblock

/**
 * POKO for defining the session.
 *
 * @property id The id of the session.
 */
data class CustomBlockVariableSession(
    val id: String?
) {
    /**
     * The key is a compile-time constant, so it is usable in annotations and `when` branches.
     */
    companion object {
        const val SESSION_KEY = "session"
    }
}
