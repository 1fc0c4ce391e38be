package co.belvirex.commonui.viewitems

import androidx.annotation.ColorInt

/**
 * Immutable pill data. A null selected text or border color falls back to textColor or
 * borderColor.
 */
data class InlineSelectorPillViewItem(
    val name: String,
    val isSelected: Boolean = false,
    val isAvailable: Boolean = true,
    @ColorInt val textColor: Int,
    @ColorInt val borderColor: Int,
    @ColorInt val selectedTextColor: Int? = null,
    @ColorInt val selectedBorderColor: Int? = null,
)
