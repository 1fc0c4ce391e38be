/*
 * A search field styled by a SearchBarTheme and configured through one setup call that first
 * applies theme colors and then installs listeners. All state sits in the inflated binding.
 * Listeners installed later in setup replace earlier ones on the same view, so the combination of
 * arguments decides which behavior survives. The show methods toggle icon visibility.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.edittext.afterTextChanged
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard
import co.belvirex.commonandroid.extensions.edittext.showKeyboard
import co.belvirex.commonui.databinding.ViewSearchBarThemeBinding
import co.belvirex.commonui.listeners.SafeClickListener
import co.belvirex.commonui.themes.SearchBarTheme
import android.widget.FrameLayout
import android.view.LayoutInflater

class SearchBarThemeable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Setting places the cursor after the last character. The keyboard is shown only for an empty
     * value and hidden otherwise.
     */
    var text: String
        set(value) {
            binding.editText.setText(value)
            binding.editText.setSelection(value.length)
            if (value.isEmpty()) {
                binding.editText.showKeyboard()
            } else {
                binding.editText.hideKeyboard()
            }
        }
        get() = binding.editText.text.toString()


    internal val binding = ViewSearchBarThemeBinding.inflate(LayoutInflater.from(context), this, true)

    fun setup(
        clickListener: ((View) -> Unit)? = null,
        onSearchChanged: ((String) -> Unit)? = null,
        onKeyboardSearchButtonClicked: (() -> Unit)? = null,
        onSearchIconClicked: (() -> Unit)? = null,
        onClearSearchIconClicked: (() -> Unit)? = null,
        theme: SearchBarTheme
    ) {
        setupTheme(theme)
        // When clickListener is given, onSearchChanged is ignored, and taps on the bar, the search
        // icon or the field all go to clickListener through one shared SafeClickListener.
        if (clickListener != null) {
            val safeClickListener = SafeClickListener {
                clickListener(binding.root)
            }

            setOnClickListener(safeClickListener)
            binding.searchIcon.setOnClickListener(safeClickListener)
            binding.editText.setOnClickListener(safeClickListener)
        } else if (onSearchChanged != null) {
            onSearchChanged(onSearchChanged)
        }

        // Overrides the listener set by onSearchChanged. Only IME_ACTION_SEARCH is consumed and
        // triggers the callback; other actions return false.
        onKeyboardSearchButtonClicked?.let { binding.editText.setOnEditorActionListener { _, actionId, _ ->
            val isSearchAction = actionId == EditorInfo.IME_ACTION_SEARCH
            if (isSearchAction) {
                onKeyboardSearchButtonClicked()
                binding.editText.hideKeyboard()
            }
            isSearchAction
        }}

        // Replaces any safeClickListener already set on searchIcon.
        onSearchIconClicked?.let { binding.searchIcon.setOnClickListener {
            onSearchIconClicked()
            binding.editText.hideKeyboard()
        }}

        // Clears the field before notifying, so the callback runs with empty text.
        onClearSearchIconClicked?.let { binding.clearSearchIcon.setOnClickListener {
            binding.editText.setText("")
            onClearSearchIconClicked()
        }}
    }

    /**
     * Focusable in touch mode lets a tap put the cursor in the field. Every editor action closes
     * the keyboard and is reported as handled.
     */
    private fun onSearchChanged(onSearchChanged: (String) -> Unit) {
        binding.editText.isFocusable = true
        binding.editText.isFocusableInTouchMode = true
        binding.editText.afterTextChanged(onSearchChanged)
        binding.editText.setOnEditorActionListener { _, _, _ ->
            binding.editText.hideKeyboard()
            return@setOnEditorActionListener true
        }
    }

    fun showBarcode(isVisible: Boolean) {
        binding.barcodeIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showPhotoSearch(isVisible: Boolean) {
        binding.photoSearchIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showClearSearch(isVisible: Boolean) {
        binding.clearSearchIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showKeyboard() {
        binding.editText.showKeyboard()
    }

    /**
     * The search icon takes the secondary icon color, while the clear, photo and barcode icons
     * share the primary one. All colors resolve against the binding root's context.
     */
    private fun setupTheme(theme: SearchBarTheme) {
        val context = binding.root.context
        val primaryIconColor = theme.primaryIconColor(context)
        val secondaryIconColor = theme.secondaryIconColor(context)

        binding.searchIcon.setColor(secondaryIconColor)
        binding.clearSearchIcon.setColor(primaryIconColor)
        binding.photoSearchIcon.setColor(primaryIconColor)
        binding.barcodeIcon.setColor(primaryIconColor)

        binding.editText.setHintTextColor(theme.searchHintTextColor(context))

        binding.bottomDivider.setBackgroundColor(theme.dividingLineColor(context))
    }
}
