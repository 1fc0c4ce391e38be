package co.belvirex.app

import android.graphics.drawable.Drawable
import com.google.android.material.textfield.MaterialAutoCompleteTextView

/**
 * Direct platform calls. setTextCursorDrawable needs API 29 and deleteSharedPreferences needs API
 * 24, so callers must check the SDK level before calling either.
 */
internal object MainActivityApiModelOutline0 {
    /**
     * Set a drawable to be used as the raw cursor.
     *
     * @param cursor The drawable to be drawn as cursor.
     */
    public fun applyTextCursorDrawable(view: MaterialAutoCompleteTextView, cursor: Drawable?): Unit { view.setTextCursorDrawable(cursor); }

    /**
     * Delete an existing shared preferences file.
     *
     * @param name The name (unique in the application package) of the shared
     *            preferences file.
     *
     * @return True if the shared preferences file was successfully deleted;
     * false otherwise.
     */
    public fun deleteSharedPreferences(application: BelvirexBaseApplication, name: String): Boolean { return application.deleteSharedPreferences(name); }
}
