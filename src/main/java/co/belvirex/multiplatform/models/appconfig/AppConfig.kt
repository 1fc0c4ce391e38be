/*
 * Holds an app's configuration as one serializable value whose fields all have defaults, so a
 * payload missing any key still decodes.
 */
package co.belvirex.multiplatform.models.appconfig

import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import co.belvirex.multiplatform.serialization.ImmutableListStringSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized keys titlebar and flags map to titleBar and featureFlags; an absent navigation
 * becomes a fresh Navigation() rather than null, and both ImmutableList fields are read and
 * written through their named custom serializers.
 */
@Serializable
data class AppConfig(
    val appId: String? = null,
    @SerialName("titlebar")
    val titleBar: TitleBar? = null,
    val navigation: Navigation = Navigation(),
    @SerialName("flags")
    val featureFlags: FeatureFlags? = null,
    @Serializable(with = ImmutableListSerializer::class)
    val links: ImmutableList<Link>? = null,
    val pricing: Pricing? = null,
    val corePageOverrides: CorePageOverrides? = null,
    @Serializable(with = ImmutableListStringSerializer::class)
    val activeFeatureExperiments: ImmutableList<String>? = null
)
