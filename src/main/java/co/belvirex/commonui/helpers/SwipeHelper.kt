/*
 * Turns ItemTouchHelper's left swipe into a partial reveal of buttons instead of a removal. While
 * a row is dragged, its buttons are built once into buttonsBuffer and painted in the exposed
 * strip. When the swipe completes, that row's buttons become the set that receives taps. A touch
 * listener on the RecyclerView sends taps within the swiped row to a GestureDetector and closes
 * the row when a touch lands outside it.
 */
package co.belvirex.commonui.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonui.customviews.SwipeButton

/**
 * Swipe-to-reveal actions on the rows of [recyclerView]: a row swiped to the left shows the
 * [SwipeButton]s that [instantiateSwipeButton] gives for it, each [buttonWidth] pixels wide.
 * A tap on a button runs it; a touch on another row closes the swiped row again.
 */
abstract class SwipeHelper(
    context: Context,
    private val recyclerView: RecyclerView,
    private val buttonWidth: Float
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private var buttons: MutableList<SwipeButton> = mutableListOf()
    /**
     * Buttons built during a drag, keyed by adapter position. The map is emptied on every
     * completed swipe, so each new drag rebuilds them.
     */
    private val buttonsBuffer: MutableMap<Int, MutableList<SwipeButton>> = mutableMapOf()
    private var swipedPosition = RecyclerView.NO_POSITION
    /**
     * The fraction of the row width a swipe must pass. onSwiped recomputes it from the number of
     * buttons.
     */
    private var swipeThreshold = 0.5f

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // firstOrNull stops at the first button whose onClick returns true, so at most one
            // button runs per tap.
            buttons.firstOrNull { it.onClick(e.x, e.y) }
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { _, event ->
        val swipedItem = recyclerView.findViewHolderForAdapterPosition(swipedPosition)?.itemView
            ?: return@OnTouchListener false
        val rect = Rect()
        swipedItem.getGlobalVisibleRect(rect)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
            // Only the row's vertical span is checked. On a row spanning rawY 400 to 500, a touch
            // at 450 goes to the buttons and one at 520 closes the row. The listener returns
            // false, so RecyclerView still handles the event.
            if (rect.top < event.rawY && rect.bottom > event.rawY) {
                gestureDetector.onTouchEvent(event)
            } else {
                recoverSwipedItem()
            }
        }
        false
    }

    init {
        recyclerView.setOnTouchListener(onTouchListener)
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    abstract fun instantiateSwipeButton(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<SwipeButton>)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (swipedPosition != position) {
            recoverSwipedItem()
        }
        swipedPosition = position
        buttons = buttonsBuffer[position] ?: mutableListOf()
        buttonsBuffer.clear()
        // Two buttons of 200 pixels on a 1000-pixel row give 0.5 * 2 * 200 / 1000 = 0.2.
        swipeThreshold = 0.5f * buttons.size * buttonWidth / viewHolder.itemView.width
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = swipeThreshold

    /**
     * Scales ItemTouchHelper's defaults: the escape velocity drops to a tenth, and the velocity
     * threshold is five times larger.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = 0.1f * defaultValue

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = 5.0f * defaultValue

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.adapterPosition
        var translationX = dX
        val itemView = viewHolder.itemView
        // A negative position, meaning the row is no longer in the adapter, is stored and drawing
        // is skipped entirely, including the default translation.
        if (position < 0) {
            swipedPosition = position
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val buffer = buttonsBuffer.getOrPut(position) {
                mutableListOf<SwipeButton>().also { instantiateSwipeButton(viewHolder, it) }
            }
            // Scales the finger offset down to the button strip. With two 200-pixel buttons on a
            // 1000-pixel row, dX -1000 moves the row by -400.
            translationX = dX * buffer.size * buttonWidth / itemView.width
            drawButtons(c, itemView, buffer, position, translationX)
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    private fun drawButtons(c: Canvas, itemView: View, buffer: List<SwipeButton>, position: Int, dX: Float) {
        var right = itemView.right.toFloat()
        // Each button gets an equal share of the revealed width, laid out leftwards from the row's
        // right edge, so the first button in the list is rightmost.
        val width = -1 * dX / buffer.size
        buffer.forEach { button ->
            val left = right - width
            button.onDraw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()), position)
            right = left
        }
    }

    private fun recoverSwipedItem() {
        val position = swipedPosition
        swipedPosition = RecyclerView.NO_POSITION
        if (position >= 0) {
            // Asks the adapter to rebind the row so it is redrawn without the swipe offset.
            recyclerView.adapter?.notifyItemChanged(position)
        }
    }
}
