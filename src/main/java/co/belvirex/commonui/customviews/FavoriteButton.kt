/*
 * Keeps one checked flag and derives the heart's tint from it: checked shows favoriteColor,
 * unchecked shows iconColor. Both colours start black until setColors is called. setChecked,
 * whether from code or through toggle, only changes the flag and the tint; only the click handler
 * notifies the listener.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Checkable
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import co.belvirex.commonui.R
import co.belvirex.commonui.listeners.FavoriteButtonListener

/**
 * Heart toggle of a product: a click flips the state and reports the new state to the listener.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    @ColorInt
    private var favoriteColor: Int = Color.BLACK

    @ColorInt
    private var iconColor: Int = Color.BLACK

    private var listener: FavoriteButtonListener? = null

    init {
        setImageResource(R.drawable.ic_favorite_button)
        setOnClickListener {
            toggle()
            // This runs after toggle, so the listener gets the state after the flip: false before
            // the click gives onEvent(true).
            listener?.onEvent(checked)
        }
        // Applies the starting unchecked tint, which is black until setColors replaces it.
        updateTint()
    }

    fun setEventListener(listener: FavoriteButtonListener) {
        this.listener = listener
    }

    fun setColors(@ColorInt favoriteColor: Int, @ColorInt iconColor: Int) {
        this.favoriteColor = favoriteColor
        this.iconColor = iconColor
        // Recolours at once, so new colours show without waiting for a state change.
        updateTint()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        updateTint()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        setChecked(!checked)
    }

    private fun updateTint() {
        imageTintList = ColorStateList.valueOf(if (checked) favoriteColor else iconColor)
    }
}
