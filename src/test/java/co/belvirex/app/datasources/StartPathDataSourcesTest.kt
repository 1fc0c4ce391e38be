package co.belvirex.app.datasources

import android.app.Application
import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService
import co.belvirex.app.utils.dataSources.appconfig.AppConfigDataSourceFactory
import co.belvirex.app.utils.dataSources.appstartup.AppMobileUpdateDataSource
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.dataSources.parsestartup.ParseStartUpDataSource
import co.belvirex.app.utils.dataSources.productbadges.ProductBadgesDataSource
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.parsestartup.ParseStartUpRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.multiplatform.services.productbadges.ProductBadgingService
import co.belvirex.stubserver.StubServer
import com.parse.ParseException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    private val appId = "OpkE2OQ0Rk"

    @Before
    fun start() {
        server = StubServer.start()
    }

    @After
    fun stop() = server.close()

    @Test
    fun parseStartUp_fetchesTheAppAndUploadsTheToken_andReportsCloudErrors() = runBlocking {
        ParseStartUpRepository(RuntimeEnvironment.getApplication(), ParseStartUpDataSource()).initializeParse(
            ConfigDataSource.parseApplicationId,
            ConfigDataSource.parseClientKey,
            ConfigDataSource.parseServer
        )
        val dataSource = ParseStartUpDataSource()

        val app = dataSource.fetchApplication(appId, false, null, "device-1", emptyList())
        assertEquals("belvirex-demo", app.shopifyStore)
        assertEquals("demo-storefront-token", app.shopifyApiKey)
        dataSource.uploadRegistrationToken(appId, "token-1", "device-1")

        val error = runCatching { dataSource.fetchApplication("other-app", false, null, "device-1", null) }.exceptionOrNull()
        assertTrue(error is ParseException)
    }

    @Test
    fun backEndSettings_minVersionsVersionsConfigAndBadges_unknownAppGivesNull() = runBlocking {
        assertEquals(0, AppMobileUpdateDataSource().fetchMinVersions().level)

        val versions = VersionsDataSource(LogHelper) {
            RetrofitHelper.createClient(BuildConfigUtil().rootParseServer).create(BelvirexMobileVersionsService::class.java)
        }
        assertEquals(appId, versions.fetch(appId)?.appId)
        assertNull(versions.fetch("other-app"))

        val appConfig = AppConfigDataSourceFactory.getDataSource()
        assertEquals(appId, appConfig.fetchAppConfig(appId)?.appId)
        assertNull(appConfig.fetchAppConfig("other-app"))

        val appSwitch = AppSwitchRepository(preferencesHelper = PreferencesHelper(RuntimeEnvironment.getApplication()))
        val badges = ProductBadgesDataSource(ProductBadgingService(BuildConfigUtil().isBelvirexProd()), appSwitch).fetchBadges()
        assertEquals("Sale", badges?.badges?.listOfProducts?.top?.single()?.text)
    }
}
