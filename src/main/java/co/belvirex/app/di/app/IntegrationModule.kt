package co.belvirex.app.di.app

import co.belvirex.app.analytics.managers.AnalyticsManagerInterface
import co.belvirex.app.analytics.managers.BranchAnalyticsManager
import co.belvirex.app.analytics.managers.BrazeAnalyticsManager
import co.belvirex.app.analytics.managers.IterableAnalyticsManager
import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.models.settings.integrations.braze.BrazeIntegration
import co.belvirex.app.models.settings.integrations.cordial.CordialIntegration
import co.belvirex.app.models.settings.integrations.ometria.OmetriaIntegration
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.analytics.CordialAnalyticsManager
import co.belvirex.app.utils.analytics.KlaviyoAnalyticsManager
import co.belvirex.app.utils.analytics.RadarAnalyticsManager
import co.belvirex.app.utils.apiservices.KlaviyoService
import co.belvirex.app.utils.branch.BranchIntegrationHelper
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.braze.BrazeIntegrationHelper
import co.belvirex.app.utils.helpers.braze.BrazeIntegrationHelperInterface
import co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelper
import co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelperInterface
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelper
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelper
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelperInterface
import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelper
import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterableApiService
import co.belvirex.app.utils.iterable.IterableIntegrationHelper
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.interfaces.NewCustomerAccountHelperInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.android.ometriasdk.core.Ometria
import com.braze.Braze
import com.cordial.api.CordialApi
import com.iterable.iterableapi.IterableApi
import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import io.branch.referral.Branch
import io.radar.sdk.Radar
import javax.inject.Named

/**
 * Binds each integration's helper and analytics manager, and builds per-integration values from
 * current settings. No method is scoped, so settings, SDK instances and API keys are read again
 * every time a binding is requested.
 */
@Module
interface IntegrationModule {

    @Binds
    @Named("Iterable")
    fun iterableAnalyticsManager(iterableAnalyticsManager: IterableAnalyticsManager): AnalyticsManagerInterface

    @Binds
    @Named("Branch")
    fun branchAnalyticsManager(branchAnalyticsManager: BranchAnalyticsManager): AnalyticsManagerInterface

    @Binds
    @Named("Klaviyo")
    fun klaviyoAnalyticsManager(klaviyoAnalyticsManager: KlaviyoAnalyticsManager): AnalyticsManagerInterface

    @Binds
    @Named("Braze")
    fun brazeAnalyticsManager(brazeAnalyticsManager: BrazeAnalyticsManager): AnalyticsManagerInterface

    @Binds
    fun providesIterableIntegrationHelper(iterableIntegrationHelper: IterableIntegrationHelper): IterableIntegrationHelperInterface

    @Binds
    fun providesBranchIntegrationHelper(branchIntegrationHelper: BranchIntegrationHelper): BranchIntegrationHelperInterface

    @Binds
    fun providesOmetriaIntegrationHelper(ometriaIntegrationHelper: OmetriaIntegrationHelper): OmetriaIntegrationHelperInterface

    @Binds
    fun providesBrazeIntegrationHelper(brazeIntegrationHelper: BrazeIntegrationHelper): BrazeIntegrationHelperInterface

    @Binds
    fun providesKlaviyoIntegrationHelper(klaviyoIntegrationHelper: KlaviyoIntegrationHelper): KlaviyoIntegrationHelperInterface

    @Binds
    fun providesCordialIntegrationHelper(cordialIntegrationHelper: CordialIntegrationHelper): CordialIntegrationHelperInterface

    @Binds
    fun providesRadarIntegrationHelper(radarIntegrationHelper: RadarIntegrationHelper): RadarIntegrationHelperInterface

    @Binds
    fun providesNewCustomerAccountHelper(newCustomerAccountHelperInterface: NewCustomerAccountHelper): NewCustomerAccountHelperInterface

    companion object {

        @Provides
        fun providesIntegrationHelper(): IntegrationHelper = IntegrationHelper

        /**
         * The return type is nullable because the helper may return no SDK instance, and consumers
         * of IterableApi? then receive null. The same applies to the other SDK providers below.
         */
        @Provides
        fun iterableApiInstance(iterableIntegrationHelper: IterableIntegrationHelperInterface): IterableApi? =
            iterableIntegrationHelper.getInstance()

        @Provides
        fun branchApiInstance(branchIntegrationHelper: BranchIntegrationHelperInterface): Branch? =
            branchIntegrationHelper.getInstance()

        @Provides
        fun ometriaApiInstance(ometriaIntegrationHelper: OmetriaIntegrationHelperInterface): Ometria? =
            ometriaIntegrationHelper.instance

        @Provides
        fun brazeApiInstance(brazeIntegrationHelper: BrazeIntegrationHelperInterface): Braze? =
            brazeIntegrationHelper.getInstance()

        @Provides
        fun cordialApiInstance(cordialIntegrationHelper: CordialIntegrationHelperInterface): CordialApi? =
            cordialIntegrationHelper.getInstance()

        @Provides
        fun radarApiInstance(radarIntegrationHelper: RadarIntegrationHelperInterface): Radar? =
            radarIntegrationHelper.instance

        @Provides
        fun iterableService(
            preferencesHelper: PreferencesHelperInterface,
            retrofitHelper: RetrofitHelper
        ): IterableApiService {
            val url = IntegrationValues.ITERABLE.url
            // The key is read at provision time. A null key is sent as an empty Api-Key header
            // value instead of failing. A key stored later reaches only services created after
            // that.
            val apiKey = preferencesHelper.iterableApiKey
            return retrofitHelper
                .createClient(
                    url,
                    listOf("Api-Key" to (apiKey ?: ""))
                )
                .create(IterableApiService::class.java)
        }

        @Provides
        fun klaviyoService(
            preferencesHelper: PreferencesHelperInterface,
            retrofitHelper: RetrofitHelper
        ): KlaviyoService {
            val url = IntegrationValues.KLAVIYO.url
            // Same rule as iterableService: a null key becomes an empty Klaviyo-API-Key header
            // value.
            val apikKey = preferencesHelper.klaviyoApiKey
            return retrofitHelper
                .createClient(
                    url,
                    listOf("Klaviyo-API-Key" to (apikKey ?: ""))
                )
                .create(KlaviyoService::class.java)
        }

        /**
         * This is null whenever getIntegrationIfEnabled returns null or an integration of a
         * different type.
         */
        @Provides
        fun providesNostoSearchIntegration(
            integrationHelper: IntegrationHelper
        ): NostoSearchIntegration? =
            (integrationHelper.getIntegrationIfEnabled(IntegrationValues.NOSTO_SEARCH) as? NostoSearchIntegration)

        /**
         * Lazy defers the helper's instance lookup until the manager first calls get(), and that
         * Lazy then keeps the result. The namespace comes from the first enabled
         * OmetriaIntegration. With none enabled, or with a null namespace, it is an empty string.
         */
        @Provides
        fun ometriaAnalyticsManager(
            ometriaApi: Lazy<Ometria?>,
            integrationHelper: IntegrationHelper
        ) = OmetriaAnalyticsManager(
            ometriaApi,
            integrationHelper.getIntegrationsFromSettings()
                .firstOrNull { it is OmetriaIntegration && it.enabled }
                ?.let { (it as? OmetriaIntegration)?.namespace }.orEmpty()
        )

        /**
         * The filter checks both type and enabled, so the cast never fails. A null result means no
         * BeyondSearchIntegration is enabled in settings.
         */
        @Provides
        fun providesBeyondSearchIntegration(
            integrationHelper: IntegrationHelper
        ): BeyondSearchIntegration? {
            return integrationHelper.getIntegrationsFromSettings()
                .firstOrNull { it is BeyondSearchIntegration && it.enabled }
                as? BeyondSearchIntegration
        }

        @Provides
        fun brazeAnalyticsManager(
            brazeApi: Lazy<Braze>,
            integrationHelper: IntegrationHelper,
            preferencesHelper: PreferencesHelperInterface,
            brazeIntegrationHelper: BrazeIntegrationHelperInterface
        ): BrazeAnalyticsManager {

            // Only the first enabled BrazeIntegration counts. Without one, the manager gets an
            // empty event mapping and both ID flags are false.
            val brazeIntegration = integrationHelper
                .getIntegrationsFromSettings()
                .firstOrNull { it is BrazeIntegration && it.enabled } as? BrazeIntegration

            val eventMapping = brazeIntegration?.eventMapping

            // The arguments are positional: event mapping, customExternalID,
            // externalIDEmailAddress, then the stored external ID (empty if unset). The trailing
            // lambda passes an email to getBrazeExternalIdAndPersist whenever the manager calls
            // it.
            return BrazeAnalyticsManager(
                brazeApi,
                eventMapping ?: mapOf(),
                brazeIntegration?.customExternalID.orFalse(),
                brazeIntegration?.externalIDEmailAddress.orFalse(),
                preferencesHelper.brazeCustomExternalId.orEmpty()
            ) { email ->
                brazeIntegrationHelper.getBrazeExternalIdAndPersist(email)
            }
        }

        @Provides
        fun cordialAnalyticsManager(
            cordialApi: Lazy<CordialApi>,
            integrationHelper: IntegrationHelper,
            preferencesHelper: PreferencesHelperInterface,
        ): CordialAnalyticsManager {
            // This uses the mapping of the first enabled CordialIntegration. With none enabled, an
            // empty map is passed.
            val eventMapping =
                (
                    integrationHelper
                        .getIntegrationsFromSettings()
                        .firstOrNull { it is CordialIntegration && it.enabled } as? CordialIntegration
                    )
                    ?.eventMapping

            return CordialAnalyticsManager(
                cordialApi,
                eventMapping ?: mapOf(),
                preferencesHelper
            )
        }

        @Provides
        fun radarAnalyticsManager(
            radar: Lazy<Radar>,
            preferencesHelper: PreferencesHelperInterface,
            analyticsHelper: AnalyticsInterface,
            userRepository: UserRepositoryInterface,
        ): RadarAnalyticsManager {
            // Radar reads no integration settings here. Lazy delays the helper's instance lookup
            // until first use.
            return RadarAnalyticsManager(radar, preferencesHelper, analyticsHelper, userRepository)
        }
    }
}
