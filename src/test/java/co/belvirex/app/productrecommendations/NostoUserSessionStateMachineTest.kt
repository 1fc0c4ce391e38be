/*
 * Drives NostoUserSessionStateMachine through one scenario, using lambdas backed by the test's own
 * fields. The session creator counts its calls and can throw, the two storage lambdas read and
 * write a plain map, and two flags set whether the app is switching and which user id is current.
 * Each getSession result is checked against that map, showing the storage key each user gets and
 * that nothing is written when creation fails.
 */
package co.belvirex.app.productrecommendations

import co.belvirex.app.productrecommendations.nosto.models.NostoSession
import co.belvirex.app.productrecommendations.nosto.models.NostoSessionResponse
import co.belvirex.app.productrecommendations.nosto.utils.NostoUserSessionStateMachine
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

/** One Nosto session per customer (or guest): kept and reused; none while switching apps or when Nosto fails. */
class NostoUserSessionStateMachineTest {

    private val stored = mutableMapOf<String, String>()
    private var created = 0
    private var userId: String? = null
    private var switching = false
    private var failing = false
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LogHelperInterface::class.java)) { _, _, _ -> null } as LogHelperInterface

    /**
     * Each successful creation returns "s" plus a running count, so "s1" and "s2" show how many
     * sessions were created. With failing set, the creator throws instead.
     */
    private val machine = NostoUserSessionStateMachine(
        { if (failing) error("down") else NostoSessionResponse(NostoSession("s${++created}")) },
        logger, { switching }, { userId }, { stored[it] }, { key, session -> stored[key] = session },
    )

    @Test
    fun sessionPerCustomer_reused_noneWhileSwitchingOrFailing() = runBlocking {
        assertEquals("s1", machine.getSession())
        // A second call with the same user returns "s1" again, so the stored session is read back
        // and no new one is created.
        assertEquals("s1", machine.getSession())
        userId = "42"
        assertEquals("s2", machine.getSession())
        assertEquals(mapOf("nosto_session_guest" to "s1", "nosto_session_42" to "s2"), stored)
        switching = true
        assertNull(machine.getSession())
        switching = false
        userId = "43"
        failing = true
        assertNull(machine.getSession())
        assertEquals(2, stored.size)
    }
}
