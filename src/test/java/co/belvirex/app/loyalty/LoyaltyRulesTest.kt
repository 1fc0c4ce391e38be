/*
 * Tests two pure rules of the loyalty feature without Android.
 * InternalLoyaltyFeature.providesLoyaltyDataSource picks the data source object by the
 * integration's name. LoyaltyDiscountErrorType.narrowDownErrors combines the failures of the
 * discount-code attempt and the gift-card attempt into one error type or null, and
 * shouldDeleteReward says which types drop the reward.
 */
package co.belvirex.app.loyalty

import co.belvirex.app.loyalty.modules.InternalLoyaltyFeature
import co.belvirex.app.loyalty.utils.datasources.LoyaltyLionDataSource
import co.belvirex.app.loyalty.utils.datasources.LoyaltySmileDataSource
import co.belvirex.app.loyalty.utils.datasources.LoyaltySwellDataSource
import co.belvirex.app.loyalty.utils.enums.LoyaltyDiscountErrorType
import co.belvirex.app.models.settings.integrations.loyalty.LoyaltyLionIntegration
import co.belvirex.app.models.settings.integrations.loyalty.LoyaltySmileIntegration
import co.belvirex.app.models.settings.integrations.loyalty.LoyaltySwellIntegration
import co.belvirex.app.utils.pokos.UserException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The loyalty rules the screens rest on: which program's data source serves, and how a refused reward code reads. */
class LoyaltyRulesTest {

    /**
     * A UserException that carries only the checkout error code, which is all narrowDownErrors is
     * given here.
     */
    private fun failure(code: String?) = UserException(checkoutErrorCode = code)

    @Test
    fun dataSource_isTheEnabledProgramsOwn_andNoneForAnotherName() {
        val feature = InternalLoyaltyFeature.Companion
        assertSame(LoyaltySmileDataSource, feature.providesLoyaltyDataSource(LoyaltySmileIntegration().apply { name = "smile-enterprise" }))
        assertSame(LoyaltySwellDataSource, feature.providesLoyaltyDataSource(LoyaltySwellIntegration().apply { name = "swell" }))
        assertSame(LoyaltyLionDataSource, feature.providesLoyaltyDataSource(LoyaltyLionIntegration().apply { name = "loyalty-lion" }))
        // The name decides, not the class: a Swell integration named recharge yields no data
        // source.
        assertNull(feature.providesLoyaltyDataSource(LoyaltySwellIntegration().apply { name = "recharge" }))
        assertNull(feature.providesLoyaltyDataSource(null))
    }

    @Test
    fun refusedCode_isInvalidOnlyWhenBothTheDiscountAndTheGiftCardPathsSaySo() {
        // Both paths report not found, so the code is taken as invalid.
        assertEquals(LoyaltyDiscountErrorType.REWARD_CODE_INVALID,
            LoyaltyDiscountErrorType.narrowDownErrors(failure("DISCOUNT_NOT_FOUND"), failure("GIFT_CARD_NOT_FOUND")))
        // A depleted report from the gift-card path wins over the discount path's not found.
        assertEquals(LoyaltyDiscountErrorType.BALANCE_DEPLETED,
            LoyaltyDiscountErrorType.narrowDownErrors(failure("DISCOUNT_NOT_FOUND"), failure("GIFT_CARD_DEPLETED")))
        // Expiry on the discount path wins over the gift card's invalid code.
        assertEquals(LoyaltyDiscountErrorType.REWARD_EXPIRED,
            LoyaltyDiscountErrorType.narrowDownErrors(failure("DISCOUNT_EXPIRED"), failure("GIFT_CARD_CODE_INVALID")))
        // A null gift-card failure still yields a type when the discount failure alone is
        // decisive.
        assertEquals(LoyaltyDiscountErrorType.REWARD_ALREADY_REDEEMED,
            LoyaltyDiscountErrorType.narrowDownErrors(failure("CUSTOMER_ALREADY_USED_ONCE_PER_CUSTOMER_DISCOUNT_NOTICE"), null))
    }

    @Test
    fun unknownFailures_mapToNothing_andOnlyLostRewardsAreDeleted() {
        // A failure that is not a UserException with a known code gives null.
        assertNull(LoyaltyDiscountErrorType.narrowDownErrors(IllegalStateException("offline"), failure(null)))
        // An unmatched gift-card code gives null, even though the discount path said not found.
        assertNull(LoyaltyDiscountErrorType.narrowDownErrors(failure("DISCOUNT_NOT_FOUND"), failure("SOMETHING_ELSE")))

        assertTrue(LoyaltyDiscountErrorType.shouldDeleteReward(LoyaltyDiscountErrorType.UNABLE_TO_APPLY))
        assertFalse(LoyaltyDiscountErrorType.shouldDeleteReward(LoyaltyDiscountErrorType.GIFT_CARD_UNUSABLE))
        assertFalse(LoyaltyDiscountErrorType.shouldDeleteReward(LoyaltyDiscountErrorType.REWARD_DISABLED))
    }
}
