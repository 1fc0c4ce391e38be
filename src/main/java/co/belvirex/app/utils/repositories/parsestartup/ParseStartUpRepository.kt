/*
 * Starts the Parse SDK and passes the app's startup calls on to a data source. initializeParse
 * registers ParseApp as a Parse subclass. It then starts Parse with the given id, client key and
 * server, using an OkHttp client whose interceptor adds every pair in
 * BelvirexConstants.mobileUpdateHeaders to each outgoing request. fetchApplication and
 * uploadRegistrationToken pass their arguments unchanged to the data source. Both constructor
 * parameters have defaults, so the class can be built with no arguments or be given another data
 * source.
 */
package co.belvirex.app.utils.repositories.parsestartup

import android.app.Application
import android.content.Context
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parsestartup.ParseStartUpDataSource
import co.belvirex.app.utils.dataSources.parsestartup.ParseStartUpDataSourceInterface
import co.belvirex.commondomain.app.App
import co.belvirex.commondomain.app.ParseApp
import com.parse.Parse
import com.parse.ParseObject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class ParseStartUpRepository(
    application: Application = BelvirexBaseApplication.instance,
    private val parseStartUpDataSource: ParseStartUpDataSourceInterface = ParseStartUpDataSource(),
) : ParseStartUpRepositoryInterface {

    /**
     * The application is kept as a Context because the Parse configuration builder takes a
     * Context.
     */
    private val context: Context = application

    override fun initializeParse(parseApplicationId: String, parseClientKey: String, parseServer: String) {
        // The debug log level is set with no condition, so it applies to every build that calls
        // this.
        Parse.setLogLevel(Parse.LOG_LEVEL_DEBUG)

        // The subclass is registered before Parse.initialize, because the Parse SDK expects
        // subclasses to be registered before initialization.
        ParseObject.registerSubclass(ParseApp::class.java)

        Parse.initialize(
            Parse.Configuration.Builder(context)
                .applicationId(parseApplicationId)
                .clientKey(parseClientKey)
                .server(parseServer)
                .clientBuilder(okhttp3.OkHttpClient.Builder().addInterceptor(object: Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request().newBuilder()

                        // addHeader appends rather than replaces, so a header already on the
                        // request ends up with a second value.
                        for (mUpdateheader in BelvirexConstants.mobileUpdateHeaders) {
                            request.addHeader(mUpdateheader.first, mUpdateheader.second)
                        }

                        return chain.proceed(request.build())
                    }
                }))
                .build()
        )
    }

    override suspend fun fetchApplication(
        appId: String,
        isPushEnabled: Boolean,
        pushToken: String?,
        deviceId: String,
        integrationSupport: List<Map<String, String>>?
    ): App = parseStartUpDataSource.fetchApplication(
        appId,
        isPushEnabled,
        pushToken,
        deviceId,
        integrationSupport
    )

    override suspend fun uploadRegistrationToken(
        appId: String,
        token: String,
        deviceId: String
    ) {
        parseStartUpDataSource.uploadRegistrationToken(
            appId,
            token,
            deviceId
        )
    }
}
