package callback

import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.app.splash.viewmodel.SplashViewModelCallback

/**
 * The splash screen's load listener. SplashViewModel.onTimeout reaches the splash through it: it
 * shows the app-open ad over activity, or sends activity on to the main screen.
 */
class SplashTimeoutListener(val activity: SplashActivity) : SplashViewModelCallback
