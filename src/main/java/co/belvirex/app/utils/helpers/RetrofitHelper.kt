package co.belvirex.app.utils.helpers

import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.utilities.extensions.kotlin.orFalse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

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
        response.body()?.let {
          success(it)
        } ?: error?.let { errorFunction ->
          errorFunction(AsyncException.NullDataException("Excepted a response with body but got null"))
        }
        onFinally?.invoke()
      } else {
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

fun <T> Call<T>.runService() {
  enqueue(object : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
    }
  })
}
