/*
 * Splits name on spaces. The first piece becomes firstName and the rest, rejoined with spaces,
 * becomes lastName, so "Ann Lee Ray" gives "Ann" and "Lee Ray".
 */
package co.belvirex.commondomain.models

class FullName(val name: String) {

    private val names = name.split(" ").map { it.trim() }

    val hasLastName = names.size > 1

    val firstName = names.firstOrNull()

    val lastName = if (hasLastName) {
        names.subList(1, names.size).joinToString(" ")
    } else null
}
