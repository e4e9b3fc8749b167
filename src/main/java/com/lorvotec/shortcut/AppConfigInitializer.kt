/*
 * Restores subscription state from MMKV, works out first install or upgrade by comparing the
 * stored version code with 2798, then sets dialog button colors and the default load-more view.
 * needsInitialization is false, so onCreate runs it at once, and isInitialized always reports
 * true.
 */
package com.lorvotec.shortcut

import android.app.Application
import dialogconfig.DialogConfig
import com.lorvotec.picker.dialog.DialogColor
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.LoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModuleConfig

class AppConfigInitializer : AppInitializer {
    override fun needsInitialization(): Boolean {
        return false
    }

    override fun init(context: Application) {
        // init subscribe
        SubscribeManager.subscribed = MmkvStore.getBoolean("key_subs", false)
        SubscribeManager.oneDayVipTimestamp = MmkvStore.getLong("key_one_day_vip_timestamp", 0L)
        // Computed only after the stored flag and timestamp have been copied into
        // SubscribeManager.
        SubscribeManager.oneDayVip = SubscribeManager.isOneDayVip()

        // compare with the stored version code to detect first install and upgrades
        if (SystemUtils.isUpgrade == null) {
            // The isUpgrade null check lets this block run once per process. For example, a stored
            // 0 gives isFirstInstall true and isUpgrade false, a stored 2700 sets isUpgrade and
            // upgradedUser to true, and a stored 2798 sets neither.
            val lastVersionCode = MmkvStore.getInt("APP_VERSIONCODE", 0)
            SystemUtils.isUpgrade = false
            SystemUtils.isFirstInstall = lastVersionCode == 0
            if (2798 > lastVersionCode) {
                SystemUtils.isUpgrade = lastVersionCode != 0
                RemoteConfigRepository.upgradedUser = lastVersionCode != 0
            }
            // Storing the current code means the next launch sees no upgrade.
            MmkvStore.putInt(2798, "APP_VERSIONCODE")
        }

        // init dialog
        DialogConfig.color = DialogColor().cancelTextColor(-16777216).okTextColor(-16777216)

        // init loading more
        val loadMoreView = LoadMoreView(1)
        LoadMoreModuleConfig.defLoadMoreView = loadMoreView
    }

    override fun isInitialized(): Boolean {
        return true
    }

}
