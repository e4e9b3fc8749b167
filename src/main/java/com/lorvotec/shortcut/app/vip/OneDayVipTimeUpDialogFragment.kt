/*
 * Shows a non-cancelable, full-width subscription prompt dialog whose "go" button pulses
 * continuously. onCreateDialog hosts the view built by createView in a plain Dialog that ignores
 * outside touches and consumes the back key through onKey. onCreateView logs an impression,
 * onStart widens the window and clears its background, and onDestroyView stops the animator
 * created in createView. onCloseClick and onGoClick each log an event and dismiss, and onGoClick
 * also opens VipActivity through VipLauncher when an activity is attached.
 */
package com.lorvotec.shortcut.app.vip

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.widget.AllowingStateLossDialogFragment
import com.lorvotec.shortcut.databinding.OneDayVipTimeupDialogBinding

class OneDayVipTimeUpDialogFragment : AllowingStateLossDialogFragment(), DialogInterface.OnKeyListener {

    /**
     * Created in createView and held here only so onDestroyView can stop its infinite repeat.
     */
    private var valueAnimator: ValueAnimator? = null

    private fun createView(): View {
        val normalVip = SubscribeManager.subscribed
        // Writes false under this key every time the view is built, before the layout is inflated.
        MmkvStore.putBoolean("key_one_day_vip_guide", false)

        val binding = OneDayVipTimeupDialogBinding.inflate(layoutInflater)
        binding.ivOneDayVipTimeupClose.setOnClickListener(OneDayVipTimeUpClickListener(this, 0))
        binding.tvOneDayVipTimeupGo.setOnClickListener(OneDayVipTimeUpClickListener(this, 1))

        // Pulse the "go" button between 1.0x and 1.03x scale
        valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 300
            addUpdateListener {
                // animatedFraction runs from 0 to 1, so the scale goes from 1.0 to 1.03; a
                // fraction of 0.5 gives 1.015.
                val powScale: Float = (1 + it.animatedFraction * 0.03).toFloat()
                binding.tvOneDayVipTimeupGo.scaleX = powScale
                binding.tvOneDayVipTimeupGo.scaleY = powScale
            }
            // With a 300 ms duration and REVERSE mode, one grow-and-shrink cycle takes 600 ms, and
            // the first starts 100 ms after start().
            startDelay = 100
        }.apply {
            start()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            setContentView(createView())
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // setCancelable(false) blocks back-button cancel, and onKey also consumes the back
            // key, so back never closes the dialog.
            setOnKeyListener(this@OneDayVipTimeUpDialogFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setFlags(0, 0)
        AnalyticsLogger.logSimpleEvent("oneday_vip_guide_subs", "page_imp")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Removing the listener first stops it from writing scale to the binding's view after the
        // view is gone; cancel then ends the infinite repeat.
        valueAnimator?.removeAllUpdateListeners()
        valueAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart, once the dialog's window exists, so the width change and the
        // transparent background apply to the shown window.
        dialog?.window?.apply {
            val lp = attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    fun onCloseClick(view: View) {
        AnalyticsLogger.logSimpleEvent("oneday_vip_guide_subs", "close")
        dismissAllowingStateLoss()
    }

    fun onGoClick(view: View) {
        activity?.let {
            // The activity is only launched while attached, but the event is logged and the dialog
            // dismissed either way.
            VipLauncher.launch(it, "oneday_vip")
        }
        AnalyticsLogger.logSimpleEvent("oneday_vip_guide_subs", "btn_click")
        dismissAllowingStateLoss()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true only for KEYCODE_BACK, on both down and up, so every other key goes through
        // normal handling.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
