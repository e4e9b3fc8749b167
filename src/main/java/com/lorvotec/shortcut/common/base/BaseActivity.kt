/*
 * Gives activities a ViewBinding-based skeleton. onCreate inflates the subclass binding, sets its
 * root as content and applies window and inset setup, then calls initView before initObserves, so
 * views exist before observers attach. Subclasses steer system-bar behaviour through the boolean
 * hooks; these are read during setup and again each time the window regains focus. Lifecycle
 * callbacks keep the paused and stopped flags current and toggle Firebase in-app message
 * suppression for every activity except MainActivity and SplashActivity. The keyboard helpers
 * swallow any exception.
 */
package com.lorvotec.shortcut.common.base

import app.AppContextHolder
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.google.firebase.inappmessaging.ktx.inAppMessaging
import com.google.firebase.ktx.Firebase
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.utils.SystemUtils

abstract class BaseActivity<Bind : ViewBinding> : AppCompatActivity() {

    private var _binding: Bind? = null
    /**
     * lateinit, so reading binding before onCreate reaches getContentView throws
     * UninitializedPropertyAccessException; onDestroy clears only _binding, so binding still holds
     * the last instance.
     */
    lateinit var binding: Bind

    /**
     * isPaused is true from onPause until onResume, and isStopped from onStop until onStart;
     * private setters leave the lifecycle callbacks as the only writers.
     */
    var isPaused = false
        private set
    var isStopped = false
        private set

    abstract fun getViewBinding(): Bind

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initObserves()

    open fun isFullScreen(): Boolean = false

    open fun isFitSystemWindow(): Boolean = true

    open fun isDisableStatusBar(): Boolean = false

    open fun isDisableNavigationBar(): Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs on API 26 exactly and before super.onCreate; it ORs the light-navigation-bar flag
        // into the decor view's existing flags.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            val decorView = window.decorView
            val vis = decorView.systemUiVisibility
            decorView.systemUiVisibility = vis or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        super.onCreate(savedInstanceState)
        window.setFlags(0, 0)

        // Content must be set first, because initStatusBar reads binding.root and initView expects
        // inflated views.
        setContentView(getContentView())
        fitSystemWindow()
        initStatusBar()
        initView(savedInstanceState)
        initObserves()
    }

    private fun fitSystemWindow() {
        // The default true returns here and keeps decor fitting; a subclass returning false lets
        // content draw behind the system bars.
        if (isFitSystemWindow()) return
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun getContentView(): View {
        _binding = getViewBinding()
        binding = _binding as Bind
        return binding.root
    }

    open fun initStatusBar() {
        if (isFullScreen()) return

        val rootView = binding.root
        // Only on API 35 and above, and only when the root does not already fit system windows,
        // the root is padded by the system-bar insets. Returning the insets unconsumed still
        // passes them on to child views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && !rootView.fitsSystemWindows) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                rootView.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Message suppression is switched on at pause and off at resume, but MainActivity and
        // SplashActivity never change it here.
        if (this !is MainActivity && this !is SplashActivity) {
            Firebase.inAppMessaging.setMessagesSuppressed(true)
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (this !is MainActivity && this !is SplashActivity) {
            // Suppression is lifted only when SystemUtils.isCachedAvailable() is false; otherwise
            // the suppression set in onPause stays in effect.
            if (!SystemUtils.isCachedAvailable()) {
                Firebase.inAppMessaging.setMessagesSuppressed(false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars are re-hidden only when focus is gained, for example after a dialog or the shade
        // has brought them back.
        if (!hasFocus) return
        // The first true hook wins. Full screen hides both bars; if isDisableStatusBar and
        // isDisableNavigationBar are both true, only the status bar is hidden; 0 means nothing to
        // hide.
        val types = when {
            isFullScreen() -> WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
            isDisableStatusBar() -> {
                WindowInsetsCompat.Type.statusBars()
            }

            isDisableNavigationBar() -> {
                WindowInsetsCompat.Type.navigationBars()
            }
            else -> {
                0
            }
        }
        if (types == 0) return
        hideSystemBar(types)
    }

    private fun hideSystemBar(types: Int) {
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.hide(types)
        // A swipe shows the hidden bars temporarily, and they hide again afterwards.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    fun hideKb(editText: EditText) {
        try {
            // The cursor is hidden first, so it disappears even if the call to the input method
            // service throws.
            editText.isCursorVisible = false
            // Uses the application context from AppContextHolder and the field's window token,
            // while showKb uses the activity's own service.
            val imm = AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        } catch (_: Exception) {
        }
    }

    fun showKb(editText: EditText) {
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        } catch (_: Exception) {
        }
    }

}
