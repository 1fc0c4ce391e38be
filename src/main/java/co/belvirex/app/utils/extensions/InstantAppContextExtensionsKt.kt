/*
 * Reports whether the app is running as an Instant App.
 */
package co.belvirex.app.utils.extensions

import android.content.Context
import com.google.android.instantapps.InstantApps

fun Context.isInstantApp() = InstantApps.isInstantApp(this)
