/*
 * Levels of an app update prompt: required, recommended or none.
 */
package co.belvirex.app.utils.enums

enum class GoogleAppUpdateType {
    REQUIRED,
    RECOMMENDED,
    NONE
}
