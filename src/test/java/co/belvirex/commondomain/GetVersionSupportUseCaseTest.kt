/*
 * Checks the version-support use case, which is called as a function with a version and a
 * constraint. A version is supported while its major.minor does not exceed the constraint's. Patch
 * numbers are ignored, and an empty version is never supported.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.usecases.GetVersionSupportUseCase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GetVersionSupportUseCaseTest {

    private val isSupported = GetVersionSupportUseCase()

    @Test
    fun aVersionIsSupportedUpToTheConstraintsMinor_patchIgnored() {
        // 1.2.9 against 1.2.0 passes because only 1.2 is compared with 1.2.
        assertTrue(isSupported("1.2.9", "1.2.0"))
        assertTrue(isSupported("1.1", "1.2"))
        assertFalse(isSupported("1.3.0", "1.2.9"))
        assertFalse(isSupported("2.0.0", "1.9"))
    }

    @Test
    fun anEmptyVersionIsNotSupported() {
        assertFalse(isSupported("", "1.2.0"))
    }
}
