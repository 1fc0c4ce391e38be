/*
 * Immutable value pairing an option's display title with an optional integer icon.
 */
package co.belvirex.app.models.dashboard.pokos

data class AppSwitcherSpinnerOption(
    val title: String,
    val icon: Int?
)
