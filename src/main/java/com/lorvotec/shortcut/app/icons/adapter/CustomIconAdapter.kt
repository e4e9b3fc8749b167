/*
 * Binds each IconData row. The row shows either the user's chosen image or an add-photo frame,
 * plus the app's name and launcher icon, and either an unlock button or an install button
 * depending on unlock and VIP state. An install click checks that an image was chosen, then emits
 * the item on installIcon. An unlock click goes through AdapterItemClickListener to
 * handleUnlockClick, which records the row in loadingAdPos and shows a reward ad with a
 * RewardAdListener. Unlock outcomes leave through emitUnlockResult on the unlock flow. viewModel
 * must be set before an unlock click can reach the ad, and onDestroy clears it.
 */
package com.lorvotec.shortcut.app.icons.adapter

import analytics.AnalyticsLogger
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.applist.manager.AppIconCache
import com.lorvotec.shortcut.app.icons.viewmodel.ChangeIconViewModel
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.extension.setDebouncedClickListener
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.databinding.ItemCustomIconBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.lorvotec.shortcut.app.icons.model.IconData
import util.ActivityUtils
import app.AppContextHolder
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Sentinel for loadingAdPos meaning no row is waiting on an ad.
 */
private const val UNSET_POSITION = -1

class CustomIconAdapter :
    BaseQuickAdapter<IconData, BaseViewHolder>(R.layout.item_custom_icon) {

    // ==================== Flow 发射信号 ====================

    private val _installIcon = MutableSharedFlow<IconData>(replay = 0)
    /**
     * With replay = 0 and no extra buffer, a value emitted while no collector is subscribed is
     * dropped, not kept for later subscribers.
     */
    private val _unlock = MutableSharedFlow<Pair<Boolean, IconData>>(replay = 0)

    /**
     * Read-only views, so only this adapter can emit into the flows.
     */
    val installIcon: SharedFlow<IconData>
        get() = _installIcon.asSharedFlow()
    val unlock: SharedFlow<Pair<Boolean, IconData>>
        get() = _unlock.asSharedFlow()

    // ==================== 生命周期 ====================

    /** 释放 ViewModel 引用 */
    fun onDestroy() {
        // Once this is null, handleUnlockClick returns before requesting an ad.
        viewModel = null
    }

    /** 外部传入的 ViewModel 引用 */
    var viewModel: ChangeIconViewModel? = null
    /**
     * Layout position of the row whose unlock ad is in progress. convert shows the loading view
     * for that position, and handleUnlockClick ignores clicks while this is not UNSET_POSITION.
     */
    var loadingAdPos = UNSET_POSITION

    // ==================== 解锁结果分发 ====================

    internal suspend fun emitUnlockResult(isUnlocked: Boolean, iconData: IconData) {
        // The flag is paired with the icon so collectors know which row the result belongs to.
        _unlock.emit(Pair(isUnlocked, iconData))
    }

    // ==================== 列表项绑定 ====================

    override fun convert(viewHolder: BaseViewHolder, item: IconData) {
        // bind returns null when the item view has no data-binding layout, and the row is then
        // left unbound.
        val binding = DataBindingUtil.bind<ItemCustomIconBinding>(viewHolder.itemView) ?: return

        val iconPath = item.img
        // A non-empty img means a custom image was picked: it is loaded and the install button
        // gets the gradient style. Null or empty shows the add-photo frame and a white, unselected
        // button.
        if (!iconPath.isNullOrEmpty()) {
            iconPath.let { path ->
                val transition = if (ActivityUtils.shouldSkipTransition(context))
                    GenericTransitionOptions.withNoTransition<Drawable>() else DrawableTransitionOptions.withCrossFade()
                // Bypassing the memory cache makes every bind load the image again from its path
                // or Glide's disk cache.
                Glide.with(context).load(path)
                    .transition(transition)
                    .skipMemoryCache(true)
                    .placeholder(R.color.placeholder_color)
                    .into(binding.ivCustomIcon)
                binding.ivCustomIcon.visibility = View.VISIBLE
                binding.flAddPhoto.visibility = View.GONE
            }
            binding.btnInstall
                .setBackgroundResource(R.drawable.bg_button_global_theme_style_2)
            binding.btnInstall.setColor(
                ContextCompat.getColor(binding.btnInstall.context, R.color.btn_color_start),
                ContextCompat.getColor(binding.btnInstall.context, R.color.btn_color_end)
            )
        } else {
            binding.btnInstall
                .setBackgroundResource(R.drawable.bg_change_icon_install_unselect)
            binding.btnInstall.setColor(
                ContextCompat.getColor(binding.btnInstall.context, R.color.white),
                ContextCompat.getColor(binding.btnInstall.context, R.color.white)
            )
            binding.ivCustomIcon.visibility = View.GONE
            binding.flAddPhoto.visibility = View.VISIBLE
        }
        binding.tvAppName.text = item.appInfo?.appName
        // The label falls back to the app name when it is null.
        binding.tvConvertName.text = item.label ?: item.appInfo?.appName
        item.appInfo?.activityInfo?.let { activityInfo ->
            try {
                val packageName = activityInfo.packageName
                // Checks the shared cache keyed by package name first. On a miss, it loads the
                // activity icon through PackageManager, draws it to a bitmap and stores it, so
                // later binds of the same package skip that work. Any exception is swallowed,
                // leaving whatever bitmap the recycled view already had.
                var iconBitmap = AppIconCache.instance.getIcon(packageName)
                if (iconBitmap == null) {
                    val drawable = activityInfo.loadIcon(
                        context.applicationContext.packageManager
                    )
                    iconBitmap = AppIconCache.instance.drawToBitmap(drawable)
                    if (iconBitmap != null) {
                        AppIconCache.instance.putIcon(packageName, iconBitmap)
                    }
                }
                iconBitmap?.let {
                    binding.ivAppIcon.setImageBitmap(it)
                }
            } catch (_: Exception) {
            }
        }

        // A locked row for a non-VIP user shows unlock and makes install INVISIBLE, so install
        // keeps its space. Otherwise unlock is GONE.
        if (!item.unlocked && !SubscribeManager.isVip()) {
            // State is kept by position rather than by view, so rebinding the loading row, for
            // example after scrolling, brings its spinner back.
            if (viewHolder.layoutPosition == loadingAdPos) {
                binding.tvUnlock.visibility = View.GONE
                binding.lvLoading.visibility = View.VISIBLE
            } else {
                binding.lvLoading.visibility = View.GONE
                binding.tvUnlock.visibility = View.VISIBLE
            }
            binding.btnUnlock.visibility = View.VISIBLE
            binding.btnInstall.visibility = View.INVISIBLE
        } else {
            binding.btnUnlock.visibility = View.GONE
            binding.btnInstall.visibility = View.VISIBLE
        }
        // Holders are recycled, so listeners are set again on every bind to capture the current
        // item.
        initListener(viewHolder, binding, item)
    }

    // ==================== UI 初始化 & 监听 ====================

    private fun initListener(
        viewHolder: BaseViewHolder,
        binding: ItemCustomIconBinding,
        iconData: IconData
    ) {
        // Clicks within 1000 ms of the previous one are ignored.
        binding.btnInstall.setDebouncedClickListener(1000L) {
            installIcon(iconData)
        }


        // The listener receives this adapter, the holder and the item, so the click is handled for
        // the row it was bound with.
        binding.btnUnlock.setOnClickListener(AdapterItemClickListener(binding, this, viewHolder, iconData, 1))
    }

    // ==================== 安装 / 解锁 处理 ====================

    private fun installIcon(iconData: IconData) {
        val bundle = Bundle()
        // The package name is logged under "pkgname", even when it is null.
        bundle.putString("pkgname", iconData.appInfo?.activityInfo?.packageName)
        AnalyticsLogger.logEventWithSource("single_install", "click", bundle, "diy_icon")
        // With no image chosen, a toast asks the user to pick one and nothing is emitted. Any
        // failure to show the toast is ignored.
        if (TextUtils.isEmpty(iconData.img)) {
            try {
                Toast.makeText(
                    AppContextHolder.getContext(),
                    R.string.custom_please_select_icon,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (_: Exception) {
            }
            return
        }

        // emit suspends, so it runs in a coroutine on the main dispatcher. If no collector is
        // subscribed, the item is lost.
        AppDispatchers.main.launch {
            _installIcon.emit(iconData)
        }
    }

    fun handleUnlockClick(
        binding: ItemCustomIconBinding,
        viewHolder: BaseViewHolder,
        iconData: IconData
    ) {
        // Only one ad runs at a time across the whole list. A click on any row is ignored while
        // loadingAdPos is set.
        if (binding.lvLoading.visibility == View.VISIBLE || loadingAdPos != UNSET_POSITION) {
            return
        }

        AnalyticsLogger.logSourcedEvent("unlock_ad", "click", "diy_icon")
        binding.tvUnlock.visibility = View.GONE
        binding.lvLoading.visibility = View.VISIBLE
        loadingAdPos = viewHolder.layoutPosition

        val viewModel = this.viewModel
        // The reward ad needs a BaseActivity host.
        if (viewModel == null || viewModel.activity !is BaseActivity<*>) {
            return
        }

        val activity = viewModel.activity as BaseActivity<*>

        AdManager.showUnlockRewardAdWithListener(
            activity,
            RewardAdListener(
                activity,
                viewModel,
                binding,
                this,
                iconData,
                viewHolder,
                1
            )
        )
    }

}
