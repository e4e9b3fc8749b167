/*
 * Adds signing and device query parameters to every request and sets common headers before
 * proceeding. obid is the hex SHA-1 of AppInfo.deviceId, or empty when that id is null or empty.
 * duid is the md5 of RequestManager.duid. Locale and build values are read on each request, so a
 * locale change shows up in the next call.
 */
package com.lorvotec.shortcut.common.http

import android.os.Build
import com.lorvotec.shortcut.common.utils.AppInfo
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import com.lorvotec.shortcut.common.utils.FileHeaderUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class SignatureInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val httpUrlBuilder: HttpUrl.Builder = request.url.newBuilder()
        // The sign value is inserted as already encoded, while the later parameters are encoded by
        // OkHttp. Every add call appends, so a URL that already has one of these names ends up
        // with two values.
        httpUrlBuilder.addEncodedQueryParameter("sign", RequestManager.sign)
        val deviceId: String? = AppInfo.deviceId
        val md: ByteArray
        var hexDeviceId: String = ""
        if (deviceId != null && deviceId.isNotEmpty()) {
            try {
                // Kotlin's toByteArray encodes as UTF-8. If SHA-1 is unavailable, obid stays
                // empty.
                md = MessageDigest.getInstance("SHA-1").digest(deviceId.toByteArray())
                hexDeviceId = FileHeaderUtils.bytesToHex(md)
            } catch (e: NoSuchAlgorithmException) {
            }
        }
        httpUrlBuilder.addQueryParameter("obid", hexDeviceId)
        // The duid goes through md5 rather than being sent raw.
        httpUrlBuilder.addQueryParameter("duid", md5(RequestManager.duid))
        httpUrlBuilder.addQueryParameter("appKey", RequestManager.appKey)
        httpUrlBuilder.addQueryParameter("nation", Locale.getDefault().country)
        // Build.VERSION.SDK is the API level as a string, for example "33".
        httpUrlBuilder.addQueryParameter("androidVersion", Build.VERSION.SDK)
        httpUrlBuilder.addQueryParameter("language", Locale.getDefault().language)
        httpUrlBuilder.addQueryParameter("manufacturer", Build.MANUFACTURER)
        httpUrlBuilder.addQueryParameter("appVersion", RequestManager.appId.toString())
        httpUrlBuilder.addQueryParameter("channel", "widgetheme.icon.wallpaper.widgetsart")
        httpUrlBuilder.addQueryParameter("packageName", "widgetheme.icon.wallpaper.widgetsart")
        httpUrlBuilder.addQueryParameter("isDebug", "false")
        val builder = request.newBuilder()
        // Unlike User-Agent, these headers are appended without removing existing values.
        builder.addHeader("connection", "Keep-Alive")
        builder.addHeader("Accept-Charset", "UTF-8")
        builder.addHeader("Accept-Language", Locale.getDefault().toString())
        builder.removeHeader("User-Agent")
        builder.addHeader("User-Agent", RequestManager.userAgent)
        return chain.proceed(builder.url(httpUrlBuilder.build()).build())
    }
}
