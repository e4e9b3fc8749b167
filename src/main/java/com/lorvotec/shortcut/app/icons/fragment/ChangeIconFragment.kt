/*
 * Shows one icon set, taken from a Theme or IconBean argument, as a list in ChangeIconAdapter, and
 * lets the user unlock, select and install those icons as shortcuts. initView reads the arguments
 * and binds the list, then initData starts loading through ChangeIconViewModel. initObserves wires
 * the buttons and routes the adapter, view model and subscription flows to helper listener and
 * collector objects that call back into this fragment. The install-all button hands the current
 * selection to the view model. gemsUnlock marks every listed icon unlocked off the main thread and
 * then refreshes the list.
 */
package com.lorvotec.shortcut.app.icons.fragment

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotec.shortcut.app.applist.viewmodel.AppListViewModel
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.icons.adapter.ChangeIconAdapter
import com.lorvotec.shortcut.app.icons.model.Icon
import com.lorvotec.shortcut.app.icons.model.IconBean
import com.lorvotec.shortcut.app.icons.viewmodel.ChangeIconViewModel
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.vip.VipLauncher
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.dialog.AlertDialogFragment
import com.lorvotec.shortcut.common.extension.setDebouncedClickListener
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.PermissionIntentUtils
import com.lorvotec.shortcut.common.viewmodel.LoadingViewModel
import com.lorvotec.shortcut.common.widget.PreviewDialog
import com.lorvotec.shortcut.databinding.FragmentChangeIconBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lorvotec.shortcut.app.icons.model.IconData
import repository.GemsRepository
import repository.GemsRepositoryImpl
import unnamed.CoinClickLogger
import widgetheme.icon.wallpaper.widgetsart.R

@AndroidEntryPoint
class ChangeIconFragment : Hilt_ChangeIconFragment<FragmentChangeIconBinding>() {
    companion object {
        const val THEME = "theme"
        const val ICON = "icon"
        const val SOURCE = "source"

        /**
         * Only the THEME and SOURCE keys are written here, so the ICON branch in initView applies
         * only when the arguments are built some other way.
         */
        fun newInstance(theme: Theme, source: String) = ChangeIconFragment().apply {
            arguments = Bundle().apply {
                putParcelable(THEME, theme)
                putString(SOURCE, source)
            }
        }
    }

    var alertDialogFragment: AlertDialogFragment? = null
    private var dialogFragment: RateDialogFragment? = null
    private var iconName: String? = null
    var icons: List<Icon>? = null
    /**
     * Cleared before a batch install starts.
     */
    internal var installImg: String? = null
    private var isThemeDetail = false
    private var themeName: String? = null
    /**
     * Set in initView from the theme or icon bean, then copied to the adapter in initData; it
     * gates the install-all path.
     */
    internal var vip = false
    internal val viewModel: ChangeIconViewModel by viewModels()
    internal val applistViewModel: AppListViewModel by viewModels()
    internal val changeIconAdapter = ChangeIconAdapter()
    internal val loadingViewModel: LoadingViewModel by viewModels()
    /**
     * Read from remote config with a default of 500. It is shown on the gems button and converted
     * to Int when spent.
     */
    private val cost = RemoteConfigRepository.getLong2("iconpack_cost", 500L)
    /**
     * Replaced by the SOURCE argument in initView and sent with install analytics.
     */
    private var pageSource = "theme_detail"

    val data: List<IconData>
        get() = changeIconAdapter.data

    /**
     * Depends on the host activity, not the SOURCE argument, so it can differ from pageSource.
     */
    override fun getSource(): String {
        if (activity is ThemeDetailActivity) {
            return "theme_detail"
        }
        return "icon"
    }

    override fun initObserves() {
        binding.layoutUnlock.vipUnlock.setOnClickListener(ChangeIconClickListener(this, 0))

        binding.layoutUnlock.gemsUnlock.setOnClickListener(ChangeIconClickListener(this, 1))

        binding.tvSelect.setOnClickListener(ChangeIconClickListener(this, 2))

        // The 1000 ms debounce keeps rapid taps from starting overlapping batch installs.
        binding.tvInstallAll.setDebouncedClickListener(1000L) {
            // Locked VIP icons send non-subscribers to the subscription page first
            if (vip && !SubscribeManager.isVip()) {
                // The scan stops at the first locked icon. With data [unlocked, locked, unlocked],
                // isUnlockAll is false after the second item, so the user is sent to the VIP page
                // and nothing is installed.
                var isUnlockAll = true
                for (icon in changeIconAdapter.data) {
                    if (!icon.unlocked) {
                        isUnlockAll = false
                        break
                    }
                }
                if (!isUnlockAll) {
                    AnalyticsLogger.logSourcedEvent(
                        "subs_entry",
                        "click",
                        "icon"
                    )
                    activity?.let { activity ->
                        VipLauncher.launch(activity, "details")
                    }
                    return@setDebouncedClickListener
                }
            }

            // An empty selection does nothing and logs nothing.
            if (changeIconAdapter.selectIconList.isNotEmpty()) {
                installImg = null
                context?.let {
                    // toMutableList hands over a new list, so later selection changes in the
                    // adapter do not alter the batch being installed.
                    viewModel.installAllShortCut(
                        it,
                        changeIconAdapter.selectIconList.toMutableList()
                    )
                    // Only names that are present are added. The theme path sets themeName and the
                    // icon path sets iconName.
                    val params = Bundle().apply {
                        iconName?.let { putString("icon_name", it) }
                        themeName?.let { putString("theme_name", it) }
                    }
                    AnalyticsLogger.logEventWithSource(
                        "install",
                        "click", params, pageSource
                    )
                }
            }
        }

        // Each flow gets its own coroutine because collect suspends for as long as the flow runs.
        // lifecycleScope cancels these coroutines when the fragment is destroyed.
        lifecycleScope.launch {
            changeIconAdapter.editIcon.collect(FragmentStateCollector(this@ChangeIconFragment, 2))
        }

        lifecycleScope.launch {
            changeIconAdapter.installIcon.collect(FragmentStateCollector(this@ChangeIconFragment, 3))
        }

        lifecycleScope.launch {
            changeIconAdapter.selectIcons.collect(FragmentStateCollector(this@ChangeIconFragment, 4))
        }
        // 解锁事件
        lifecycleScope.launch {
            changeIconAdapter.unlock.collect(ChangeIconFlowCollector(this@ChangeIconFragment))
        }
        lifecycleScope.launch {
            applistViewModel.chooseAppInfo.collect(FragmentStateCollector(this@ChangeIconFragment, 5))
        }
        // 监听订阅状态
        SubscribeManager.vipStateFlow
            .onEach { isVip ->
                if (isVip) initUnlockBtn(false)
                // The adapter is refreshed on every emission, so lock badges are redrawn whether
                // the user gained or lost VIP. Only gaining VIP hides the unlock bar.
                changeIconAdapter.notifyDataSetChanged()
            }
            .launchIn(lifecycleScope)
        lifecycleScope.launch {
            viewModel.installSuccess.collect(FragmentStateCollector(this@ChangeIconFragment, 1))
        }
        lifecycleScope.launch {
            viewModel.showIconPermission.collect(FragmentStateCollector(this@ChangeIconFragment, 0))
        }
    }

    fun onVipUnlockClick(view: View) {
        // Logs the same subs_entry event as the locked install-all path before opening the
        // subscription page.
        AnalyticsLogger.logSourcedEvent("subs_entry", "click", "icon")
        activity?.let { activity ->
            VipLauncher.launch(activity, "details")
        }
    }

    fun onGemsUnlockClick(view: View) {
        CoinClickLogger.logClick("icon")
        // Spends cost gems and ignores any result. This method does not mark icons unlocked;
        // gemsUnlock does that.
        val gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()
        (gemsRepository as GemsRepositoryImpl).spendGems(cost.toInt())
    }

    fun onSelectToggleClick(view: View) {
        AnalyticsLogger.logSimpleEvent("select_switch", "click")
        // This works as a toggle: an empty selection selects everything, and any selection, even a
        // partial one, is cleared.
        if (changeIconAdapter.selectIconList.isEmpty()) {
            changeIconAdapter.selectAllIcon()
        } else {
            changeIconAdapter.clearSelectIconList()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These are set before the arguments are checked, so the view model and adapter are linked
        // even when initView returns early.
        viewModel.activity = activity
        changeIconAdapter.viewModel = viewModel
        arguments?.let {
            val theme = it.getParcelable<Theme>(THEME)
            val icon = it.getParcelable<IconBean>(ICON)
            val source = it.getString(SOURCE, "theme_detail")
            pageSource = source
            // With neither argument, the list, loading views and initData are never set up, so the
            // screen stays empty.
            if (icon == null && theme == null) {
                return
            }
            changeIconAdapter.pageSource = source
            loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
            loadingViewModel.hintIV = binding.emptyLayout.hintIV
            loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV
            // If both arguments exist, the icon block runs second, so its icons and vip flag
            // override the theme's while isThemeDetail stays true.
            theme?.let {
                this.icons = it.icons
                this.vip = it.isVip()
                isThemeDetail = true
                themeName = it.name
            }
            icon?.let {
                this.icons = it.icons
                this.vip = it.isVip()
                iconName = it.name
                AnalyticsLogger.logSimpleEvent("get_icon", "show")
            }
            binding.rvIcons.adapter = changeIconAdapter
            binding.rvIcons.layoutManager = LinearLayoutManager(binding.rvIcons.context)
            changeIconAdapter.setName(themeName, iconName)
            // The install button starts with a count of "0".
            binding.tvInstallAll.text = getString(R.string.install_icon_count, "0")
            binding.layoutUnlock.tvGemsUnlock.text = cost.toString()
            initData()
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            // The icons collector starts in its own coroutine, separate from the one that calls
            // loadData.
            viewModel.icons.collect(ChangeIconListCollector(this@ChangeIconFragment))
        }

        lifecycleScope.launch {
            // The adapter's VIP flag is set before loading, so the first rendered rows already
            // show the right lock state.
            changeIconAdapter.isVip = vip
            loadingViewModel.showLoading()
            viewModel.loadData(icons, vip)
        }
    }

    /**
     * The unlock bar and the install button are mutually exclusive; exactly one is visible.
     */
    fun initUnlockBtn(isShow: Boolean) {
        if (isShow) {
            binding.layoutUnlock.llUnlock.visibility = View.VISIBLE
            binding.tvInstallAll.visibility = View.GONE
        } else {
            binding.layoutUnlock.llUnlock.visibility = View.GONE
            binding.tvInstallAll.visibility = View.VISIBLE
        }
    }

    override fun gemsUnlock() {
        // An empty list skips everything, and the unlock bar stays as it is.
        val sourceData = changeIconAdapter.data
        if (sourceData.isNotEmpty()) {
            lifecycleScope.launch {
                // Unlock every icon off the main thread, then refresh the list
                val job = launch {
                    withContext(Dispatchers.IO) {
                        for (data in sourceData) {
                            viewModel.unlockIcon(data.img)
                            data.unlocked = true
                        }
                    }
                }
                job.join()
                changeIconAdapter.notifyDataSetChanged()
                initUnlockBtn(false)
            }
        }
    }

    override fun onDestroyView() {
        // The dialog reference is dropped and the adapter released before the view goes away.
        dialogFragment = null
        changeIconAdapter.onDestroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // onResume needs a context and is skipped while the fragment is detached, whereas onPause
        // is always forwarded.
        context?.let {
            viewModel.onResume(it)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangeIconBinding {
        // attachToParent is false because the fragment manager adds the view itself.
        return FragmentChangeIconBinding.inflate(inflater, container, false)
    }
}
