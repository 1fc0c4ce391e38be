/*
 * Defines the concrete page kinds that a PageResponse decodes into. Each subtype is registered
 * with kotlinx.serialization under its SerialName, and that name is matched against the pageType
 * discriminator in the JSON. Each subtype narrows data to its own nested PageData class. Every
 * constructor field defaults to null, so a missing key decodes as null rather than failing. List
 * fields go through ImmutableListSerializer, so decoded lists are immutable.
 */
package co.belvirex.multiplatform.models.pages

import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.appconfig.NavItem
import co.belvirex.multiplatform.models.appconfig.TitleBar
import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.models.pages.cart.CartCustomFooterSettings
import co.belvirex.multiplatform.models.pages.cart.CartCustomHeaderSettings
import co.belvirex.multiplatform.models.pages.cart.CartCustomProductsListSettings
import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The page types of [PageResponse], one a [PageDataType]; each has its own [PageData]. */
sealed class Pages : PageResponse {

    @Serializable
    @SerialName("account-page")
    data class AccountPage(
        override val id: String? = null,
        override val pageTitle: String? = null,
        override val destination: Destination? = null,
        override val data: AccountPageData? = null,
    ) : Pages() {
        /**
         * pageType is a getter with no backing field, so it is neither read from nor written to
         * the JSON body; the discriminator string carries the type, and this getter gives the
         * matching enum value.
         */
        override val pageType: PageDataType get() = PageDataType.AccountPage

        /**
         * menu is null when the key is absent, which differs from an empty list sent explicitly.
         */
        @Serializable
        data class AccountPageData(
            @Serializable(with = ImmutableListSerializer::class)
            val menu: ImmutableList<NavItem>? = null,
        ) : PageData
    }

    @Serializable
    @SerialName("cart-page")
    data class CartPage(
        override val id: String? = null,
        override val pageTitle: String? = null,
        override val destination: Destination? = null,
        override val data: CartPageData? = null,
    ) : Pages() {
        override val pageType: PageDataType get() = PageDataType.CartPage

        /**
         * Each of the three block settings may be missing independently here, unlike
         * CartPageSettings, which requires all three.
         */
        @Serializable
        data class CartPageData(
            val headerCartCustomBlocks: CartCustomHeaderSettings? = null,
            val productsListCartCustomBlocks: CartCustomProductsListSettings? = null,
            val footerCartCustomBlocks: CartCustomFooterSettings? = null,
        ) : PageData
    }

    @Serializable
    @SerialName("hybrid-page")
    data class HybridPage(
        override val id: String? = null,
        override val pageTitle: String? = null,
        override val destination: Destination? = null,
        override val data: HybridPageData? = null,
    ) : Pages() {
        override val pageType: PageDataType get() = PageDataType.HybridPage

        /**
         * This has the same fields as PhoenixPageData, but the two are separate types, so code
         * that checks the type of data can tell the two pages apart.
         */
        @Serializable
        data class HybridPageData(
            val contentUrl: String? = null,
            val isCustomerAuthRequired: Boolean? = null,
            val titleBar: TitleBar? = null,
        ) : PageData
    }

    @Serializable
    @SerialName("blocks-page")
    data class BlocksPage(
        override val id: String? = null,
        override val pageTitle: String? = null,
        override val destination: Destination? = null,
        override val data: BlocksPageData? = null,
    ) : Pages() {
        override val pageType: PageDataType get() = PageDataType.BlocksPage

        /**
         * The three component lists are decoded separately, and each may be null on its own.
         */
        @Serializable
        data class BlocksPageData(
            val displayTitle: Boolean? = null,
            val isCustomerAuthRequired: Boolean? = null,
            @Serializable(with = ImmutableListSerializer::class)
            val stickyHeader: ImmutableList<Component>? = null,
            @Serializable(with = ImmutableListSerializer::class)
            val scrollableContent: ImmutableList<Component>? = null,
            @Serializable(with = ImmutableListSerializer::class)
            val stickyFooter: ImmutableList<Component>? = null,
        ) : PageData
    }

    @Serializable
    @SerialName("phoenix-page")
    data class PhoenixPage(
        override val id: String? = null,
        override val pageTitle: String? = null,
        override val destination: Destination? = null,
        override val data: PhoenixPageData? = null,
    ) : Pages() {
        override val pageType: PageDataType get() = PageDataType.PhoenixPage

        @Serializable
        data class PhoenixPageData(
            val contentUrl: String? = null,
            val isCustomerAuthRequired: Boolean? = null,
            val titleBar: TitleBar? = null,
        ) : PageData
    }

    @Serializable
    @SerialName("phoenix-multi-page")
    data class PhoenixMultiPage(
        override val id: String? = null,
        override val pageTitle: String? = null,
        override val destination: Destination? = null,
        override val data: PhoenixMultiPageData? = null,
    ) : Pages() {
        override val pageType: PageDataType get() = PageDataType.PhoenixMultiPage

        /**
         * A tab's URL is reached as tabs.items[i].destination.contentUrl, and every step on that
         * path is nullable.
         */
        @Serializable
        data class PhoenixMultiPageData(
            val tabs: Tabs? = null,
        ) : PageData {
            @Serializable
            data class Tabs(
                @Serializable(with = ImmutableListSerializer::class)
                val items: ImmutableList<Tab>? = null,
            )

            @Serializable
            data class Tab(
                val title: String? = null,
                val destination: TabDestination? = null,
            )

            @Serializable
            data class TabDestination(
                val contentUrl: String? = null,
            )
        }
    }

    /** A page of a type this app does not know: no data, no [pageType]. */
    @Serializable
    data class UnknownPage(
        override val id: String? = null,
        override val pageTitle: String? = null,
        override val destination: Destination? = null,
    ) : Pages() {
        override val data: PageData? get() = null
        override val pageType: PageDataType? get() = null
    }
}
