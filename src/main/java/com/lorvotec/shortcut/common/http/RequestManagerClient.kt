/*
 * Each call builds a new OkHttpClient with 15-second timeouts, followed redirects and
 * SignatureInterceptor. RetrofitUrlManager wraps the builder so the base URL can be switched at
 * runtime.
 */
package com.lorvotec.shortcut.common.http

import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient

internal val RequestManagerClient = {
    val builder = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .followRedirects(true)
        .addInterceptor(SignatureInterceptor())
    RetrofitUrlManager.getInstance().with(builder)
        .build()
}
