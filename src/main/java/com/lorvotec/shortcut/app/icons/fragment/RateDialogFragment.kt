/*
 * Shows a five-star rating dialog. Tapping all five stars and then the button opens the store
 * page; any lower rating turns the same dialog into a feedback prompt, whose button opens an
 * email. Which mode is showing is read from whether the first star is visible, and
 * selectedRatingStarCount holds the current rating. Star taps, shows, closes and button clicks are
 * logged to analytics, and the companion's shared flows tell the host when the dialog closed or
 * its button was used.
 */
package com.lorvotec.shortcut.app.icons.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.PreviewDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import widgetheme.icon.wallpaper.widgetsart.R

class RateDialogFragment : DialogFragment() {

    companion object {

        /**
         * Both flows use the default MutableSharedFlow settings with no replay, so an emit made
         * while nothing is collecting is dropped rather than kept.
         */
        val _click = MutableSharedFlow<Boolean>()
        val _close = MutableSharedFlow<Boolean>()
    }

    /**
     * Index i holds star number i+1, and the listener and the clamping in
     * onSelectedRatingStarCountChanged rely on that order; createView must run before any method
     * that reads these views.
     */
    private lateinit var starIVs: Array<View>
    private lateinit var ctaTV: TextView
    private lateinit var titleTV: TextView

    /**
     * Kept between 0 and starIVs.size, which is 5.
     */
    private var selectedRatingStarCount = 0

    private fun createView(): View {
        val view = View.inflate(context, R.layout.rate_us_dialog, null)

        starIVs = arrayOf(
            view.findViewById(R.id.star_iv1),
            view.findViewById(R.id.star_iv2),
            view.findViewById(R.id.star_iv3),
            view.findViewById(R.id.star_iv4),
            view.findViewById(R.id.star_iv5)
        )
        titleTV = view.findViewById(R.id.title_tv)
        ctaTV = view.findViewById(R.id.cta_tv)

        val onClickListener = View.OnClickListener { v ->
            // 监测点击事件
            if (isStateSaved) {
                return@OnClickListener
            }
            when (v.id) {
                R.id.star_iv1 -> {
                    onSelectedRatingStarCountChanged(1)
                    reportStarClick()
                }

                R.id.star_iv2 -> {
                    onSelectedRatingStarCountChanged(2)
                    reportStarClick()
                }

                R.id.star_iv3 -> {
                    onSelectedRatingStarCountChanged(3)
                    reportStarClick()
                }

                R.id.star_iv4 -> {
                    onSelectedRatingStarCountChanged(4)
                    reportStarClick()
                }

                R.id.star_iv5 -> {
                    onSelectedRatingStarCountChanged(5)
                    reportStarClick()
                }

                R.id.cta_tv -> {
                    onCtaClick()
                }

                // The emit runs in the activity's scope, not the fragment's, so it still runs
                // after the dialog is dismissed.
                R.id.close_iv -> {
                    dismissAllowingStateLoss()
                    reportCloseClick()
                    activity?.lifecycleScope?.launch {
                        _close.emit(true)
                    }
                }
            }
        }
        ctaTV.setOnClickListener(onClickListener)
        view.findViewById<View>(R.id.close_iv).setOnClickListener(onClickListener)

        for (iv in starIVs) {
            iv.setOnClickListener(onClickListener)
        }

        // Starting at zero leaves every star unselected and the button disabled until a star is
        // tapped.
        onSelectedRatingStarCountChanged(0)

        return view
    }

    private fun onCtaClick() {
        if (starIVs.isNotEmpty()) {
            val iv = starIVs[0]
            val context = iv.context
            // turnToFeedbackDialog hides all stars, so a visible first star means the dialog is
            // still in rating mode.
            if (iv.visibility == View.VISIBLE) {
                // 评分弹窗
                if (selectedRatingStarCount == starIVs.size) {
                    dismissAllowingStateLoss()
                    reportCtaClick(true)
                } else {
                    turnToFeedbackDialog()
                }
            } else {
                // 反馈弹窗
                dismissAllowingStateLoss()
                reportCtaClick(false)
            }
        }
    }

    /**
     * The new count is clamped and then drives the star highlights. For example, 3 selects stars
     * at index 0 to 2, leaves 3 and 4 unselected, and enables the button.
     */
    private fun onSelectedRatingStarCountChanged(newStarCount: Int) {
        val starCounts = starIVs.size
        selectedRatingStarCount = newStarCount
        if (selectedRatingStarCount < 0) {
            selectedRatingStarCount = 0
        } else if (selectedRatingStarCount > starCounts) {
            selectedRatingStarCount = starCounts
        }

        ctaTV.isEnabled = selectedRatingStarCount > 0
        for (i in 0 until starCounts) {
            starIVs[i].isSelected = i < selectedRatingStarCount
        }
        if (selectedRatingStarCount > 0) {
            ctaTV.background = resources.getDrawable(R.drawable.bg_button_global_theme_style)
        }
    }

    /**
     * The event name shows which mode the dialog was closed from.
     */
    private fun reportCloseClick() {
        AnalyticsLogger.logSimpleEvent(
            if (starIVs[0].isVisible) {
                "rate_dialog"
            } else {
                "rate_feedback"
            }, "close"
        )
    }

    private fun reportCtaClick(isFiveStar: Boolean) {
        if (isFiveStar) {
            AnalyticsLogger.logSimpleEvent("rate_button", "click")
            SystemUtils.openPlayStore(
                requireContext(),
                "https://play.google.com/store/apps/details?id=widgetheme.icon.wallpaper.widgetsart&referrer=utm_source%3Drate_us"
            )
        } else {
            AnalyticsLogger.logSimpleEvent("rate_feedback", "click")
            SystemUtils.sendEmail(
                requireContext(),
                getString(R.string.feedback_email),
                getString(R.string.rate_thanks)
            )
        }
        // _close is emitted after 200 ms and _click after 800 ms, so listeners always get the
        // close signal first.
        activity?.lifecycleScope?.launch {
            delay(800)
            _click.emit(true)
        }
        activity?.lifecycleScope?.launch {
            delay(200)
            _close.emit(true)
        }
    }

    private fun reportStarClick() {
        val params = Bundle()
        // This runs after the count is updated, so it logs the new, clamped rating.
        params.putString("rate_star", selectedRatingStarCount.toString())
        AnalyticsLogger.logEvent("rate_star", "click", params)
    }

    /**
     * Hiding the stars switches onCtaClick and reportCloseClick to feedback mode. The button stays
     * enabled because a star was already tapped.
     */
    private fun turnToFeedbackDialog() {
        for (selectedStar in starIVs) {
            selectedStar.visibility = View.GONE
        }
        titleTV.setText(R.string.rate_thanks)
        ctaTV.setText(R.string.feedback)
        ctaTV.background = resources.getDrawable(R.drawable.bg_button_global_theme_style)
        reportShow("rate_feedback")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment isn't attached to an activity.
        val activity = activity ?: throw IllegalStateException("")
        val dialog = PreviewDialog(activity, R.style.MyDialog)
        dialog.fragmentRef = WeakReference(this)

        val view = createView()
        dialog.setContentView(view)
        val window = dialog.window
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        // Touches outside the dialog don't dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun reportShow(eventName: String) {
        AnalyticsLogger.logSimpleEvent(eventName, "show")
    }

    /**
     * Skipped once the manager's state is saved. If show throws, the exception is caught and no
     * show event is logged.
     */
    fun showDialog(manager: FragmentManager, tag: String) {
        if (manager.isStateSaved) return
        try {
            super.show(manager, tag)
            reportShow("rate_dialog")
        } catch (e: Exception) {
        }
    }
}
