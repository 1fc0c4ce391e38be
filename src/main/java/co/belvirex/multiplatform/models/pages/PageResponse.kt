package co.belvirex.multiplatform.models.pages

import co.belvirex.multiplatform.models.appconfig.Destination
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A page as the pages API (and the app config's core page overrides) send it. The JSON `pageType`
 * picks the [Pages] subtype; a type this app does not know is read as [Pages.UnknownPage].
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator(PageResponse.Schema.PAGE_TYPE)
sealed interface PageResponse {
    val id: String?
    val pageTitle: String?
    val destination: Destination?
    val data: PageData?
    val pageType: PageDataType?

    object Schema {
        const val PAGE_TYPE = "pageType"
    }
}
