/*
 * Holds one app's theme in state flows and answers theme queries from them. Each fetch keeps only
 * the first theme the data source returns. If the list is empty, it stores a theme built only from
 * the app id. Accessors read the flows each time they are called. Where both versions carry a
 * value, the V2 value wins. Until a fetch fills a flow, the accessors return null.
 */
package co.belvirex.multiplatform.repositories.themes

import co.belvirex.multiplatform.datasources.themes.ThemesDataSource
import co.belvirex.multiplatform.datasources.themes.ThemesDataSourceInterface
import co.belvirex.multiplatform.models.themes.ThemeV1
import co.belvirex.multiplatform.models.themes.ThemeV2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class ThemesRepository(
    private val themesDataSource: ThemesDataSourceInterface
) : ThemesRepositoryInterface {
    private val _themeV1StateFlow = MutableStateFlow<ThemeV1?>(null)
    private val _themeV2StateFlow = MutableStateFlow<ThemeV2?>(null)
    private val _themeV2JsonStateFlow = MutableStateFlow<String?>(null)
    override val themeV1StateFlow: StateFlow<ThemeV1?> = _themeV1StateFlow
    override val themeV2StateFlow: StateFlow<ThemeV2?> = _themeV2StateFlow
    override val themeV2JsonStateFlow: StateFlow<String?> = _themeV2JsonStateFlow
    override val supportedAspectRatios: List<String> = listOf("1:1", "2:3", "4:5", "5:6")

    /**
     * Unknown keys are ignored, so extra fields in the V2 payload do not make decoding fail. The
     * decoder is built on first use.
     */
    private val json by lazy { Json { ignoreUnknownKeys = true } }

    constructor(baseUrl: String) : this(ThemesDataSource(baseUrl))

    /**
     * The V2 value wins. V1 is used only when the V2 theme or its iconography is null.
     */
    private val iconography get() = themeV2StateFlow.value?.iconography ?: themeV1StateFlow.value?.iconography
    private val colorsV1 get() = themeV1StateFlow.value?.colorsV1

    override suspend fun fetchThemesV1(appId: String) {
        themesDataSource.fetchThemesV1(appId).let {
            if (it.isNotEmpty()) {
                _themeV1StateFlow.value = it.first()
            } else {
                // No theme returned: fall back to an empty theme for this app
                _themeV1StateFlow.value = ThemeV1(appId = appId)
            }
        }
    }

    override suspend fun fetchThemesV2(appId: String) {
        themesDataSource.fetchThemesV2(appId).let {
            if (it.isNotEmpty()) {
                val jsonObject = it.first()
                // With the nullable serializer, a JSON null element decodes to a null theme. If
                // decoding throws, both V2 flows keep their previous values.
                json.decodeFromJsonElement(ThemeV2.serializer().nullable, jsonObject)
                    .let { decodedJsonDTO ->
                        _themeV2StateFlow.value = decodedJsonDTO
                    }
                // The raw JSON is updated only when a theme was returned. On an empty result this
                // flow keeps its old text.
                _themeV2JsonStateFlow.value = jsonObject.toString()
            } else {
                // No theme returned: fall back to an empty theme for this app
                _themeV2StateFlow.value = ThemeV2(appId = appId)
            }
        }
    }

    override val cartIcon get() = iconography?.cart

    // Only exposes the loyalty icon when it has a non-empty source URL
    override val loyaltyIcon get() = iconography?.loyalty?.takeIf {
            icon -> icon.data?.source?.url?.isNotEmpty() == true
    }

    /**
     * The V1 typography is used only when V2 has none.
     */
    override val typography get() = themeV2StateFlow.value?.typography ?: themeV1StateFlow.value?.typography

    override val productImageConfiguration get() = themeV2StateFlow.value?.productImages ?: themeV1StateFlow.value?.productImages

    /**
     * Reads only the V1 theme, so it is null until fetchThemesV1 has run.
     */
    override val themeColorsV1 get() = colorsV1?.themeColorsV1

    override val textColorsV1 get() = colorsV1?.textColorsV1

    /**
     * These palette getters read only V2 and do not fall back to V1.
     */
    override val buttonColors get() = themeV2StateFlow.value?.colorsV2?.colorPalette?.buttonColors

    override val coreColors get() = themeV2StateFlow.value?.colorsV2?.colorPalette?.coreColors

    override val stateColors get() = themeV2StateFlow.value?.colorsV2?.colorPalette?.stateColors

    override val textColorsV2 get() = themeV2StateFlow.value?.colorsV2?.colorPalette?.textColorsV2

}
