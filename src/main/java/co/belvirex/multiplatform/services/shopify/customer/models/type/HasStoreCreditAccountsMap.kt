/*
 * Sealed marker for HasStoreCreditAccounts maps, implementable only inside this package.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

sealed interface HasStoreCreditAccountsMap
