/*
 * Builds and updates a layered cart icon from a layer-list resource: a circular count badge goes
 * in one layer, and a themed cart image is sized, tinted and placed in another before the caller's
 * callback runs. build calls updateProductCount and then setCartIcon, which loads the image
 * through the theme repository. animateAddProduct reruns build on every animation frame to grow
 * the badge toward the button's width and back.
 */
package co.belvirex.app.utils.helpers

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonandroid.extensions.setBlendSrcAtopColor
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.extensions.imageStringToRes
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.themes.IconProcessor
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import com.google.android.material.floatingactionbutton.FloatingActionButton

object CartIconDrawableHelper {

    /**
     * Resolved when the object is first accessed. themeV2Colors is resolved on first use instead,
     * which can be a default iconColor argument.
     */
    private val themesRepository: ThemesRepositoryInterface =
        BelvirexBaseApplication.instance.repositoryComponent.themesRepository
    private val themeV2Colors: ThemeV2Colors by lazy {
        BelvirexBaseApplication.instance.themesComponent.themeV2Colors
    }

    /**
     * Each call inflates a new mutated drawable, so it does not alter one returned earlier. Count
     * settings are applied before the icon loads, and onIconLoaded goes, with the new drawable, to
     * the closure that runs after the icon layer is filled.
     */
    fun build(
        context: Context,
        productCount: Int,
        iconSizeInDp: Float,
        productCountTop: Int = -1,
        productCountLeft: Int = -1,
        // Set count size. If -1, no size change will occur.
        productCountSize: Int = -1,
        showPadding: Boolean = false,
        iconColor: Int = themeV2Colors.iconsHeaderColor(context),
        onIconLoaded: (LayerDrawable) -> Unit = CartIconDrawableHelperBuildClosure
    ) {

        // Set icon
        val cartIconDrawable = ContextCompat.getDrawable(context, R.drawable.cart_icon_layer)?.mutate() as LayerDrawable

        // Without padding, the sizing layer is emptied; animateAddProduct always passes true.
        if (!showPadding) {
            cartIconDrawable.setDrawableByLayerId(R.id.cartSizing, null)
        }

        // Update product count
        updateProductCount(
            context = context,
            productCount = productCount,
            productCountTop = productCountTop,
            productCountLeft = productCountLeft,
            productCountSize = productCountSize,
            layerDrawable = cartIconDrawable
        )

        setCartIcon(
            context,
            iconSizeInDp,
            cartIconDrawable,
            iconColor,
            CartIconDrawableHelperBuildClosure2x1(onIconLoaded, cartIconDrawable)
        )
    }

    /**
     * A negative size or inset leaves that property unchanged, while 0 is applied. Size and insets
     * target layer index 1, but the badge drawable is swapped by the cartProductCount id.
     */
    fun updateProductCount(
        context: Context,
        productCount: Int,
        productCountTop: Int = -1,
        productCountLeft: Int = -1,
        productCountSize: Int = -1,
        layerDrawable: LayerDrawable,
    ) {

        // A zero or negative count blanks the badge with a transparent drawable, so the layer
        // keeps its size and insets.
        if (productCount > 0) {
            // With themes V2 off, the V1 secondary color is used, or black when that color is
            // missing.
            val colorPrimary =
                when {
                    (FeatureFlagRepository.isThemesV2Enabled()) -> themeV2Colors.buttonPrimaryFillColor(context)
                    else -> themesRepository.themeColorsV1?.colorSecondary?.getAsColor() ?: Color.BLACK
                }

            if (productCountSize >= 0) {

                layerDrawable.setLayerSize(1, productCountSize, productCountSize)
            }

            if (productCountLeft >= 0) {

                layerDrawable.setLayerInsetLeft(1, productCountLeft)
            }

            if (productCountTop >= 0) {

                layerDrawable.setLayerInsetTop(1, productCountTop)
            }

            layerDrawable.setDrawableByLayerId(
                R.id.cartProductCount, TextDrawable(
                    context = context,
                    backgroundColor = colorPrimary,
                    text = productCount.toString(),
                    textColor = themeV2Colors.buttonPrimaryTextColor(context),
                )
            )
        } else {
            // Remove count
            layerDrawable.setDrawableByLayerId(
                R.id.cartProductCount,
                ColorDrawable(Color.TRANSPARENT)
            )
        }
    }

    /**
     * Runs build once, then a 0..100 animator that repeats once in reverse. That gives two 1000 ms
     * passes, which grow the badge from its resource size and insets to the button's width at the
     * top-left corner and back again.
     */
    fun animateAddProduct(
        context: Context,
        floatingActionButton: FloatingActionButton,
        productCount: Int,
        iconSizeInDp: Float,
        iconColor: Int = themeV2Colors.iconsHeaderColor(context)
    ) {

        build(context, productCount, iconSizeInDp, showPadding = true, iconColor = iconColor) { cartIconDrawable ->

            val buttonWidth = floatingActionButton.width
            val startSize = cartIconDrawable.getLayerHeight(1)
            val startInsetLeft = cartIconDrawable.getLayerInsetLeft(1)
            val startInsetTop = cartIconDrawable.getLayerInsetTop(1)

            val cartIconAnimation = ValueAnimator.ofInt(0, 100).apply {
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                duration = 1000L
                interpolator = DecelerateInterpolator()
            }

            cartIconAnimation.addUpdateListener { animation ->

                // Linear interpolation between start and end for a 0..100 percentage
                fun computeValueFromPercent(start: Int, end: Int, percent: Int): Int =
                    start + (end - start) * percent / 100

                // Example: start size 40, width 140 and insets of 20 at a value of 50 give a size
                // of 40 + 100 * 50 / 100 = 90 and insets of 20 + (-20) * 50 / 100 = 10. Integer
                // division truncates.
                val value = animation.animatedValue as Int

                val size = computeValueFromPercent(startSize, buttonWidth, value)
                val insetLeft = computeValueFromPercent(startInsetLeft, 0, value)
                val insetTop = computeValueFromPercent(startInsetTop, 0, value)

                // Every frame builds and loads a whole new drawable; the first one stays
                // unchanged.
                build(
                    context = context,
                    productCount = productCount,
                    iconSizeInDp = iconSizeInDp,
                    productCountTop = insetTop,
                    productCountLeft = insetLeft,
                    productCountSize = size,
                    showPadding = true,
                    iconColor = iconColor,
                    onIconLoaded = CartIconDrawableHelperAnimateAddProductClosure1x1x1(floatingActionButton)
                )
            }

            cartIconAnimation.addListener(
                CartIconDrawableHelperAnimateAddProductInvokeInlinedDoOnEndClosure1x1(floatingActionButton, cartIconDrawable)
            )

            cartIconAnimation.start()
        }
    }

    /**
     * Only child drawables are copied, by index, so both layer drawables share those instances,
     * while sizes, insets and gravity come from the resource.
     */
    fun clone(context: Context, oldCartIconLayerDrawable: LayerDrawable): LayerDrawable {

        val newLayerDrawable = ContextCompat.getDrawable(context, R.drawable.cart_icon_layer)?.mutate() as LayerDrawable

        for (count in 0 until oldCartIconLayerDrawable.numberOfLayers) {

            newLayerDrawable.setDrawable(count, oldCartIconLayerDrawable.getDrawable(count))
        }

        return newLayerDrawable
    }

    private fun setCartIcon(
        context: Context,
        iconSizeInDp: Float,
        cartIconLayerDrawable: LayerDrawable,
        iconColor: Int,
        onIconLoaded: () -> Unit
    ) {

        // The pixel value is truncated, so a conversion result of 68.75 becomes 68.
        val sizeInPixels = DimensionHelper.convertDpToPixel(iconSizeInDp, context).toInt()

        cartIconLayerDrawable.apply {

            // Layer 0 is sized and centered before the image arrives, so any image placed later
            // fills this slot.
            setLayerSize(0, sizeInPixels, sizeInPixels)
            setLayerGravity(0, Gravity.CENTER)
        }

        getCartIconDrawable(context, sizeInPixels) { drawable ->

            drawable.setBlendSrcAtopColor(iconColor)
            // Tinting happens before the image is placed, and onIconLoaded runs only after it is
            // in the layer.
            cartIconLayerDrawable.setDrawableByLayerId(R.id.cartIconLayerItem, drawable)

            onIconLoaded()
        }
    }

    private fun getCartIconDrawable(
        context: Context,
        iconSizeInPixels: Int,
        onIconLoaded: (Drawable) -> Unit = CartIconDrawableHelperGetCartIconDrawableClosure,
    ) {

        // Processes the theme's cart icon, passing the resource resolved from the bag name and two
        // closures; only the second closure also gets the pixel size.
        with(IconProcessor) { themesRepository.cartIcon.processIcon(
            imageStringToRes("menu-icon-bag"),
            CartIconDrawableHelperGetCartIconDrawableClosure2(context, onIconLoaded),
            CartIconDrawableHelperGetCartIconDrawableClosure3(context, iconSizeInPixels, onIconLoaded),
        ) }
    }

    /**
     * As a data class, its equality comes only from context, colors and text.
     */
    data class TextDrawable(
        val context: Context,
        val backgroundColor: Int,
        val text: String,
        val textColor: Int,
    ) : GradientDrawable() {

        private val font = Typeface.create("custom_font_regular", Typeface.NORMAL)
        private val textPaint = Paint()

        init {
            shape = OVAL
            textPaint.color = textColor
            textPaint.isAntiAlias = true
            textPaint.style = Paint.Style.FILL
            textPaint.typeface = font
            textPaint.textAlign = Paint.Align.CENTER
            color = ColorStateList.valueOf(backgroundColor)
        }

        override fun draw(canvas: Canvas) {

            super.draw(canvas)

            val bounds = bounds

            val count = canvas.save()
            // Translating to the top-left of the bounds makes the text coordinates relative to the
            // badge; restoreToCount undoes the translation.
            canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

            val width = bounds.width()
            val height = bounds.height()

            // Example: 40x30 bounds give a text size of 15.
            textPaint.textSize = (Math.min(width, height) / 2).toFloat()

            // Align.CENTER centers the text on width/2. Because ascent is negative, subtracting
            // half of descent plus ascent lowers the baseline so the glyphs center on height/2.
            canvas.drawText(
                text,
                (width / 2).toFloat(),
                height / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                textPaint
            )

            canvas.restoreToCount(count)
        }
    }
}
