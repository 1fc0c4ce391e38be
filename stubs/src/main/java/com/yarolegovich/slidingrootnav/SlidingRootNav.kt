// Stand-in for sliding-root-nav's SlidingRootNav (com.yarolegovich.slidingrootnav, not served here): written from
// the app's calls (co.belvirex.app.MainActivity).
package com.yarolegovich.slidingrootnav

interface SlidingRootNav {
    val isMenuOpened: Boolean
    val layout: SlidingRootNavLayout

    fun closeMenu()
    fun closeMenu(animated: Boolean)
}
