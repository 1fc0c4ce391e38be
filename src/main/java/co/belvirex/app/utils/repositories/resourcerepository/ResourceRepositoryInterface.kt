/*
 * Declares resource lookups by ID for strings, plurals, colors and entry names, none of which
 * takes a Context from the caller.
 */
package co.belvirex.app.utils.repositories.resourcerepository

import android.content.res.Resources

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface ResourceRepositoryInterface {
    fun getString(@StringRes resId: Int, vararg arguments: Any): String
    fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg arguments: Any): String
    /**
     * The theme defaults to null, so callers using this interface may omit it.
     */
    @ColorInt fun getColorInt(@ColorRes resId: Int, theme: Resources.Theme? = null): Int
    fun getResourceEntryName(@IdRes resId: Int): String
}
