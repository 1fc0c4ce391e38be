/*
 * Ways the app can be launched, each paired with a lowercase raw string.
 */
package co.belvirex.app.analytics.enums

enum class AppLauncherSourceType(val rawValue: String) {
    DIRECT("direct"),
    PUSH("push"),
    DEEPLINK("deeplink");
}
