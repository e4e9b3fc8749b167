/*
 * Shows a list of icon items, each pairing an icon image with an optional target app, and reports
 * user actions through shared flows instead of callbacks. convert draws the icon with Glide, draws
 * the app icon from AppIconCache or the PackageManager, and picks between the unlock and install
 * buttons. selectIconList is the shared selection state: setList fills it, checkbox clicks and
 * selectAllIcon add to it, clearSelectIconList empties it, and each change is emitted on
 * selectIcons from AppDispatchers.main. Unlocking needs viewModel set with a BaseActivity, because
 * onUnlockClick shows the reward ad through it.
 */
package com.lorvotec.shortcut.app.icons.adapter

import analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.applist.manager.AppIconCache
import com.lorvotec.shortcut.app.icons.viewmodel.ChangeIconViewModel
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.extension.setDebouncedClickListener
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.databinding.ItemChangeIconBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.lorvotec.shortcut.app.icons.model.IconData
import widgetheme.icon.wallpaper.widgetsart.R

class ChangeIconAdapter :
    BaseQuickAdapter<IconData, BaseViewHolder>(R.layout.item_change_icon) {
    /**
     * These flows have no replay or buffer, so a value emitted while nothing is collecting is
     * dropped and not delivered later.
     */
    private val _selectIcons = MutableSharedFlow<List<IconData>>()
    val selectIcons: SharedFlow<List<IconData>> get() = _selectIcons.asSharedFlow()

    /**
     * The same list instance is emitted on selectIcons each time, so collectors holding it see
     * later additions and removals too.
     */
    val selectIconList = mutableListOf<IconData>()
    private val _installIcon = MutableSharedFlow<IconData>()
    val installIcon: SharedFlow<IconData> get() = _installIcon.asSharedFlow()

    private val _editIcon = MutableSharedFlow<Int>()
    val editIcon: SharedFlow<Int> get() = _editIcon.asSharedFlow()

    private val _unlock = MutableSharedFlow<Pair<Boolean, IconData>>()
    val unlock: SharedFlow<Pair<Boolean, IconData>> get() = _unlock.asSharedFlow()

    internal suspend fun emitUnlockResult(isUnlocked: Boolean, iconData: IconData) {
        _unlock.emit(Pair(isUnlocked, iconData))
    }

    /**
     * When true, items that are not unlocked show the unlock button unless SubscribeManager
     * reports a subscription.
     */
    var isVip = false
    /**
     * -1 means no reward ad is loading; otherwise it holds the layout position of the row waiting
     * on the ad.
     */
    var loadingAdPos = -1
    var viewModel: ChangeIconViewModel? = null
    private var iconName: String? = null
    private var themeName: String? = null

    var pageSource = "theme_detail"

    override fun convert(
        holder: BaseViewHolder,
        iconData: IconData,
    ) {
        // If the item view has no data binding, bind returns null and the row is left unbound.
        val bind: ItemChangeIconBinding? = DataBindingUtil.bind(holder.itemView)
        if (bind != null) {
            val thumbnailUrl = iconData.img
            thumbnailUrl?.let {
                // A 10 ms cross-fade over the placeholder colour; skipMemoryCache makes every
                // rebind reload the image instead of using Glide's memory cache.
                val crossFadeFactory = DrawableCrossFadeFactory.Builder(10).setCrossFadeEnabled(true).build()
                Glide.with(context).load(thumbnailUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                    .skipMemoryCache(true)
                    .placeholder(R.color.placeholder_color)
                    .into(bind.ivChangeIcon)
            }

            val appInfo = iconData.appInfo
            if (appInfo != null) {
                val info = appInfo.activityInfo
                // Cleared first so a recycled row never keeps the previous app's icon when the
                // lookup fails or returns null.
                bind.ivAppIcon.setImageDrawable(null)
                try {
                    val pkgName = info.packageName
                    // Icons are cached by package name, so the drawable is loaded and rasterised
                    // once per package.
                    var bmp: android.graphics.Bitmap? = AppIconCache.instance.getIcon(pkgName)
                    if (bmp == null) {
                        val pm = context.applicationContext.packageManager
                        val raw = info.loadIcon(pm)
                        bmp = AppIconCache.instance.drawToBitmap(raw)
                        if (bmp != null) {
                            AppIconCache.instance.putIcon(pkgName, bmp)
                        }
                    }
                    bmp?.let {
                        bind.ivAppIcon.setImageBitmap(it)
                    }
                } catch (e: Exception) {
                    // The app icon is optional; failures leave the view empty
                }
            } else {
                bind.ivAppIcon.setImageResource(R.drawable.icon_add)
            }

            // An item without an app can never show as selected, even if it is in selectIconList.
            val select = appInfo != null && selectIconList.contains(iconData)

            // installIcon reads this flag to decide between emitting the install and showing the
            // select-app hint.
            bind.btnInstall.isSelected = appInfo != null

            // Because select implies appInfo != null, this effectively colours the button with the
            // gradient only when an app is assigned.
            if (select || appInfo != null) {
                bind.btnInstall.setColor(
                    ContextCompat.getColor(bind.btnInstall.context, R.color.btn_color_start),
                    ContextCompat.getColor(bind.btnInstall.context, R.color.btn_color_end),
                )
            } else {
                bind.btnInstall.setColor(
                    ContextCompat.getColor(bind.btnInstall.context, R.color.white),
                    ContextCompat.getColor(bind.btnInstall.context, R.color.white),
                )
            }
            bind.cb.isChecked = select
            bind.cb.isSelected = select

            // For example, isVip true, unlocked false and no subscription shows the unlock button
            // and hides install with isInvisible, which keeps its space; any other case removes
            // unlock with isGone.
            if (isVip && !iconData.unlocked && !SubscribeManager.isVip()) {
                // Rebinding the row whose ad is loading keeps the spinner instead of resetting it
                // to the unlock text.
                if (holder.layoutPosition == loadingAdPos) {
                    bind.tvUnlock.isVisible = false
                    bind.lvLoading.isVisible = true
                } else {
                    bind.lvLoading.isVisible = false
                    bind.tvUnlock.isVisible = true
                }
                bind.btnUnlock.isVisible = true
                bind.btnInstall.isInvisible = true
            } else {
                bind.btnUnlock.isGone = true
                bind.btnInstall.isVisible = true
            }
            // Listeners are set on every bind, so a recycled view's listeners always refer to the
            // current item and holder.
            initListener(holder, bind, iconData)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAllIcon() {
        AppDispatchers.main.launch {
            // This is selectIconList itself, not a copy, so the loop adds straight into the shared
            // selection.
            val newSelectedIcons = selectIconList
            data.forEach {
                if (it.appInfo != null && !newSelectedIcons.contains(it)) {
                    newSelectedIcons.add(it)
                }
            }

            // If no item has an app the list stays empty and neither an emit nor a refresh
            // happens.
            if (newSelectedIcons.isNotEmpty()) {
                _selectIcons.emit(newSelectedIcons)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Without a view model, onUnlockClick can no longer reach an activity to show the ad.
     */
    fun onDestroy() {
        viewModel = null
    }

    private fun initListener(
        holder: BaseViewHolder,
        bind: ItemChangeIconBinding,
        item: IconData
    ) {
        // Clicks within 1000 ms of the last one are ignored, so a quick double tap emits only one
        // install.
        bind.btnInstall.setDebouncedClickListener(1000L) {
            installIcon(bind, item)
        }

        bind.btnUnlock.setOnClickListener(AdapterItemClickListener(bind, this, holder, item, 0))

        bind.cb.setOnClickListener {
            cbClick(item, bind)
        }
        bind.ivIconEdit.setOnClickListener {
            editClick(holder)
        }

        // Tapping the app icon opens the editor only for items with no app; rows with an app
        // ignore the tap.
        bind.cvAppIcon.setOnClickListener {
            if (item.appInfo != null) {
                return@setOnClickListener
            }
            editClick(holder)
        }
    }

    fun onUnlockClick(bind: ItemChangeIconBinding, holder: BaseViewHolder, item: IconData, view: View) {
        // Only one reward ad may load at a time across the whole adapter, not just per row.
        if (bind.lvLoading.isVisible || loadingAdPos != -1) {
            return
        }
        AnalyticsLogger.logSourcedEvent("unlock_ad", "click", "icon")
        bind.tvUnlock.isVisible = false
        bind.lvLoading.isVisible = true
        // Saving the position lets convert keep the spinner on this row when the list is redrawn.
        loadingAdPos = holder.layoutPosition
        if (viewModel != null && viewModel?.activity is BaseActivity<*>) {
            val activity = viewModel?.activity as BaseActivity<*>
            AdManager.showUnlockRewardAdWithListener(
                activity,
                RewardAdListener(activity, viewModel!!, bind, this, item, holder, 0)
            )
        }
    }

    private fun installIcon(
        bind: ItemChangeIconBinding,
        item: IconData,
    ) {
        val bundle = Bundle()
        bundle.putString("pkgname", item.appInfo?.activityInfo?.packageName)
        iconName?.let { bundle.putString("icon_name", it) }
        themeName?.let { bundle.putString("theme_name", it) }
        AnalyticsLogger.logEventWithSource("single_install", "click", bundle, pageSource)
        // True when the item has an app, set in convert or by checking the box in cbClick.
        if (bind.btnInstall.isSelected) {
            AppDispatchers.main.launch {
                _installIcon.emit(item)
            }
        } else {
            try {
                Toast.makeText(ShortCutApplication.instance, R.string.select_app, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Showing the hint is best effort
            }
        }
    }

    /**
     * The layout position is emitted as the index the collector uses to find the item to edit.
     */
    internal fun editClick(holder: BaseViewHolder) {
        AppDispatchers.main.launch {
            _editIcon.emit(holder.layoutPosition)
            AnalyticsLogger.logSimpleEvent("icon_self", "click")
        }
    }

    private fun cbClick(
        item: IconData,
        bind: ItemChangeIconBinding,
    ) {
        if (item.appInfo != null) {
            // Locked items ignore checkbox taps entirely, so they cannot be selected before
            // unlocking.
            if (!isVip || item.unlocked || SubscribeManager.isVip()) {
                AnalyticsLogger.logSimpleEvent("icon_status", "click")
                // The new state flips isSelected, and isChecked is kept equal to it.
                val isCheck = !bind.cb.isSelected
                bind.cb.isChecked = isCheck
                bind.cb.isSelected = isCheck
                if (bind.cb.isSelected) {
                    bind.btnInstall.isSelected = true
                    selectIconList.add(item)
                } else {
                    selectIconList.remove(item)
                }
                AppDispatchers.main.launch {
                    _selectIcons.emit(selectIconList)
                }
            }
        }
    }

    /**
     * Every item with an app starts out selected; the selection is built before super.setList so
     * the first binds show these checkboxes checked.
     */
    override fun setList(list: Collection<IconData>?) {
        selectIconList.clear()
        list?.let {
            list.forEach {
                if (it.appInfo != null) {
                    this.selectIconList.add(it)
                }
            }
        }
        AppDispatchers.main.launch {
            _selectIcons.emit(selectIconList)
        }

        super.setList(list)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelectIconList() {
        // The list is cleared inside the main-dispatcher coroutine, so the emit and the refresh
        // follow the clear in order.
        AppDispatchers.main.launch {
            selectIconList.clear()
            _selectIcons.emit(selectIconList)
            notifyDataSetChanged()
        }
    }

    /**
     * These names are used only to add icon_name and theme_name to the install-click analytics
     * bundle.
     */
    fun setName(
        themeName: String?,
        iconName: String?,
    ) {
        this.themeName = themeName
        this.iconName = iconName
    }
}
