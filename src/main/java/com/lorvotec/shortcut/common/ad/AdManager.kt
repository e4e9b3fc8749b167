package com.lorvotec.shortcut.common.ad

import adcallback.AdLoadCallback
import ads2.BaseAdListener
import data.map.MapDataBlock
import data.map.ParentedMapDataBlock
import adprovider.AdProvider
import config.AdConfig as ProviderConfig
import ads.AdMobAdProvider
import analytics.AnalyticsLogger
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import app.AppContextHolder
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.synovik.mediation.adapter.applovin.ApplovinAdapter
import com.synovik.mediation.model.Slot
import com.bluelinelabs.logansquare.LoganSquare
import kotlinx.coroutines.flow.MutableSharedFlow
import ads.banner.BannerAdLoader
import mediation.AdConfig
import ad.slot.AdOption
import mediation.SlotLoadEvent
import ad.slot.SlotManager
import mediation.SlotThreadFactory
import app.ads.slot.NativeAd2
import mediation.AppOpenSlotLoader
import mediation.NativePlacementLoader
import widgetheme.icon.wallpaper.widgetsart.R
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Manages ad initialization, configuration, and display.
 * Coordinates with the ad coordinator singleton and provides convenience methods for showing ads.
 */
object AdManager {

    // Ad initialization guards
    private var initialized = false
    private var providersInitialized = false
    val eventFlow = MutableSharedFlow<Any>()

    // Remote config and preferences
    const val configKey = "AdsNameConfigs"
    const val PREFERENCE = "sp_ad_config"

    /**
     * Show detail interstitial ad.
     *
     * @param context The presenting context
     */
    @JvmStatic
    fun showDetailInterstitial(context: Context) {
        showSlotAd(context, "detailInterstitial", null)
    }

    /**
     * Requests the next detail interstitial once one has been shown, so the next screen that asks
     * finds it loaded.
     */
    @JvmStatic
    fun afterAdShown(context: Context) {
        showSlotAd(context, "detailInterstitial", null)
    }

    @JvmStatic
    fun showLeftTopAd(context: Context, adId: String) {
        showAdAtPlacement(context, adId, "left_top")
    }

    /**
     * Show reward ad timeout toast notification.
     *
     * @param unitId The unit ID of the ad that timed out
     */
    @JvmStatic
    fun showRewardTimeoutToast(unitId: String) {
        try {
            // If the toast throws, the analytics event below is still logged.
            Toast.makeText(AppContextHolder.getApplication(), R.string.reward_timeout, Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {
            // Silently fail if the context is not available
        }
        AnalyticsLogger.logSimpleEvent("rwd_overtime", "show")
    }

    /**
     * Update ad slots from remote configuration.
     * Applies the configured slots to the slot manager and saves them.
     */
    @JvmStatic
    fun updateOnlineSlots() {
        val json = RemoteConfigRepository.getString2(configKey, "")

        // An empty remote value leaves the slots already held by the slot manager unchanged.
        if (TextUtils.isEmpty(json)) {
            return
        }

        // Parse errors are swallowed, so a bad remote value leaves the previous slots in effect.
        try {
            val slots = LoganSquare.mapperFor(Slot::class.java).parseList(json)

            // An empty parsed list also keeps the current slots, so the remote config cannot clear
            // them this way.
            if (slots.isNotEmpty()) {
                val ad = initAdManager()
                ad?.slotManager?.setSlots(slots)

                // The in-memory slots are applied first, and persisting them to a file runs on the
                // shared executor off the calling thread.
                AppExecutors.executor().execute {
                    SlotsSaveTask(slots, PREFERENCE, SlotsSaveTask.MODE_PRIVATE).run()
                }
            }
        } catch (e: Throwable) {
            // Silently fail if JSON parsing or saving fails
        }
    }

    /**
     * Get the cached ad for a given slot.
     *
     * @param slotId The slot identifier
     * @return The cached NativeAd2, or null if none exists
     */
    fun getCachedAd(slotId: String): NativeAd2? {
        // The first call to any accessor triggers full initialization through initAdManager.
        val ad = initAdManager()
        return ad?.placementManager?.getNativeAd(slotId)
    }

    /**
     * Builds and registers the mediation providers once, then initializes their SDKs.
     */
    fun initAdManager(): AdConfig? {
        // initialized becomes true even when AdConfig.getInstance() returns null. In that case
        // this block never runs again, and later calls only retry provider SDK init.
        if (!initialized) {
            val providers = ArrayList<AdProvider>()

            // Create Google Mobile Ads provider
            val googleBlock = MapDataBlock().apply {
                entries = HashMap<String, Any>()
            }
            val application = AppContextHolder.getApplication()
            var isTopActivityInstalled = false
            synchronized(this) {
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which leaves isTopActivityInstalled false. Test device registration depends
                    // on that result.
                    val packageInfo =
                        application.packageManager
                            .getPackageInfo("com.willme.topactivity", 0)
                    if (packageInfo != null) {
                        isTopActivityInstalled = true
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch (_: Exception) {
                }
            }
            if (isTopActivityInstalled) { // register this device as a test device
                val appContext = AppContextHolder.getApplication()
                val androidId = Settings.Secure.getString(
                    appContext.contentResolver, Settings.Secure.ANDROID_ID
                )
                // An empty or null ANDROID_ID skips test device registration, and googleBlock
                // stays with its defaults.
                if (!TextUtils.isEmpty(androidId)) {
                    var md5 = ""
                    if (androidId != null) {
                        try {
                            val md = MessageDigest.getInstance("MD5")
                            md.update(androidId.toByteArray(Charset.forName("UTF8")))
                            val b = md.digest()
                            val buf = StringBuilder()
                            for (value in b) {
                                // Kotlin bytes are signed, so adding 256 maps them to 0..255. For
                                // example, byte -1 becomes 255, giving "ff".
                                val i = if (value < 0) value + 256 else value.toInt()
                                // Pads single hex digits so each byte gives two characters. For
                                // example, 10 becomes "0a", and a 16-byte MD5 becomes 32
                                // characters before uppercasing.
                                if (i < 16) buf.append("0")
                                buf.append(Integer.toHexString(i))
                            }
                            md5 = buf.toString()
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        } catch (e: NoSuchAlgorithmException) {
                            e.printStackTrace()
                        }
                    }
                    val testDevices = arrayOf(md5.uppercase())
                    googleBlock.enabled = true
                    googleBlock.testDevices.addAll(testDevices.toList())
                }
            }
            val googleDataBlock = ParentedMapDataBlock(googleBlock)
            val googleParams = HashMap<String, Any>()
            // The data block is given the Google block's entries map, so both read the same keys.
            googleDataBlock.entries = googleBlock.entries

            val googleProvider = AdMobAdProvider(googleDataBlock)
            providers.add(googleProvider)

            // Create AppLovin provider
            val appLovinConfig = ProviderConfig()
            val appLovinConfigWithParams = ProviderConfig(appLovinConfig)

            val appLovinProvider = ApplovinAdapter(appLovinConfigWithParams)
            providers.add(appLovinProvider)

            // Create mediation ad constructor
            val adOption = AdOption()
            adOption.providers = providers
            adOption.clickReporter = AdEventReporter(2)
            adOption.onLoadFailure = AdEventReporter(0)
            adOption.onLoadSuccess = AdEventReporter(3)
            adOption.eventReporter = AdEventReporter(1)
            adOption.executor = AppExecutors.executor()

            // This option holds the same provider list, reporters and executor as adOption. Only
            // this copy is stored on the coordinator, and the provider init below reads from it.
            val mediationAdConstructBuilder = AdOption()
            mediationAdConstructBuilder.providers = adOption.providers
            mediationAdConstructBuilder.onLoadSuccess = adOption.onLoadSuccess
            mediationAdConstructBuilder.onLoadFailure = adOption.onLoadFailure
            mediationAdConstructBuilder.clickReporter = adOption.clickReporter
            mediationAdConstructBuilder.eventReporter = adOption.eventReporter
            mediationAdConstructBuilder.executor = adOption.executor

            // Initialize mediation ad coordinator
            val coordinator = AdConfig.getInstance()
            if (coordinator != null) {
                val activity = AppContextHolder.getApplication()
                val constructBuilder = mediationAdConstructBuilder

                // Configure and initialize components
                coordinator.adOption = constructBuilder
                // The !! throws if the application context is null. That happens before
                // initialized is set, so the build is retried on the next call.
                coordinator.context = activity!!.applicationContext

                val safeAppContext = coordinator.context
                if (safeAppContext != null) {
                    // Set ad event callbacks on all providers
                    constructBuilder.providers!!.forEach { provider ->
                        provider.setAdEventCallback(constructBuilder.eventReporter)
                    }

                    // Configure executor (create default if not provided)
                    val executor = constructBuilder.executor
                        ?: run {
                            // Fallback pool, used only when the option carries no executor. It
                            // keeps 1 core thread and grows toward 20 only once 2048 tasks are
                            // queued. When it is full, the oldest queued task is dropped rather
                            // than the new one.
                            ThreadPoolExecutor(
                                1, 20, 30L, TimeUnit.SECONDS,
                                LinkedBlockingQueue(2048),
                                SlotThreadFactory(0),
                                ThreadPoolExecutor.DiscardOldestPolicy()
                            ).apply {
                                // Lets even the core thread exit after 30 idle seconds, so an
                                // unused pool holds no threads.
                                allowCoreThreadTimeOut(true)
                            }
                        }
                    coordinator.executor = executor

                    // Initialize callbacks
                    constructBuilder.onLoadSuccess?.loadSlots(
                        SlotLoadEvent(true, coordinator)
                    )
                    constructBuilder.onLoadFailure?.loadSlots(
                        SlotLoadEvent(false, coordinator)
                    )

                    // Initialize managers and loaders
                    constructBuilder.let { builder ->
                        coordinator.slotLoader =
                            BannerAdLoader(
                                coordinator.slotManager,
                                builder
                            )

                        coordinator.placementManager =
                            NativePlacementLoader(
                                coordinator.slotManager,
                                builder
                            )

                        coordinator.bannerLoader =
                            BannerAdLoader(
                                coordinator.slotManager,
                                builder
                            )

                        coordinator.interstitialLoader =
                            BannerAdLoader(
                                coordinator.slotManager,
                                builder
                            )

                        coordinator.rewardLoader =
                            BannerAdLoader(
                                coordinator.slotManager,
                                builder
                            )

                        coordinator.slotHolder =
                            AppOpenSlotLoader(
                                coordinator.slotManager,
                                builder,
                                safeAppContext
                            )
                    }
                }
            }

            // Mark initialization complete
            initialized = true
        }

        // This flag is separate from initialized and is set only after every provider's initSdk
        // returns. A throw, including a null adOption or providers hitting !!, is swallowed and
        // leaves it false. The next call then runs initSdk again on all providers, including those
        // that already succeeded.
        if (!providersInitialized) {
            try {
                val coordinator = AdConfig.getInstance()
                if (coordinator != null) {
                    val builder = coordinator.adOption

                    builder!!.providers!!.forEach { provider ->
                        provider.setAdEventCallback(coordinator.adOption!!.eventReporter)
                        provider.initSdk(
                            coordinator.context,
                            null,
                            provider.config
                        )
                    }
                    providersInitialized = true
                }
            } catch (_: Throwable) {
            }
        }

        // Returns the singleton even when provider SDK init failed, so callers can get a
        // coordinator whose providers are not yet initialized.
        return AdConfig.getInstance()
    }

    /**
     * Check if an ad is ready to display.
     *
     * @param slotId The slot identifier
     * @return True if ad is ready, false if not ready, null if the ad system is unavailable
     */
    fun isAdReady(slotId: String): Boolean? {
        // Returns null when initialization produced no coordinator or no placement manager.
        return initAdManager()?.placementManager?.hasNativeAd(slotId)
    }

    /**
     * Show a slot-based system ad.
     *
     * @param context The presenting context
     * @param slotId The slot identifier
     * @param listener Optional ad listener
     */
    fun showSlotAd(
        context: Context,
        slotId: String,
        listener: AdLoadCallback?,
    ) {
        val realAdSystem =
            initAdManager() ?: return
        val slotManager =
            realAdSystem.slotLoader ?: return

        val adConfig =
            slotManager.adConfig

        // When ads are disabled or no slots are configured, the listener gets onAdFailed with
        // the requested slotId. If the coordinator or slotLoader is missing, the method returns
        // before this check without notifying the listener.
        if (!adConfig.hasAnySlots() || slotManager.adOption.isAdDisabled()) {
            listener?.onAdFailed(slotId)
            return
        }

        val slot = adConfig.getSlot(slotId)
        // A slot with a null or empty unit list is reported to the listener as a load failure
        // instead of being fetched.
        if (slot == null || slot.slotUnits == null || slot.slotUnits!!.isEmpty()) {
            listener?.onAdFailed(slotId)
            return
        }
        val ruleLevelFn = slot
        val minLev =
            SlotManager.nextRequiredLevel(ruleLevelFn, -1)
        slotManager.fetchInterstitial(context, slot, minLev, listener)
    }

    /**
     * Show ad at a specific placement.
     *
     * @param context The presenting context
     * @param slotId The slot identifier
     * @param adPlacement The placement name
     */
    fun showAdAtPlacement(context: Context, slotId: String, adPlacement: String) {
        val ad = initAdManager() ?: return
        val placementManager = ad.placementManager ?: return
        placementManager.loadNativeAd(
            context,
            slotId,
            adPlacement,
            null
        )
    }

    /**
     * Show ad at a specific placement with listener.
     *
     * @param context The presenting context
     * @param slotId The slot identifier
     * @param adPlacement The placement name
     * @param admAdListener Ad listener
     */
    fun showAdAtPlacementWithListener(
        context: Context,
        slotId: String,
        adPlacement: String,
        admAdListener: AdLoadCallback
    ) {
        val ad = initAdManager() ?: return
        val placementManager = ad.placementManager ?: return
        placementManager.loadNativeAd(
            context,
            slotId,
            adPlacement,
            admAdListener
        )
    }

    /**
     * Show left-top placement ad with listener.
     *
     * @param context The presenting context
     * @param slotId The slot identifier
     * @param admAdListener Ad listener
     */
    fun showLeftTopAdWithListener(context: Context, slotId: String, admAdListener: AdLoadCallback) {
        val ad = initAdManager() ?: return
        val placementManager = ad.placementManager ?: return
        placementManager.loadNativeAd(
            context,
            slotId,
            "left_top",
            admAdListener
        )
    }

    /**
     * Request the reward ad for unlocking a resource.
     *
     * @param context The presenting context
     */
    fun showUnlockRewardAd(context: Context) {
        val ad = initAdManager() ?: return
        val rewardAdManager = ad.rewardLoader ?: return
        rewardAdManager.loadRewardAd(context, null)
    }

    /**
     * Request the reward ad for unlocking a resource with listener.
     *
     * @param context The presenting context
     * @param admAdListener Ad listener to handle reward events
     */
    fun showUnlockRewardAdWithListener(context: Context, admAdListener: BaseAdListener) {
        val ad = initAdManager() ?: return
        val rewardAdManager = ad.rewardLoader ?: return
        rewardAdManager.loadRewardAd(context, admAdListener)
    }

    /**
     * Show the first available ad unit from a slot.
     *
     * @param context The presenting context
     * @param slotId The slot identifier
     */
    fun showFirstAvailableUnit(context: Context, slotId: String) {
        val ad = initAdManager() ?: return
        val slotManager = ad.slotLoader ?: return

        val adConfig = slotManager.adConfig
        // With ads disabled or no slots configured, this returns silently; there is no listener to
        // notify.
        if (!adConfig.hasAnySlots() || slotManager.adOption.isAdDisabled()) {
            return
        }

        val slot = adConfig.getSlot(slotId)
        if (slot == null || slot.slotUnits == null || slot.slotUnits!!.size <= 0) {
            return
        }

        val adOption =
            slotManager.adOption

        // The return inside forEach leaves showFirstAvailableUnit entirely, because forEach is
        // inline. Units are tried in configured order and providers in list order, so only the
        // first ready interstitial is shown.
        for (slotUnit in slot.slotUnits!!) {
            adOption.providers!!.forEach { provider ->
                if (provider.matchesProvider(slotUnit.adSource)) {
                    if (provider.isInterstitialReady(slotUnit.unitId)) {
                        provider.showInterstitialAd(context, slotUnit.unitId)
                        return
                    }
                }
            }
        }

    }

    /**
     * Handle the first matching unit of a reward slot.
     *
     * @param context The presenting context
     * @param unitId The slot identifier
     */
    fun showUnitAd(context: Context, unitId: String) {
        val ad = initAdManager() ?: return
        val rewardAdManager = ad.rewardLoader ?: return

        val adConfig = rewardAdManager.adConfig
        if (!adConfig.hasAnySlots() || rewardAdManager.adOption.isAdDisabled()) {
            return
        }

        val slot = adConfig.getSlot(unitId)
        if (slot == null || slot.slotUnits == null || slot.slotUnits!!.isEmpty()) {
            return
        }

        val adOption =
            rewardAdManager.adOption

        // As in showFirstAvailableUnit, the return exits the whole method. showRewardedAd is
        // called only for the first unit whose matching provider reports isRewardedReady; later
        // units are never touched.
        for (slotUnit in slot.slotUnits!!) {
            adOption.providers!!.forEach { provider ->
                if (provider.matchesProvider(slotUnit.adSource)) {
                    if (provider.isRewardedReady(slotUnit.unitId)) {
                        provider.showRewardedAd(context, slotUnit.unitId)
                        return
                    }
                }
            }
        }

    }

}
