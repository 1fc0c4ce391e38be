/*
 * Shows a cart icon whose layered drawable is built from a product count by CartIconDrawableHelper
 * and then updated in place. load builds a new drawable and keeps it. updateProductsCount changes
 * the count on the kept drawable and redraws it, or calls load when no drawable has been kept yet.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.belvirex.app.utils.helpers.CartIconDrawableHelper
import co.belvirex.commonui.databinding.ViewCartIconBinding

/** The toolbar cart icon with the product count badge (drawn by [CartIconDrawableHelper]). */
class CartIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewCartIconBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until the callback passed to build in load has run; updateProductsCount checks it to
     * choose between updating and rebuilding.
     */
    private var cartIconDrawable: LayerDrawable? = null

    fun load(count: Int) {
        CartIconDrawableHelper.build(context, count, CART_ICON_DP) { drawable ->
            cartIconDrawable = drawable
            binding.cartIcon.setImageDrawable(drawable)
        }
    }

    fun updateProductsCount(count: Int) {
        val drawable = cartIconDrawable ?: return load(count)
        CartIconDrawableHelper.updateProductCount(context = context, productCount = count, layerDrawable = drawable)
        binding.cartIcon.invalidateDrawable(drawable)
    }

    companion object {
        private const val CART_ICON_DP = 24f
    }
}
