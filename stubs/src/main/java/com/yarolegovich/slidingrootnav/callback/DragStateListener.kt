// Stand-in for sliding-root-nav's drag state callback (com.yarolegovich.slidingrootnav.callback, not served here):
// written from the app's use (co.belvirex.app.MainActivity, setupSlidingRootNav).
package com.yarolegovich.slidingrootnav.callback

interface DragStateListener {
    fun onDragStart()
    fun onDragEnd(isMenuOpened: Boolean)
}
