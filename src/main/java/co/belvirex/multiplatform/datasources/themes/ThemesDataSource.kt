/*
 * Fetches an app's themes in two formats through a themes service, so that a failed fetch returns
 * an empty list instead of throwing. Any caught exception is logged under a fixed tag. The
 * secondary constructor builds the service from a base URL and uses the shared Logger. The primary
 * constructor takes both, so either can be replaced.
 */
package co.belvirex.multiplatform.datasources.themes

import co.belvirex.multiplatform.models.themes.ThemeV1
import co.belvirex.multiplatform.services.themes.ThemesService
import co.belvirex.multiplatform.services.themes.ThemesServiceInterface
import co.touchlab.kermit.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.json.JsonObject

class ThemesDataSource(
    private val logger: Logger,
    private val themesService: ThemesServiceInterface
) : ThemesDataSourceInterface {

    constructor(baseUrl: String) : this(
        logger = Logger,
        themesService = ThemesService(baseUrl)
    )

    override suspend fun fetchThemesV1(appId: String): ImmutableList<ThemeV1> {
        return try {
            themesService.fetchThemesV1(appId)
        } catch (e: Exception) {
            // When the exception has no message, an empty string is logged and the throwable is
            // still attached.
            logger.withTag(TAG)
                .e(e.message ?: "", e)
            // Callers cannot tell a failed fetch from an app that has no themes.
            persistentListOf()
        }
    }

    override suspend fun fetchThemesV2(appId: String): ImmutableList<JsonObject> {
        return try {
            themesService.fetchThemesV2(appId)
        } catch (e: Exception) {
            logger.withTag(TAG)
                .e(e.message ?: "", e)
            persistentListOf()
        }
    }

    companion object {

        private const val TAG = "ThemesDataSource"
    }
}
