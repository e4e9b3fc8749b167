package app

import android.content.Context
import com.lorvotec.shortcut.ShortCutApplication

/**
 * The application for code that has no context of its own; set in ShortCutApplication.onCreate.
 */
object AppContextHolder {

    @JvmStatic
    fun getApplication(): ShortCutApplication = ShortCutApplication.instance

    @JvmStatic
    fun getContext(): Context = ShortCutApplication.instance
}
