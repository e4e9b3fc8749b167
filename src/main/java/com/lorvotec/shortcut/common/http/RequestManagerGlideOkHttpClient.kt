/*
 * Each call builds a new OkHttpClient whose only added interceptor is HeaderInterceptor.
 */
package com.lorvotec.shortcut.common.http

import okhttp3.OkHttpClient

internal val RequestManagerGlideOkHttpClient = {
    OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
}
