package co.belvirex.multiplatform

/** The platform the app runs on (used for the request headers). */
val platform: Platform = getPlatform()
