/*
 * Defines one callback object that implements many listener interfaces at once. The int tag b
 * picks a branch in methods that have more than one case. The two untyped fields c and d hold the
 * captured objects, which each branch casts to the types it expects. Most callbacks hand c, d and
 * their own arguments to a static helper. The native-ad, revenue, reward and SDK-init callbacks do
 * their work inline. A tag or objects that do not match the callback that fires will cause a
 * ClassCastException at the cast.
 */
package androidx.lifecycle.viewmodel.compose

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.bumptech.glide.load.engine.f
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.lorvotec.shortcut.common.ad.AdEventReporter
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.adapter.WidgetListAdapter
import com.lorvotec.widget.adapter.group.HotWidgetGroupProvider
import com.lorvotec.widget.fragment.WidgetPreviewFragment
import config.AdConfig
import app.holder.MultiTypeWrapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.i0_2
import lifecycle.LifecycleListener
import listener.ItemChildClickListener
import max.MaxAdManager
import nativead.NativeAdManager
import ads2.TimedAdListener
import sdk.SdkInitializer
import java.io.File
import java.util.Date
import java.util.HashMap

/**
 * b is compared only against fixed tags; c and d are checked only when cast, so a wrong type fails
 * when the callback fires, not when the object is built.
 */
class a_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) : LifecycleListener, CallbackToFutureAdapter.Resolver<Any?>, ViewIndexingTrigger.OnShakeListener,
    SynchronizationGuard.CriticalSection<Any?>, FirebaseInAppMessagingDisplay, Continuation<Any?, Any?>,
    ItemChildClickListener, AppLovinSdk.SdkInitializationListener,
    NativeAd.OnNativeAdLoadedListener, OnUserEarnedRewardListener, MaxAdRevenueListener,
    FileDownloadTask.Callback {

    /**
     * Builds the tag-11 form, storing config as c and context as d, which is the layout
     * onSdkInitialized reads.
     */
    constructor(context: Context, initializer: SdkInitializer, config: AdConfig) : this(11, config, context)

    /**
     * Passes the downloaded file on with c as the task handler and d as the model.
     */
    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.b(
            c as ModelManager.TaskHandler,
            d as Model,
            file
        )
    }

    /**
     * Tag 3 pairs the Uploader in c with an Iterable in d. Every other tag expects a HashMap in d
     * instead.
     */
    override fun execute(): Any? {
        when (b) {
            3 -> {
                return Uploader.e(
                    c as Uploader,
                    d as Iterable<*>
                )
            }

            else -> {
                return Uploader.h(
                    c as Uploader,
                    d as HashMap<*, *>
                )
            }
        }
    }

    /**
     * Forwards the message and callbacks along with the display instance in c and the Activity in
     * d.
     */
    override fun displayMessage(
        inAppMessage: InAppMessage,
        callbacks: FirebaseInAppMessagingDisplayCallbacks
    ) {
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a(
            c as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay,
            d as Activity,
            inAppMessage,
            callbacks
        )
    }

    /**
     * The helper's result becomes this continuation's result. Tags 6 and 7 both expect a
     * ConfigFetchHandler in c, with a Date or a HashMap in d. Any other tag expects a realtime
     * client in c and another Task in d.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (b) {
            6 -> {
                ConfigFetchHandler.c(
                    c as ConfigFetchHandler,
                    d as Date,
                    task
                )
            }

            7 -> {
                ConfigFetchHandler.d(
                    c as ConfigFetchHandler,
                    d as HashMap<*, *>,
                    task
                )
            }

            else -> {
                ConfigRealtimeHttpClient.a(
                    c as ConfigRealtimeHttpClient,
                    d as Task<*>,
                    task
                )
            }
        }
    }

    /**
     * The value returned here is attached to the future as its description, per
     * CallbackToFutureAdapter.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(c as i0_2, d, completer)
    }

    /**
     * Tag 9 reads the adapter from the ObjectRef only at click time, so an adapter assigned after
     * construction is still seen. Every other tag forwards to WidgetPreviewFragment with the
     * adapter in c and the fragment in d.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (b) {
            9 -> {
                val provider = c as HotWidgetGroupProvider
                val widget = d as Ref.ObjectRef<*>
                // When the fragment has no activity, the click is dropped.
                provider.fragment.activity?.let {
                    val fragmentManager =
                        provider.fragment.childFragmentManager
                    val widgetListAdapter =
                        widget.element as WidgetListAdapter
                    provider.viewModel.itemChildClick(
                        view,
                        position,
                        fragmentManager,
                        it,
                        widgetListAdapter
                    )
                }
            }

            else -> WidgetPreviewFragment.onItemChildClick(
                c as WidgetAdapter,
                d as WidgetPreviewFragment,
                adapter,
                view,
                position
            )
        }
    }

    override fun onShake() {
        CodelessManager.b(
            c as FetchedAppSettings,
            d as String
        )
    }

    /**
     * Keeps loaded native ads in per-slot lists keyed by the slot ID in d.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val nativeAdManager = c as NativeAdManager
        val slotUnitId = d as String
        val nativeAds = nativeAdManager.nativeAds
        // Creates the slot's list on first use, so the !! below always finds one.
        if (nativeAds[slotUnitId] == null) {
            nativeAds[slotUnitId] = ArrayList<NativeAd>()
        }
        // The paid-event listener is built with tag 8, the slot, the ad and the manager, and is
        // attached before the ad is stored.
        nativeAd.setOnPaidEventListener(androidx.transition.a_2(slotUnitId, 8, nativeAd, nativeAdManager))
        nativeAds[slotUnitId]!!.add(nativeAd)
    }

    /**
     * Every branch builds the same revenue Bundle and logs it as "ad_revenue". The branches differ
     * only in where the slot ID and reporter come from. Tag 17 allows a null slot ID in c but
     * throws on it at logging. Tag 18 skips logging when the manager has no reporter. Tag 14 uses
     * the wrapper's secondary field, and tag 15 and all other tags use d_3.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        when (b) {
            17 -> {
                val slotUnitId = c as String?
                val networkConfig = d as f
                // Revenue and network name come from the ad itself; the currency is fixed to USD
                // and the type is the format's label.
                val bundle = Bundle().apply {
                    putString("AD_PLATFORM", "AppLovin")
                    putString("CURRENCY_CODE", "USD")
                    putDouble("REVENUE", ad.revenue)
                    putString("UNIT_ID", slotUnitId)
                    putString("NETWORK_NAME", ad.networkName)
                    putString("AD_TYPE", ad.format.label)
                }

                (networkConfig.f_3 as AdEventReporter).logAdEvent(
                    slotUnitId!!,
                    "ad_revenue",
                    bundle
                )
            }

            18 -> {
                val slotUnitId = c as String
                val manager = d as MaxAdManager
                val bundle = Bundle().apply {
                    putString("AD_PLATFORM", "AppLovin")
                    putString("CURRENCY_CODE", "USD")
                    putDouble("REVENUE", ad.revenue)
                    putString("UNIT_ID", slotUnitId)
                    putString("NETWORK_NAME", ad.networkName)
                    putString("AD_TYPE", ad.format.label)
                }

                manager.eventReporter?.logAdEvent(
                    slotUnitId,
                    "ad_revenue",
                    bundle
                )
            }

            14 -> {
                val slotUnitId = c as String
                val wrapper = d as MultiTypeWrapper
                val bundle = Bundle().apply {
                    putString("AD_PLATFORM", "AppLovin")
                    putString("CURRENCY_CODE", "USD")
                    putDouble("REVENUE", ad.revenue)
                    putString("UNIT_ID", slotUnitId)
                    putString("NETWORK_NAME", ad.networkName)
                    putString("AD_TYPE", ad.format.label)
                }
                (wrapper.secondary as AdEventReporter).logAdEvent(
                    slotUnitId,
                    "ad_revenue",
                    bundle
                )
            }

            15 -> {
                val slotUnitId = c as String
                val networkConfig = d as f
                val bundle = Bundle().apply {
                    putString("AD_PLATFORM", "AppLovin")
                    putString("CURRENCY_CODE", "USD")
                    putDouble("REVENUE", ad.revenue)
                    putString("UNIT_ID", slotUnitId)
                    putString("NETWORK_NAME", ad.networkName)
                    putString("AD_TYPE", ad.format.label)
                }
                (networkConfig.d_3 as AdEventReporter).logAdEvent(
                    slotUnitId,
                    "ad_revenue",
                    bundle
                )
            }

            else -> {
                val slotUnitId = c as String
                val networkConfig = d as f
                val bundle = Bundle().apply {
                    putString("AD_PLATFORM", "AppLovin")
                    putString("CURRENCY_CODE", "USD")
                    putDouble("REVENUE", ad.revenue)
                    putString("UNIT_ID", slotUnitId)
                    putString("NETWORK_NAME", ad.networkName)
                    putString("AD_TYPE", ad.format.label)
                }
                (networkConfig.d_3 as AdEventReporter).logAdEvent(
                    slotUnitId,
                    "ad_revenue",
                    bundle
                )
            }
        }
    }

    /**
     * Only the slot ID from d is passed on; when c is null the reward is dropped.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val slotUnitId = d as String
        (c as TimedAdListener?)?.onAdRewarded(
            slotUnitId
        )
    }

    /**
     * The debuggers are turned on only when the config's debugEnabled flag is set. The same SDK
     * instance is looked up from the context held in d for both calls.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        configuration.countryCode
        val adConfig = c as AdConfig
        if (adConfig.debugEnabled) {
            val context = d as Context
            AppLovinSdk.getInstance(context).settings.setCreativeDebuggerEnabled(true)
            AppLovinSdk.getInstance(context).showMediationDebugger()
        }
    }
}
