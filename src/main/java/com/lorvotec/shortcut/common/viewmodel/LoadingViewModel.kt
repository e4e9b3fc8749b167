/*
 * Switches between a Lottie loading animation and a hint image with a title, using views the
 * screen assigns to its nullable fields. showLoading and showMsg each hide the other's views.
 * Calls do nothing for fields that are still null.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.airbnb.lottie.LottieAnimationView

class LoadingViewModel : ViewModel() {
    var loadingIV: LottieAnimationView? = null
    var hintIV: ImageView? = null
    var hintTitleTV: TextView? = null

    fun hideLoading() {
        loadingIV?.visibility = View.GONE
        loadingIV?.cancelAnimation()
    }

    fun showLoading() {
        loadingIV?.visibility = View.VISIBLE
        loadingIV?.playAnimation()
        hideMsg()
    }

    /**
     * A value of -1 keeps the current image or text, while both hint views are made visible either
     * way.
     */
    fun showMsg(@DrawableRes hintDrawable:Int = -1, @StringRes hintRes: Int = -1) {
        hintIV?.visibility = View.VISIBLE
        hintTitleTV?.visibility = View.VISIBLE
        if (hintDrawable != -1) {
            hintIV?.setImageResource(hintDrawable)
        }
        if (hintRes != -1) {
            hintTitleTV?.setText(hintRes)
        }
        hideLoading()
    }

    fun hideMsg() {
        hintIV?.visibility = View.GONE
        hintTitleTV?.visibility = View.GONE
    }

    /**
     * Drops the view references so the cleared ViewModel holds no views.
     */
    override fun onCleared() {
        hintIV = null
        hintTitleTV = null
        loadingIV = null
        super.onCleared()
    }

}
