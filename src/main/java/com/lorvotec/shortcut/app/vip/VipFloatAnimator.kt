/*
 * Reuses EdgeFloatAnimator's edge animations for the floating VIP window and changes only their
 * timing. The enter animator gets a linear interpolator, and the exit animator is shortened to 200
 * ms.
 */
package com.lorvotec.shortcut.app.vip

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import app.floatwindow.EdgeFloatAnimator
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.widget.ParentFrameLayout

class VipFloatAnimator : EdgeFloatAnimator() {

    override fun getEnterAnimator(
        view: View, params: WindowManager.LayoutParams,
        windowManager: WindowManager, sidePattern: SidePattern
    ): ValueAnimator {
        return super.getEnterAnimator(view, params, windowManager, sidePattern)
            .apply { interpolator = LinearInterpolator() }
    }

    override fun getExitAnimator(
        view: ParentFrameLayout, params: WindowManager.LayoutParams,
        windowManager: WindowManager, sidePattern: SidePattern
    ): Animator {
        // setDuration returns the same Animator, so the changed parent animator can be returned
        // directly.
        return super.getExitAnimator(view, params, windowManager, sidePattern)
            .setDuration(200)
    }
}
