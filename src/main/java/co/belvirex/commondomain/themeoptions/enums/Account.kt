/*
 * Maps a raw text setting onto an account mode, so a missing value still yields a mode.
 */
package co.belvirex.commondomain.themeoptions.enums

enum class Account {
    OPTIONAL,
    DISABLED,
    REQUIRED
    ;

    companion object {
        fun getAccount(value: String?): Account {
            // Matching is case-sensitive; null, "Required" or any unknown text all become
            // OPTIONAL.
            return when (value) {
                "required" -> REQUIRED
                "disabled" -> DISABLED
                "optional" -> OPTIONAL
                else -> OPTIONAL
            }
        }
    }
}
