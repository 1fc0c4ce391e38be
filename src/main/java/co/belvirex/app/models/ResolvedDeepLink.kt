package co.belvirex.app.models

/** Where a deep link (app link, AppsFlyer, Cordial) leads once DeepLinkHelper has resolved it. */
sealed class ResolvedDeepLink {
    data class Product(val handle: String, val variantId: String? = null) : ResolvedDeepLink()
    data class Collection(val handle: String) : ResolvedDeepLink()
    data object Cart : ResolvedDeepLink()
    data class Url(val url: String) : ResolvedDeepLink()
}
