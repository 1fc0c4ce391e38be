// Stand-in for Play's instant apps library (com.google.android.instantapps.InstantApps, not served here): written
// from the app's call (co.belvirex.app.utils.extensions.InstantAppContextExtensionsKt). Asks the platform
// (PackageManager.isInstantApp, API 26+); false for an installed app.
package com.google.android.instantapps

import android.content.Context
import android.os.Build

object InstantApps {
    @JvmStatic
    fun isInstantApp(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.isInstantApp
}
