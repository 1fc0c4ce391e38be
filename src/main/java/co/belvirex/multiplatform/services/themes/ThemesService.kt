/*
 * Fetches an app's themes over HTTP through a BelvirexClientInterface, joining a version prefix,
 * the app id and a suffix into the endpoint. So fetchThemesV1("a1") requests v1/apps/a1/themes,
 * and fetchThemesV2 requests the matching v2 path. getHttpResponseBody, given this class's TAG and
 * logger, decodes the body: V1 into ThemeV1 objects, V2 into raw JsonObject items. Both results
 * come back as immutable lists.
 */
package co.belvirex.multiplatform.services.themes

import co.belvirex.multiplatform.models.themes.ThemeV1
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.network.BelvirexClient.Companion.getHttpResponseBody
import co.belvirex.multiplatform.network.BelvirexClientInterface
import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.utils.TAG
import co.touchlab.kermit.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.json.JsonObject

/**
 * Service for fetching the app's themes (V1 and V2) from the Belvirex API.
 */
class ThemesService(
    private val belvirexClient: BelvirexClientInterface,
    private val logger: Logger
) : ThemesServiceInterface {

    /**
     * Builds its own BelvirexClient for baseUrl with a new HttpClientFactory, and uses Kermit's
     * shared Logger for both the client and the service.
     */
    constructor(baseUrl: String) : this(
        BelvirexClient(
            baseUrl = baseUrl,
            httpClientFactory = HttpClientFactory(),
            logger = Logger,
            tag = TAG
        ),
        Logger
    )

    override suspend fun fetchThemesV1(appId: String): ImmutableList<ThemeV1> =
        belvirexClient.getClientHttpResponse(endpoint = "$ENDPOINT_PREFIX_V1$appId$ENDPOINT_SUFFIX")
            .getHttpResponseBody<List<ThemeV1>>(TAG, logger)
            .toImmutableList()

    override suspend fun fetchThemesV2(appId: String): ImmutableList<JsonObject> =
        belvirexClient.getClientHttpResponse(endpoint = "$ENDPOINT_PREFIX_V2$appId$ENDPOINT_SUFFIX")
            .getHttpResponseBody<List<JsonObject>>(TAG, logger)
            .toImmutableList()

    companion object {
        const val ENDPOINT_PREFIX_V1 = "v1/apps/"
        const val ENDPOINT_PREFIX_V2 = "v2/apps/"
        const val ENDPOINT_SUFFIX = "/themes"
    }
}
