/*
 * Shows a full-width, non-cancelable dialog that offers the first in-app product as a one-day VIP.
 * createView builds the content that onCreateDialog installs. It routes clicks on the close icon
 * and the price label to OneDayVipClickListener with codes 0 and 1, and it fills in the price. It
 * also starts a pulsing animation on the price label and dismisses the dialog once
 * SubscribeManager's one-day VIP flow emits true. The back key is consumed, so the dialog closes
 * only through its own dismiss calls, and onDestroyView stops the endless animator.
 */
package com.lorvotec.shortcut.app.vip

import analytics.AnalyticsLogger
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.widget.AllowingStateLossDialogFragment
import com.lorvotec.shortcut.databinding.OneDayVipDialogBinding
import com.xm.play.billing.BillingManager
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import products.ProductSkus

class OneDayVipDialogFragment : AllowingStateLossDialogFragment(), DialogInterface.OnKeyListener {

    private var valueAnimator: ValueAnimator? = null

    private fun createView(): View {
        val itemBinding: OneDayVipDialogBinding = OneDayVipDialogBinding.inflate(layoutInflater)
        itemBinding.ivOneDayVipClose.setOnClickListener(OneDayVipClickListener(this, 0))
        itemBinding.tvOneDayVipPrice.setOnClickListener(OneDayVipClickListener(this, 1))
        lifecycleScope.launch {
            // The price flow is collected in the fragment's lifecycleScope, and if the flow fails
            // a fixed fallback text is shown in place of the real price.
            BillingManager.getInstance().getSkuPrice(ProductSkus.INAPP.first(), "inapp")
                .catch { emit("$ 0.56") }
                .collect {
                    itemBinding.tvOneDayVipPrice.text = it
                }
        }

        // A purchase can complete outside this dialog, so it watches the flow and dismisses itself
        // even if state has already been saved.
        SubscribeManager.oneDayVipFlow.asSharedFlow().onEach {
            if (it) {
                dismissAllowingStateLoss()
            }
        }.launchIn(lifecycleScope)

        // 启动 ValueAnimator 来反复触发更新
        valueAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE // 无限循环
                repeatMode = ValueAnimator.REVERSE // 反复模式
                duration = 300 // 设置动画持续时间为 300ms

                // REVERSE makes one 300 ms pass grow the label and the next pass shrink it, so a
                // full pulse takes 600 ms. For example, progress 0.5 gives a scale of 1.015, and
                // the peak is 1.03.
                addUpdateListener {
                    // 取时间插值，计算缩放比例
                    val progress = it.animatedFraction // progress 的范围是 0 到 1
                    val scale = (progress * 0.03 + 1).toFloat() // 根据 progress 计算缩放值
                    itemBinding.tvOneDayVipPrice.scaleX = scale
                    itemBinding.tvOneDayVipPrice.scaleY = scale
                }

                startDelay = 100 // 设置延迟为 100ms 开始
                start() // 启动动画
            }
        return itemBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(createView())
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(this)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setFlags(0, 0)
        // The impression is logged each time the dialog's view is created.
        AnalyticsLogger.logSimpleEvent("oneday_vip", "page_imp")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The animator repeats forever, so its listeners are removed and it is cancelled here;
        // otherwise it would keep writing to the binding of a destroyed view.
        valueAnimator?.removeAllUpdateListeners()
        valueAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val layoutParams = it.attributes
            // Assigning the attributes back is what makes the window apply the full-width setting.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = layoutParams
        }

        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun onCloseClick(view: View) {
        AnalyticsLogger.logSimpleEvent("oneday_vip", "page_close")
        dismissAllowingStateLoss()
    }

    /**
     * The purchase starts only while the fragment is attached to an activity, but the click is
     * logged either way, and the dialog stays open until the VIP flow reports success.
     */
    fun onBuyClick(view: View) {
        activity?.let {
            BillingManager.getInstance().buySku(it, ProductSkus.INAPP.first())
        }
        AnalyticsLogger.logSimpleEvent("oneday_vip", "buy_click")
    }

    /**
     * Returning true consumes every back-key event, both down and up, so the key cannot close the
     * dialog; all other keys pass through unchanged.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}
