/*
 * Declares a Dagger component that assembles the analytics managers, integration helpers, search
 * integrations and the new-customer account helper from its listed modules plus the bindings
 * exposed by a RepositoryComponent passed in. Callers create it through the nested Builder,
 * supplying the Application and the RepositoryComponent, then call build(). Dagger generates the
 * implementation and checks at compile time that every binding requested here can be satisfied.
 */
package co.belvirex.app.di.app

import android.app.Application
import co.belvirex.app.analytics.managers.BranchAnalyticsManager
import co.belvirex.app.analytics.managers.BrazeAnalyticsManager
import co.belvirex.app.analytics.managers.IterableAnalyticsManager
import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.analytics.CordialAnalyticsManager
import co.belvirex.app.utils.analytics.KlaviyoAnalyticsManager
import co.belvirex.app.utils.analytics.RadarAnalyticsManager
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface
import co.belvirex.app.utils.branch.BranchTidExtractionHandler
import co.belvirex.app.utils.helpers.braze.BrazeIntegrationHelperInterface
import co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelperInterface
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelperInterface
import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterableMarketingDeepLinkHandler
import co.belvirex.app.utils.iterable.IterablePushNotificationHelperInterface
import co.belvirex.commondomain.interfaces.NewCustomerAccountHelperInterface
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import javax.inject.Provider

/**
 * Dagger component for integrations and analytics.
 *
 * This component provides analytics managers, integration helpers, and search
 * integrations that depend on repository-layer data from [RepositoryComponent].
 *
 * **Categories of dependencies provided:**
 * - **Analytics Managers**: Braze, Iterable, Klaviyo, Cordial, Ometria, Radar, Branch
 * - **Integration Helpers**: Configuration and setup for each integration
 * - **Search Integrations**: Nosto, Beyond
 *
 * @see RepositoryComponent The component providing data layer dependencies
 */
@Component(
    modules = [
        ApplicationContextModule::class,
        BelvirexBaseApplicationModule::class,
        CoroutineModule::class,
        NetworkModule::class,
        LoggingModule::class,
        UserModule::class,
        PersistenceModule::class,
        AnalyticsModule::class,
        IntegrationModule::class,
        PushModule::class,
        FeatureFlagModule::class
    ],
    dependencies = [RepositoryComponent::class]
)
/**
 * Only the provision methods that RepositoryComponent itself exposes are visible here as bindings;
 * its internal bindings are not.
 */
interface IntegrationComponent {

    // Analytics managers

    @Named("Branch")
    val branchAnalyticsManager: BranchAnalyticsManager

    /**
     * Qualifier strings are matched exactly, including case, so this lowercase "braze" must equal
     * the name on its provider, as "Branch" and "Iterable" must on theirs.
     */
    @Named("braze")
    val brazeAnalyticsManager: BrazeAnalyticsManager

    /**
     * Returning a Provider defers construction until get() is called; whether repeated get() calls
     * share one instance depends on the binding's scope.
     */
    fun getCordialAnalyticsManagerProvider(): Provider<CordialAnalyticsManager>

    @Named("Iterable")
    val iterableAnalyticsManager: IterableAnalyticsManager

    /**
     * Unlike the Provider-returning managers, this one is obtained as soon as the method is
     * called.
     */
    fun getKlaviyoAnalyticsManager(): KlaviyoAnalyticsManager

    fun getOmetriaAnalyticsManagerProvider(): Provider<OmetriaAnalyticsManager>

    fun getRadarAnalyticsManagerProvider(): Provider<RadarAnalyticsManager>

    // Integration helpers

    fun getBranchIntegrationHelper(): BranchIntegrationHelperInterface

    /**
     * Callers receive only the interface type, so the concrete helper is decided by the module
     * binding and can change without touching callers.
     */
    fun getBrazeIntegrationHelper(): BrazeIntegrationHelperInterface

    fun getCordialIntegrationHelper(): CordialIntegrationHelperInterface

    fun getIterableIntegrationHelper(): IterableIntegrationHelperInterface

    fun getKlaviyoIntegrationHelper(): KlaviyoIntegrationHelperInterface

    fun getOmetriaIntegrationHelper(): OmetriaIntegrationHelperInterface

    fun getRadarIntegrationHelper(): RadarIntegrationHelperInterface

    fun getBranchTidExtractionHandler(): BranchTidExtractionHandler

    // Iterable marketing deep link tracking
    fun getIterableMarketingDeepLinkHandler(): IterableMarketingDeepLinkHandler

    // Iterable push notification handling
    fun getIterablePushNotificationHelper(): IterablePushNotificationHelperInterface

    fun integrationHelper(): IntegrationHelper

    // Search integrations

    fun beyondSearch(): BeyondSearchIntegration?

    fun nostoSearch(): NostoSearchIntegration?

    // Authentication helpers

    fun getNewCustomerAccountHelper(): NewCustomerAccountHelperInterface

    /**
     * Dagger generates this builder; its setters may be called in any order, but all must precede
     * build().
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        /**
         * Required because RepositoryComponent is listed in dependencies; its exposed methods
         * become bindings here.
         */
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder

        /**
         * The generated build() throws IllegalStateException if either setter was not called.
         */
        fun build(): IntegrationComponent
    }
}
