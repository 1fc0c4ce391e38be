/*
 * A button whose background is a tinted ripple when enabled and a light gray rounded shape when
 * disabled, and whose width can be capped at 250 dp. The fill colour comes from the XML attribute
 * if set, otherwise from the V1 theme secondary colour, otherwise from a resource colour. Init
 * builds the state list drawable once, and onMeasure applies the width cap on every measure pass.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.helpers.DimensionHelper

class ThemedBoundedButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

  private var restrictToMaxWidth = true

  private val maxWidthDp = 250f

  /**
   * Recomputed on each access from the current display density.
   */
  private val boundedWidth: Int
    get() = DimensionHelper.convertDpToPixel(maxWidthDp, context).toInt()

  init {
    val defaultFillColor = BelvirexBaseApplication.instance.repositoryComponent.themesRepository.themeColorsV1
      ?.colorSecondary?.getAsColor() ?: context.getCompatColor(R.color.button_primary_fill)
    var fillColor = defaultFillColor

    if (attrs != null) {
      // Values are read by index: 0 is the fill colour and 1 is the width restriction, in the
      // order of the styleable array.
      val a = context.obtainStyledAttributes(
        attrs,
        R.styleable.ThemedBoundedButton,
        0, 0
      )

      fillColor = a.getColor(
        0,
        defaultFillColor
      )
      restrictToMaxWidth = a.getBoolean(1, true)

      // Returns the TypedArray to the framework; it must not be read after this.
      a.recycle()
    }

    // This can be null, which leaves the button with no background.
    background = getStatesDrawable(fillColor)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)

    // The cap applies only when the offered width is larger than the bound. For example, 250 dp at
    // 3x density is 750 px, so an offered 1080 px becomes 750 px in the same mode. An offered 600
    // px passes through unchanged, and a bound of 0 never caps.
    if (restrictToMaxWidth && boundedWidth in 1..<width) {
      super.onMeasure(
        MeasureSpec.makeMeasureSpec(boundedWidth, MeasureSpec.getMode(widthMeasureSpec)),
        heightMeasureSpec
      )
    }
    else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }

  private fun getStatesDrawable(enabledColor: Int): StateListDrawable? {
    val disabledStateDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_corner_light_gray) ?: return null
    val rippleDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_ripple) as? RippleDrawable

    // setTint returns Unit, so the null return happens only when the drawable is missing or is not
    // a RippleDrawable.
    rippleDrawable?.setTint(enabledColor) ?: return null

    return StateListDrawable().apply {
      // StateListDrawable uses the first entry that matches. The empty state set matches
      // everything, so the disabled entry must come before it.
      addState(intArrayOf(-android.R.attr.state_enabled), disabledStateDrawable)
      addState(intArrayOf(), rippleDrawable)
    }
  }
}
