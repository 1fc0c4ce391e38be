package co.belvirex.app.analytics.enums

/**
 * Enum class for the push notification identifier type.
 */
enum class PushNotificationIdentifierType(
    val identifier: String
) {
    /**
     * Each type carries its own identifier string, distinct from the constant name.
     */
    FIREBASE("google.message_id"),
    ITBL("itbl")
}
