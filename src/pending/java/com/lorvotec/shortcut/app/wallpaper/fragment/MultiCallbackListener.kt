package com.lorvotec.shortcut.app.wallpaper.fragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.android.billingclient.api.BillingResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.Transport
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import com.google.firebase.remoteconfig.ConfigUpdate
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.widget.ShortcutSelectionListener
import com.lorvotec.widget.dialog.WidgetDownloadFragment
import com.lorvotec.widget.fragment.ThemeDetailWidgetFragment
import com.vungle.ads.BannerView
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleBannerView
import com.vungle.ads.internal.ImpressionTracker
import com.vungle.ads.internal.platform.AndroidPlatform
import com.yalantis.ucrop.UCropActivity
import listener.ItemClickListener
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import kotlin.jvm.internal.Ref
import java.io.File
import reactive.EventEmitter
import reactive.EventSource
import com.android.billingclient.api.AcknowledgePurchaseResponseListener

/**
 * One class implements many single-method callbacks. Each method casts target to the type it
 * needs, so an instance is valid only for the callback that matches its target. In methods with
 * several uses, kind picks the branch.
 */
class MultiCallbackListener (private val target: Any?, private val kind: Int) : ShortcutSelectionListener, OnApplyWindowInsetsListener, OnCompleteListener<Boolean>, ItemClickListener, ImpressionTracker.ImpressionListener, OnSuccessListener<Any?>, AcknowledgePurchaseResponseListener, EventSource, ProgramaticContextualTriggers.Listener, MetricsLoggerClient.EngagementMetricsLoggerInterface, FileDownloadTask.Callback, EventListener.Factory {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ThemeDetailWidgetFragment.onWidgetItemClick(target as ThemeDetailWidgetFragment, adapter, view, position)
    }

    override fun logEvent(bytes: ByteArray) {
        TransportClientModule.a(target as Transport, bytes)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            1 -> {
                val activity = target as Activity
                // The navigation bar is hidden only when it takes space at the bottom. The insets
                // are returned unchanged, so child views still receive them.
                if (insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0) {
                    activity.window.let {
                        WindowInsetsControllerCompat(it, it.decorView).hide(WindowInsetsCompat.Type.navigationBars())
                    }
                }
                return insets
            }
            else -> {
                // Any kind other than 1 expects a ViewGroup target.
                return UCropActivity.k(
                    target as ViewGroup,
                    view,
                    insets
                )
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(element: BillingResult) {
        // target is a Ref.ObjectRef holder. The caller reads the BillingResult from element after
        // this callback.
        val result = target as Ref.ObjectRef<Any?>
        result.element = element
    }

    override fun create(call: Call): EventListener {
        return Util.b(target as EventListener, call)
    }

    override fun onSelected() {
        when (kind) {
            // Kind 0 expects a WallpaperSetDialogAb4Fragment target. Every other kind expects a
            // WidgetDownloadFragment.
            0 -> WallpaperSetDialogAb4Fragment.markNeedLoadNewNativeAd(target as WallpaperSetDialogAb4Fragment)
            else -> WidgetDownloadFragment.onShortcutSelected(
                target as WidgetDownloadFragment
            )
        }
    }

    override fun onImpression(view: View) {
        when (kind) {
            // Kinds 6 and 7 are matched explicitly, and every other kind falls through to
            // VungleBannerView.
            6 -> BannerView.a(target as BannerView, view)
            7 -> NativeAd.d(target as NativeAd, view)
            else -> VungleBannerView.a(target as VungleBannerView, view)
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        when (kind) {
            // Kind 2 handles completion of the remote config fetch. fetching and fetched are
            // updated before the optional callback runs, so the callback sees the final state. Ad
            // slots are refreshed only when the fetch succeeded.
            2 -> {
                RemoteConfigRepository.fetching = false
                val successful = task.isSuccessful
                RemoteConfigRepository.fetched = successful
                if (successful) {
                    AdManager.updateOnlineSlots()
                }
                (target as (() -> Unit)?)?.invoke()
            }
            else -> {
                val update = target as ConfigUpdate
                // Each updated key is evicted from both caches so its next read takes the fresh
                // value. Slots are refreshed only when the ad config key is among them. A null key
                // set changes nothing.
                update.getUpdatedKeys()?.forEach {
                    RemoteConfigRepository.stringCache.remove(it)
                    RemoteConfigRepository.longCache.remove(it)
                    if (AdManager.configKey == it) {
                        AdManager.updateOnlineSlots()
                    }
                }
                return
            }
        }
    }

    override fun onEventTrigger(triggeredEvent: String) {
        ProgrammaticContextualTriggerFlowableModule.a(target as EventEmitter, triggeredEvent)
    }

    override fun onSuccess(p: Any?) {
        AndroidPlatform.b(target as AndroidPlatform, p as AppSetIdInfo)
    }

    override fun subscribe(emitter: EventEmitter) {
        ProgrammaticContextualTriggerFlowableModule.b(
            target as ProgrammaticContextualTriggerFlowableModule,
            emitter
        )
    }

    override fun onComplete(file: File) {
        // Here target must be the list of ModelManager.TaskHandler.
        ModelManager.TaskHandler.a(target as List<ModelManager.TaskHandler>, file)
    }

}
