/*
 * Runs the startup screen: it suppresses in-app messages, stores push extras in PushHelper, and
 * then either completes a pending app update or shows the privacy prompt if needed before the view
 * model starts loading with page and ad timeouts. gotoMain, guarded by a one-shot flag, decides
 * whether to open MainActivity or simply finish; onResume calls it once the view model reports an
 * app-open ad was shown. onStop finishes tracked ad activities and this screen unless a tracked ad
 * activity is still present, and the back and home keys are swallowed throughout.
 */
package com.lorvotec.shortcut.app.splash.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.privacy.PrivacyPrompt
import callback.SplashTimeoutListener
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.inappmessaging.ktx.inAppMessaging
import com.google.firebase.ktx.Firebase
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.splash.viewmodel.SplashViewModel
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.push.PushHelper
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.databinding.ActivitySplashBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    companion object {
        // Maximum ad load wait time (milliseconds)
        private const val MAX_AD_LOAD_DURATION = 8000L // 8 seconds
        private const val MAX_PAGE_LOAD_DURATION = 8000L // 8 seconds
    }

    private val viewModel by viewModels<SplashViewModel>()

    /**
     * Set by gotoMain so repeated calls from onResume or elsewhere return early and MainActivity
     * is started at most once per instance.
     */
    private var isCloseProcessing = false
    /**
     * Forwarded to MainActivity as the "isNew" extra; nothing in this class changes it from false.
     */
    var isNew = false

    override fun getViewBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        Firebase.inAppMessaging.setMessagesSuppressed(true)
        val app = ShortCutApplication.instance
        app.isForeground = true
        AnalyticsLogger.logSimpleEvent("splash", "show")
        // Stays true while the splash is up; gotoMain resets it to false before leaving.
        app.skipNextAdOpen = true

        // Missing keys become empty strings, and gotoMain forces MainActivity to start only when
        // both stored values are non-empty.
        intent.extras?.let { extras ->
            PushHelper.detailShown = false
            PushHelper.pendingTitle = extras.getString("resource_id").orEmpty()
            PushHelper.pendingMessage = extras.getString("resource_type").orEmpty()
            val category = extras.getString("widget_category").orEmpty()
            val log =
                "onPushDataReceived id = " + PushHelper.pendingTitle + "  type = " + PushHelper.pendingMessage + "  category = " + category
        }

        // Opened from the update notification: complete the update and exit.
        if ("update_push_notif" == intent?.getStringExtra("source")) {
            // Waits 500 ms before completing the update and again before finishing; a failure
            // finishing MainActivity is swallowed, and the early return skips the privacy prompt
            // and loading entirely.
            lifecycleScope.launch {
                delay(500)
                val app = ShortCutApplication.instance
                val appUpdateManager = AppUpdateManagerFactory.create(app)
                appUpdateManager.completeUpdate()
                delay(500)
                finish()
                try {
                    ActivityTracker.getMainActivity()?.finish()
                } catch (_: Throwable) {
                }
            }
            return
        }

        // onPrivacyAccept runs either at once or from the prompt's callback, so loading never
        // begins before consent is handled.
        if (PrivacyPrompt.needsPrivacyPrompt(this, true)) {
            PrivacyPrompt.showPrivacyPrompt(supportFragmentManager) {
                onPrivacyAccept()
            }
        } else {
            onPrivacyAccept()
        }

        // An enabled, empty callback consumes back presses while this activity is active.
        onBackPressedDispatcher.addCallback(this, true) {
            // Prevent back navigation during splash
        }
    }

    fun onPrivacyAccept() {
        binding.loadingLottie.visibility = View.VISIBLE
        binding.loadingLottie.progress = 0.01f
        // The timeouts are assigned before load so the view model has them when start runs.
        viewModel.pageTimeoutDuration = MAX_PAGE_LOAD_DURATION
        viewModel.adTimeoutDuration = MAX_AD_LOAD_DURATION
        load()
    }

    private fun load() {
        // The listener is registered before start so no load result can arrive without a receiver.
        viewModel.setLoadListener(SplashTimeoutListener(this))
        viewModel.start(this)
    }

    override fun initObserves() {}

    fun gotoMain() {
        if (isCloseProcessing || isFinishing) return
        isCloseProcessing = true

        val app = ShortCutApplication.instance
        app.skipNextAdOpen = false

        val source = intent?.getStringExtra("source")
        val hasMain = ActivityTracker.hasMainActivity()
        val hasPending =
            PushHelper.pendingTitle.isNotEmpty() && PushHelper.pendingMessage.isNotEmpty()
        // Example: on a cold launch with no MainActivity and no source, it starts Main with source
        // "splash"; with Main alive and no pending push, it only finishes; source "widget" never
        // starts Main.
        val shouldStartMain =
            (!hasMain || hasPending) && source != "widget" && source != "update_push_notif"

        if (shouldStartMain) {
            val finalSource = if (source.isNullOrEmpty()) "splash" else source
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra("source", finalSource)
                putExtra("isNew", isNew)
            })
            finish()
        } else {
            finish()
        }
    }

    override fun isFullScreen() = true

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsLogger.logSimpleEvent("splash", "close")
    }

    /**
     * Once the app-open ad has been shown, proceed to the main page.
     */
    override fun onResume() {
        super.onResume()

        if (viewModel.isHasShowAppOpen() && !isCloseProcessing) {
            gotoMain()
        }
    }

    /**
     * Closes tracked ad activities and this splash screen once it is no longer visible.
     */
    override fun onStop() {
        super.onStop()

        // While a tracked ad activity exists, the splash and its loading are left running.
        if (ActivityTracker.hasAdActivity()) return

        // Removing through the iterator keeps traversal valid while the list shrinks; the name
        // match is case-sensitive.
        val iterator = ActivityTracker.activities.listIterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            val className = activity.componentName.className
            if (!TextUtils.isEmpty(className) && className.contains("AdActivity", false)) {
                try {
                    iterator.remove()
                    activity.finish()
                } catch (_: Exception) {
                }
            }
        }

        // Drops the tracked current-activity reference so it no longer points at this screen.
        ActivityTracker.currentActivityRef?.run {
            this.clear()
            ActivityTracker.currentActivityRef = null
        }
        ActivityTracker.activities.remove(this)
        viewModel.stop()
        finish()
    }

    // 1. Press back button, 2. Press home key
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes both keys so they do nothing here.
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) true
        else super.onKeyDown(keyCode, event)
    }
}
