// Stand-in for sliding-root-nav's SlidingRootNavBuilder (com.yarolegovich.slidingrootnav, not served here): written
// from the app's builder chain (co.belvirex.app.MainActivity, setupSlidingRootNav). inject() takes the activity's
// content view out of android.R.id.content and puts it, over the menu, in a SlidingRootNavLayout.
package com.yarolegovich.slidingrootnav

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import com.yarolegovich.slidingrootnav.callback.DragStateListener

class SlidingRootNavBuilder(private val activity: Activity) {
    private var menuView: View? = null
    @LayoutRes
    private var menuLayout = 0
    private var toolbar: Toolbar? = null
    private var contentClickableWhenMenuOpened = true
    private var dragDistanceDp = DEFAULT_DRAG_DISTANCE_DP
    /**
     * The scale defaults to 1 here, so the content view is not shrunk unless withRootViewScale is
     * called; the library's builder defaults to 0.65.
     */
    private var rootViewScale = 1f
    /**
     * The elevation defaults to 0 here, so the content view is not lifted unless
     * withRootViewElevation is called; the library's builder defaults to 8 dp.
     */
    private var rootViewElevationDp = 0
    private var rootViewYTranslationDp = 0
    private val dragStateListeners = mutableListOf<DragStateListener>()

    fun withMenuView(view: View): SlidingRootNavBuilder = apply { menuView = view }

    /** Inflated only when no menu view is given. */
    fun withMenuLayout(@LayoutRes layout: Int): SlidingRootNavBuilder = apply { menuLayout = layout }

    fun withToolbarMenuToggle(toolbar: Toolbar): SlidingRootNavBuilder = apply { this.toolbar = toolbar }

    fun withContentClickableWhenMenuOpened(clickable: Boolean): SlidingRootNavBuilder =
        apply { contentClickableWhenMenuOpened = clickable }

    fun withDragDistance(dp: Int): SlidingRootNavBuilder = apply { dragDistanceDp = dp }

    fun withRootViewScale(scale: Float): SlidingRootNavBuilder = apply { rootViewScale = scale }

    fun withRootViewElevation(dp: Int): SlidingRootNavBuilder = apply { rootViewElevationDp = dp }

    fun withRootViewYTranslation(dp: Int): SlidingRootNavBuilder = apply { rootViewYTranslationDp = dp }

    fun addDragStateListener(listener: DragStateListener): SlidingRootNavBuilder =
        apply { dragStateListeners += listener }

    fun inject(): SlidingRootNav {
        val content = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val root = content.getChildAt(0)
        content.removeView(root)
        val menu = menuView ?: LayoutInflater.from(activity).inflate(menuLayout, content, false)
        val density = activity.resources.displayMetrics.density
        val layout = SlidingRootNavLayout(activity).apply {
            contentClickableWhenMenuOpened = this@SlidingRootNavBuilder.contentClickableWhenMenuOpened
            dragDistance = dragDistanceDp * density
            rootScale = rootViewScale
            rootElevation = rootViewElevationDp * density
            rootYTranslation = rootViewYTranslationDp * density
            dragStateListeners += this@SlidingRootNavBuilder.dragStateListeners
        }
        (menu.parent as? ViewGroup)?.removeView(menu)
        layout.addView(menu, FrameLayout.LayoutParams(MATCH, MATCH))
        layout.addView(root, root.layoutParams ?: FrameLayout.LayoutParams(MATCH, MATCH))
        layout.setViews(menu, root)
        content.addView(layout, FrameLayout.LayoutParams(MATCH, MATCH))
        toolbar?.let(layout::attachToolbar)
        return layout
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val DEFAULT_DRAG_DISTANCE_DP = 180
    }
}
