/*
 * Initialises MMKV in attachBaseContext. onCreate then registers three initializers, runs the
 * immediate ones once and hooks activity and process lifecycle callbacks. On each process start it
 * may relaunch SplashActivity to show an app-open ad and runs the deferred initializers that are
 * not yet done. On stop it records the time and clears the shared widget info. onTerminate
 * releases the billing client and the app-update listener.
 */
package com.lorvotec.shortcut

import app.AppContextHolder
import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.appupdate.AppUpdateSession
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.widget.activity.EditWidgetActivity
import com.lorvotec.widget.receiver.WidgetReceiver
import com.tencent.mmkv.MMKV
import com.xm.play.billing.BillingManager

class ShortCutApplication : HiltApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        base?.let {
            // attachBaseContext runs before onCreate, so MMKV is ready before the initializers
            // read MmkvStore.
            MMKV.initialize(it)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppInitializerManager.application = this

        AppInitializerManager.register(AppConfigInitializer())
        AppInitializerManager.register(BackgroundInitializer())
        AppInitializerManager.register(DeferrableInitializer())

        // Immediate initializers run once per process. An exception from one is swallowed so the
        // rest still run.
        if (!AppInitializerManager.initialized) {
            for (initializer in AppInitializerManager.initializers) {
                try {
                    initializer.init(AppInitializerManager.application)
                } catch (e: Exception) {
                }
            }
            AppInitializerManager.initialized = true
        }
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            var stopTimeMillis = 0L

            // Take a stop at 10000 ms. A start at 10600 ms is only 600 ms later, under 1000, so no
            // ad is shown, skipNextAdOpen is cleared and wasBackgrounded stays true. A start at
            // 12000 ms passes that check and clears wasBackgrounded. It still returns without an
            // ad if the current activity is the splash or edit screen, if an ad activity exists,
            // or if no main activity exists. Otherwise it opens SplashActivity. NEW_TASK is
            // required because the start comes from the application context.
            private fun handleAppOpenAds() {
                if (wasBackgrounded) {
                    if (System.currentTimeMillis() - stopTimeMillis < 1000L
                        || skipNextAdOpen || SubscribeManager.isVip()
                    ) {
                        skipNextAdOpen = false
                        return
                    }
                    wasBackgrounded = false
                    val currentActivity = ActivityTracker.getCurrentActivity()
                    if (currentActivity is SplashActivity
                        || currentActivity is EditWidgetActivity
                        || ActivityTracker.hasAdActivity() || !ActivityTracker.hasMainActivity()
                    ) {
                        return
                    }
                    val context = AppContextHolder.getApplication()
                    val intent = Intent(context, SplashActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    // On a start with no earlier stop, the skip flag is simply cleared.
                    skipNextAdOpen = false
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                wasBackgrounded = true
                stopTimeMillis = System.currentTimeMillis()
                isForeground = false
                // Clear shared widget info when app goes to background
                WidgetReceiver.sharedWidgetInfo = null
            }

            override fun onStart(owner: LifecycleOwner) {
                isForeground = true
                handleAppOpenAds()
                // Runs on every start, but skips initializers that already report done.
                for (initializer in AppInitializerManager.deferredInitializers) {
                    try {
                        if (!initializer.isInitialized()) {
                            initializer.init(AppInitializerManager.application)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    override fun onTerminate() {
        super.onTerminate()
        BillingManager.getInstance().destroyBillingSdkClient()
        val session = AppUpdateSession.instance
        if (session != null) {
            // The listener is unregistered only if it was registered. The manager reference is
            // then dropped either way.
            if (session.registered) {
                session.appUpdateManager?.unregisterListener(session.listener)
            }
            session.appUpdateManager = null
        }
        AppUpdateSession.instance = null
    }

    companion object {
        lateinit var instance: ShortCutApplication
    }

    var wasBackgrounded = false
    var isForeground = false
    /**
     * Any start that finds this true clears it, so it suppresses at most one app-open ad.
     */
    var skipNextAdOpen = false
}
