/*
 * Loads ad slot lists and reports ad events. loadSlots hands slots to a SlotEmitter from one of
 * three sources: a previously saved file, the bundled default_adm asset, or a remote config JSON
 * string. The asset kind runs on an IO coroutine and signals AdManager.eventFlow on the main
 * thread once it has finished. The remote kind parses on the caller's thread, then queues a
 * SlotsSaveTask under the same AdManager.PREFERENCE name that the asset kind reads back.
 * logAdEvent sends each event to AnalyticsLogger and forwards revenue events to AppsFlyer, and
 * some of them to Firebase.
 */
package com.lorvotec.shortcut.common.ad

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.AppContextHolder
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.synovik.mediation.model.Slot
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import slot.SlotEmitter
import com.bluelinelabs.logansquare.LoganSquare

/**
 * kind 取值:
 *   - KIND_ASSET  (0): 先读本地缓存的 slot, 为空时解析 assets/default_adm
 *   - KIND_REMOTE    : 从远端配置解析 slot JSON, 并后台缓存到本地
 */
class AdEventReporter(
    private val kind: Int
) {

    /**
     * KIND_ASSET prefers saved slots over the asset; every other kind value takes the remote
     * branch.
     */
    fun loadSlots(emitter: SlotEmitter) {
        when (kind) {
            KIND_ASSET -> {
                AppDispatchers.io.launch {
                    // Any read failure becomes null, so a broken saved file falls back to the
                    // bundled asset.
                    val saved: List<Slot>? = try {
                        readSavedSlots(AdManager.PREFERENCE)
                    } catch (e: Exception) {
                        null
                    }
                    // Both null and an empty list fall through to the asset.
                    if (!saved.isNullOrEmpty()) {
                        emitter.onSlots(saved)
                        withContext(Dispatchers.Main) {
                            AdManager.eventFlow.emit(true)
                        }
                        // Returning here skips the asset, because eventFlow has already been
                        // signalled for the saved slots.
                        return@launch
                    }
                    var assetStream: InputStream? = null
                    try {
                        assetStream = AppContextHolder.getApplication().assets.open("default_adm")
                        val raw: List<Slot>? = LoganSquare.mapperFor(Slot::class.java).parseList(assetStream)
                        // A null parse result throws here and is swallowed below, so the emitter
                        // gets nothing but eventFlow is still signalled.
                        emitter.onSlots(raw!!)
                    } catch (e: Exception) {
                    } finally {
                        try {
                            assetStream?.close()
                        } catch (ignored: IOException) {
                        }
                        // This runs in finally, so listeners are released whether the asset parse
                        // succeeded or failed.
                        withContext(Dispatchers.Main) {
                            AdManager.eventFlow.emit(true)
                        }
                    }
                }
            }

            else -> {
                // An empty or missing config emits nothing, and this branch never signals
                // eventFlow.
                val adm = RemoteConfigRepository.getString2(AdManager.configKey, "")
                if (!TextUtils.isEmpty(adm)) {
                    // runCatching drops malformed JSON silently.
                    runCatching {
                        val type = object : TypeToken<List<Slot>>() {}.type
                        val parsed: List<Slot>? = MmkvStore.gson.fromJson(adm, type)
                        if (!parsed.isNullOrEmpty()) {
                            emitter.onSlots(parsed)
                            // Slots are emitted first and persisted afterwards on the executor, so
                            // a failed write does not delay delivery.
                            AppExecutors.executor().execute(
                                SlotsSaveTask(
                                    parsed,
                                    AdManager.PREFERENCE,
                                    SlotsSaveTask.MODE_PRIVATE
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 读取 saved_objects 目录下缓存的 slot 列表, 文件不存在或解析失败时返回空列表.
     */
    private fun readSavedSlots(fileName: String): List<Slot>? {
        // Returns an empty list when the file is absent, and also when any step throws after
        // printing the stack trace.
        try {
            val dir = AppContextHolder.getApplication().getDir("saved_objects", Context.MODE_PRIVATE)
            val file = File(dir, fileName)
            try {
                if (file.exists() && file.isFile) {
                    val type = object : TypeToken<List<Slot>>() {}.type
                    // use closes the JsonReader, which also closes the wrapped FileInputStream.
                    return JsonReader(InputStreamReader(FileInputStream(file))).use {
                        MmkvStore.gson.fromJson<List<Slot>>(it, type)
                    }
                }
                return ArrayList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    /**
     * 记录一次广告事件并打 GA; ad_revenue 事件另转发 AppsFlyer 收益.
     */
    fun logAdEvent(adId: String, action: String, bundle: Bundle?) {
        // The event name is the text after the last '/' or '_'. For example, "x/home_banner" gives
        // "banner". With neither character present, max(-1,-1)+1 = 0 keeps the whole id.
        val rawEventName = if (!TextUtils.isEmpty(adId)) {
            val lastSlash = adId.lastIndexOf("/")
            val lastUnder = adId.lastIndexOf("_")
            adId.substring(max(lastSlash, lastUnder) + 1)
        } else {
            null
        }
        if (rawEventName != null) {
            if (bundle == null) {
                AnalyticsLogger.logSimpleEvent(rawEventName, action)
            } else {
                AnalyticsLogger.logEvent(rawEventName, action, bundle)
            }
        }
        if ("ad_revenue" == action && bundle != null) {
            // These early returns only skip revenue forwarding; the analytics event above has
            // already been logged.
            val adPlatform = bundle.getString("AD_PLATFORM") ?: return
            val currencyCode = bundle.getString("CURRENCY_CODE") ?: return
            if (!bundle.containsKey("REVENUE")) return
            val revenue = bundle.getDouble("REVENUE")
            val adType = bundle.getString("AD_TYPE")
            val unitId = bundle.getString("UNIT_ID")
            val networkName = bundle.getString("NETWORK_NAME")
            // Platform names match case-insensitively; any other platform maps to
            // CUSTOM_MEDIATION.
            val network = when {
                adPlatform.equals("AdMob", ignoreCase = true) -> MediationNetwork.GOOGLE_ADMOB
                adPlatform.equals("AppLovin", ignoreCase = true) -> MediationNetwork.APPLOVIN_MAX
                else -> MediationNetwork.CUSTOM_MEDIATION
            }
            val otherParams = LinkedHashMap<String, Any>().apply {
                if (unitId != null) put("ad_unit", unitId)
                if (adType != null) put("ad_type", adType)
            }
            AppsFlyerLib.getInstance().logAdRevenue(
                AFAdRevenueData(networkName ?: "", network, currencyCode, revenue),
                otherParams
            )
            // AppLovin revenue is also logged to Firebase as ad_impression unless its network name
            // contains "Admob". For example, "Google AdMob" is skipped and a null name is logged.
            if (adPlatform.equals("AppLovin", ignoreCase = true) && (networkName == null || !networkName.contains(
                    "Admob",
                    ignoreCase = true
                ))
            ) {
                val adBundle = Bundle().apply {
                    putString("ad_platform", adPlatform)
                    networkName?.let { putString("ad_source", it) }
                    adType?.let { putString("ad_format", it) }
                    unitId?.let { putString("ad_unit_name", it) }
                    putString("currency", currencyCode)
                    putDouble("value", revenue)
                }
                // Creates the Firebase analytics instance on first use if AnalyticsLogger has not
                // set one.
                if (AnalyticsLogger.analytics == null) {
                    AppContextHolder.getApplication()
                    AnalyticsLogger.analytics = Firebase.analytics
                }
                AnalyticsLogger.analytics?.logEvent(
                    FirebaseAnalytics.Event.AD_IMPRESSION,
                    adBundle
                )
            }
        }
    }

    companion object {
        /**
         * Values passed as kind to the constructor.
         */
        const val KIND_ASSET = 0
        const val KIND_REMOTE = 1
    }
}
