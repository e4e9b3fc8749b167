/*
 * Shows a subscription paywall with week, month and year plans and buys the chosen one through
 * BillingManager. initView fills the labels with fixed prices, and initObserves then replaces them
 * with store prices as each query returns. The month, year and week buttons store the chosen
 * position in index, and tapping continue buys ProductSkus.SUBS[index]. When
 * SubscribeManager.premiumFlow emits true, the screen logs the purchase, sets RESULT_OK and
 * finishes. The close link, the ads link and system back all leave through the platform back
 * handling, each with its own analytics reason.
 */
package com.lorvotec.shortcut.app.vip

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import analytics.AnalyticsLogger
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import products.ProductSkus
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.databinding.ActivityVipBinding
import com.xm.play.billing.BillingManager
import java.util.Currency
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class VipActivity : Hilt_VipActivity<ActivityVipBinding>(), View.OnClickListener {

    /**
     * The INDEX_* values are positions in ProductSkus.SUBS, so their order must match that list.
     */
    private var index = INDEX_MONTH
    /**
     * Kept so onDestroy can stop the endless pulse on the continue button.
     */
    private var valueAnimator: ValueAnimator? = null

    /**
     * Set only in initView; any use before that throws because the property is lateinit.
     */
    private lateinit var source: String

    companion object {
        const val REQUEST_CODE_REMOVE_ADS = 111
        const val INDEX_WEEK = 0
        const val INDEX_MONTH = 1
        const val INDEX_YEAR = 2

        private const val SOURCE = "source"

    }

    /**
     * Pulses the continue button without end, with a 100 ms start delay. Each 300 ms pass runs the
     * fraction from 0 to 1 and REVERSE mode plays it back, so the button keeps growing and
     * shrinking.
     */
    private fun initSubButton() {
        valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE;
            repeatMode = ValueAnimator.REVERSE;
            duration = 300;
            addUpdateListener { animation: ValueAnimator ->
                val scale = (animation.animatedFraction * 0.03 + 1).toFloat()
                // The fraction maps to a scale of 1.0 to 1.03; at fraction 0.5 the button is drawn
                // at 1.015 times its size.
                binding.tvVipContinue.scaleX = scale
                binding.tvVipContinue.scaleY = scale
            }
            startDelay = 100;
            start()
        }
    }

    /**
     * Buys whichever plan was picked last, or the month plan if none was tapped.
     */
    private fun launchBillingFlow() {
        BillingManager.getInstance().buySku(this@VipActivity, ProductSkus.SUBS[index])
    }

    internal fun refreshPrice(textView: TextView, price: String) {
        textView.text = price
    }

    /**
     * Shows a per-week price for a plan, worked out from cached SKU details. If the details are
     * missing, the label is left unchanged.
     */
    internal fun refreshPerWeek(textView: TextView, sku: String) {
        try {
            val skuDetails = BillingManager.getInstance().getSkuDetailsForValue(sku)
            skuDetails?.let {
                val currencyCode = it.oneTimePurchaseOfferDetails?.priceCurrencyCode
                // A null currency code or absent offer details makes these calls throw. The empty
                // catch absorbs that, so the label keeps its earlier text.
                val currency = Currency.getInstance(currencyCode)
                val currencyUnit = currency.symbol
                // the price is stored in micros
                val price = it.oneTimePurchaseOfferDetails!!.priceAmountMicros / 1000000.00
                // The monthly plan counts as four weeks and the yearly plan as 52. For example,
                // 39990000 micros gives 39.99, then 39.99 / 52 = 0.769, shown as "0.77".
                // String.format uses the default locale, so the decimal separator can be a comma.
                val perWeek = when (sku) {
                    "app_full_sub_monthly" -> {
                        String.format("%.2f", price / 4)
                    }
                    "app_full_sub_yearly" -> {
                        String.format("%.2f", price / 52)
                    }
                    else -> {
                        String.format("%.2f", price / 4)
                    }
                }
                textView.text = getString(R.string.vip_per_week, "$currencyUnit$perWeek")
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Wires every tappable view to onClick and underlines the three link texts. It also sets the
     * default source.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener(this)
        binding.btnVipMonth.setOnClickListener(this)
        binding.btnVipYear.setOnClickListener(this)
        binding.btnVipWeek.setOnClickListener(this)
        binding.tvVipContinue.setOnClickListener(this)
        binding.tvVipAds.setOnClickListener(this)
        binding.tvVipAds.paintFlags = binding.tvVipAds.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvPolicy.setOnClickListener(this)
        binding.tvPolicy.paintFlags = binding.tvVipAds.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvTermsOfUse.setOnClickListener(this)
        binding.tvTermsOfUse.paintFlags = binding.tvVipAds.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvVipTips.movementMethod = ScrollingMovementMethod.getInstance()
        // The tips text scrolls by itself, and this listener keeps the parent from taking the
        // drag.
        binding.tvVipTips.setOnTouchListener(onTouchListener)
        // A screen opened without the source extra is logged as coming from "home".
        source = intent.getStringExtra(SOURCE) ?: "home"

        // These fixed values fill the labels at once; the store queries in initObserves overwrite
        // them when they return.
        refreshPrice(binding.tvVipMonth, "$8.99/${getString(R.string.month)}")
        binding.tvVipMonthPerWeek.text = getString(R.string.vip_per_week, "$2.24")

        refreshPrice(binding.tvVipYear, "$39.99/${getString(R.string.year)}")
        binding.tvVipYearPerWeek.text = getString(R.string.vip_per_week, "$0.76")

        refreshPrice(binding.tvVipWeek, "$4.99/${getString(R.string.week)}")


        initSubButton()

        binding.tvVipTips.text = getString(R.string.google_play);
    }

    /**
     * The show event reads source, so initView must already have run inside super.onCreate for
     * this not to throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logSourcedEvent("subs_page", "show", source);
    }

    /**
     * Collects in lifecycleScope, so collection stops when the activity is destroyed.
     */
    override fun initObserves() {
        // A false value does nothing; only true closes the screen with a success result.
        SubscribeManager.premiumFlow.onEach {
            if (it) {
                AnalyticsLogger.logSourcedEvent("subs_pay", "success", source);
                setResult(Activity.RESULT_OK)
                finish()
            }
        }.launchIn(lifecycleScope)

        // each price query falls back to a fixed price when it fails
        lifecycleScope.launch {
            // The three queries run as separate coroutines, so the labels may update in any order.
            // If a price flow throws, catch emits a fixed price and the label still shows
            // something.
            BillingManager.getInstance().getSkuPrice(ProductSkus.SUBS[INDEX_MONTH])
                .catch { emit("$8.99") }.collect {
                refreshPrice(binding.tvVipMonth, "$it/${getString(R.string.month)}")
                // Uses the cached SKU details rather than the collected string, so the per-week
                // line appears only if details exist.
                refreshPerWeek(binding.tvVipMonthPerWeek, ProductSkus.SUBS[INDEX_MONTH])
            }
        }
        lifecycleScope.launch {
            BillingManager.getInstance().getSkuPrice(ProductSkus.SUBS[INDEX_WEEK])
                .catch { emit("$4.99") }.collect {
                refreshPrice(binding.tvVipWeek, "$it/${getString(R.string.week)}")
            }
        }
        lifecycleScope.launch {
            BillingManager.getInstance().getSkuPrice(ProductSkus.SUBS[INDEX_YEAR])
                .catch { emit("$99.9") }.collect {
                refreshPrice(binding.tvVipYear, "$it/${getString(R.string.year)}")
                refreshPerWeek(binding.tvVipYearPerWeek, ProductSkus.SUBS[INDEX_YEAR])
            }
        }
    }

    /**
     * Plan buttons only change index and highlighting; nothing is bought until continue is tapped.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.iv_close -> {
                AnalyticsLogger.logEventWithSource("subs_page", "close", bundleOf("reason" to "x"), source)
                // Calls the superclass directly so this class's onBackPressed does not log a
                // second close event with reason "back".
                super.onBackPressed()
            }

            R.id.tvPolicy -> {
                SystemUtils.openUrl(this@VipActivity, "https://www.app-legal.example/privacy_policy.html")
            }
            R.id.tvTermsOfUse -> {
                SystemUtils.openUrl(this@VipActivity, "https://www.app-legal.example/terms_of_use.html")
            }
            R.id.tv_vip_ads -> {
                AnalyticsLogger.logEventWithSource("subs_page", "close", bundleOf("reason" to "app_exit"), source)
                super.onBackPressed()
            }
            R.id.tv_vip_continue -> {
                AnalyticsLogger.logSourcedEvent("subs_buy", "click", source);
                launchBillingFlow()
            }
            // Each plan branch highlights its own button and icon and resets the other two, so
            // exactly one plan looks selected.
            R.id.btn_vip_month -> {
                index = INDEX_MONTH
                binding.btnVipMonth.setBackgroundResource(R.drawable.shape_btn_bg_vip_select)
                binding.btnVipYear.setBackgroundResource(R.drawable.shape_btn_bg_vip)
                binding.btnVipWeek.setBackgroundResource(R.drawable.shape_btn_bg_vip)
                binding.ivVipMonth.setImageResource(R.drawable.icon_vip_select)
                binding.ivVipYear.setImageResource(R.drawable.icon_vip_unselect)
                binding.ivVipWeek.setImageResource(R.drawable.icon_vip_unselect)
            }
            R.id.btn_vip_year -> {
                index = INDEX_YEAR
                binding.btnVipMonth.setBackgroundResource(R.drawable.shape_btn_bg_vip)
                binding.btnVipYear.setBackgroundResource(R.drawable.shape_btn_bg_vip_select)
                binding.btnVipWeek.setBackgroundResource(R.drawable.shape_btn_bg_vip)
                binding.ivVipMonth.setImageResource(R.drawable.icon_vip_unselect)
                binding.ivVipYear.setImageResource(R.drawable.icon_vip_select)
                binding.ivVipWeek.setImageResource(R.drawable.icon_vip_unselect)
            }
            R.id.btn_vip_week -> {
                index = INDEX_WEEK
                binding.btnVipMonth.setBackgroundResource(R.drawable.shape_btn_bg_vip)
                binding.btnVipYear.setBackgroundResource(R.drawable.shape_btn_bg_vip)
                binding.btnVipWeek.setBackgroundResource(R.drawable.shape_btn_bg_vip_select)
                binding.ivVipMonth.setImageResource(R.drawable.icon_vip_unselect)
                binding.ivVipYear.setImageResource(R.drawable.icon_vip_unselect)
                binding.ivVipWeek.setImageResource(R.drawable.icon_vip_select)
            }
        }

    }

    /**
     * Back presses are logged with reason "back" before the screen closes.
     */
    override fun onBackPressed() {
        AnalyticsLogger.logEventWithSource("subs_page", "close", bundleOf("reason" to "back"), source)

        super.onBackPressed()
    }

    override fun onDestroy() {
        // Listeners are removed first so no late update touches the binding of a destroyed
        // activity.
        valueAnimator?.removeAllUpdateListeners()
        valueAnimator?.cancel()
        super.onDestroy()
    }

    // keeps the parent from stealing touch events while the tips text scrolls
    private val onTouchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false lets the TextView still handle the event and do its own scrolling.
        false
    }

    override fun getViewBinding(): ActivityVipBinding {

        return ActivityVipBinding.inflate(layoutInflater)
    }

    override fun isFitSystemWindow(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

}
