package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

/** An entry of the app config's `links`; nothing reads its fields yet. */
@Serializable
class Link
