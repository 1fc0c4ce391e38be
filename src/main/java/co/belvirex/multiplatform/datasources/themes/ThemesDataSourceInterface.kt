/*
 * Loads an app's themes as immutable lists: version 1 as typed ThemeV1 models, version 2 as raw
 * JSON objects.
 */
package co.belvirex.multiplatform.datasources.themes

import co.belvirex.multiplatform.models.themes.ThemeV1
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.json.JsonObject

interface ThemesDataSourceInterface {

    suspend fun fetchThemesV1(appId: String): ImmutableList<ThemeV1>

    suspend fun fetchThemesV2(appId: String): ImmutableList<JsonObject>
}
