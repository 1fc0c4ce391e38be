/*
 * Declares a suspending cart note update that takes the note text.
 */
package co.belvirex.commondomain.interfaces

interface UpdateCartNoteUseCaseInterface {
    suspend operator fun invoke(note: String)
}
