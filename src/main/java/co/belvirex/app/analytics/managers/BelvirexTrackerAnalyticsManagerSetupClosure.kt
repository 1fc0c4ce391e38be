package co.belvirex.app.analytics.managers

/**
 * No-op callback passed to the tracker setup.
 */
internal object BelvirexTrackerAnalyticsManagerSetupClosure : (String) -> Unit {
    /**
     * Ignores the string it receives, so calling it has no effect.
     */
    override fun invoke(it: String) { }
}
