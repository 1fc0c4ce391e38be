/*
 * Singleton function object whose every call creates a fresh FetchFailedException saying ways to
 * earn extra could not be fetched.
 */
package co.belvirex.app.loyalty.utils.datasources

import co.belvirex.app.utils.sealeds.exceptions.AsyncException

object BaseLoyaltyDataSourceFetchWaysToEarnExtraExceptionClosure2 : () -> AsyncException.FetchFailedException {
    override fun invoke(): AsyncException.FetchFailedException {
        return AsyncException.FetchFailedException("Error fetching Ways to Earn Extra")
    }
}
