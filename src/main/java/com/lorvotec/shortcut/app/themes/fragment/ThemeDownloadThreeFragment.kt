/*
 * Shows a bottom-sheet dialog that offers a preview of one theme, with a native ad slot above a
 * download button. onCreateDialog reads the theme from the arguments, builds the view and starts
 * collectors on the ad and download view models, which are scoped to the host activity. A tap on
 * the button starts the download only when a network is connected. At 100% progress the theme is
 * sent to PreviewViewModel, the detail screen opens, a fragment result is posted and the dialog
 * closes. A click on the ad sets a flag that onStart consumes to load a fresh ad.
 */
package com.lorvotec.shortcut.app.themes.fragment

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
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.icons.fragment.DialogKeyListener
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.themes.viewmodel.DownloadViewModel
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.lorvotec.shortcut.common.extension.setClickListener
import com.lorvotec.shortcut.common.viewmodel.NativeBigAdViewModel
import com.lorvotec.shortcut.databinding.DialogBottomThemeThreeBinding
import com.lorvotec.widget.dialog.BaseBottomSheetDialog
import com.lorvotec.widget.dialog.BaseDialogFragment
import kotlinx.coroutines.launch
import app.AppContextHolder
import analytics.AnalyticsLogger
import widgetheme.icon.wallpaper.widgetsart.R

@StabilityInferred(parameters = 0)
class ThemeDownloadThreeFragment : BaseDialogFragment() {
    internal val nativeAdViewModel by activityViewModels<NativeBigAdViewModel>()
    private val themeDownloadViewModel by activityViewModels<DownloadViewModel>()

    /**
     * Filled from the arguments in onCreateDialog; while it is null, startDetailActivity does
     * nothing and the analytics bundle carries no name.
     */
    private var mTheme: Theme? = null
    private var adLayout: FrameLayout? = null
    /**
     * Set by the ad click callback and cleared in onStart, so one click causes at most one reload.
     */
    private var needLoadNewNativeAd = false

    /**
     * Any exception from the dismissal is swallowed. Allowing state loss lets this run after the
     * fragment's state was saved.
     */
    private fun dismissDialog() {
        runCatching { dismissAllowingStateLoss() }
    }

    /**
     * The theme is emitted on a coroutine, and the activity is started before the result is posted
     * and the dialog dismissed.
     */
    internal fun startDetailActivity() {
        val theme = mTheme ?: return
        lifecycleScope.launch { PreviewViewModel._themeModel.emit(theme) }
        ThemeDetailActivity.start(requireActivity())
        setFragmentResult(REQUEST_CODE, Bundle.EMPTY)
        dismissDialog()
    }

    /**
     * Every back key event is consumed, both down and up, but only ACTION_UP dismisses, so one
     * press closes the dialog once. Other keys return false and keep their default handling.
     */
    fun onBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        var result = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                dismissDialog()
            }
            result = true
        }
        return result
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // After recreation from saved state a dismissal is requested, yet the dialog below is
        // still built and returned.
        savedInstanceState?.run { runCatching { dismissDialog() } }
        val dialog = BaseBottomSheetDialog(requireContext())
        val binding = DialogBottomThemeThreeBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setOnKeyListener(DialogKeyListener(this, 1))
        // Makes the sheet container transparent so only the inflated layout's own background
        // shows.
        dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.run {
            setBackgroundResource(android.R.color.transparent)
        }
        arguments?.run {
            mTheme = getParcelable(THEME)
        }
        lifecycleScope.launch {
            nativeAdViewModel.showAd.collect { binding.adLayout.visibility = if (it) View.VISIBLE else View.GONE }
        }
        lifecycleScope.launch {
            nativeAdViewModel.showAdLoading.collect { binding.adLayout.showAdLoading = it }
        }
        lifecycleScope.launch {
            nativeAdViewModel.adRetry.collect {
                binding.run {
                    // A retry requests the ad again; if the ad will not be retried, its slot is
                    // hidden and the title takes its place.
                    if (it) {
                        nativeAdViewModel.loadNativeAd("ThemeBottomPreviewPop", adLayout)
                    } else {
                        adLayout.visibility = View.GONE
                        tvGetFreeTheme.visibility = View.VISIBLE
                    }
                }
            }
        }
        lifecycleScope.launch {
            nativeAdViewModel.renderAd.collect { }
        }
        lifecycleScope.launch {
            themeDownloadViewModel.downloadProgress.collect {
                binding.run {
                    // At 100 the button returns to its idle look and the detail screen opens. Any
                    // other value moves the bar; for example, 42 sets it to 42 and the text to
                    // "42%". A value of 0 keeps the "0%" set by the click handler.
                    if (it == 100) {
                        ivDownloadNormal.visibility = View.VISIBLE
                        pbPreviewDownload.visibility = View.GONE
                        tvPreviewDownload.visibility = View.GONE
                        tvPreview.visibility = View.VISIBLE
                        lifecycleScope.launch { startDetailActivity() }
                    } else {
                        pbPreviewDownload.progress = it
                        if (it > 0) {
                            tvPreviewDownload.text = "$it%"
                        }
                    }
                }
            }
        }
        // Load a fresh native ad in onStart after the ad was clicked
        binding.adLayout.setOnClickCallback {
            needLoadNewNativeAd = true
        }
        binding.tvPreview.setClickListener {
            val context = AppContextHolder.getContext()
            if (context != null) {
                // If reading the active network throws, info stays null and the code falls through
                // to the toast.
                var info: NetworkInfo? = null
                try {
                    info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                } catch (e: Exception) {
                }
                // When connected, the button switches to its progress state, the download starts
                // and the click is logged. The return skips the toast below.
                if (info != null && info.isConnected) {
                    binding.run {
                        ivDownloadNormal.visibility = View.INVISIBLE
                        pbPreviewDownload.visibility = View.VISIBLE
                        tvPreviewDownload.text = "0%"
                        tvPreviewDownload.visibility = View.VISIBLE
                        tvPreview.visibility = View.GONE
                        themeDownloadViewModel.download()
                        AnalyticsLogger.logEvent("theme_bottompreview",
                            "click",
                            Bundle().apply { mTheme?.let { putString("name", it.name) } })
                    }
                    return@setClickListener
                }
            }
            // Reached when there is no app context or no connected network. A failure to show the
            // toast is ignored.
            try {
                Toast.makeText(
                    AppContextHolder.getContext(),
                    R.string.network_weak,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
            }
        }
        // First ad request. The slot is kept in adLayout so onStart can request a new ad after a
        // click.
        nativeAdViewModel.loadNativeAd("ThemeBottomPreviewPop", binding.adLayout)
        adLayout = binding.adLayout
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and stretches the dialog window to match the parent in both width
        // and height.
        val params = dialog?.window?.attributes
        params?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.attributes = params
        adLayout?.run {
            // The flag is reset before the request, so later starts without a new ad click do not
            // reload.
            if (needLoadNewNativeAd) {
                needLoadNewNativeAd = false
                nativeAdViewModel.loadNewNativeAd("ThemeBottomPreviewPop", this)
            }
        }
    }

    companion object {
        /**
         * Key for the empty fragment result posted when the detail screen is opened.
         */
        const val REQUEST_CODE = "widget_download_request_code"

        /**
         * Argument key under which the Theme is read as a Parcelable.
         */
        private const val THEME = "theme"
    }
}
