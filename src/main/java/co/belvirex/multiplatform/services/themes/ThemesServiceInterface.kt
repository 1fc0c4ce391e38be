package co.belvirex.multiplatform.services.themes

import co.belvirex.multiplatform.models.themes.ThemeV1
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.json.JsonObject

interface ThemesServiceInterface {

    @Throws(Exception::class)
    suspend fun fetchThemesV1(appId: String): ImmutableList<ThemeV1>

    /** Themes V2 stay raw JSON: the repository decodes them and also hands the JSON on as it came. */
    @Throws(Exception::class)
    suspend fun fetchThemesV2(appId: String): ImmutableList<JsonObject>
}
