/*
 * Builds the app's Dagger component graph once per process and hands it, along with a few lazily
 * built features, to the rest of the app. onCreate records this instance in the companion and
 * builds the repository component. It passes that component into the integration, versions and
 * themes components, passes those into the account feature component, and assembles the app
 * component from all of them. Only then does it run the app initializers, start each integration
 * helper and create the start-up repository. The database and the referral, SMS opt-in, loyalty
 * and web-bridge-pages features are built on first read instead.
 */
package co.belvirex.app

import android.app.Application
import android.content.Context
import co.belvirex.app.di.app.AppComponent
import co.belvirex.app.di.app.DaggerAppComponent
import co.belvirex.app.di.app.DaggerIntegrationComponent
import co.belvirex.app.di.app.DaggerRepositoryComponent
import co.belvirex.app.di.app.DaggerThemesComponent
import co.belvirex.app.di.app.DaggerVersionsComponent
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.ThemesComponent
import co.belvirex.app.di.app.VersionsComponent
import co.belvirex.app.di.dynamicfeatures.dagger.AccountFeatureComponent
import co.belvirex.app.di.dynamicfeatures.dagger.DaggerAccountFeatureComponent
import co.belvirex.app.di.dynamicfeatures.dagger.DaggerLoyaltyFeatureComponent
import co.belvirex.app.di.dynamicfeatures.dagger.DaggerReferralFeatureComponent
import co.belvirex.app.di.dynamicfeatures.dagger.DaggerSmsOptInFeatureComponent
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface
import co.belvirex.app.initializers.AppInitializers
import co.belvirex.app.modules.backgroundservice.BackgroundWebBridge
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepository
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepositoryInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import co.belvirex.datamodel.AppDatabase
import co.belvirex.webbridgepages.di.WebBridgePagesFeatureInterface
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class BelvirexBaseApplication @Inject constructor() : Application() {

    /**
     * Main-dispatcher scope kept for the life of the process; the database below is built with it.
     */
    val applicationScope: CoroutineScope = MainScope()

    /**
     * Every component built in onCreate takes this one, so it is assigned first. As with the other
     * lateinit fields here, reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repositoryComponent: RepositoryComponent
        private set
    private lateinit var integration: IntegrationComponent
    lateinit var versionsComponent: VersionsComponent
        private set
    lateinit var themesComponent: ThemesComponent
        private set
    lateinit var accountFeatureComponent: AccountFeatureComponent
        private set
    lateinit var appComponent: AppComponent
        private set

    /**
     * The JVM getter is renamed to integrationComponent() because its default name would clash
     * with getIntegrationComponent below. Both return the same component.
     */
    @get:JvmName("integrationComponent")
    val integrationComponent: IntegrationComponent
        get() = integration

    fun getIntegrationComponent(): IntegrationComponent = integration

    lateinit var appStartUpRepository: AppStartUpRepositoryInterface
        private set

    val db: AppDatabase by lazy { AppDatabase.buildDatabase(this, applicationScope) }

    val referralFeature: ReferralFeatureInterface by lazy {
        DaggerReferralFeatureComponent.builder().application(this).build().referralFeature()
    }

    val smsOptInFeature: SmsOptInFeatureInterface by lazy {
        DaggerSmsOptInFeatureComponent.builder().application(this).build().smsOptInFeature()
    }

    val loyaltyFeature: LoyaltyFeatureInterface by lazy {
        // Reads repositoryComponent, so the first read of loyaltyFeature must come after onCreate
        // has assigned it.
        DaggerLoyaltyFeatureComponent.builder().application(this).repositoryComponent(repositoryComponent).build()
            .loyaltyFeature()
    }

    /**
     * Resolved by class name at run time. Class.forName throws if that class is absent, and the
     * cast fails if the class is not a Kotlin object implementing the provider interface. This
     * application is passed as the only dependency, the Context.
     */
    val webBridgePagesFeature: WebBridgePagesFeatureInterface by lazy {
        (Class.forName(AddressableFeatures.WEB_BRIDGE_PAGES_FEATURE.dynamicFeaturePath).kotlin.objectInstance
                as WebBridgePagesFeatureInterface.Provider).get(object : WebBridgePagesFeatureInterface.Dependencies {
            override val context: Context = this@BelvirexBaseApplication
        })
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that instance is readable by code that the rest of onCreate
        // runs.
        app = this

        repositoryComponent = DaggerRepositoryComponent.builder().application(this).build()
        // The integration, versions and themes components each take the repository component, so
        // they must follow the line above.
        integration = DaggerIntegrationComponent.builder().application(this).repositoryComponent(repositoryComponent).build()
        versionsComponent = DaggerVersionsComponent.builder().application(this).repositoryComponent(repositoryComponent).build()
        themesComponent = DaggerThemesComponent.builder().application(this).repositoryComponent(repositoryComponent).build()
        // Also needs the integration and versions components, so it is built after them; the app
        // component in turn needs this one.
        accountFeatureComponent = DaggerAccountFeatureComponent.builder()
            .belvirexApplication(this)
            .repositoryComponent(repositoryComponent)
            .integrationComponent(integration)
            .versionsComponent(versionsComponent)
            .build()
        appComponent = DaggerAppComponent.builder()
            .application(this)
            .integrationComponent(integration)
            .repositoryComponent(repositoryComponent)
            .accountComponent(accountFeatureComponent)
            .build()

        // Runs only once every component field is assigned.
        AppInitializers().init(this)

        // Inside this block, this means the integration component, so the last helper is given the
        // application through a qualified this.
        with(integration) {
            getKlaviyoIntegrationHelper().init()
            getBrazeIntegrationHelper().init()
            getCordialIntegrationHelper().init()
            getIterableIntegrationHelper().init()
            getRadarIntegrationHelper().init()
            getOmetriaIntegrationHelper().init()
            getBranchIntegrationHelper().setupApplicationInstance(this@BelvirexBaseApplication)
        }

        // Assigned last, so appStartUpRepository cannot be read until onCreate returns.
        appStartUpRepository = AppStartUpRepository()
    }

    /**
     * Builds a new BackgroundWebBridge on each call and invokes it with this application and the
     * url.
     */
    fun refreshToken(url: String) {
        BackgroundWebBridge().invoke(this, url)
    }

    companion object {
        private lateinit var app: BelvirexBaseApplication

        /**
         * Same renaming as integrationComponent: Java sees both instance() and getInstance(), and
         * both throw until onCreate has set app.
         */
        @get:JvmName("instance")
        val instance: BelvirexBaseApplication
            get() = app

        @JvmStatic
        fun getInstance(): BelvirexBaseApplication = app
    }
}
