/*
 * Bottom sheet with three wallpaper buttons, for home screen, lock screen and both, plus a native
 * ad managed by the activity-scoped NativeBorderAdViewModel. The setters store click handlers,
 * which are read only when a button is tapped, so the handlers can be set before or after the
 * dialog is built. The ad's visibility flow decides which views show, and the home-screen button
 * is hidden while an ad is visible. A click on the ad sets a flag that makes the next onStart load
 * a fresh ad. The caller drives the progress bar and ad clearing through the base-class overrides.
 */
package com.lorvotec.shortcut.app.wallpaper.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.R
import com.lorvotec.shortcut.common.extension.setClickListener
import com.lorvotec.shortcut.common.viewmodel.NativeBorderAdViewModel
import com.lorvotec.shortcut.databinding.DialogSetWallpaperAb4Binding
import com.lorvotec.widget.dialog.BaseBottomSheetDialog
import com.lorvotec.widget.dialog.BaseSetWallpaperDialogFragment
import kotlinx.coroutines.launch

/**
 * Bottom sheet for setting a wallpaper, showing a native ad.
 */
class WallpaperSetDialogAb4Fragment : BaseSetWallpaperDialogFragment() {

    /**
     * The view model is scoped to the host activity, so it outlives this dialog.
     */
    private val nativeAdViewModel: NativeBorderAdViewModel by activityViewModels()
    private var onHomescreenListener: (() -> Unit)? = null
    private var onLockscreenListener: (() -> Unit)? = null
    private var onBothscreenListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null
    private var progressBar: View? = null
    private var adLayout: FrameLayout? = null
    private var tvLoading: TextView? = null
    /**
     * The flag is set when the ad is clicked and consumed in onStart.
     */
    private var needLoadNewNativeAd = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dismiss a dialog restored from saved state.
        if (savedInstanceState != null) {
            // A dialog recreated from saved state, for example after a configuration change, is
            // dismissed at once. runCatching swallows the failure if the dismissal cannot happen
            // yet.
            runCatching { dismissAllowingStateLoss() }
        }

        val ctx = requireContext()
        val dialog = BaseBottomSheetDialog(ctx)
        val binding = DialogSetWallpaperAb4Binding.inflate(layoutInflater)

        // Black navigation bar on Android 8 to 9
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.P) {
            dialog.window?.setNavigationBarColor(Color.BLACK)
        }

        dialog.setContentView(binding.root)

        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)

        binding.bgView.setOnClickListener(null)

        // Button click listeners
        binding.tvSetWallpaper.setClickListener { onHomescreenListener?.invoke() }
        binding.tvSetScreenlock.setClickListener { onLockscreenListener?.invoke() }
        binding.tvSetAll.setClickListener { onBothscreenListener?.invoke() }

        // Observe native ad visibility
        lifecycleScope.launch {
            // Collection runs in the fragment's lifecycleScope, so it continues until the fragment
            // is destroyed. When visible is false, the loading text shows and the ad layout is
            // hidden.
            nativeAdViewModel.showAd.collect { visible ->
                binding.tvSetWallpaper.isVisible = !visible

                if (visible) {
                    binding.tvAdLoading.isVisible = false
                    binding.adLayout.isVisible = true
                    binding.adFrameLayout.isVisible = true
                } else {
                    binding.tvAdLoading.isVisible = true
                    binding.adLayout.isVisible = false
                }
            }
        }

        progressBar = binding.progressBar

        binding.adLayout.setOnClickCallback {
            needLoadNewNativeAd = true
        }

        // Load native ad
        nativeAdViewModel.loadNativeAd("WallpaperSetNative", binding.adLayout)
        adLayout = binding.adLayout
        tvLoading = binding.tvAdLoading

        return dialog
    }

    override fun showProgress() {
        // The call is ignored unless the fragment is shown and resumed, so calls that arrive after
        // dismissal leave the view alone.
        if (isVisible && isResumed && !isDetached) {
            progressBar?.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        if (isVisible && isResumed && !isDetached) {
            progressBar?.visibility = View.GONE
        }
    }

    override fun clearAd() {
        adLayout?.let { nativeAdViewModel.hideNativeAd(it) }
    }

    override fun onStart() {
        super.onStart()

        // The dialog window is stretched to fill the screen each time the dialog starts.
        val layoutParams = dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.attributes = layoutParams

        // Reload the ad after the user clicked it
        if (adLayout != null && needLoadNewNativeAd) {
            needLoadNewNativeAd = false
            tvLoading?.isVisible = true
            nativeAdViewModel.loadNewNativeAd("WallpaperSetNative", adLayout!!)
        }
    }

    private fun dismissDialog() {
        // Failures such as dismissing after state has been saved are swallowed.
        runCatching { dismissAllowingStateLoss() }
    }

    override fun setHomescreenClickListener(listener: () -> Unit) {
        onHomescreenListener = listener
    }

    override fun setLockscreenClickListener(listener: () -> Unit) {
        onLockscreenListener = listener
    }

    override fun setBothscreenClickListener(listener: () -> Unit) {
        onBothscreenListener = listener
    }

    override fun setOnDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's callback runs after the base class has handled the dismissal.
        onDismissListener?.invoke()
    }
}
