/*
 * Shows one icon's detail screen. It reads an IconBean from the launching intent, hosts a
 * ChangeIconFragment for it, and runs a bottom native/banner ad plus an exit interstitial.
 * needLoadNativeBannerAd is the shared staleness flag for the bottom ad. The GemsAnimHelper flow,
 * container taps and refresh ticks while paused set it, and loadBottomAd clears it once a load is
 * issued. onResume and subscription changes both go through handleBottomAd. initView must call
 * initFragment before preloadAd, because isVip is only set from the bean there.
 */
package com.lorvotec.shortcut.app.icons.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.lorvotec.shortcut.app.icons.fragment.ChangeIconFragment
import com.lorvotec.shortcut.app.icons.model.IconBean
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModel
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModelFactory
import com.lorvotec.shortcut.common.viewmodel.ExitInterstitialAdViewModel
import com.lorvotec.shortcut.common.viewmodel.ExitInterstitialAdViewModelFactory
import com.lorvotec.shortcut.databinding.ActivityIconDetailBinding
import analytics.AnalyticsLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.GemsAnimHelper
import widgetheme.icon.wallpaper.widgetsart.R

@AndroidEntryPoint
class IconDetailActivity : Hilt_IconDetailActivity<ActivityIconDetailBinding>() {

    companion object {
        const val ICON = "icon"
    }

    /**
     * Restored by tag after recreation so a second copy is not added; released in onDestroy.
     */
    private var mChangeIconFragment: ChangeIconFragment? = null
    /**
     * Last subscribe state seen by handleBottomAd; it starts false, so the first subscribed check
     * hides the ad.
     */
    private var vipState: Boolean = false
    private val adViewModel: AutoRefreshNativeBannerAdViewModel by viewModels {
        AutoRefreshNativeBannerAdViewModelFactory(
            "bottomNativeOrBanner", null
        )
    }
    /**
     * Starts true so the first onResume loads the bottom ad.
     */
    private var needLoadNativeBannerAd = true
    private val exitInterstitialAdViewModel: ExitInterstitialAdViewModel by viewModels{
        ExitInterstitialAdViewModelFactory(
            "detailInterstitial"
        )
    }
    /**
     * The icon's own flag from the intent's IconBean, distinct from the subscribe state in
     * vipState.
     */
    var isVip = false

    override fun getViewBinding() = ActivityIconDetailBinding.inflate(layoutInflater)

    override fun initObserves() {
        super.initObserves()
        // Each emission marks the bottom ad stale for the next handleBottomAd; the collector lives
        // as long as lifecycleScope.
        lifecycleScope.launch {
            GemsAnimHelper.flow.collect {
                needLoadNativeBannerAd = true
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.includeTitle.flBack.setOnClickListener { onBackPressed() }
        binding.includeTitle.tvTitle.text = getString(R.string.install)
        initFragment(savedInstanceState)
        preloadAd()

    }

    override fun getSource(): String = "icon"

    private fun initBottomAd() {
        // Any tap on the container marks the ad stale, so the next resume reloads it even if no
        // child consumes the click.
        binding.adContainer.setOnClickCallback {
            needLoadNativeBannerAd = true
            // Forward the click to the first ad child that handles it
            if (binding.adContainer.childCount > 0) {
                val childCount: Int = binding.adContainer.childCount
                for (i in 0 until childCount) {
                    val childAt: View? = binding.adContainer.getChildAt(i)
                    if (childAt != null && childAt.performClick()) {
                        return@setOnClickCallback
                    }
                }
            }
        }
        // Refresh ticks that arrive while paused only set the flag; onResume then performs the
        // deferred load through handleBottomAd.
        adViewModel.timeToRefresh.observe(this) { canShow ->
            if (canShow) {
                if (isPaused) {
                    needLoadNativeBannerAd = true
                } else {
                    loadBottomAd()
                }
            }
        }
        // The loading text is hidden whatever the result; the background uses INVISIBLE, so it
        // keeps its layout space.
        adViewModel.adShow.observe(this) { show ->
            binding.bottomBg.visibility = if (show) View.VISIBLE else View.INVISIBLE
            binding.tvAdLoading.visibility = View.GONE
        }
    }

    private fun initFragment(savedInstanceState: Bundle?) {
        // showFragment adds the fragment with its class name as tag, which is why that name finds
        // it after recreation.
        if (savedInstanceState != null) {
            mChangeIconFragment =
                supportFragmentManager.findFragmentByTag(ChangeIconFragment::class.java.name) as ChangeIconFragment?
        }
        if (intent != null) {
            val bundle = intent.extras
            // Missing extras or a missing icon end the activity before any fragment is created.
            if (bundle == null) {
                finish()
                return
            }
            val iconBean =
                BundleCompat.getParcelable(bundle, ICON, IconBean::class.java) ?: run {
                    finish()
                    return
                }
            isVip = iconBean.isVip()
            // A new fragment is built only when none was restored; it receives the bean and the
            // source label theme_list.
            if (mChangeIconFragment == null) {
                val changeFragment = ChangeIconFragment()
                val arguments = Bundle()
                arguments.putParcelable(ChangeIconFragment.ICON, iconBean)
                arguments.putString(ChangeIconFragment.SOURCE, "theme_list")
                changeFragment.arguments = arguments
                mChangeIconFragment = changeFragment
            }
            mChangeIconFragment?.let {
                showFragment(it)
            }
        }
    }

    /**
     * Example: not subscribed with the flag true loads the ad and returns without touching
     * vipState. Subscribed while vipState is false records true and hides the ad. Turning from
     * subscribed to not subscribed only updates vipState here, with no load until a later call.
     */
    private fun handleBottomAd() {
        val currentVipState = SubscribeManager.isVip()
        // An empty container also counts as needing a load, even when the flag is false.
        val isNeedAdLoad = needLoadNativeBannerAd || binding.adContainer.childCount  == 0
        if (isNeedAdLoad && !currentVipState) {
            loadBottomAd()
            return
        }
        if (currentVipState != vipState) {
            vipState = currentVipState
            if (currentVipState) adViewModel.hideNativeAd(binding.adContainer)
        }
    }

    /**
     * The flag is cleared only when a load is actually requested, so for subscribers it stays set.
     */
    private fun loadBottomAd() {
        if (!SubscribeManager.isVip()) {
            adViewModel.loadNativeAd(binding.adContainer)
            needLoadNativeBannerAd = false
        }
    }

    /**
     * The unlock reward ad depends on the icon's flag, not on the subscription. The interstitial
     * is pre-cached ahead of the loadInterstitialAd call in onBackPressed.
     */
    private fun preloadAd(){
        if (isVip) {
            AdManager.showUnlockRewardAd(this)
        }
        exitInterstitialAdViewModel.preCacheInterstitialAd()
        initBottomAd()
    }

    override fun onResume() {
        super.onResume()
        handleBottomAd()
    }

    /**
     * Only a change to subscribed is handled here; an unsubscribe is picked up at the next
     * onResume.
     */
    override fun subscribeStateChange(isSubscribe: Boolean) {
        if (isSubscribe) {
            handleBottomAd()
        }
    }

    /**
     * The activity finishes right after requesting the exit interstitial.
     */
    override fun onBackPressed() {
        AnalyticsLogger.logEvent("get_icon", "back")
        exitInterstitialAdViewModel.loadInterstitialAd()
        finish()
    }

    /**
     * The first call adds the fragment under its class name, and later calls only show it.
     * commitAllowingStateLoss permits the commit after state is saved, executePendingTransactions
     * applies it at once, and any exception is swallowed.
     */
    private fun showFragment(target: Fragment) {
        try {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            if (target.isAdded) {
                transaction.show(target)
            } else {
                transaction.add(R.id.fragmentContainer, target, target.javaClass.name).show(target)
            }
            transaction.commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        } catch (unused: Exception) {
        }
    }

    /**
     * The fragment is removed before super.onDestroy, then the reference is dropped and the
     * container views are cleared. Each part has its own try, so a failed removal still lets the
     * cleanup run.
     */
    override fun onDestroy() {
        try {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            mChangeIconFragment?.let {
                transaction.remove(it)
                transaction.commitAllowingStateLoss()
                supportFragmentManager.executePendingTransactions()
            }
        } catch (unused: Exception) {
        }
        try {
            mChangeIconFragment = null
            binding.fragmentContainer.removeAllViews()
        } catch (unused: Exception) {
        }
        super.onDestroy()
    }
}
