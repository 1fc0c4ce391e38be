/*
 * Gives Retrofit Call callback-style helpers and builds Retrofit clients. runCall delegates to
 * runService and hands back the same call so the caller can cancel it later. runService enqueues
 * the call and sends each outcome to success or error, and onFinally runs after either one.
 * RetrofitHelper builds the OkHttp client and adds the configured headers to every request.
 */
package co.belvirex.app.utils.helpers

import android.os.Handler
import android.os.Looper
import co.belvirex.app.utils.extensions.setHttpInterceptor
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.utilities.extensions.kotlin.orFalse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient

fun <T> Call<T>.runCall(
    success: (T) -> Unit,
    error: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null
): Call<T> {
  runService(success, error, onFinally)
  return this
}

fun <T> Call<T>.runService(
    success: (T) -> Unit,
    error: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null
) {

  enqueue(object : Callback<T> {
    override fun onFailure(call: Call<T>, throwable: Throwable) {
      // A cancelled call reports AsyncException.CallCanceledException in place of the underlying
      // throwable, so callers can tell cancellation apart from network failure.
      val requestHasBeenCancelled = call.isCanceled.orFalse()
      val errorToDeliver = if (requestHasBeenCancelled) {
        AsyncException.CallCanceledException
      } else {
        throwable
      }
      error?.invoke(errorToDeliver ?: Exception("Unknown failure while running service"))
      onFinally?.invoke()
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
      if (response?.isSuccessful == true) {
        // A 2xx response with a null body, as Retrofit gives for 204, goes to error as
        // NullDataException, so success never receives null.
        response.body()?.let {
          success(it)
        } ?: error?.let { errorFunction ->
          errorFunction(AsyncException.NullDataException("Excepted a response with body but got null"))
        }
        onFinally?.invoke()
      } else {
        // A non-2xx response is wrapped in HttpException, which keeps the Response so the status
        // code and error body stay readable.
        error?.let { errorFunction ->
          errorFunction(
              response?.let { errorResponse ->
                HttpException(errorResponse)
              } ?: Exception()
          )
        }
        onFinally?.invoke()
      }
    }
  })
}

/**
 * Fire-and-forget: both callbacks are empty, so the result and any failure are discarded.
 */
fun <T> Call<T>.runService() {
  enqueue(object : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
    }
  })
}

/**
 * Builds the Retrofit clients of the app's HTTP services: JSON through Gson, with the given headers on every request.
 */
object RetrofitHelper {

  /**
   * Passing a null token means only the given headers are added, and the empty header name is
   * never used.
   */
  fun createClient(baseUrl: String, headers: List<Pair<String, String>> = emptyList()): Retrofit =
      createClient(baseUrl, null, "", headers)

  /** [token], when there is one, goes in the [tokenHeaderName] header. */
  fun createClient(
      baseUrl: String,
      token: String?,
      tokenHeaderName: String,
      headers: List<Pair<String, String>> = emptyList()
  ): Retrofit {
    // The token header comes last. Because header() replaces earlier values, it overrides a given
    // header with the same name and any such header already on the request.
    val allHeaders = headers + listOfNotNull(token?.let { tokenHeaderName to it })
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
          val request = chain.request().newBuilder()
          allHeaders.forEach { (name, value) -> request.header(name, value) }
          chain.proceed(request.build())
        }
        .setHttpInterceptor()
        .build()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        // callbacks on the main thread, as Retrofit has them on a device (under Robolectric it can't tell it is Android)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
  }
}
