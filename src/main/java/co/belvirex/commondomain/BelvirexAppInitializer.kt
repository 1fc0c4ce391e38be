/*
 * Defines one init hook, handed the Android Application, for startup work.
 */
package co.belvirex.commondomain

import android.app.Application

interface BelvirexAppInitializer {
    fun init(application: Application)
}
