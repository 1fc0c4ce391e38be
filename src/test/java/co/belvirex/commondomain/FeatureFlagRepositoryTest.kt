/*
 * Checks the cart-v2 flag read from the globally configured app. It is off when no app is set or
 * when no phase flag is true, and on when any one phase flag is true. tearDown clears the global
 * app afterwards.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.app.Access
import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureFlagRepositoryTest {

    @After
    fun tearDown() {
        // BelvirexConfiguration.app is shared global state, so clearing it stops this test's app
        // from leaking into later tests.
        BelvirexConfiguration.app = null
    }

    @Test
    fun cartV2_isOnWhenAnyPhaseIsOn_andOffWithoutAnApp() {
        // No app is configured yet, so the flag must read as off rather than fail.
        assertFalse(FeatureFlagRepository.isCartV2Enabled())

        BelvirexConfiguration.app = App(access = Access())
        assertFalse(FeatureFlagRepository.isCartV2Enabled())

        BelvirexConfiguration.app = App(access = Access(isCartV2APIPhase1Enabled = true))
        assertTrue(FeatureFlagRepository.isCartV2Enabled())
        // A null phase-2 flag does not stop a true general flag from turning the result on.
        BelvirexConfiguration.app = App(access = Access(isCartV2APIPhase2Enabled = null, isCartV2APIEnabled = true))
        assertTrue(FeatureFlagRepository.isCartV2Enabled())
    }
}
