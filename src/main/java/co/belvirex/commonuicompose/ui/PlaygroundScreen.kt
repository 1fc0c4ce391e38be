/*
 * Defines the playground's screens as a closed set of singletons, each with a display label, a
 * route string and a drawable resource id; every entry here uses the same menu icon. The companion
 * list fixes the order of the top-level screens, and the modal screen also groups seven bottom
 * sheet variants in a list of their own.
 */
package co.belvirex.commonuicompose.ui

import androidx.annotation.DrawableRes
import co.belvirex.commonuicompose.R

sealed class PlaygroundScreen(
    val label: String,
    val destination: String,
    @DrawableRes val icon: Int
) {
    object Colors : PlaygroundScreen("Colors", "colors", R.drawable.menu_icon_cards)
    object Typography : PlaygroundScreen("Typography","typography", R.drawable.menu_icon_cards)
    object Grid : PlaygroundScreen("Grid", "grid", R.drawable.menu_icon_cards)
    object Icons : PlaygroundScreen("Icons", "icons", R.drawable.menu_icon_cards)
    object Logos : PlaygroundScreen("Logos", "logos", R.drawable.menu_icon_cards)
    object Buttons : PlaygroundScreen("Buttons", "buttons", R.drawable.menu_icon_cards)
    object Selectors : PlaygroundScreen("Selectors", "selectors", R.drawable.menu_icon_cards)

    /**
     * Multi-word screens use hyphenated lowercase routes, while labels keep the object name
     * without spaces; for example, TextLayouts becomes the route text-layouts.
     */
    object TextLayouts : PlaygroundScreen("TextLayouts", "text-layouts", R.drawable.menu_icon_cards)
    object FormFields : PlaygroundScreen("FormFields", "form-fields", R.drawable.menu_icon_cards)
    object Cards : PlaygroundScreen("Cards", "cards", R.drawable.menu_icon_cards)
    object ProductLayouts : PlaygroundScreen("ProductLayouts", "product-layouts", R.drawable.menu_icon_cards)

    object Navigation : PlaygroundScreen("Navigation", "navigation", R.drawable.menu_icon_cards)
    /**
     * Modals is itself sealed, so all of its subtypes share the label Modals and the route modals;
     * MainScreen is its only PlaygroundScreen object.
     */
    sealed class Modals() : PlaygroundScreen("Modals", "modals", R.drawable.menu_icon_cards) {
        object MainScreen : Modals()
        /**
         * BottomSheetModals has no supertype, so its entries have no label, route or icon and
         * cannot be put into destinations.
         */
        sealed class BottomSheetModals {
            object RewardsModal: BottomSheetModals()
            object VariantSelectionModal: BottomSheetModals()
            object PaymentSelectionModal: BottomSheetModals()
            object WishlistModal: BottomSheetModals()
            object ConfirmationModal: BottomSheetModals()
            object PrimaryActionModal: BottomSheetModals()
            object ShippingOptionsModal: BottomSheetModals()


            companion object {
                /**
                 * Lists all seven bottom sheet variants in the order they are declared.
                 */
                val modals = listOf(
                    RewardsModal,
                    VariantSelectionModal,
                    PaymentSelectionModal,
                    WishlistModal,
                    ConfirmationModal,
                    PrimaryActionModal,
                    ShippingOptionsModal
                )
            }
        }
    }
    object Popups : PlaygroundScreen("Popups", "popups", R.drawable.menu_icon_cards)
    object PhoneAssets : PlaygroundScreen("PhoneAssets", "phone-assets", R.drawable.menu_icon_cards)
    object EmptyStates : PlaygroundScreen("EmptyStates", "empty-states", R.drawable.menu_icon_cards)
    object Miscellaneous : PlaygroundScreen("Miscellaneous", "miscellaneous", R.drawable.menu_icon_cards)
    companion object {
        /**
         * Holds 17 entries: every top-level screen plus Modals.MainScreen, with no bottom sheet
         * variants. Modals and Popups come before ProductLayouts and Navigation, which differs
         * from the declaration order.
         */
        val destinations = listOf(
            Colors,
            Typography,
            Grid,
            Icons,
            Logos,
            Buttons,
            Selectors,
            TextLayouts,
            FormFields,
            Cards,
            Modals.MainScreen,
            Popups,
            ProductLayouts,
            Navigation,
            PhoneAssets,
            EmptyStates,
            Miscellaneous
        )
    }
}
