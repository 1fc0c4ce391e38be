package co.belvirex.commonuicompose.components

import co.belvirex.commonuicompose.ui.Screen

// Tap on a bottom navigation bar item: reports its screen.
internal class NavigationBelvirexBottomNavigationBarClosure1x1x2(
    private val onClick: (Screen) -> Unit,
    private val screen: Screen
) : () -> Unit {
    override fun invoke() {
        onClick(screen)
    }
}

// Tap on a navigation drawer item: reports its screen.
internal typealias NavigationBelvirexModalSheetContentClosure1x1x1 = NavigationBelvirexBottomNavigationBarClosure1x1x2
