/*
 * Two modes: listing all stores, or selecting a pickup store.
 */
package co.belvirex.commondomain.enums.storelocator

enum class StoreSelectionMode {
    ALL_STORES,
    SELECT_PICKUP_STORE,
}
