/*
 * An OkHttp interceptor that replaces the User-Agent and Referer on each request with
 * RequestManager's values and then proceeds. The URL is rebuilt with no changes.
 */
package com.lorvotec.shortcut.common.http

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val httpUrlBuilder: HttpUrl.Builder = request.url.newBuilder()
        val builder = request.newBuilder()
        // addHeader appends, so removing the header first leaves exactly one value.
        builder.removeHeader("User-Agent")
        builder.addHeader("User-Agent", RequestManager.userAgent)
        builder.removeHeader("Referer")
        builder.addHeader("Referer", RequestManager.glideReferer)
        request = builder.url(httpUrlBuilder.build()).build()
        return chain.proceed(request)
    }
}
