/*
 * Runs the start-path data sources against a StubServer that is started before each test and
 * closed after it. The first test sets up Parse through ParseStartUpRepository with the ids from
 * ConfigDataSource. It then expects fetchApplication for an app id the server does not know to
 * fail with a Parse script error. The second test builds VersionsDataSource over a Retrofit client
 * for the root Parse server and takes the app-config data source from its factory. It expects both
 * to return null for that unknown app.
 */
package co.belvirex.app.datasources

import android.app.Application
import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService
import co.belvirex.app.utils.dataSources.appconfig.AppConfigDataSourceFactory
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.dataSources.parsestartup.ParseStartUpDataSource
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.parsestartup.ParseStartUpRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.stubserver.StubServer
import com.parse.ParseException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The data sources of the start path, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartPathDataSourcesTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
    }

    @After
    fun stop() = server.close()

    @Test
    fun parseStartUp_reportsCloudErrors() = runBlocking {
        // Parse is set up first, so the fetch below goes to the configured server.
        ParseStartUpRepository(RuntimeEnvironment.getApplication(), ParseStartUpDataSource()).initializeParse(
            ConfigDataSource.parseApplicationId,
            ConfigDataSource.parseClientKey,
            ConfigDataSource.parseServer
        )
        // runCatching keeps the failure as a value. If nothing was thrown, or something other than
        // a ParseException was thrown, the cast below fails the test.
        val error = runCatching { ParseStartUpDataSource().fetchApplication("other-app", false, null, "device-1", null) }.exceptionOrNull()
        assertEquals(ParseException.SCRIPT_ERROR, (error as ParseException).code)
    }

    @Test
    fun versionsAndAppConfig_unknownAppGivesNull() = runBlocking {
        val versions = VersionsDataSource(LogHelper) {
            RetrofitHelper.createClient(BuildConfigUtil().rootParseServer).create(BelvirexMobileVersionsService::class.java)
        }
        assertNull(versions.fetch("other-app"))

        // The data source comes from the factory rather than a constructor, so it is whatever the
        // factory picks for this build.
        val appConfig = AppConfigDataSourceFactory.getDataSource()
        assertNull(appConfig.fetchAppConfig("other-app"))
    }
}
