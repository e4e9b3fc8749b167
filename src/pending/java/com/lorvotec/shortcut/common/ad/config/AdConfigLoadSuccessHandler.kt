/*
 * Success handler for an ad config load: it queues a non-empty slot list for saving through
 * ConfigSaveTask on the AppExecutors executor, then throws.
 */
package com.lorvotec.shortcut.common.ad.config

import adcallback.AdConfigCallback
import com.lorvotec.shortcut.app.wallpaper.utils.ConfigSaveTask
import com.lorvotec.shortcut.common.ad.config.model.AdConfigData
import com.lorvotec.shortcut.common.utils.AppExecutors

internal class AdConfigLoadSuccessHandler(
    private val adConfigCallback: AdConfigCallback,
) : (AdConfigData?) -> Unit {

    override fun invoke(adConfigData: AdConfigData?) {
        // A missing or empty slot list ends in a NullPointerException, as does the end of this handler.
        if (adConfigData?.adSlotList?.isEmpty() != false) throw NullPointerException()
        try {
            val adSlotList = adConfigData?.adSlotList
            if (adSlotList != null) {
                // The save runs on another thread; any exception from submitting it is swallowed,
                // so the throw below is still reached.
                AppExecutors.executor().execute(ConfigSaveTask(adSlotList, 3))
            }
        } catch (e: Exception) {
        }
        adConfigData!!.adSlotList!!
        throw NullPointerException()
    }
}
