/*
 * Derives the toolbar title and cart visibility from the current route, computed once each time an
 * instance is built.
 */
package co.belvirex.app.models.dashboard.pokos

data class MainToolBarState(
    val currentRoute: String? = "home",
    val topEndLogoutVisible: Boolean = false,
    val topStartTitle: String? = null,
) {
    val toolbarTitle = when {
        // The home route blanks the title even when topStartTitle is set.
        currentRoute == "home" || topStartTitle == null -> ""
        else -> topStartTitle
    }

    val showEndCart = when (currentRoute) {
        "home" -> true
        "collections" -> true
        else -> false
    }
}
