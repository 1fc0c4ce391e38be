/*
 * Shows one image loaded by URL inside a card, with the layout inflated once at construction.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import co.belvirex.commonui.databinding.ViewCardImageViewBinding
import com.bumptech.glide.Glide

/** A card holding one web image (e.g. the loyalty banner). */
class CardImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs) {

    private val binding = ViewCardImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setUrl(url: String?) {
        // Glide.with(this) ties the request to the lifecycle of the screen holding this view.
        Glide.with(this).load(url).into(binding.imageView)
    }
}
