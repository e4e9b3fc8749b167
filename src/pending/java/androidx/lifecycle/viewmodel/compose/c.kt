/*
 * Gives one object the shape of many unrelated callback interfaces, so a single small class can be
 * passed wherever a listener, continuation, transformer, critical section, canvas operation or
 * accessibility command is expected. Each override casts the stored target c to the type its
 * branch needs and passes it, with the callback's own arguments, to a helper or method on that
 * type. b is fixed at construction; overrides with one branch ignore it. The casts are checked
 * only when a callback fires, so a c and b pair that does not fit the interface it is used through
 * fails then with ClassCastException, not when the object is built.
 */
package androidx.lifecycle.viewmodel.compose

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.View

import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import analytics.AnalyticsLogger

import kotlin.reflect.KProperty

/**
 * Forwards each callback to a call on [c]; [b] selects which call is made.
 */
class c(
    @JvmField val c: Any,
    @JvmField val b: Int,
) :
    callbacks.LifecycleCallback,
    com.facebook.FacebookSdk.InitializeCallback,
    androidx.arch.core.util.Function<Any, Any>,
    com.applovin.impl.sdk.c.b_2,
    com.facebook.login.LoginClient.OnCompletedListener,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any>,
    androidx.core.view.accessibility.AccessibilityViewCommand,
    com.google.android.material.canvas.CanvasCompat.CanvasOperation,
    com.google.firebase.inject.Deferred.DeferredHandler<Any>,
    com.google.android.gms.tasks.Continuation<Any, Any>,
    handlers.ResultHandler,
    com.google.android.gms.tasks.SuccessContinuation<Any, Any>,
    com.google.android.datatransport.Transformer<Any, Any>,
    com.lorvotec.shortcut.common.widget.ShortcutSelectionListener,
    androidx.fragment.app.FragmentResultListener {
    /**
     * Ignores b; c must be a com.applovin.impl.sdk.d.
     */
    override fun a(event: com.applovin.impl.sdk.c.a_2) {
        com.applovin.impl.sdk.d.d(c as com.applovin.impl.sdk.d, event)
    }

    /**
     * Code 18 expects a TriggeredInAppMessage; 19 and every other code expect a
     * FetchEligibleCampaignsResponse, so for example b = 20 calls processCampaignFetch with c as a
     * TestDeviceHelper.
     */
    override fun accept(value: Any?) {
        when (b) {
            18 -> com.google.firebase.inappmessaging.FirebaseInAppMessaging.a(c as com.google.firebase.inappmessaging.FirebaseInAppMessaging, value as com.google.firebase.inappmessaging.model.TriggeredInAppMessage)
            19 -> (c as com.google.firebase.inappmessaging.internal.AnalyticsEventsManager).updateContextualTriggers(value as com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse)
            else -> (c as com.google.firebase.inappmessaging.internal.TestDeviceHelper).processCampaignFetch(value as com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse)
        }
    }

    /**
     * Only b = 2 takes the first branch; every other code treats c as an EventGDTLogger and input
     * as a SessionEvent.
     */
    override fun apply(input: Any): Any? {
        return when (b) {
            2 -> com.applovin.impl.sdk.ad.b_2.V(c as com.applovin.impl.sdk.ad.e, input as com.applovin.impl.tl)
            else -> EventGDTLogger.a(c as com.google.firebase.sessions.EventGDTLogger, input as com.google.firebase.sessions.SessionEvent)
        }
    }

    /**
     * Codes 25, 26 and 27 each expect a different activity as c; any other code, such as 28,
     * expects a ThemeDownloadThreeFragment.
     */
    override fun b() {
        when (b) {
            25 -> com.lorvotec.shortcut.MainActivity.runBottomAdInit(c as com.lorvotec.shortcut.MainActivity)
            26 -> com.lorvotec.shortcut.app.detail.ThemeDetailActivity.clickBottomAdChildren(c as com.lorvotec.shortcut.app.detail.ThemeDetailActivity)
            27 -> com.lorvotec.shortcut.app.icons.activity.IconDetailActivity.clickBottomAdViews(c as com.lorvotec.shortcut.app.icons.activity.IconDetailActivity)
            else -> com.lorvotec.shortcut.app.themes.fragment.ThemeDownloadThreeFragment.markNewAdNeeded(c as com.lorvotec.shortcut.app.themes.fragment.ThemeDownloadThreeFragment)
        }
    }

    /**
     * Whatever the chosen call returns becomes the critical section's result; codes 5 and 6 call
     * methods on stores, 7 goes to Uploader, and any other code goes to WorkInitializer.
     */
    override fun execute(): Any? {
        return when (b) {
            5 -> (c as com.google.android.datatransport.runtime.scheduling.persistence.EventStore).cleanUp()
            6 -> (c as com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore).loadClientMetrics()
            7 -> Uploader.c(c as Uploader)
            else -> WorkInitializer.a(c as WorkInitializer)
        }
    }

    /**
     * Ignores b; thisRef must be a Context, and c and property are passed on unchanged.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return androidx.lifecycle.viewmodel.compose.b(c, thisRef as Context, property)
    }

    /**
     * Code 12 and code 13 each go to a Crashlytics deferred proxy; any other code treats c as a
     * ProxyAnalyticsConnector.
     */
    override fun handle(provider: com.google.firebase.inject.Provider<Any>) {
        when (b) {
            12 -> com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy.b(c as com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy, provider)
            13 -> com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy.a(c as com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener, provider)
            else -> ProxyAnalyticsConnector.a(c as com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector, provider)
        }
    }

    /**
     * Ignores b; c must be a LoginFragment.
     */
    override fun onCompleted(result: com.facebook.login.LoginClient.Result) {
        LoginFragment.c(c as com.facebook.login.LoginFragment, result)
    }

    /**
     * Ignores b; the request key and bundle go unchanged to ThemePreviewFragment.onDetailResult.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        com.lorvotec.shortcut.app.icons.fragment.ThemePreviewFragment.onDetailResult(c as com.lorvotec.shortcut.app.icons.fragment.ThemePreviewFragment, requestKey, result)
    }

    /**
     * Ignores b and replaces AnalyticsLogger.logger on every call, so the last initialization
     * wins. c must be a Context.
     */
    override fun onInitialized() {
        AnalyticsLogger.logger = AppEventsLogger.newLogger(c as Context)
    }

    /**
     * Ignores b; the helper's Boolean is returned as whether the accessibility command was
     * performed.
     */
    override fun perform(view: View, arguments: androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(c as com.google.android.material.bottomsheet.BottomSheetDragHandleView, view, arguments)
    }

    /**
     * Code 10 draws through MaskableFrameLayout; any other code treats c as a NavigationView.
     */
    override fun run(canvas: Canvas) {
        when (b) {
            10 -> MaskableFrameLayout.b(c as com.google.android.material.carousel.MaskableFrameLayout, canvas)
            else -> NavigationView.a(c as com.google.android.material.navigation.NavigationView, canvas)
        }
    }

    /**
     * SuccessContinuation form: ignores b, c must be a FetchResponse and value a ConfigContainer;
     * the helper's Task is returned as the chained task.
     */
    override fun then(value: Any): com.google.android.gms.tasks.Task<Any> {
        return ConfigFetchHandler.b(c as com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse, value as com.google.firebase.remoteconfig.internal.ConfigContainer)
    }

    /**
     * Continuation form, told apart from the overload above by its Task parameter. Codes 14 to 17
     * each expect a different c, for example b = 15 needs a CountDownLatch; any other code treats
     * c as a Task.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any>): Any? {
        return when (b) {
            14 -> SessionReportingCoordinator.b(c as com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator, task)
            15 -> Utils.a(c as java.util.concurrent.CountDownLatch, task)
            16 -> CrashlyticsWorker.d(c as Runnable, task)
            17 -> CrashlyticsWorker.e(c as com.google.android.gms.tasks.SuccessContinuation<Any?, Any>, task)
            else -> FirebaseRemoteConfig.d(c as com.google.android.gms.tasks.Task<Any>, task)
        }
    }
}
