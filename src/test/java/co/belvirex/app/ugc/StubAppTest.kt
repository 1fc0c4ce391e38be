package co.belvirex.app.ugc

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.idle
import co.belvirex.app.startAppOnStandIn
import co.belvirex.stubserver.StubServer
import org.junit.After
import org.junit.Before

/** Starts the stand-in server and the app's start-up against it, for each test. */
abstract class StubAppTest {

    protected lateinit var server: StubServer
    /**
     * A getter, so each test reads the application of its own run instead of one held from an
     * earlier test.
     */
    protected val app: BelvirexBaseApplication get() = BelvirexBaseApplication.getInstance()

    @Before
    fun startApp() {
        // A fresh server for each test.
        server = startAppOnStandIn()
    }

    @After
    fun stopServer() {
        idle(1000) // the app's LiveData posts land before the looper is reset (test classes share one JVM)
        server.close()
    }
}
