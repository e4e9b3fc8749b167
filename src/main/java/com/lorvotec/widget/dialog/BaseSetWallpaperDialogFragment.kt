/*
 * Abstract contract for a wallpaper-setting dialog: subclasses take separate callbacks for lock
 * screen, home screen and both screens, show and hide a progress state, report dismissal and clear
 * an ad.
 */
package com.lorvotec.widget.dialog

abstract class BaseSetWallpaperDialogFragment : BaseDialogFragment() {

    abstract fun setLockscreenClickListener(onLockscreenClickListener: () -> Unit)
    abstract fun setHomescreenClickListener(onHomescreenClickListener: () -> Unit)
    abstract fun setBothscreenClickListener(onBothscreenClickListener: () -> Unit)

    abstract fun showProgress()

    abstract fun hideProgress()

    abstract fun setOnDismissListener(onDismissListener: () -> Unit)

    abstract fun clearAd()
}
