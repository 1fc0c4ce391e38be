/*
 * Resolves Android strings, plurals, colors and entry names through the application context, as a
 * process-wide object implementing ResourceRepositoryInterface. The context is read lazily on
 * first use, so BelvirexBaseApplication.instance must be set before any method runs.
 */
package co.belvirex.app.utils.repositories.resourcerepository

import android.content.Context
import android.content.res.Resources

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import co.belvirex.app.BelvirexBaseApplication

import javax.inject.Singleton

@Singleton
object ResourceRepository : ResourceRepositoryInterface {

    /**
     * Cached after the first read, so a later change to the application instance is not seen here.
     */
    private val applicationContext: Context by lazy {
        BelvirexBaseApplication.instance.applicationContext
    }

    override fun getString(@StringRes resId: Int, vararg arguments: Any): String {
        // Without arguments the raw string is returned unformatted, so format placeholders and
        // percent signs stay as written.
        return if (arguments.isNotEmpty()) {
            applicationContext.getString(resId, *arguments)
        } else {
            applicationContext.getString(resId)
        }
    }

    override fun getQuantityString(
        @PluralsRes resId: Int,
        quantity: Int,
        vararg arguments: Any
    ): String {
        return if (arguments.isNotEmpty()) {
            // For example, quantity 3 picks the plural form for 3, and the arguments fill that
            // form's placeholders.
            applicationContext.resources.getQuantityString(resId, quantity, *arguments)
        } else {
            applicationContext.resources.getQuantityString(resId, quantity)
        }
    }

    @ColorInt
    override fun getColorInt(@ColorRes resId: Int, theme: Resources.Theme?): Int {
        return ResourcesCompat.getColor(applicationContext.resources, resId, theme)
    }

    override fun getResourceEntryName(@StringRes resId: Int): String {
        return applicationContext.resources.getResourceEntryName(resId)
    }
}
