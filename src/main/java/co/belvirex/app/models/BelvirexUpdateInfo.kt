package co.belvirex.app.models

/**
 * App update info.
 */
data class BelvirexUpdateInfo(
    /**
     * Whether an update has been detected.
     */
    val updateAvailable: Boolean,

    /**
     * Inferred staleness of an update.
     *
     * The number of days since the update was detected and now.
     */
    val stalenessDays: Int,

    /**
     * Priority level.
     */
    val priority: Int,

    /**
     * Allowance status of an Immediate update type.
     */
    val isImmediateUpdateAllowed: Boolean,

    /**
     * Allowance status of a Flexible update type.
     */
    val isFlexibleUpdateAllowed: Boolean,
)
