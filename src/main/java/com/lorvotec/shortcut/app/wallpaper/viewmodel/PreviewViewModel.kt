/*
 * Backs a theme preview screen: it shows a native ad in a given layout, prefetches a theme's icon
 * images while reporting progress, and asks the server to block a theme. Ads come either straight
 * from the ad cache or from a load request whose callback renders them later; both paths end in
 * onNativeAdLoaded, which keeps the ad so downloadDialogDismiss can destroy it. Icon prefetching
 * emits (theme, percent) pairs on downloading as each fetch is awaited. Blocking runs on the IO
 * dispatcher and switches to Main to show a toast and publish the theme on the shared _blockTheme
 * flow.
 */
package com.lorvotec.shortcut.app.wallpaper.viewmodel

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppContextHolder
import com.bumptech.glide.request.target.Target
import app.themes.network.ThemeApi
import com.lorvotec.shortcut.app.themes.model.PreviewBean
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.themes.model.ThemeBean
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.GlideUtils
import java.io.File
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adcallback.AdLoadCallback
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import widgetheme.icon.wallpaper.widgetsart.R

class PreviewViewModel: ViewModel() {

    companion object {
        /**
         * These flows live in the companion, so every instance and any other holder of the class
         * share them; replay = 1 hands the latest ThemeBean to collectors that subscribe late.
         */
        val _themeBean = MutableSharedFlow<ThemeBean>(replay = 1)
        /**
         * Without replay, a block event reaches only collectors active at the moment it is
         * emitted.
         */
        val _blockTheme = MutableSharedFlow<Theme>()
        val _themeModel = MutableSharedFlow<Theme>(replay = 1)
    }

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value,
     * and values emitted while nobody collects are dropped.
     */
    private val _downloading = MutableSharedFlow<Pair<Theme, Int>>()
    val downloading: SharedFlow<Pair<Theme, Int>>
        get() = _downloading.asSharedFlow()

    /**
     * Stays null until onSaveInstance stores a position.
     */
    var retainSelectedPosition: Int? = null
        private set
    var nativeAD: NativeAd2? = null

    /**
     * Stores the ad before rendering so downloadDialogDismiss can destroy it later; the two
     * configs share the layout and view ids and differ only in network name.
     */
    fun onNativeAdLoaded(nativeAD: NativeAd2,layout: FrameLayout){
        this.nativeAD = nativeAD
        val admobLayout = NativeAdConfigBuilder(R.layout.ad_theme_download).run {
            network = "admob"
            mediaViewId = R.id.media_view
            buttonId = R.id.ad_button
            iconId = R.id.ad_icon
            titleId = R.id.ad_title
            descId = R.id.ad_desc
            NativeAdConfig(this)
        }
        val layoutBuilder = NativeAdConfigBuilder(R.layout.ad_theme_download).run {
            network = "applovin"
            mediaViewId = R.id.media_view
            buttonId = R.id.ad_button
            iconId = R.id.ad_icon
            titleId = R.id.ad_title
            descId = R.id.ad_desc
            NativeAdConfig(this)
        }
        val adConfigList = arrayListOf(admobLayout,layoutBuilder)
        // If initAdManager or placementManager yields null nothing is rendered, yet the button
        // text and visibility below are still applied.
        AdManager.initAdManager()?.placementManager?.renderNativeAd(layout.context,nativeAD,layout,adConfigList)
        val adButton = layout.findViewById<AppCompatButton>(R.id.ad_button)
        adButton.text = "GO"
        layout.visibility = View.VISIBLE
    }

    fun loadDownloadAd(adLayout: FrameLayout, tvAdLoading: TextView, showAd:()->Boolean) {
        // A cached ad is rendered at once and showAd is not consulted on this path.
        val ad = AdManager.getCachedAd("download_native")
        if(ad != null){
            onNativeAdLoaded(ad,adLayout)
            tvAdLoading.visibility = View.GONE
            AdManager.showAdAtPlacement(adLayout.context,"download_native", "right_top")
        }else{
            val context = ActivityTracker.getCurrentActivity() ?: adLayout.context
            if(context != null){
                // On this path rendering waits for the callback, which may fire long after this
                // method returns.
                AdManager.showAdAtPlacementWithListener(context,"download_native", "right_top",object : AdLoadCallback(){
                    /**
                     * 广告已加载
                     */
                    override fun onAdLoaded(unitId: String) {
                        super.onAdLoaded(unitId)
                        // The ad is looked up by the unitId the callback reports, not by the
                        // placement name used for the request.
                        val nativeAD = AdManager.getCachedAd(unitId)
                        // showAd is checked only when the ad arrives, so the caller can decline an
                        // ad that loads late; the loading text is hidden either way.
                        if(nativeAD != null && showAd()){
                            onNativeAdLoaded(nativeAD,adLayout)
                        }
                        tvAdLoading.visibility = View.GONE
                    }

                    /**
                     * 广告加载失败
                     */
                    override fun onAdFailed(unitId: String) {
                        super.onAdFailed(unitId)
                        // On failure only the loading text is hidden and the layout keeps its
                        // current visibility.
                        tvAdLoading.visibility = View.GONE
                    }
                })
            }
        }
    }

    fun downloadDialogDismiss() {
        // Any error from destroy is swallowed so dismissing the dialog never throws; the nativeAD
        // reference is not cleared.
        try {
            if(nativeAD != null){
                nativeAD?.destroy()
            }
        } catch (e: Throwable) {

        }
    }


    fun onSaveInstance(i: Int) {
        retainSelectedPosition = i
    }

    /**
     * Starts one IO fetch per icon so they run concurrently, then awaits them in list order, so a
     * percentage counts the fetches finished in list order, not in completion order.
     */
    fun preloadIcons(context: Context, item: PreviewBean) {
        viewModelScope.launch {
            val theme = item.theme
            val deferredList = mutableListOf<Deferred<File?>>()
            val icons = theme.icons
            if(!icons.isNullOrEmpty()){
                for (icon in icons) {
                    deferredList.add(
                        async(Dispatchers.IO) {
                            // An icon without an img yields null yet still counts toward progress.
                            val img = icon.img ?: return@async null
                            GlideUtils.downloadImageFileNonBlocking(
                                context,
                                img,
                                Target.SIZE_ORIGINAL,
                                Target.SIZE_ORIGINAL
                            )
                        }
                    )
                }
            }
            // With no icons the loop never runs, so nothing is emitted and the item is marked
            // cached immediately.
            var i = 0;
            val size = deferredList.size
            for (deferred in deferredList) {
                deferred.await()
                i++;
                // Integer division: with 3 icons the emitted values are 33, 66 and 100, and the
                // last value is always 100.
                val p = i * 100 / size
                _downloading.emit(Pair(theme, p))
            }
            // Set only after every deferred has been awaited.
            item.cache = true
        }

    }
    /**
     * Same prefetch and progress reporting as the PreviewBean overload, but it sets no cache flag.
     */
    fun preloadIcons(context: Context, theme: Theme) {
        viewModelScope.launch {
            val deferredList = mutableListOf<Deferred<File?>>()
            val icons = theme.icons
            if(!icons.isNullOrEmpty()){
                for (icon in icons) {
                    deferredList.add(
                        async(Dispatchers.IO) {
                            val img = icon.img ?: return@async null
                            GlideUtils.downloadImageFileNonBlocking(
                                context,
                                img,
                                Target.SIZE_ORIGINAL,
                                Target.SIZE_ORIGINAL
                            )
                        }
                    )
                }
            }
            var i = 0;
            val size = deferredList.size
            for (deferred in deferredList) {
                deferred.await()
                i++;
                val p = i * 100 / size
                _downloading.emit(Pair(theme, p))
            }
        }

    }

    suspend fun block(theme: Theme) {
        withContext(Dispatchers.IO){
            try {
                // Reuse a cached ThemeApi service or create and cache one
                val className = ThemeApi::class.java.name
                // The service is reused from RequestManager's cache or created through its
                // retrofit instance and stored under the class name.
                var service: Any? = RequestManager.serviceCache?.get(className)
                if (service == null) {
                    try {
                        service = RequestManager.retrofit?.create(ThemeApi::class.java)
                        if (service != null) {
                            RequestManager.serviceCache?.put(className, service)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // If no service could be obtained this cast throws, and the outer catch reports it
                // with the same weak-network toast as a failed request.
                val themeApi = service as ThemeApi
                val response = themeApi.fetchThemeBlocks(theme.id.toString())
                // An errorCode of 0 counts as success; any other code only shows the weak-network
                // toast.
                if (response.errorCode == 0) {
                    withContext(Dispatchers.Main) {
                        try {
                            Toast.makeText(AppContextHolder.getContext(), R.string.ugc_block_content_success, Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {

                        }

                        // Emitted after the toast, whose errors are swallowed, so collectors are
                        // told about the block even if the toast fails.
                        _blockTheme.emit(theme)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        try {
                            Toast.makeText(AppContextHolder.getContext(), R.string.network_weak, Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {

                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    try {
                        Toast.makeText(AppContextHolder.getContext(), R.string.network_weak, Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {

                    }
                }
            }
        }

    }
}
