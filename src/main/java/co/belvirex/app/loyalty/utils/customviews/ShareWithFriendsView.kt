/*
 * Card that inflates its share layout into itself, shows a description and passes share button
 * taps to a callback.
 */
package co.belvirex.app.loyalty.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView

import co.belvirex.app.loyalty.databinding.ViewShareWithFriendsBinding
import co.belvirex.app.utils.extensions.setDefaultRippleTint
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener

class ShareWithFriendsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    /**
     * Read at tap time, so it can be set after construction; while null, taps do nothing.
     */
    var shareClickCallback: (() -> Unit)? = null

    private val binding = ViewShareWithFriendsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Must stay after the binding property, since initializers run in declaration order and
     * setupView reads binding.
     */
    init {
        setupView()
    }

    fun bind(description: String?) {
        binding.descriptionTextView.text = description
    }

    private fun setupView() {
        binding.shareButton.setDefaultRippleTint()
        binding.shareButton.setSafeOnClickListener {
            shareClickCallback?.invoke()
        }
    }
}
