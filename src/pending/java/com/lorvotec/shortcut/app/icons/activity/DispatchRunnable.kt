package com.lorvotec.shortcut.app.icons.activity

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.core.util.Consumer
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import app.floating.FloatWindow
import app.floating.FloatWindowManager
import com.facebook.appevents.aam.MetadataViewObserver
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lorvotec.shortcut.databinding.DialogCustomIconEditNameBinding
import com.lzf.easyfloat.data.FloatConfig
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.ActivityManager
import com.zhpan.bannerview.BannerViewPager
import kotlinx.serialization.internal.r_2

/**
 * Runs one of several deferred calls, chosen by [mType], on the stored [mThis] and [mp].
 */
class DispatchRunnable(val mType: Int, val mThis: Any?, val mp: Any?) : Runnable {
    /**
     * The casts of mThis and mp must match mType; a mismatch throws ClassCastException when run,
     * not when constructed.
     */
    override fun run() {
        when (mType) {
            0 -> CustomIconsActivity.showKeyboardForEditName(mThis as CustomIconsActivity, mp as DialogCustomIconEditNameBinding)
            1 -> {
                val context = mThis as Context
                val gaidCallback = mp as (String) -> Unit
                try {
                    // getAdvertisingIdInfo blocks, and Play services rejects calls made on the
                    // main thread, so this runnable must run off it.
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    if (advertisingIdInfo != null) {
                        val id = advertisingIdInfo.id
                        // The callback fires only for a non-null id; a null info or null id means
                        // it is never called.
                        if (id != null) {
                            "gaid ->".plus(id)
                            gaidCallback(id)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception is printed and swallowed, so the caller gets no callback and
                    // no error.
                    e.printStackTrace()
                }
            }
            // Types 2 to 13 pass both values to a static helper; each cast fixes what the creator
            // must supply.
            2 -> `BannerAdImpl$adPlayCallback$1`.e(mThis as BannerAdImpl, mp as VungleError)
            3 -> VungleInitializer.a(mThis as VungleInitializer, mp as VungleError)
            4 -> `BaseAdLoader$assetDownloadListener$1`.b(mThis as BaseAdLoader, mp as DownloadRequest)
            5 -> TpatSender.a(mThis as TpatSender, mp as String)
            6 -> AndroidPlatform.a(mThis as AndroidPlatform, mp as Consumer<*>)
            7 -> {
                val value = mp as String
                UnclosedAdDetector.c(mThis as UnclosedAdDetector, value)
            }
            8 -> VungleWebClient.b(mThis as VungleWebClient, mp as WebView)
            9 -> ActivityManager.b(mThis as Context, mp as ActivityManager)
            10 -> BannerViewPager.a(mThis as BannerViewPager<*>, mp as List<*>)
            11 -> FragmentStrictMode.b(mThis as FragmentStrictMode.Policy, mp as Violation)
            12 -> FragmentStrictMode.a(mThis as String, mp as Violation)
            13 -> MetadataViewObserver.a(mThis as View, mp as MetadataViewObserver)
            else -> {
                // Every mType outside 0..13, negatives included, lands here, so mThis must be r_2
                // and mp a FloatWindow.
                val callback = mThis as r_2
                val window = mp as FloatWindow
                // Register the window under its tag once it was created
                if (window.createWindow()) {
                    val windowMap = FloatWindowManager.windowMap
                    // floatTag!! throws if the config has no tag; put replaces any window already
                    // stored under that tag.
                    val floatTag = (callback.c as FloatConfig).floatTag
                    windowMap.put(floatTag!!, callback.d_3 as FloatWindow)
                }
            }
        }
    }
}
