/*
 * Severity levels a toast message can show.
 */
package co.belvirex.commondomain.enums

enum class ToastType {
    SUCCESS,
    WARNING,
    ERROR
}
