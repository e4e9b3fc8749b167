/*
 * A full-screen, non-cancelable dialog for a three-day sign-in reward panel with three slots: a
 * first gold slot, a second gold slot and a premium slot. All state that outlives the dialog lives
 * in MmkvStore flags and counters. startCountDown works out the time left from the stored
 * "sign_has_show" timestamp, builds the slot UI through createDetailView, and registers with the
 * shared SignManager, whose ticks arrive in onCountdownTick. Those ticks refresh the countdown
 * labels and rebuild the panel when the day index changes. The click handlers either grant gems
 * and persist a flag, or swap a slot's label for a loader and request a rewarded ad. The
 * firstResId/secondResId/receiveResId fields track which slots are still claimable, so a grant can
 * close the dialog once nothing else is left.
 */
package com.lorvotec.shortcut.app.sign

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.widget.AllowingStateLossDialogFragment
import com.lorvotec.shortcut.databinding.SignDialogBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import repository.GemsRepository
import repository.GemsRepositoryImpl
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Implements OnKeyListener to swallow the back key, and CountdownListener so SignManager can
 * deliver onCountdownTick and onCountdownFinish.
 */
class SignDialogFragment : AllowingStateLossDialogFragment(),
    DialogInterface.OnKeyListener, CountdownListener {
    /**
     * Obtained lazily in startCountDown and set to null in dismiss, so a later startCountDown
     * fetches SignManager.getInstance() again.
     */
    private var mCountDownTimer: SignManager? = null
    private var gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()
    /**
     * Day index seen on the previous tick; -1 means no tick yet, so the first tick adopts the
     * current day instead of counting as a day change.
     */
    private var lastDay: Long = -1
    /**
     * Read only by onCountdownFinish: when true, finishing sets needDismiss instead of closing the
     * dialog immediately.
     */
    internal var isShow = false
    /**
     * Filled from the "source" argument in startCountDown; "main" enables the guide animation on
     * show, and a null or empty value makes dismiss show an interstitial.
     */
    internal var source: String? = null
    /**
     * Each of these three ids stays bg_gold_receive while its slot is claimable; getFirstDayReward
     * and getSecondDayReward compare the other two against it to decide whether to auto-close.
     */
    internal var firstResId: Int = R.drawable.bg_gold_receive
    private var secondResId: Int = R.drawable.bg_gold_receive
    private var receiveResId: Int = R.drawable.bg_gold_receive

    /**
     * Threshold for loadInterstitialAd's random roll in 0..100; with the default 50, rolls 0..49
     * attach a listener (50 of 101 outcomes).
     */
    private val backProbability: Long = RemoteConfigRepository.getLong2("resultBack_inter_show", 50L)
    internal var needDismiss = false
    /**
     * Kept as one instance so dismiss can remove exactly this callback from binding.root's message
     * queue.
     */
    private val dismissRunnable = Runnable { onDismissDelayed() }
    /**
     * Delayed job started when the dialog shows, which reveals the guide; onReceiveOneClick
     * cancels it so the guide cannot appear after the user has already tapped.
     */
    private var showReceiveOneGuideJob: Job? = null

    /**
     * Assigned in createView during onCreateDialog; code running before that would throw, which is
     * why dismiss checks isInitialized first.
     */
    internal lateinit var binding: SignDialogBinding

    /**
     * Inflates the layout and attaches an animator listener with index 0 to the guide view; it
     * must run before anything else in onCreateDialog touches binding.
     */
    private fun createView(): View {
        binding = SignDialogBinding.inflate(layoutInflater)
        binding.lavGuide.addAnimatorListener(SignAnimationListener(this, 0))
        return binding.root
    }

    /**
     * Derives the day index and enables, disables or labels each slot from persisted flags. For
     * example, timerElapsed 200,000,000 gives (259,200,000 − 200,000,000) / 86,400,000 = 0 → day
     * 0, 100,000,000 gives day 1, and 10,000,000 gives day 2. A value outside 0..2 (for instance a
     * negative timerElapsed, which yields day 3 or more) matches no branch, so only the click
     * listeners are set.
     */
    private fun createDetailView(timerElapsed: Long) {
        // Index of the current day within the three-day sign-in window
        val day = (259200000L - timerElapsed) / 86400000L
        // Day 0: only the first slot can be claimed; the second and premium slots are locked, and
        // their resource ids are recorded as unable.
        if (day == 0L) {
            binding.tvReceiveDay.isClickable = false
            binding.ivReceive.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_one_day_unable)
            binding.tvReceiveTwo.isClickable = false
            binding.ivSecond.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_gold_unable)
            secondResId = R.drawable.bg_gold_unable
            receiveResId = R.drawable.bg_one_day_unable
            if (MmkvStore.getBoolean("first_day_reward", false)) {
                firstDayRewardUI()
            }
        } else if (day == 1L) {
            binding.tvReceiveDay.isClickable = false
            binding.ivReceive.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_one_day_unable)
            receiveResId = R.drawable.bg_one_day_unable
            if (MmkvStore.getBoolean("first_day_reward", false)) {
                firstDayRewardUI()
            } else if (MmkvStore.getBoolean(
                    "sign_check_second_first",
                    false
                ).not()
            ) {
                binding.ivOneAd.visibility = View.VISIBLE
                binding.tvReceiveOne.text = getString(R.string.sign_resign)
            }

            // The second slot shows the ad icon and an n/2 counter until 2 ad views are recorded.
            if (MmkvStore.getBoolean("second_day_reward", false)) {
                secondDayRewardUI()
            } else if (MmkvStore.getInt("sign_reward_count", 0) < 2) {
                binding.ivTwoAd.visibility = View.VISIBLE
                upDateText(binding.tvReceiveTwo)
            }
        } else if (day == 2L) {
            if (MmkvStore.getBoolean("first_day_reward", false)) {
                firstDayRewardUI()
            } else if (MmkvStore.getBoolean(
                    "sign_check_one_day_first",
                    false
                ).not()
            ) {
                binding.ivOneAd.visibility = View.VISIBLE
                binding.tvReceiveOne.text = getString(R.string.sign_resign)
            }

            if (MmkvStore.getBoolean("second_day_reward", false)) {
                secondDayRewardUI()
            } else {
                // Resets the second slot to claimable, since an earlier day-0 build may have set
                // it to unable.
                binding.ivSecond.background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bg_gold_receive)
                secondResId = R.drawable.bg_gold_receive
                if (MmkvStore.getBoolean(
                        "sign_check_one_day_second",
                        false
                    ).not()
                ) {
                    binding.ivTwoAd.visibility = View.VISIBLE
                    binding.tvReceiveTwo.text = getString(R.string.sign_resign)
                } else {
                    if (MmkvStore.getInt("sign_reward_count", 0) < 2) {
                        binding.ivTwoAd.visibility = View.VISIBLE
                        upDateText(binding.tvReceiveTwo)
                    }
                }
            }

            if (MmkvStore.getBoolean("last_day_reward", false)) {
                binding.tvReceiveDay.isClickable = false
                binding.ivReceive.background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bg_one_day_unable)
                receiveResId = R.drawable.bg_one_day_unable
                binding.ivAwardOneDay.visibility = View.VISIBLE
            } else {
                // The premium slot needs 5 ad views, shown through upDateText as an n/5 counter.
                if (MmkvStore.getInt("sign_reward_premium_count", 0) < 5) {
                    binding.ivPremiumAd.visibility = View.VISIBLE
                    upDateText(binding.tvReceiveDay)
                }
            }
        }

        // Listeners are recreated on every build with the current day, so a rebuild after a day
        // change replaces the earlier handlers and their stale day value.
        binding.tvReceiveOne.setOnClickListener(SignClickListener(day, this, 0))

        binding.tvReceiveTwo.setOnClickListener(SignClickListener(day, this, 1))

        binding.tvReceiveDay.setOnClickListener(SignClickListener(day, this, 2))
    }

    /**
     * Handles the first slot. It first stops or hides the guide animation, then either grants
     * directly (day 0, or a resign already done) or starts a resign rewarded ad tagged with the
     * current day. A claimed slot returns early on every day.
     */
    fun onReceiveOneClick(day: Long, view: View) {
        showReceiveOneGuideJob?.let {
            if (it.isActive && !it.isCompleted) {
                it.cancel()
            }
        }
        showReceiveOneGuideJob = null
        // The guide is hidden only while the fragment is added and resumed, so its listeners are
        // not touched on a detached view.
        if (binding.lavGuide.visibility == View.VISIBLE && isAdded && isResumed) {
            binding.lavGuide.visibility = View.GONE
            binding.lavGuide.removeAllAnimatorListeners()
        }

        if (day == 0L) {
            if (MmkvStore.getBoolean("first_day_reward", false)) {
                return
            }
            getFirstDayReward()

        } else if (day == 1L) {
            if (MmkvStore.getBoolean("first_day_reward", false)) {
                return
            }
            if (MmkvStore.getBoolean("sign_check_second_first", false).not()) {
                val bundle = Bundle()
                bundle.putString("type", "1")
                AnalyticsLogger.logEvent("signin_task_resign", "click", bundle)
                // The three loader visibilities together act as a single in-flight guard: while
                // any slot is loading an ad, no other ad request starts.
                if (binding.lvFirstLoading.visibility == View.VISIBLE || binding.lvSecondLoading.visibility == View.VISIBLE || binding.lvPreceiveLoading.visibility == View.VISIBLE) {
                    return
                }
                // The label is made INVISIBLE rather than GONE, so the layout keeps its size while
                // the loader takes its place.
                binding.lvFirstLoading.visibility = View.VISIBLE
                binding.tvReceiveOne.visibility = View.INVISIBLE
                loadAndShowRewardAd(1L, binding.tvReceiveOne)
            } else {
                getFirstDayReward()
            }
        } else if (day == 2L) {
            if (MmkvStore.getBoolean("first_day_reward", false)) {
                return
            }
            if (MmkvStore.getBoolean("sign_check_one_day_first", false).not()) {
                val bundle = Bundle()
                bundle.putString("type", "1")
                AnalyticsLogger.logEvent("signin_task_resign", "click", bundle)
                if (binding.lvFirstLoading.visibility == View.VISIBLE || binding.lvSecondLoading.visibility == View.VISIBLE || binding.lvPreceiveLoading.visibility == View.VISIBLE) {
                    return
                }
                binding.lvFirstLoading.visibility = View.VISIBLE
                binding.tvReceiveOne.visibility = View.INVISIBLE
                loadAndShowRewardAd(2L, binding.tvReceiveOne)
            } else {
                getFirstDayReward()
            }
        }
    }

    /**
     * Handles the second slot. A claimed slot just reapplies its claimed look. A count of exactly
     * 2 ad views grants 200 gems; otherwise another ad is requested and the ad icon is shown.
     */
    fun onSecondDayClick(day: Long, view: View) {
        if (day == 1L) {
            if (MmkvStore.getBoolean("second_day_reward", false)) {
                secondDayRewardUI()
            } else if (MmkvStore.getInt("sign_reward_count", 0) == 2) {
                getSecondDayReward()
            } else {
                binding.ivTwoAd.visibility = View.VISIBLE
                val bundle = Bundle()
                bundle.putString("type", "2")
                AnalyticsLogger.logEvent("signin_task_ad", "click", bundle)
                if (binding.lvFirstLoading.visibility == View.VISIBLE || binding.lvSecondLoading.visibility == View.VISIBLE || binding.lvPreceiveLoading.visibility == View.VISIBLE) {
                    return
                }
                binding.lvSecondLoading.visibility = View.VISIBLE
                binding.tvReceiveTwo.visibility = View.INVISIBLE
                loadAndShowRewardAd(1L, binding.tvReceiveTwo)
            }
        } else if (day == 2L) {
            if (MmkvStore.getBoolean("second_day_reward", false)) {
                secondDayRewardUI()
            } else {
                // On day 2 a missed second slot first needs the resign ad, logged as
                // "signin_task_resign". Only after that flag is set does the 2-view counter apply.
                if (MmkvStore.getBoolean("sign_check_one_day_second", false)
                        .not()
                ) {
                    val bundle = Bundle()
                    bundle.putString("type", "2")
                    AnalyticsLogger.logEvent(
                        "signin_task_resign",
                        "click",
                        bundle
                    )
                    if (binding.lvFirstLoading.visibility == View.VISIBLE || binding.lvSecondLoading.visibility == View.VISIBLE || binding.lvPreceiveLoading.visibility == View.VISIBLE) {
                        return
                    }
                    binding.lvSecondLoading.visibility = View.VISIBLE
                    binding.tvReceiveTwo.visibility = View.INVISIBLE
                    loadAndShowRewardAd(2L, binding.tvReceiveTwo)
                } else {
                    if (MmkvStore.getInt("sign_reward_count", 0) == 2) {
                        getSecondDayReward()
                    } else {
                        binding.ivTwoAd.visibility = View.VISIBLE
                        val bundle = Bundle()
                        bundle.putString("type", "2")
                        AnalyticsLogger.logEvent("signin_task_ad", "click", bundle)
                        if (binding.lvFirstLoading.visibility == View.VISIBLE || binding.lvSecondLoading.visibility == View.VISIBLE || binding.lvPreceiveLoading.visibility == View.VISIBLE) {
                            return
                        }
                        binding.lvSecondLoading.visibility = View.VISIBLE
                        binding.tvReceiveTwo.visibility = View.INVISIBLE
                        loadAndShowRewardAd(2L, binding.tvReceiveTwo)
                    }
                }
            }
        }
    }

    /**
     * The premium slot acts only on day 2. Below 5 ad views it requests an ad; at 5 or more it
     * grants one-day VIP, marks the slot claimed and posts dismissRunnable for a 3-second delayed
     * close.
     */
    fun onPremiumClick(day: Long, view: View) {
        if (day == 2L) {
            if (MmkvStore.getBoolean("last_day_reward", false)) {
                return
            }
            val premiumCount = MmkvStore.getInt("sign_reward_premium_count", 0)
            if (premiumCount < 5) {
                binding.ivPremiumAd.visibility = View.VISIBLE
                val bundle = Bundle()
                bundle.putString("type", "3")
                AnalyticsLogger.logEvent("signin_task_ad", "click", bundle)
                if (binding.lvFirstLoading.visibility == View.VISIBLE || binding.lvSecondLoading.visibility == View.VISIBLE || binding.lvPreceiveLoading.visibility == View.VISIBLE) {
                    return
                }
                binding.lvPreceiveLoading.visibility = View.VISIBLE
                binding.tvReceiveDay.visibility = View.INVISIBLE
                loadAndShowRewardAd(2L, binding.tvReceiveDay)
            } else {
                val bundle = Bundle()
                bundle.putString("type", "3")
                AnalyticsLogger.logEvent("signin_task_receive", "click", bundle)
                binding.ivReceive.background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bg_one_day_unable)
                receiveResId = R.drawable.bg_one_day_unable
                binding.ivAwardOneDay.visibility = View.VISIBLE
                MmkvStore.putBoolean("last_day_reward", true)
                MmkvStore.putBoolean("key_premium_one_day", true)
                // "key_has_set_one_day_vip" is written only when a one-day VIP timestamp already
                // existed before enableOneDayVipState runs.
                if (SubscribeManager.oneDayVipTimestamp != 0L) {
                    MmkvStore.putBoolean("key_has_set_one_day_vip", true)
                }
                SubscribeManager.enableOneDayVipState()

                //手动处理Dismiss
                binding.root.postDelayed(dismissRunnable, 3000)
            }
        }
    }

    /**
     * Target of dismissRunnable; routing through dismiss also clears the timer observer and
     * applies the interstitial rule.
     */
    private fun onDismissDelayed() {
        dismiss()
    }

    /**
     * Marks the first slot as claimed; updating firstResId lets getSecondDayReward see that
     * nothing is left in this slot.
     */
    private fun firstDayRewardUI() {
        binding.tvReceiveOne.isClickable = false
        binding.ivFirst.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.bg_gold_unable)
        firstResId = R.drawable.bg_gold_unable
        binding.ivAwardOne.visibility = View.VISIBLE
    }

    /**
     * Adds 45 gems, persists "first_day_reward", updates the UI and plays the coin animation.
     */
    private fun getFirstDayReward() {
        val bundle = Bundle()
        bundle.putString("type", "1")
        AnalyticsLogger.logEvent("signin_task_receive", "click", bundle)
        (gemsRepository as GemsRepositoryImpl).addGems(45)
        MmkvStore.putBoolean("first_day_reward", true)
        firstDayRewardUI()
        showFirstCoinAnim()
        // Auto-closes only when neither other slot is claimable. For example, on day 0
        // createDetailView has already marked both as unable, so claiming day 0 posts the fragment
        // result and closes after 1 s.
        if (secondResId != R.drawable.bg_gold_receive && receiveResId != R.drawable.bg_gold_receive) {
            lifecycleScope.launch {
                delay(1000)
                setFragmentResult(REQUEST_CODE, Bundle.EMPTY)
                dismiss()
            }
        }
    }

    private fun secondDayRewardUI() {
        binding.tvReceiveTwo.isClickable = false
        binding.ivSecond.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.bg_gold_unable)
        secondResId = R.drawable.bg_gold_unable
        binding.ivAwardTwo.visibility = View.VISIBLE
    }

    /**
     * Same flow as getFirstDayReward, but adds 200 gems, uses "second_day_reward", and checks the
     * first and premium slots before auto-closing.
     */
    private fun getSecondDayReward() {
        val bundle = Bundle()
        bundle.putString("type", "2")
        AnalyticsLogger.logEvent("signin_task_receive", "click", bundle)
        (gemsRepository as GemsRepositoryImpl).addGems(200)
        MmkvStore.putBoolean("second_day_reward", true)
        secondDayRewardUI()
        showSecondCoinAnim()
        if (firstResId != R.drawable.bg_gold_receive && receiveResId != R.drawable.bg_gold_receive) {
            lifecycleScope.launch {
                delay(1000)
                setFragmentResult(REQUEST_CODE, Bundle.EMPTY)
                dismiss()
            }
        }
    }

    /**
     * Needs the tracked main activity to host the rewarded ad; without one it returns without
     * making a request.
     */
    private fun loadAndShowRewardAd(day: Long, view: AppCompatTextView) {
        val mainActivity = ActivityTracker.getMainActivity() ?: return
        AdManager.showUnlockRewardAdWithListener(mainActivity, SignAdCallback(this, view, mainActivity, day))
    }

    /**
     * Refreshes the gem counter from the current gems flow value, ignoring any error, then flies
     * ivSignFirst toward the gems entry. toX is the horizontal gap to the entry, and toY = −y
     * lifts the view to its parent's top edge.
     */
    private fun showFirstCoinAnim() {
        try {
            binding.includeGemsEntry.tvGems.text =
                (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).gemsFlow().value.toString()
        } catch (_: Throwable) {
        }
        val toX = binding.includeGemsEntry.rlGemsEntry.x - binding.ivSignFirst.x
        val toY = -binding.ivSignFirst.y

        // The 11 evenly spaced keyframes fade in over the first tenth and out over the last tenth.
        // Under AccelerateInterpolator (fraction t²), the fade-in ends near t ≈ 0.32, about 316 ms
        // of the 1000 ms run.
        val alphaHolder = PropertyValuesHolder.ofFloat(
            "alpha",
            0f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            0f
        )
        // Scale pulses from 0.8 up to 1.3 at the midpoint of the interpolated fraction, then back
        // to 0.8.
        val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.3f, 0.8f)
        val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.3f, 0.8f)
        val moveXHolder = PropertyValuesHolder.ofFloat("translationX", 0.0f, toX)
        // The vertical keyframes cover most of the rise early (37% at the first eighth), easing
        // the view toward the target while the interpolator speeds it up.
        val moveYHolder = PropertyValuesHolder.ofFloat(
            "translationY",
            0.0f,
            toY * 0.37f,
            toY * 0.69f,
            toY * 0.85f,
            toY * 0.93f,
            toY * 0.97f,
            toY * 0.99f,
            toY
        )
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivSignFirst,
            alphaHolder,
            scaleXHolder,
            scaleYHolder,
            moveXHolder,
            moveYHolder
        )
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 1000
        // Listener index 1 distinguishes this animation from the guide (0) and the second-slot
        // coin (2).
        animator.addListener(SignAnimationListener(this, 1))
        animator.start()
    }

    /**
     * Mirrors showFirstCoinAnim for ivSignSecond, but with 900 ms, seven evenly stepped vertical
     * keyframes and listener index 2.
     */
    private fun showSecondCoinAnim() {
        try {
            binding.includeGemsEntry.tvGems.text =
                (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).gemsFlow().value.toString()
        } catch (_: Throwable) {
        }
        val toX = binding.includeGemsEntry.rlGemsEntry.x - binding.ivSignSecond.x
        val toY = -binding.ivSignSecond.y

        val alphaHolder = PropertyValuesHolder.ofFloat(
            "alpha",
            0f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            0f
        )
        val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.3f, 0.8f)
        val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.3f, 0.8f)
        val moveXHolder = PropertyValuesHolder.ofFloat("translationX", 0.0f, toX)
        val moveYHolder = PropertyValuesHolder.ofFloat(
            "translationY",
            0.0f,
            toY * 0.25f,
            toY * 0.5f,
            toY * 0.75f,
            toY * 0.92f,
            toY * 0.98f,
            toY
        )
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivSignSecond,
            alphaHolder,
            scaleXHolder,
            scaleYHolder,
            moveXHolder,
            moveYHolder
        )
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 900
        animator.addListener(SignAnimationListener(this, 2))
        animator.start()
    }

    /**
     * Both branches request the same "detailInterstitial" slot; the roll decides only whether an
     * AdListenerProxy is attached. For example, a roll of 70 with a threshold of 50 shows the ad
     * with no listener.
     */
    private fun loadInterstitialAd() {
        val randomNumber = (0..100).random()
        val mainActivity = ActivityTracker.getMainActivity() ?: return
        if (randomNumber < backProbability) {
            AdManager.showSlotAd(
                mainActivity,
                "detailInterstitial",
                AdListenerProxy(mainActivity, 0)
            )
        } else {
            AdManager.showSlotAd(
                mainActivity,
                "detailInterstitial",
                null
            )
        }
    }

    /**
     * Builds a plain Dialog around the inflated view and blocks cancellation by touch and by back,
     * the latter through onKey. The VIP subscription is a StateFlow, so it emits its current value
     * at once, and an already-VIP user is dismissed immediately. startCountDown runs here, before
     * the show listener, so source is already read when the guide check runs.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(createView())
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(this)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        SubscribeManager.vipStateFlow.asStateFlow().onEach {
            if (it) {
                dismiss()
            }
        }.launchIn(lifecycleScope)
        startCountDown()
        dialog.setOnShowListener {
            // After a 200 ms delay the guide plays three repeats, but only when the dialog was
            // opened with source "main".
            showReceiveOneGuideJob = lifecycleScope.launch {
                delay(200)
                if (source == "main") {
                    binding.lavGuide.repeatCount = 3
                    binding.lavGuide.visibility = View.VISIBLE
                }
            }
        }
        return dialog
    }

    /**
     * Computes timerElapsed as the stored first-show time + 3 days − now. For example, a timestamp
     * 1,000,000 ms old leaves 258,200,000 ms, which is day 0. Any exception aborts the rest
     * silently, so a failed step can leave the panel partially built.
     */
    private fun startCountDown() {
        try {
            // Removing the observer first keeps repeated calls from registering the fragment
            // twice.
            mCountDownTimer?.removeObserver(this)
            // Time left in the three-day window since the dialog was first shown
            val timerElapsed = MmkvStore.getLong(
                "sign_has_show",
                0
            ) + 259200000L - System.currentTimeMillis()
            createDetailView(timerElapsed)
            source = arguments?.getString("source")
            if (mCountDownTimer == null) {
                mCountDownTimer = SignManager.getInstance()
            }
            // The previous lastUpdate is passed to onCountdownTick before being replaced. Any
            // running CountdownTimerHelper is cancelled before a new one starts from timerElapsed,
            // so only one helper is left running.
            mCountDownTimer?.run {
                addObserver(this@SignDialogFragment)
                onCountdownTick(lastUpdate)
                lastUpdate = timerElapsed
                state?.cancel()
                state = CountdownTimerHelper(timerElapsed, this)
                state?.start()
            }
        } catch (_: Throwable) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.run {
            window?.setFlags(0, 0)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Detaches the guide's animator listeners before the view goes away, so none fire against the
     * destroyed binding.
     */
    override fun onDestroyView() {
        binding.lavGuide.removeAllAnimatorListeners()
        super.onDestroyView()
    }

    /**
     * After super.onStart shows the dialog, the window is stretched to fill the screen and given a
     * transparent background, so only the layout's own drawing is visible.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Every close path funnels through here: the close button, VIP state, the countdown end,
     * grants and the delayed runnable. It cancels a pending delayed dismiss, detaches from
     * SignManager, shows an interstitial only for a null or empty source, and closes with state
     * loss allowed. Exceptions are swallowed.
     */
    override fun dismiss() {
        if (::binding.isInitialized) {
            binding.root.removeCallbacks(dismissRunnable)
        }
        try {
            mCountDownTimer?.removeObserver(this)
            mCountDownTimer = null
            if (source.isNullOrEmpty()) {
                loadInterstitialAd()
            }
            super.dismissAllowingStateLoss()
        } catch (_: Throwable) {
        }
    }

    /**
     * Setting source to "main" before closing means the dismiss that follows skips the
     * interstitial.
     */
    override fun onCountdownFinish() {
        source = "main"
        if (isShow.not()) {
            dismiss()
        } else {
            needDismiss = true
        }
    }

    /**
     * Ticks can arrive after the fragment detaches, hence the isAdded guard. tm counts down to the
     * start of day 2 (the premium slot), and tm2 counts down to the start of day 1 (the second
     * slot).
     */
    override fun onCountdownTick(timerElapsed: Long) {
        if (!isAdded) {
            return
        }
        val tm = timerElapsed - 86400000L
        val tm2 = timerElapsed - 172800000L
        val day = (259200000L - timerElapsed) / 86400000L
        if (lastDay == -1L) {
            lastDay = day
        }
        // Example with timerElapsed 200,000,000: tm = 113,600,000 ms gives 113,600 s, 1,893 min
        // and 31 h, shown as "1d:07:33:20"; tm2 = 27,200,000 ms gives "07:33:20".
        if (day == 0L) {
            val totalSeconds = tm / 1000
            val totalMinutes = totalSeconds / 60
            val totalHours = totalMinutes / 60
            val days = totalHours / 24
            val hours = totalHours - 24 * days
            val formattedTime = if (days != 0L) {
                String.format("%dd:%02d:%02d:%02d", days, hours, totalMinutes % 60, totalSeconds % 60)
            } else {
                String.format("%02d:%02d:%02d", hours, totalMinutes % 60, totalSeconds % 60)
            }
            binding.tvReceiveDay.text = formattedTime

            val secondsTwo = tm2 / 1000
            val minutesTwo = secondsTwo / 60
            val formattedTimeTwo =
                String.format("%02d:%02d:%02d", minutesTwo / 60, minutesTwo % 60, secondsTwo % 60)
            binding.tvReceiveTwo.text = formattedTimeTwo
        } else if (day == 1L) {
            val seconds = tm / 1000
            val minutes = seconds / 60
            val formattedTime = String.format("%02d:%02d:%02d", minutes / 60, minutes % 60, seconds % 60)
            binding.tvReceiveDay.text = formattedTime
            // On the first tick of a new day the panel is rebuilt, and the slot that just opened
            // is repainted as claimable.
            if (lastDay != day) {
                createDetailView(timerElapsed)
                binding.ivSecond.background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bg_gold_receive)
                secondResId = R.drawable.bg_gold_receive
            }
        } else if (day == 2L) {
            if (lastDay != day) {
                createDetailView(timerElapsed)
                binding.ivReceive.background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bg_gold_receive)
                receiveResId = R.drawable.bg_gold_receive
            }
        }
        lastDay = day
    }

    /**
     * Builds "  n/5" for the premium slot or "  n/2" for the others. An ImageSpan replaces the
     * first of the two leading spaces with the watch-ad icon, so a premium count of 3 renders as
     * icon, space, "3/5".
     */
    fun upDateText(view: AppCompatTextView) {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.iv_sign_watch_ad)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val count: Int = if (view.id == R.id.tvReceiveDay) {
            MmkvStore.getInt("sign_reward_premium_count", 0)
        } else {
            MmkvStore.getInt("sign_reward_count", 0)
        }
        val numberText: String = if (view.id == R.id.tvReceiveDay) {
            if (count == 0) {
                "0/5"
            } else {
                "$count/5"
            }
        } else {
            if (count == 0) {
                "0/2"
            } else {
                "$count/2"
            }
        }
        val builder = SpannableStringBuilder()
        builder.append("  ")
        builder.append(numberText)
        val imageSpan = ImageSpan(drawable!!, ImageSpan.ALIGN_CENTER)
        builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = builder
    }

    /**
     * Consumes every back-key event, both down and up, and passes other keys on; together with
     * setCancelable(false), only code paths can close the dialog.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    companion object {

        /**
         * Key passed to setFragmentResult when a grant auto-closes the dialog; the bundle is
         * empty, so listeners learn only that a grant completed.
         */
        const val REQUEST_CODE = "request_code"

    }
}
