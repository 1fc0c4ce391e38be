/*
 * Returns the builder unchanged and adds no interceptor, so calls can still chain.
 */
package co.belvirex.app.utils.extensions

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.setHttpInterceptor(): OkHttpClient.Builder {
    return this
}
