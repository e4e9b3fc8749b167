/*
 * Shows a full-screen bottom-sheet dialog with a native ad and a download button, and reports to
 * its caller when the download finishes. Ad and download state live in activity-scoped view
 * models, and coroutines started in onCreateDialog collect their flows into the bound views. A tap
 * with a live network starts the download. When progress reaches 100 the fragment posts an empty
 * result under REQUEST_CODE and dismisses itself. The adLayout field is assigned at the end of
 * onCreateDialog and is later read by the render collector and by onStart.
 */
package com.lorvotec.widget.dialog

import analytics.AnalyticsLogger
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import com.lorvotec.shortcut.app.icons.fragment.DialogKeyListener
import com.lorvotec.shortcut.app.themes.viewmodel.DownloadViewModel
import com.lorvotec.shortcut.common.extension.setClickListener
import com.lorvotec.shortcut.common.viewmodel.NativeBigAdViewModel
import com.lorvotec.shortcut.databinding.DialogBottomWidgetDownloadBinding
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetDownloadFragment : BaseDialogFragment() {

    companion object {
        const val REQUEST_CODE = "widget_download_request_code"
        private const val WIDGET_ID = "widget_id"
    }

    /**
     * Scoped to the host activity, so ad state is shared with it and outlives this dialog.
     */
    val nativeAdViewModel: NativeBigAdViewModel by activityViewModels()
    private val downloadViewModel: DownloadViewModel by activityViewModels()
    private var widgetId: String? = null
    private var adLayout: FrameLayout? = null
    /**
     * Set when the ad is clicked and cleared in onStart, so only one new ad load happens per
     * return.
     */
    private var needLoadNewNativeAd = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            // A restored dialog is dismissed; on failure a fresh one is built below
            runCatching {
                dismissAllowingStateLoss()
                return super.onCreateDialog(savedInstanceState)
            }
        }
        // Callers must put a string under WIDGET_ID in the arguments, or dialog creation throws.
        widgetId = arguments?.getString(WIDGET_ID)
            ?: throw IllegalArgumentException("widgetId no not set!")
        val dialog = BaseBottomSheetDialog(requireContext())
        val binding = DialogBottomWidgetDownloadBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setOnKeyListener(DialogKeyListener(this, 2))
        dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)

        // These collectors run in the fragment's lifecycleScope, so they stop only when the
        // fragment is destroyed.
        lifecycleScope.launch {
            nativeAdViewModel.showAd.collect {
                binding.adLayout.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        lifecycleScope.launch {
            nativeAdViewModel.showAdLoading.collect {
                binding.adLayout.showAdLoading = it
            }
        }
        lifecycleScope.launch {
            nativeAdViewModel.adRetry.collect { retry ->
                if (retry) {
                    nativeAdViewModel.loadNativeAd("ThemeBottomPreviewPop", binding.adLayout)
                }
            }
        }
        lifecycleScope.launch {
            nativeAdViewModel.renderAd.collect { viewGroup ->
                viewGroup.parent?.let { (it as FrameLayout).removeView(viewGroup) }
                // adLayout is only assigned at the end of onCreateDialog, so until then these
                // calls do nothing.
                adLayout?.removeAllViews()
                adLayout?.addView(viewGroup)
            }
        }
        lifecycleScope.launch {
            downloadViewModel.downloadProgress.collect { progress ->
                binding.tvPreviewDownload.text = "$progress%"
                // Each emission at or above 100 triggers the result again; for example, 100
                // followed by 100 calls startDetailActivity twice.
                if (progress >= 100) {
                    lifecycleScope.launch {
                        startDetailActivity()
                    }
                }
            }
        }
        // After an ad click a fresh ad is loaded when the dialog comes back
        binding.adLayout.setOnClickCallback {
            needLoadNewNativeAd = true
        }
        binding.tvPreview.setClickListener {
            val context = AppContextHolder.getContext()
            if (context != null) {
                // info stays null if the lookup throws or there is no active network, which leads
                // to the toast below.
                var info: NetworkInfo? = null
                try {
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    info = connectivityManager.activeNetworkInfo
                } catch (e: Exception) {
                }
                if (info != null && info.isConnected) {
                    // Swaps the button for a progress bar and a 0% label before the download
                    // starts.
                    binding.ivDownloadNormal.visibility = View.INVISIBLE
                    binding.pbPreviewDownload.visibility = View.VISIBLE
                    binding.tvPreviewDownload.text = "0%"
                    binding.tvPreviewDownload.visibility = View.VISIBLE
                    binding.tvPreview.visibility = View.GONE
                    downloadViewModel.download()
                    AnalyticsLogger.logEvent("widget_downloading", "btn_apply")
                    // Returning here skips the weak-network toast, which is reached only with no
                    // context or no connection.
                    return@setClickListener
                }
            }
            try {
                Toast.makeText(
                    AppContextHolder.getContext(),
                    R.string.network_weak,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
            }
        }
        nativeAdViewModel.loadNativeAd("ThemeBottomPreviewPop", binding.adLayout)
        adLayout = binding.adLayout
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The attributes are assigned back to the window because changing the fetched object alone
        // does not resize the window.
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }.apply {
            dialog?.window?.attributes = this
        }
        adLayout?.let {
            if (needLoadNewNativeAd) {
                needLoadNewNativeAd = false
                nativeAdViewModel.loadNewNativeAd("ThemeBottomPreviewPop", it)
            }
        }
    }

    fun onBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Both the down and up events of back are consumed, so the dialog's default back handling
        // never runs. Dismissal happens only on the up event, which keeps it to one per key press.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                dismissDialog()
            }
            true
        } else {
            false
        }
    }

    internal fun startDetailActivity() {
        // A listener registered under REQUEST_CODE on the fragment manager receives this empty
        // bundle.
        setFragmentResult(REQUEST_CODE, Bundle.EMPTY)
        dismissDialog()
    }

    private fun dismissDialog() {
        try {
            // Allowing state loss lets this run after the host has saved its state, and any error
            // during dismissal is ignored.
            dismissAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }

}
