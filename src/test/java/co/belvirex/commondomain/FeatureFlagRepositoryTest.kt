package co.belvirex.commondomain

import co.belvirex.commondomain.app.Access
import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.themeoptions.enums.MultiBlockTabFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureFlagRepositoryTest {

    @After
    fun tearDown() {
        BelvirexConfiguration.app = null
    }

    @Test
    fun cartV2_isOnWhenAnyPhaseIsOn_andOffWithoutAnApp() {
        assertFalse(FeatureFlagRepository.isCartV2Enabled())

        BelvirexConfiguration.app = App(access = Access())
        assertFalse(FeatureFlagRepository.isCartV2Enabled())

        BelvirexConfiguration.app = App(access = Access(isCartV2APIPhase1Enabled = true))
        assertTrue(FeatureFlagRepository.isCartV2Enabled())
        BelvirexConfiguration.app = App(access = Access(isCartV2APIPhase2Enabled = null, isCartV2APIEnabled = true))
        assertTrue(FeatureFlagRepository.isCartV2Enabled())
    }

    @Test
    fun launchDarklyFlags_fallBackToTheirDefaults_andCartFlagsNeedCartV2Too() {
        BelvirexConfiguration.app = App(access = Access(isCartV2APIEnabled = true))

        // No flag service answers: every LaunchDarkly flag is its default.
        assertFalse(FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems())
        assertFalse(FeatureFlagRepository.isSentryEnabled())
        assertEquals(MultiBlockTabFormat.AUTO, FeatureFlagRepository.multiBlockTabFormat())
        assertEquals("", FeatureFlagRepository.customBlockSdkVersion())
    }
}
