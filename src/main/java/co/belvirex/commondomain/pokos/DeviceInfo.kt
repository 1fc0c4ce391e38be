/*
 * Holds a device identifier and a push token, either of which may be null.
 */
package co.belvirex.commondomain.pokos

data class DeviceInfo(val deviceId: String?, val pushToken: String?)
