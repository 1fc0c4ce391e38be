/*
 * Decides whether a core route such as pdp or home is replaced by a page from the app config's
 * corePageOverrides. It then supplies what navigation needs to open that page: its id, its
 * fragment class, navigation arguments or a ready destination. An override counts only while its
 * feature flag is on, and the config is read afresh on each call. Query parameters travel as JSON,
 * with nestQueryParams folding a whole query into one encoded parameter so the route's parameters
 * and the override's parameters reach the target separately.
 */
package co.belvirex.app.utils.helpers

import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commonui.enums.AddressableFragments
import co.belvirex.multiplatform.models.appconfig.CorePageOverrides
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.pages.PageDataType
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.strings.appendParamsToUrl
import co.belvirex.utilities.extensions.kotlin.strings.getPath
import co.belvirex.utilities.extensions.kotlin.strings.toQueryParameters
import co.belvirex.utilities.extensions.kotlin.strings.toUrl
import co.belvirex.utilities.models.QueryParameters.Companion.orEmpty

import com.google.gson.Gson

import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLParameter
import io.ktor.http.fullPath
import io.ktor.util.StringValuesBuilderImpl

object OverridePageHelper {

    private val corePageOverrides: CorePageOverrides?
        get() = (BelvirexBaseApplication.instance.repositoryComponent.appConfigRepository.appConfigLiveData.value)?.corePageOverrides

    /**
     * Matches on the route's path only, so query parameters do not affect the choice. An unknown
     * path or a disabled flag both give null.
     */
    private fun getRedirectPage(
        route: String
    ) = when (route.getPath()) {
        "pdp" ->
            corePageOverrides?.pdp.takeIf { FeatureFlagRepository.isPdpOverrideEnabled() }
        "plp" ->
            corePageOverrides?.plp.takeIf { FeatureFlagRepository.isPlpOverrideEnabled() }
        "home" ->
            corePageOverrides?.home.takeIf { FeatureFlagRepository.isHomeOverrideEnabled() }
        "cart" ->
            corePageOverrides?.cart.takeIf { FeatureFlagRepository.isCartOverrideEnabled() }
        "search" ->
            corePageOverrides?.search.takeIf { FeatureFlagRepository.isSearchOverrideEnabled() }
        "account" ->
            corePageOverrides?.account.takeIf { FeatureFlagRepository.isAccountOverrideEnabled() }
        else -> null
    }

    private fun getRedirectPageUrl(route: String) = getRedirectPage(route)?.destination?.url

    /**
     * The result is the override page's path carrying redirectUrlQueryParamsJson with its own
     * query, plus redirectOverrideQueryParamsJson taken from the incoming route. The target
     * therefore receives both sets without them colliding.
     */
    private fun getRedirectRoute(route: String): String? {
        val overrideUrl = route.nestQueryParams("redirectOverrideQueryParamsJson")
        val overrideQueryParams = overrideUrl.toUrl().toQueryParameters()
        val redirectUrl = getRedirectPageUrl(route)
            ?.nestQueryParams("redirectUrlQueryParamsJson")

        return redirectUrl?.appendParamsToUrl(overrideQueryParams)
    }

    /**
     * Drops the original query and keeps only the path, or the whole string when no path is found.
     * It then adds one parameter whose value is the old query, serialised by Gson and URL-encoded.
     * The value goes into encodedParameters so it is not encoded twice, and the leading slash of
     * fullPath is trimmed to leave a relative route.
     */
    private fun String.nestQueryParams(nestKey: String): String {
        val stringValuesBuilder = StringValuesBuilderImpl()
        val queryParams = toUrl().toQueryParameters().orEmpty()
        val json = Gson().toJson(queryParams)
        val encodedJson = json.encodeURLParameter()
        stringValuesBuilder.append(
            name = nestKey,
            value = encodedJson,
        )
        val stringValues = stringValuesBuilder.build()

        return URLBuilder(getPath() ?: this).apply {
            encodedParameters.appendAll(stringValues)
        }.build().fullPath.trimStart('/')
    }

    fun getRedirectPageId(route: String): String? = getRedirectPage(route)?.id

    /**
     * True only when the override has a destination URL. An override without one still yields an
     * id from getRedirectPageId but is not treated as a redirect.
     */
    fun isRedirectEnabled(route: String): Boolean {
        return getRedirectPageUrl(route).isNotNull()
    }

    fun getRedirectPageFragment(route: String): String? {
        // Only the two web-bridge page types map to a fragment; any other type, or no override,
        // gives null.
        return when (getRedirectPage(route)?.pageType) {
            PageDataType.PhoenixPage -> AddressableFragments.WEB_BRIDGE_PAGE.pathToClass
            PageDataType.PhoenixMultiPage -> AddressableFragments.WEB_BRIDGE_MULTI_PAGE.pathToClass
            else -> null
        }
    }

    fun addRedirectPageId(fragmentDestination: DynamicFragmentNavigator.Destination, pageId: String) {
        fragmentDestination.addArgument(
            "id",
            NavArgument.Builder()
                .setType(NavType.StringType)
                .setIsNullable(true)
                .setDefaultValue(pageId)
                .build()
        )
    }

    /**
     * Does nothing without an override URL. Otherwise the default id is the URL's last path
     * segment, so a URL ending in /pages/abc gives abc, and the query is added as JSON under the
     * same key that getRedirectRoute uses.
     */
    fun addRedirectArguments(fragmentDestination: DynamicFragmentNavigator.Destination, route: String) {
        val redirectUrlPair = getRedirectPageUrl(route)?.toUrl()

        if (redirectUrlPair != null) {
            fragmentDestination.addArgument(
                "id",
                NavArgument.Builder()
                    .setType(NavType.StringType)
                    .setIsNullable(true)
                    .setDefaultValue(redirectUrlPair.pathSegments.lastOrNull())
                    .build()
            )

            redirectUrlPair.toQueryParameters().also {
                fragmentDestination.addArgument(
                    "redirectUrlQueryParamsJson",
                    NavArgument.Builder()
                        .setType(NavType.StringType)
                        .setIsNullable(true)
                        .setDefaultValue(Gson().toJson(it))
                        .build()
                )
            }
        }
    }

    fun getRedirectDestination(route: String): Destination? =
        getRedirectRoute(route)?.let { Destination(type = Destination.Type.INTERNAL, url = it) }

    /**
     * Applies the same nesting as getRedirectRoute does to the incoming route, keeping the path
     * and moving its query into redirectOverrideQueryParamsJson.
     */
    fun formatForRedirect(route: String): String {
        return route.nestQueryParams("redirectOverrideQueryParamsJson")
    }
}
