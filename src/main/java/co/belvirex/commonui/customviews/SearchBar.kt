/*
 * A framed search field whose colors and listeners are set by one setup call after construction.
 * The inflated binding is the only state, and every member reads it. text reads and writes the
 * edit field. setup paints the views from ThemeV2Colors and then installs listeners in an order
 * where later ones replace earlier ones on the same view. The show methods only toggle icon
 * visibility.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.edittext.afterTextChanged
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ViewSearchBarBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.listeners.SafeClickListener
import co.belvirex.commonui.utils.DrawableHelpers

/**
 * Inflates its layout into itself on construction; no listener or color is applied until setup is
 * called.
 */
@Deprecated(message = "use SearchBarThemeable")
class SearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Setting moves the cursor to the end, e.g. "milk" leaves it at index 4. An empty value
     * focuses the field and opens the keyboard, while any other value closes it.
     */
    var text: String
        set(value) {
            binding.fixedKeyboardEditText.setText(value)
            binding.fixedKeyboardEditText.setSelection(value.length)
            if (value.isEmpty()) {
                binding.fixedKeyboardEditText.focusAndShowKeyboard()
            } else {
                binding.fixedKeyboardEditText.hideKeyboard()
            }
        }
        get() = binding.fixedKeyboardEditText.text.toString()


    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child; internal makes the
     * views reachable from elsewhere in the module.
     */
    internal val binding = ViewSearchBarBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, true))

    /**
     * Returns Unit when onClearSearchIconClicked was given and null otherwise, because the result
     * is that of the final let.
     */
    fun setup(
        clickListener: ((View) -> Unit)? = null,
        onSearchChanged: ((String) -> Unit)? = null,
        onKeyboardSearchButtonClicked: (() -> Unit)? = null,
        onSearchIconClicked: (() -> Unit)? = null,
        onClearSearchIconClicked: (() -> Unit)? = null,
        themeV2Colors: ThemeV2Colors
    ): Unit? {
        // The outer bar gets a bordered drawable built from the input background color and the
        // dividing line color.
        binding.searchBar.background = DrawableHelpers.createBorderedDrawable(
            context,
            themeV2Colors.inputBackgroundColor(context),
            themeV2Colors.dividingLinesColor(context)
        )
        binding.searchBarLayout.backgroundTintList = ColorStateList.valueOf(themeV2Colors.inputBackgroundColor(context))
        binding.searchIcon.setColor(themeV2Colors.iconsSecondaryColor(context))
        binding.fixedKeyboardEditText.backgroundTintList = ColorStateList.valueOf(themeV2Colors.inputBackgroundColor(binding.fixedKeyboardEditText.context))
        binding.fixedKeyboardEditText.setTextColor(themeV2Colors.primaryTextColor(binding.fixedKeyboardEditText.context))
        binding.fixedKeyboardEditText.setHintTextColor(themeV2Colors.secondaryTextColor(binding.fixedKeyboardEditText.context))
        binding.clearSearchIcon.setColor(themeV2Colors.iconsPrimaryColor(context))
        binding.photoSearchIcon.setColor(themeV2Colors.iconsPrimaryColor(context))
        binding.barcodeIcon.setColor(themeV2Colors.iconsPrimaryColor(context))

        // clickListener wins over onSearchChanged: when both are passed, the text callback is
        // never registered, and taps on the bar, the search icon or the field all reach
        // clickListener with the root view.
        if (clickListener != null) {
            val safeClickListener = SafeClickListener {
                clickListener(binding.root)
            }

            setOnClickListener(safeClickListener)
            binding.searchIcon.setOnClickListener(safeClickListener)
            binding.fixedKeyboardEditText.setOnClickListener(safeClickListener)
        } else if (onSearchChanged != null) {
            onSearchChanged(onSearchChanged)
        }

        // Installed after onSearchChanged, so this listener replaces the one that hides the
        // keyboard on every action. Returning isSearchAction consumes only the search key and
        // leaves other actions to default handling.
        onKeyboardSearchButtonClicked?.let { binding.fixedKeyboardEditText.setOnEditorActionListener { _, actionId, _ ->
            val isSearchAction = actionId == EditorInfo.IME_ACTION_SEARCH
            if (isSearchAction) {
                onKeyboardSearchButtonClicked()
                binding.fixedKeyboardEditText.hideKeyboard()
            }
            isSearchAction
        }}

        // When both are given, this replaces the safeClickListener set on searchIcon above.
        onSearchIconClicked?.let { binding.searchIcon.setOnClickListener {
            onSearchIconClicked()
            binding.fixedKeyboardEditText.hideKeyboard()
        }}

        // The field is emptied before the callback runs, so the callback sees empty text.
        return onClearSearchIconClicked?.let { binding.clearSearchIcon.setOnClickListener {
            binding.fixedKeyboardEditText.setText("")
            onClearSearchIconClicked()
        }}
    }

    /**
     * Lets the field take focus, forwards text changes to the callback, and consumes every editor
     * action after closing the keyboard.
     */
    private fun onSearchChanged(onSearchChanged: (String) -> Unit) {
        binding.fixedKeyboardEditText.isFocusable = true
        binding.fixedKeyboardEditText.isFocusableInTouchMode = true
        binding.fixedKeyboardEditText.afterTextChanged(onSearchChanged)
        binding.fixedKeyboardEditText.setOnEditorActionListener { _, _, _ ->
            binding.fixedKeyboardEditText.hideKeyboard()
            return@setOnEditorActionListener true
        }
    }

    /**
     * Only shows the barcode icon; nothing in this class hides it again.
     */
    fun showBarcode() {
        binding.barcodeIcon.visible()
    }

    fun showPhotoSearch(isVisible: Boolean) {
        binding.photoSearchIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showClearSearch(isVisible: Boolean) {
        binding.clearSearchIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showKeyboard() {
        binding.fixedKeyboardEditText.focusAndShowKeyboard()
    }
}
