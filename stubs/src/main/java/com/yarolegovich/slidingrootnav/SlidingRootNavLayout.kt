// Stand-in for sliding-root-nav's SlidingRootNavLayout (com.yarolegovich.slidingrootnav, not served here): written
// from the app's calls (co.belvirex.app.MainActivity). A FrameLayout holding the menu under the activity's root
// view; opening slides the root view aside (translated by the drag distance, scaled, lifted), closing brings it
// back. The toolbar's navigation button toggles the menu. The drag state listeners hear each open/close move
// (start, then end with the new state); there is no finger dragging.
package com.yarolegovich.slidingrootnav

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.animation.doOnEnd
import com.yarolegovich.slidingrootnav.callback.DragStateListener

class SlidingRootNavLayout(context: Context) : FrameLayout(context), SlidingRootNav {
    internal var contentClickableWhenMenuOpened = true
    internal var dragDistance = 0f
    internal var rootScale = 1f
    internal var rootElevation = 0f
    internal var rootYTranslation = 0f
    internal val dragStateListeners = mutableListOf<DragStateListener>()

    private var menuView: View? = null
    private var contentRoot: View? = null
    private var toggle: DrawerArrowDrawable? = null
    private var animator: ValueAnimator? = null
    private var progress = 0f

    override var isMenuOpened: Boolean = false
        private set

    override val layout: SlidingRootNavLayout
        get() = this

    internal fun setViews(menu: View, root: View) {
        menuView = menu
        contentRoot = root
        setProgress(0f)
    }

    internal fun attachToolbar(toolbar: Toolbar) {
        toggle = DrawerArrowDrawable(toolbar.context).also { toolbar.navigationIcon = it }
        toolbar.setNavigationOnClickListener { moveTo(!isMenuOpened, true) }
    }

    override fun closeMenu() = closeMenu(true)

    override fun closeMenu(animated: Boolean) = moveTo(false, animated)

    private fun moveTo(open: Boolean, animated: Boolean) {
        if (open == isMenuOpened) return
        isMenuOpened = open
        val running = animator
        animator = null
        running?.cancel()
        dragStateListeners.forEach { it.onDragStart() }
        val target = if (open) 1f else 0f
        if (!animated) {
            setProgress(target)
            dragStateListeners.forEach { it.onDragEnd(open) }
            return
        }
        val move = ValueAnimator.ofFloat(progress, target).setDuration(ANIMATION_MS)
        move.addUpdateListener { setProgress(it.animatedValue as Float) }
        move.doOnEnd {
            if (animator === move) {
                animator = null
                dragStateListeners.forEach { it.onDragEnd(open) }
            }
        }
        animator = move
        move.start()
    }

    private fun setProgress(value: Float) {
        progress = value
        menuView?.visibility = if (value > 0f) View.VISIBLE else View.INVISIBLE
        contentRoot?.apply {
            pivotX = 0f
            pivotY = height / 2f
            val scale = 1f - (1f - rootScale) * value
            scaleX = scale
            scaleY = scale
            translationX = dragDistance * value
            translationY = rootYTranslation * value
            elevation = rootElevation * value
        }
        toggle?.progress = value
    }

    /** With the menu open and the content not clickable, touches on the content go to this layout. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val root = contentRoot
        if (isMenuOpened && !contentClickableWhenMenuOpened && root != null) {
            val bounds = Rect().also(root::getHitRect)
            if (bounds.contains(ev.x.toInt(), ev.y.toInt())) return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /** A tap on the content while the menu is open closes the menu. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isMenuOpened) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            closeMenu()
            performClick()
        }
        return true
    }

    private companion object {
        const val ANIMATION_MS = 250L
    }
}
