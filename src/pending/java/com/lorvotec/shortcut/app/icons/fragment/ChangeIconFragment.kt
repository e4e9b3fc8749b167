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
import com.lorvotec.shortcut.app.vip.VipActivity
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
import model.IconData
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
    }

    lateinit var alertDialogFragment: AlertDialogFragment
    private var dialogFragment: RateDialogFragment? = null
    private var iconName: String? = null
    var icons: List<Icon>? = null
    private var installImg: String? = null
    private var isThemeDetail = false
    private var themeName: String? = null
    private var vip = false
    private val viewModel: ChangeIconViewModel by viewModels()
    private val applistViewModel: AppListViewModel by viewModels()
    private val changeIconAdapter = ChangeIconAdapter()
    private val loadingViewModel: LoadingViewModel by viewModels()
    /**
     * Read once when the fragment is created, with a default of 500. The same value is shown on
     * the gems button and converted to Int for the unlock call.
     */
    private val cost = RemoteConfigRepository.getLong("iconpack_cost", 500L)
    private var pageSource = "theme_detail"

    val data: List<IconData>
        get() = changeIconAdapter.data

    /**
     * Depends only on the hosting activity. pageSource, used for install analytics, comes from the
     * SOURCE argument instead.
     */
    override fun getSource(): String {
        if (activity is ThemeDetailActivity) {
            return "theme_detail"
        }
        return "icon"
    }

    override fun initObserves() {
        binding.layoutUnlock.vipUnlock.setOnClickListener {
            AnalyticsLogger.logSourcedEvent("subs_entry", "click", "icon")
            activity?.let { activity ->
                VipActivity.launch(activity, "details")
            }
        }

        binding.layoutUnlock.gemsUnlock.setOnClickListener {
            CoinClickLogger.logClick(6, "icon", null)
            val gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()
            (gemsRepository as GemsRepositoryImpl).spendGems(cost.toInt())
        }

        binding.tvSelect.setOnClickListener {
            AnalyticsLogger.logSimpleEvent("select_switch", "click")
            if (changeIconAdapter.selectIconList.isEmpty()) {
                changeIconAdapter.selectAllIcon()
            } else {
                changeIconAdapter.clearSelectIconList()
            }
        }

        binding.tvInstallAll.setDebouncedClickListener(1000L) {
            // Locked VIP icons send non-subscribers to the subscription page first
            if (vip && !SubscribeManager.isVip()) {
                // One locked icon is enough to send a non-subscriber to the subscription page.
                // Nothing is installed in that case.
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
                        VipActivity.launch(activity, "details")
                    }
                    return@setDebouncedClickListener
                }
            }

            // An empty selection makes the tap do nothing beyond the VIP check.
            if (changeIconAdapter.selectIconList.isNotEmpty()) {
                // Drops any icon id left from an earlier single edit or install tap, so a later
                // app choice does not reuse it.
                installImg = null
                context?.let {
                    viewModel.installAllShortCut(
                        it,
                        changeIconAdapter.selectIconList.toList()
                    )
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

        lifecycleScope.launch {
            // installImg must be set before the app list opens. chooseAppInfo pairs the chosen app
            // with whatever id is stored at that moment.
            changeIconAdapter.editIcon.collect { iconData ->
                installImg = iconData.iconId
                applistViewModel.showAppList()
            }
        }

        lifecycleScope.launch {
            changeIconAdapter.installIcon.collect { position ->
                installImg = changeIconAdapter.data[position].iconId
                applistViewModel.showAppList()
            }
        }

        lifecycleScope.launch {
            changeIconAdapter.selectIcons.collect {
                binding.tvInstallAll.text =
                    getString(R.string.install_icon_count, changeIconAdapter.selectIconList.size.toString())
            }
        }
        // 解锁事件
        lifecycleScope.launch {
            changeIconAdapter.unlock.collect { unLockIcon ->
                if (!unLockIcon.unlocked) {
                    initUnlockBtn(true)
                }
            }
        }
        lifecycleScope.launch {
            applistViewModel.chooseAppInfo.collect { appInfo ->
                if (appInfo != null) {
                    context?.let { ctx ->
                        viewModel.installShortCut(ctx, appInfo, installImg)
                    }
                }
            }
        }
        // 监听订阅状态
        SubscribeManager.vipStateFlow
            .onEach { isVip ->
                if (isVip) initUnlockBtn(false)
                changeIconAdapter.notifyDataSetChanged()
            }
            .launchIn(lifecycleScope)
        lifecycleScope.launch {
            viewModel.installSuccess.collect {
                // One dialog instance is reused for every successful install until the view is
                // destroyed.
                if (dialogFragment == null) {
                    dialogFragment = RateDialogFragment()
                }
                dialogFragment?.show(childFragmentManager, RateDialogFragment::class.java.simpleName)
            }
        }
        lifecycleScope.launch {
            viewModel.showIconPermission.collect {
                activity?.apply {
                    PreviewDialog(this) {
                        AnalyticsLogger.logSimpleEvent("icon_premission", "click")
                        // The flag is set before leaving for the system settings screen.
                        viewModel.setStartPermissionActivity(true)
                        PermissionIntentUtils.openPermissionSettings(this)
                        it.dismiss()
                    }.show()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.setActivity(activity)
        changeIconAdapter.setViewModel(viewModel)
        arguments?.let {
            val theme = it.getParcelable<Theme>(THEME)
            val icon = it.getParcelable<IconBean>(ICON)
            val source = it.getString(SOURCE, "theme_detail")
            pageSource = source
            // With neither a theme nor an icon pack, the list stays without an adapter and no data
            // is loaded.
            if (icon == null && theme == null) {
                return
            }
            changeIconAdapter.setPageSource(source)
            loadingViewModel.setLoadingIV(binding.loadingLayout.loadingIV)
            loadingViewModel.setHintIV(binding.emptyLayout.hintIV)
            loadingViewModel.setHintTitleTV(binding.emptyLayout.hintTitleTV)
            // If both arguments are present, the icon block runs second, so its icons and VIP flag
            // win. themeName and isThemeDetail keep the theme's values.
            theme?.let {
                this.icons = it.icons
                this.vip = it.isVip
                isThemeDetail = true
                themeName = it.name
            }
            icon?.let {
                this.icons = it.icons
                this.vip = it.isVip
                iconName = it.name
                AnalyticsLogger.logSimpleEvent("get_icon", "show")
            }
            binding.rvIcons.adapter = changeIconAdapter
            binding.rvIcons.layoutManager = LinearLayoutManager(binding.rvIcons.context)
            changeIconAdapter.setName(themeName, iconName)
            binding.tvInstallAll.text = getString(R.string.install_icon_count, "0")
            binding.layoutUnlock.tvGemsUnlock.text = cost.toString()
            initData()
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            // Empty results show the no-data view. Otherwise the unlock bar is decided before the
            // content view appears.
            viewModel.icons.collect { iconList ->
                changeIconAdapter.setList(iconList)
                if (iconList.isEmpty()) {
                    loadingViewModel.showNoData()
                } else {
                    // 处理 vip 状态
                    if (!SubscribeManager.isVip()) {
                        if (vip) {
                            var isUnlockAll = true
                            for (icon in changeIconAdapter.data) {
                                if (!icon.unlocked) {
                                    isUnlockAll = false
                                    break
                                }
                            }
                            if (!isUnlockAll) {
                                initUnlockBtn(true)
                            }
                        }
                    }
                    loadingViewModel.showContentView()
                }
            }
        }

        lifecycleScope.launch {
            // The adapter's VIP flag is set before loading starts, so the first list it binds
            // already knows whether the pack is VIP.
            changeIconAdapter.setVip(vip)
            loadingViewModel.showLoading()
            viewModel.loadData(icons, vip)
        }
    }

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
        // Unlocks every icon in the list, not just the selected ones. An empty list does nothing.
        val sourceData = changeIconAdapter.data
        if (sourceData.isNotEmpty()) {
            lifecycleScope.launch {
                // Unlock every icon off the main thread, then refresh the list
                val job = launch {
                    withContext(Dispatchers.IO) {
                        for (data in sourceData) {
                            viewModel.unlockIcon(data.iconId)
                            // The adapter's own item objects are changed in place, and the redraw
                            // below shows the new state.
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
        // Cleared so a new view creates a fresh dialog instead of reusing one tied to the old
        // view.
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
        context?.let {
            viewModel.onResume(it)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangeIconBinding {
        return FragmentChangeIconBinding.inflate(inflater, container, false)
    }
}
