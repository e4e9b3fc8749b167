package com.lorvotec.shortcut.common.http

import android.content.Context
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.lorvotec.shortcut.common.utils.AppInfo
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the app's identity for the signed requests, the Retrofit instance of the content server
 * and the API services made from it (cached by interface name). Both stay null until [init].
 */
object RequestManager {

    /** System property that overrides the content server's base URL. */
    const val BASE_URL_PROPERTY = "widgetsart.contentServer"

    /** The content server on this machine (the stand-in in stubs/contentserver). */
    const val DEFAULT_BASE_URL = "http://localhost:8089/"

    var appKey: String = ""
    var appId: Long = 0
    var duid: String = ""
    var packageName: String = ""

    var retrofit: Retrofit? = null
    var serviceCache: MutableMap<String, Any>? = null

    val client: OkHttpClient by lazy(RequestManagerClient)
    val glideOkHttpClient: OkHttpClient by lazy(RequestManagerGlideOkHttpClient)
    val glideReferer: String by lazy(RequestManagerGlideReferer)
    val sign: String by lazy(RequestManagerSign)
    val userAgent: String by lazy(RequestManagerUserAgent)

    fun init(context: Context, duid: String) {
        this.duid = duid
        packageName = context.packageName
        appId = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(packageName, 0))
        AppInfo.deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        RxJavaPlugins.setErrorHandler(RequestManagerInit)
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        serviceCache = ConcurrentHashMap()
    }
}
