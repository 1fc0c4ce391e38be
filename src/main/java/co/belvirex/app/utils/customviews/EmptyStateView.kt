package co.belvirex.app.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The container a screen shows when it has nothing to list; its message views are its layout children. */
class EmptyStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
